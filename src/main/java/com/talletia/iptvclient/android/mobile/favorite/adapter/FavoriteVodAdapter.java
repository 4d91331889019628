/*
 * Draws the phone favourites and keeps the edit state: an edit flag and a list of marked items
 * that are the same objects as in items. setEditMode, selectAll and clearSelection change the
 * marks and redraw through notifyDataSetChanged. In edit mode a tap toggles one mark and reports
 * to the fragment's onSelectionChanged; otherwise it opens a detail page chosen by programtype.
 * Each view is tagged with the layout it was inflated for, so after a grid/list switch old views
 * are replaced, not reused.
 */
package com.talletia.iptvclient.android.mobile.favorite.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.javabean.models.VoDBean;
import com.talletia.iptvclient.android.common.util.ActivityNavigator;
import com.talletia.iptvclient.android.common.util.DensityUtils;
import com.talletia.iptvclient.android.mobile.favorite.fragment.FavoriteMobileFragment;
import java.util.ArrayList;

/**
 * The phone favourites as posters (grid) or rows (list). In edit mode a tap marks the item for
 * deletion; otherwise it opens the film or series page.
 */
public class FavoriteVodAdapter extends BaseAdapter {
    private final FavoriteMobileFragment fragment;
    private final ArrayList<VoDBean> items;
    /**
     * Marks are found with contains and remove, so they match items by VoDBean equality.
     */
    private final ArrayList<VoDBean> selected = new ArrayList<VoDBean>();
    /**
     * setGridShow only stores the flag; the caller must redraw for the new layout to appear.
     */
    private boolean gridShow;
    private boolean editMode = false;

    public FavoriteVodAdapter(FavoriteMobileFragment fragment, ArrayList<VoDBean> items, boolean gridShow) {
        this.fragment = fragment;
        this.items = items;
        this.gridShow = gridShow;
    }

    public void setGridShow(boolean gridShow) {
        this.gridShow = gridShow;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Leaving edit mode drops all marks, so they are not there when edit mode opens again.
        if (!editMode) {
            selected.clear();
        }
        notifyDataSetChanged();
    }

    public void selectAll() {
        selected.clear();
        // Marks every item present now; items added later start unmarked.
        selected.addAll(items);
        notifyDataSetChanged();
    }

    public void cancelSelectAll() {
        clearSelection();
    }

    public void clearSelection() {
        selected.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy, so changing it changes the marks.
     */
    public ArrayList<VoDBean> getSelectedList() {
        return selected;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Boolean.valueOf returns the shared TRUE or FALSE, so comparing by reference works. After
        // a grid-to-list switch a recycled poster view carries TRUE while gridShow gives FALSE, so
        // a row layout is inflated.
        if (convertView == null || convertView.getTag() != Boolean.valueOf(gridShow)) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    gridShow ? R.layout.favorite_poster_item : R.layout.favorite_list_item, parent, false);
            convertView.setTag(Boolean.valueOf(gridShow));
        }
        final VoDBean vod = items.get(position);
        ((TextView) convertView.findViewById(R.id.favorite_item_title)).setText(vod.getProgramname());
        ImageView poster = (ImageView) convertView.findViewById(R.id.favorite_item_poster);
        // An empty URL skips Glide and shows the default image; Glide also shows it while loading
        // and on error.
        String url = DensityUtils.getPosterUrl(0, vod.getPosterfilelist());
        if (!TextUtils.isEmpty(url)) {
            com.bumptech.glide.Glide.with(parent.getContext()).load(url)
                    .placeholder(R.drawable.default_poster_thumb).error(R.drawable.default_poster_thumb).into(poster);
        } else {
            poster.setImageResource(R.drawable.default_poster_thumb);
        }
        ImageView mark = (ImageView) convertView.findViewById(R.id.favorite_item_select);
        // The mark is visible only in edit mode, and its image shows whether this item is marked.
        mark.setVisibility(editMode ? View.VISIBLE : View.GONE);
        mark.setImageResource(selected.contains(vod) ? R.drawable.favorite_item_selected : R.drawable.favorite_item_unselected);
        // A new listener is set on each bind and captures this position's item, so a recycled view
        // acts on the item it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editMode) {
                    // remove returns false when the item was not marked, in which case it is
                    // added, so each tap toggles the mark.
                    if (!selected.remove(vod)) {
                        selected.add(vod);
                    }
                    notifyDataSetChanged();
                    // Lets the fragment update its counters and delete bar after each toggle.
                    fragment.onSelectionChanged();
                } else if (TextUtils.equals(vod.getProgramtype(), "14")) {
                    ActivityNavigator.openSeriesDetail(v.getContext(), vod.getProgramcode(), vod.getColumncode());
                } else {
                    ActivityNavigator.openMovieDetail(v.getContext(), vod.getProgramcode(), vod.getColumncode());
                }
            }
        });
        return convertView;
    }
}
