/*
 * Shows a horizontal row of selectable column titles built from ColumnBean entries. showColumns
 * rebuilds the row, inflating one item per column, colouring its text from the theme's light or
 * dark colour list and giving it a click listener that carries its index. Both selectItem and
 * clicks move the selected flag and highlighted background to a new item, then scroll that item
 * towards the centre. selectedView is the shared record of the highlighted item, so each path
 * resets the previous item before marking the next.
 */
package com.talletia.iptvclient.android.common.customview.viewgroup.scrollview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import skin.loader.base.core.manager.ThemeManager;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.javabean.column.ColumnBean;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class HorizontalScrollViewEx extends HorizontalScrollView
{
    private ArrayList<View> itemViews;
    
    private LinearLayout itemContainer;
    
    private Context context;
    
    private LayoutInflater inflater;
    
    private View selectedView;
    
    private OnColumnSelectedListener listener;
    
    private int viewportWidth = 0;
    
    /**
     * Layout inflated for each item; -1 means the default tvcolumn_filter_item layout is used.
     */
    private int itemLayoutRes = -1;
    
    private static final String TAG = HorizontalScrollViewEx.class.getSimpleName();
    
    public interface OnColumnSelectedListener
    {
        void onColumnSelected(int position);
    }
    
    public HorizontalScrollViewEx(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        inflater = LayoutInflater.from(context);
        itemContainer = new LinearLayout(context);
        addView(itemContainer);
        ViewUtils.adaptView(itemContainer);
    }
    
    /**
     * Replaces all items with one per entry in showColumns, in order. The item at selectedPosition
     * starts selected and highlighted; an out-of-range value marks no new item. Style 0 uses the
     * light text colours and any other value the dark ones.
     */
    public void showColumns(int tvColumnTitleTextStyle, List<ColumnBean> showColumns, int selectedPosition,
        OnColumnSelectedListener listener)
    {
        this.listener = listener;
        
        // The first call creates the list; later calls empty both the list and the container, so
        // items never pile up across calls.
        if (itemViews == null)
        {
            itemViews = new ArrayList<View>();
            itemContainer.removeAllViews();
        }
        else
        {
            itemViews.clear();
            itemContainer.removeAllViews();
        }
        
        // Clears the selected flag on the item chosen in the previous build.
        if (selectedView != null)
        {
            selectedView.setSelected(false);
        }
        
        for (int i = 0; i < showColumns.size(); i++)
        {
            View itemView;
            if (itemLayoutRes != -1)
            {
                // Inflating without a parent means the item root's layout_ attributes are not
                // applied; addView gives it the container's default params.
                itemView = inflater.inflate(itemLayoutRes, null);
            }
            else
            {
                // default
                itemView = inflater.inflate(R.layout.tvcolumn_filter_item, null);
            }
            
            TextView textView = (TextView) itemView.findViewById(R.id.txt_filter);
            textView.setText(showColumns.get(i).getColumnName());
            if (tvColumnTitleTextStyle == 0)
            {
                // 浅色 tvcolumn_text_style_light
                ColorStateList colorStateList = ThemeManager.getInstance().getColorStateList(R.color.tvcolumn_text_style_light);
                // If the theme returns no colour list, the text keeps the colour set in its
                // layout.
                if (null != colorStateList)
                {
                    textView.setTextColor(colorStateList);
                }
                
            }
            else
            {
                // 深色
                ColorStateList colorStateList = ThemeManager.getInstance().getColorStateList(R.color.tvcolumn_text_style_dark);
                if (null != colorStateList)
                {
                    textView.setTextColor(colorStateList);
                }
            }
            
            if (i == selectedPosition)
            {
                this.selectedView = itemView;
                itemView.setSelected(true);
                itemView.setBackground(context.getResources().getDrawable(R.drawable.tv_column_channel_txt_bg_select));
            }
            else
            {
                itemView.setBackground(context.getResources().getDrawable(R.drawable.tv_column_channel_txt_bg));
            }
            
            itemContainer.addView(itemView);
            itemViews.add(itemView);
            
            ViewUtils.adaptView(itemView);
            
            ViewUtils.adaptView(textView);
            
            itemView.setOnClickListener(new ColumnClickListener(i, listener));
        }
        
    }
    
    /**
     * Moves the selection to position from code, without notifying the listener, and smoothly
     * scrolls to it. showColumns must have run with a selected item, and position must lie within
     * the built items.
     */
    public void selectItem(int position)
    {
        if (itemViews != null)
        {
            View itemView = itemViews.get(position);
            selectedView.setSelected(false);
            selectedView.setBackground(context.getResources().getDrawable(R.drawable.tv_column_channel_txt_bg));
            itemView.setBackground(context.getResources().getDrawable(R.drawable.tv_column_channel_txt_bg_select));
            itemView.setSelected(true);
            this.selectedView = itemView;
            scrollToView(itemView);
        }
    }
    
    private void scrollToView(View view)
    {
        
        // In landscape only three fifths of the width count as viewport. E.g. width 1000 gives
        // 600, and an item at left 800 with width 100 scrolls to 800 - (300 - 50) = 550.
        viewportWidth = getWidth();
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            viewportWidth = viewportWidth * 3 / 5;
        }
        
        int itemWidth = view.getWidth();
        
        int newScrollX = view.getLeft() - (viewportWidth / 2 - itemWidth / 2);
        
        // smooth animation
        smoothScrollTo(newScrollX, 0);
    }
    
    /**
     * Jumps without animation so item i sits at the left edge, by adding up the widths of items 0
     * to i-1; i of 0 scrolls to the start. Only item widths are added, so the result matches only
     * when items sit edge to edge.
     */
    public void scrollToItem(int i)
    {
        int totalWidth = 0;
        for (int j = 0; j < i; j++)
        {
            totalWidth += itemViews.get(j).getWidth();
        }
        scrollTo(totalWidth, 0);
    }
    
    /**
     * Holds the item's index and the listener passed to showColumns, so each click reports which
     * column was tapped.
     */
    private class ColumnClickListener implements View.OnClickListener
    {
        private OnColumnSelectedListener listener;
        
        private int position;
        
        public ColumnClickListener(int position, OnColumnSelectedListener listener)
        {
            this.listener = listener;
            this.position = position;
        }
        
        @Override
        public void onClick(View v)
        {
            // The null check covers a first click when no item started out selected.
            if (selectedView != null)
            {
                selectedView.setSelected(false);
                selectedView.setBackground(context.getResources().getDrawable(R.drawable.tv_column_channel_txt_bg));
            }
            v.setSelected(true);
            v.setBackground(context.getResources().getDrawable(R.drawable.tv_column_channel_txt_bg_select));
            selectedView = v;
            
            scrollToView(v);
            
            // notify the selection
            if (listener != null)
            {
                listener.onColumnSelected(position);
            }
        }
        
    }
}
