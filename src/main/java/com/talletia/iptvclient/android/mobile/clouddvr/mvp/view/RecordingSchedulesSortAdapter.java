/*
 * Adapter for the schedules sort spinner that draws each drop-down row from its own items list.
 * The row matching the spinner's current selection gets the fragment's selectedTextColor, and
 * every other row gets unselectedTextColor.
 */
package com.talletia.iptvclient.android.mobile.clouddvr.mvp.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;

import java.util.ArrayList;
import java.util.List;

class RecordingSchedulesSortAdapter extends ArrayAdapter<String> {

    final RecordingSchedulesFragment fragment;
    /**
     * Labels for the drop-down rows, read by position instead of from the objects passed to
     * ArrayAdapter. It needs at least as many entries as the spinner has positions, in the same
     * order.
     */
    final ArrayList items;

    RecordingSchedulesSortAdapter(RecordingSchedulesFragment fragment, Context context, int resource, List objects, ArrayList items) {
        super(context, resource, objects);
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call without reusing convertView, and it is attached to
        // no parent.
        View view = View.inflate(fragment.activity, R.layout.recording_sort_spinner_item_layout, null);
        TextView txt = (TextView) view.findViewById(R.id.recording_sort_spinner_item_title_txt);

        // The entry is cast to CharSequence, so items must hold text values.
        txt.setText((CharSequence) items.get(position));

        // For example, with the spinner on position 1, row 1 gets selectedTextColor while rows 0
        // and 2 get unselectedTextColor.
        if (fragment.sortSpinner.getSelectedItemPosition() == position)
            txt.setTextColor(fragment.selectedTextColor);//Spinner已选中的item文字颜色
        else
            txt.setTextColor(fragment.unselectedTextColor);//Spinner未选中的item文字颜色

        return view;
    }
}
