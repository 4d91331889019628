/*
 * Adapts a list of DetailBean items to rows made of a name text and a reduce icon, reusing row
 * views through a holder stored as the view tag. A null list counts as zero rows, while getItem
 * and getView index the list directly.
 */
package com.talletia.iptvclient.android.mobile.xingmultiplay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.javabean.DetailBean;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.List;

public class PrevueEditAdapter extends BaseAdapter {
    private Context context;
    private List<DetailBean> prevues;

    public PrevueEditAdapter(Context context, List<DetailBean> prevues) {
        this.context = context;
        this.prevues = prevues;
    }

    @Override
    public int getCount() {
        return prevues == null ? 0 : prevues.size();
    }

    @Override
    public Object getItem(int i) {
        return prevues.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        PrevueViewHolder viewHolder;

        if (view == null) {
            viewHolder = new PrevueViewHolder();
            // Inflated with a null parent; each child is then passed once to ViewUtils.adaptView,
            // on first creation only.
            view = LayoutInflater.from(context).inflate(R.layout.item_prevue_edit, null);
            viewHolder.name = (TextView) view.findViewById(R.id.txt_prevue_name);
            viewHolder.reduceIcon = (ImageView) view.findViewById(R.id.img_reduce);

            ViewUtils.adaptView(viewHolder.name);
            ViewUtils.adaptView(viewHolder.reduceIcon);

            view.setTag(viewHolder);
        } else {
            viewHolder = (PrevueViewHolder) view.getTag();
        }

        DetailBean item = prevues.get(i);
        // The text shown is the item's getCoverUrl value, rebound on every call so recycled rows
        // show the current item.
        viewHolder.name.setText(item.getCoverUrl());

        return view;
    }

    /**
     * Cached per row view through setTag so rebinding skips the findViewById lookups.
     */
    private class PrevueViewHolder {
        TextView name;
        ImageView reduceIcon;
    }
}
