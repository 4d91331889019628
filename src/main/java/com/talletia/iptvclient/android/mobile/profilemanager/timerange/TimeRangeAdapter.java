/*
 * Lists time-range strings as rows with a switch icon, and records the rows the user switched on
 * as position strings in selectedItems. getView fills or reuses each row through a ViewHolder and
 * attaches a fresh TimeRangeClickListener bound to that holder and position. That listener updates
 * the adapter's selectedItems and selectedPosition.
 */
package com.talletia.iptvclient.android.mobile.profilemanager.timerange;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class TimeRangeAdapter extends BaseAdapter {

    private List<String> items;
    private Activity activity;
    List<String> selectedItems;
    /**
     * -1 means no selection, and the click listener writes -1 back whenever a row is switched off.
     */
    int selectedPosition = -1;

    public TimeRangeAdapter(List<String> items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public int getCount() {

        // A null list shows as empty instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The list is created on the first bind and kept, so getSelectedItems holds every click
        // made since then.
        if (selectedItems == null) {
            selectedItems = new ArrayList<>();
        }
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_time_range, null);
            holder.title = (TextView) convertView.findViewById(R.id.txt_tiem);
            holder.switchIcon = (ImageView) convertView.findViewById(R.id.img_switch);
            ViewUtils.adaptView(holder.title);
            ViewUtils.adaptView(holder.switchIcon);
            ViewUtils.adaptView(convertView.findViewById(R.id.layout));
            ViewUtils.adaptView(convertView.findViewById(R.id.line));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.title.setText(items.get(position));

        // The icon's view id is overwritten with the row position on each bind.
        holder.switchIcon.setId(position);
        // A new listener on each bind keeps the captured position right when a recycled row is
        // shown for another item.
        holder.switchIcon.setOnClickListener(new TimeRangeClickListener(this, holder, position));

        return convertView;
    }

    /**
     * Returns null until getView has run at least once.
     */
    public List<String> getSelectedItems() {
        return selectedItems;
    }

    class ViewHolder {
        TextView title;
        ImageView switchIcon;
    }
}
