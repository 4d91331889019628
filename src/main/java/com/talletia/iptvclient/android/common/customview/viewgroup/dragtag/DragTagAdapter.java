/*
 * Holds the tag list passed in (null becomes an empty list) and shows each tag's title in a row
 * inflated from item_drag_tag. The list is kept by reference, so the caller, users of getTagList
 * and this adapter all see one order; moveItem reorders it in place and tells RecyclerView of the
 * move. DragTagTouchCallback calls moveItem on drags and removes entries through getTagList on
 * swipes.
 */
package com.talletia.iptvclient.android.common.customview.viewgroup.dragtag;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.mobile.personaltag.ui.Tag;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The user's chosen tags in a grid; a long press drags a tag to a new place.
 */
public class DragTagAdapter extends RecyclerView.Adapter<DragTagAdapter.TagViewHolder> {
    private final List<Tag> tags;
    final boolean editable;

    public DragTagAdapter(List<Tag> tags, boolean editable) {
        this.tags = tags == null ? new ArrayList<Tag>() : tags;
        this.editable = editable;
    }

    /** The tags in their current order. */
    public List<Tag> getTagList() {
        return tags;
    }

    /** Moves the tag at from to to (a drag). */
    public void moveItem(int from, int to) {
        // Any index outside the list, including the -1 of an unbound holder, makes the move a
        // no-op.
        if (from < 0 || to < 0 || from >= tags.size() || to >= tags.size()) {
            return;
        }
        // Adjacent swaps shift every tag between the two places by one: moving 0 to 2 in [A, B, C,
        // D] gives [B, A, C, D], then [B, C, A, D].
        if (from < to) {
            for (int i = from; i < to; i++) {
                Collections.swap(tags, i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                Collections.swap(tags, i, i - 1);
            }
        }
        notifyItemMoved(from, to);
    }

    @Override
    public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_drag_tag, parent, false);
        return new TagViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TagViewHolder holder, int position) {
        holder.tagText.setText(tags.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    public static class TagViewHolder extends RecyclerView.ViewHolder {
        public final TextView tagText;

        public TagViewHolder(View itemView) {
            super(itemView);
            tagText = (TextView) itemView.findViewById(R.id.txt_drag_tag);
        }
    }
}
