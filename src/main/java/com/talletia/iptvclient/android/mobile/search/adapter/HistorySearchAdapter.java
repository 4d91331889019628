/*
 * Feeds past search words to a list or grid, one row per word. The row count depends on three
 * things: the expanded flag, the moreEnabled flag and whether the word count is odd. getCount
 * decides how many rows exist. getView fills each recycled row with its word, or with empty text
 * when the row index equals the word count, then applies the small or normal text color.
 * setExpanded sets both flags together, while setMoreEnabled changes only one.
 */
package com.talletia.iptvclient.android.mobile.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.fragmentlib.SupportActivity;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.common.uiframe.BaseViewHolder;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;

import skin.loader.base.core.manager.ThemeManager;

/**
 * Lists past search terms, showing at most 10 rows unless expanded. A row at index items.size() is blank padding.
 */
public class HistorySearchAdapter extends BaseAdapter {

    private SupportActivity supportActivity;
    private ArrayList<String> items;
    private LayoutInflater inflater = null;
    private final int maxShown = 10;
    private boolean expanded = false;
    private Context context = null;

    public boolean moreEnabled = false;
    private boolean smallMode = false;

    public HistorySearchAdapter(Context ctx, ArrayList<String> list) {
        inflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = list;
        this.context = ctx;
    }

    public void setSmallMode(boolean smallMode) {
        this.smallMode = smallMode;
    }

    public void setMoreEnabled(boolean enable) {
        moreEnabled = enable;
    }
    public boolean isMoreEnabled(){
        return moreEnabled;
    }

    /** Expanded shows every saved word instead of the first rows. */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        // Passing false also turns moreEnabled off.
        this.moreEnabled = expanded;
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Worked counts: 0 words give 0 rows, and odd counts up to 7 or even counts up to 10 give one
     * row per word. 9 words give 9 rows when expanded or moreEnabled, else 10, the tenth being
     * blank. 11 words give 11 rows only when expanded, else 10; 12 words likewise give 12 only
     * when expanded.
     */
    @Override
    public int getCount() {
        if (items.size() == 0) {
            return 0;
        } else {
            if (items.size() % 2 != 0) {
                if (items.size() > 7) {
                    return (expanded || (moreEnabled && items.size() <= 9)) ? items.size() : 10;
                } else {
                    return items.size();
                }
            } else {
                if (items.size() > 10) {
                    return (expanded || (moreEnabled && items.size() <= 10)) ? items.size() : 10;
                } else {
                    return items.size();
                }
            }
        }

    }

    @Override
    public Object getItem(int position) {
        // The position itself is returned as the item, not the word.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HistoryViewHolder holder = null;
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.search_history_item, null);
            holder = new HistoryViewHolder();

            holder.layout = (LinearLayout) convertView
                    .findViewById(R.id.ll_search_history_item);
            holder.text = (TextView) convertView.findViewById(R.id.search_history_txt01);
            // This placeholder text is overwritten below on every bind.
            holder.text.setText(StringResolver
                    .getString(R.string.search_history));

            ViewUtils.adaptView(convertView.findViewById(R.id.ll_search_history_item));
            ViewUtils.adaptView(holder.text);
            convertView.setTag(holder);
        } else {
            holder = (HistoryViewHolder) convertView.getTag();
        }
        // An index equal to the word count occurs only when getCount returned 10 rows for 9 words.
        // That row shows empty text instead of reading past the list.
        if (position == items.size()) {
            holder.text.setText("");
        } else {
            String text = items.get(position);
            holder.text.setText(text);
        }
        // The color is applied on every bind because a recycled row may still carry the other
        // mode's color. Theme registration happens only when supportActivity is non-null.
        if(smallMode) {
            holder.text.setTextColor(ThemeManager.getInstance().getColor(
                    R.color.search_small_color));
            if (supportActivity != null) {
                supportActivity.registerThemeAttr(holder.text, "textColor", R.color.search_small_color);
            }
        } else {
            holder.text.setTextColor(ThemeManager.getInstance().getColor(
                    R.color.search_most_color));
            if (supportActivity != null) {
                supportActivity.registerThemeAttr(holder.text, "textColor", R.color.search_most_color);
            }
        }
        return convertView;
    }

    class HistoryViewHolder extends BaseViewHolder {
        LinearLayout layout;
        TextView text;
    }


}
