/*
 * Spinner adapter for recording sort options, backed by a list of label strings. The collapsed
 * spinner shows the label in one layout. Each drop-down row uses another layout and is colored
 * selectedColor when its position matches the spinner's current selection, otherwise normalColor.
 */
package com.talletia.iptvclient.android.mobile.npvr.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;

import java.util.List;

/**
 * 自定义NPVR排序的Adapter
 */

public class SortSpinnerAdapter extends BaseAdapter {

    private Context context;

    /**
     * Read in getDropDownView to find the current selection; when it is null, every row gets
     * normalColor.
     */
    private Spinner spinner;

    private List<String> items;

    private int selectedColor;

    private int normalColor;

    public SortSpinnerAdapter(Context context, Spinner spinner, List<String> items, int selectedColor, int normalColor) {
        this.context = context;
        this.items = items;
        this.spinner = spinner;
        this.selectedColor = selectedColor;
        this.normalColor = normalColor;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, so they only stay tied to a label while the list order
        // is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh view is inflated on every call; the passed convertView is not reused.
        convertView = View.inflate(context, R.layout.recording_sort_spinner_checked_text, null);
        TextView textView = (TextView) convertView.findViewById(R.id.spinner_title_txt);
        textView.setText(items.get(position));
        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        convertView = View.inflate(context, R.layout.recording_sort_spinner_item_layout, null);
        TextView title = (TextView) convertView.findViewById(R.id.recording_sort_spinner_item_title_txt);
        title.setText(items.get(position));
        // The selection is read each time a row is built. For example, with selection 1, row 1
        // gets selectedColor while rows 0 and 2 get normalColor.
        if (spinner != null && spinner.getSelectedItemPosition() == position) {
            title.setTextColor(selectedColor);
        } else {
            title.setTextColor(normalColor);
        }
        return convertView;
    }
}
