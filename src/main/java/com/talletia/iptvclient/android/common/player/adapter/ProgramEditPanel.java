package com.talletia.iptvclient.android.common.player.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of choices (windows of the multi-screen page, video qualities or audio tracks): one is
 * marked as selected; a tap reports the choice to the ViewSelectListener.
 */
public class ProgramEditPanel extends LinearLayout {

    /** A choice was tapped. */
    public interface ViewSelectListener {
        void onViewSelected(int index, View v);
    }

    /** Tap of the item at position. */
    interface ItemListener {
        void onItemClick(int position, View view);
    }

    ItemListener listener = new PanelItemDispatcher(this);
    ViewSelectListener selectListener;
    private final List<View> items = new ArrayList<>();
    private int selectedIndex = -1;

    public ProgramEditPanel(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public ProgramEditPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setViewSelectListener(ViewSelectListener listener) {
        this.selectListener = listener;
    }

    /** One choice per label. */
    public void setItems(List<String> labels) {
        removeAllViews();
        items.clear();
        for (int i = 0; i < labels.size(); i++) {
            TextView item = new TextView(getContext());
            item.setText(labels.get(i));
            item.setGravity(Gravity.CENTER);
            item.setPadding(12, 6, 12, 6);
            item.setTextColor(getResources().getColor(R.color.player_channel_text));
            item.setBackgroundResource(R.drawable.player_channel_item_bg);
            item.setOnClickListener(new ItemClickListener(this, i, item));
            addView(item);
            items.add(item);
        }
        setSelectedIndex(selectedIndex);
    }

    /** Numbered choices 1..count (the windows of the multi-screen page). */
    public void setCount(int count) {
        List<String> labels = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            labels.add(String.valueOf(i));
        }
        setItems(labels);
        if (count > 0 && selectedIndex < 0) {
            setSelectedIndex(0);
        }
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setSelected(i == index);
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }
}
