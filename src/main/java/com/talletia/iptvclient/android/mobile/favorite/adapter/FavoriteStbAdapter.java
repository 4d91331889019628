/*
 * Builds the rows of the set-top box favourites from a list held by reference, with the layout
 * fixed when the adapter is made. Each row gets its title from the fragment's detailOf, which is
 * empty when no detail is found, and always the default poster.
 */
package com.talletia.iptvclient.android.mobile.favorite.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.javabean.StbVideoBean;
import com.talletia.iptvclient.android.mobile.favorite.fragment.FavoriteStbFragment;
import java.util.ArrayList;

/**
 * The set-top box favourites, as posters or rows; FavoriteView hands a tapped item to its listener.
 */
public class FavoriteStbAdapter extends BaseAdapter {
    /**
     * Supplies the programme behind each item through detailOf; its null result gives an empty
     * title.
     */
    private final FavoriteStbFragment fragment;
    private final ArrayList<StbVideoBean> items;
    private final boolean gridShow;

    public FavoriteStbAdapter(FavoriteStbFragment fragment, ArrayList<StbVideoBean> items, boolean gridShow) {
        this.fragment = fragment;
        // The caller's list object itself is kept, so the caller's later changes to it show up on
        // the next redraw.
        this.items = items;
        this.gridShow = gridShow;
    }

    public ArrayList<StbVideoBean> getDataList() {
        return items;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows instead of failing.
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
        // gridShow never changes, so a recycled view always has the right layout and is reused
        // without a check.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    gridShow ? R.layout.favorite_poster_item : R.layout.favorite_list_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.favorite_item_title)).setText(fragment.detailOf(items.get(position)) == null ? "" : fragment.detailOf(items.get(position)).getProgramname());
        ((ImageView) convertView.findViewById(R.id.favorite_item_poster)).setImageResource(R.drawable.default_poster_thumb);
        // This adapter has no edit mode, so the selection mark is always hidden.
        convertView.findViewById(R.id.favorite_item_select).setVisibility(View.GONE);
        return convertView;
    }
}
