/*
 * Handles clicks and long clicks on items of the selected-tags RecyclerView: a click deselects the
 * tapped tag, and a long click starts a drag through the ItemTouchHelper it was given.
 */
package com.talletia.iptvclient.android.mobile.personaltag.fragment;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.talletia.iptvclient.android.common.customview.viewgroup.recycler.OnRecyclerItemClickListener;
import com.talletia.iptvclient.android.common.customview.viewgroup.dragtag.DragTagAdapter;

/**
 * tag item callback
 */
class TagItemCallback extends OnRecyclerItemClickListener
{
    final ItemTouchHelper callback;

    TagItemCallback(PersonalizedTagFragment fragment, RecyclerView recyclerView, ItemTouchHelper itemTouchHelper)
    {
        super(recyclerView);
        this.fragment = fragment;
        callback = itemTouchHelper;
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder viewHolder)
    {
        DragTagAdapter.TagViewHolder tagViewHolder = (DragTagAdapter.TagViewHolder)viewHolder;
        // lastTagIndex works as a gate: a click is handled only when it is 2, and it is set to 1,
        // so later clicks are ignored until ResetStateRunnable sets it back to 2.
        if(fragment.lastTagIndex == 2)
        {
            fragment.lastTagIndex = 1;
            // The adapter position is used as an index into selectedTags, so both must list the
            // tags in the same order.
            fragment.deselectTag(tagViewHolder.tagText, fragment.selectedTags.get(viewHolder.getAdapterPosition()));
        }
    }

    @Override
    public void onItemLongClick(RecyclerView.ViewHolder viewHolder)
    {
        callback.startDrag(viewHolder);
    }

    final PersonalizedTagFragment fragment;

}
