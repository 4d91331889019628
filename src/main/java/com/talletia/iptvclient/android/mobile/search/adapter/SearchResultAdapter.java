/*
 * Lists hint entries from a list the caller owns and colours, in each row, the first
 * case-insensitive match of the current keyword. The list is read directly in getCount and
 * getView, so changes to it appear after notifyDataSetChanged. setKeyword and setSmallMode
 * likewise affect only rows bound after they are called.
 */
package com.talletia.iptvclient.android.mobile.search.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.mobile.search.bean.ChannelInfo;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Keyword hints shown under the search box while typing; the typed part of each hint is highlighted.
 */
public class SearchResultAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final Context context;
    /**
     * The caller's list itself, not a copy.
     */
    private final ArrayList<ChannelInfo> items;
    private String keyword = "";
    private boolean smallMode = false;

    public SearchResultAdapter(Context context, ArrayList<ChannelInfo> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    public void setSmallMode(boolean smallMode) {
        this.smallMode = smallMode;
    }

    public void setKeyword(String keyword) {
        // Null becomes empty, which turns highlighting off.
        this.keyword = keyword == null ? "" : keyword;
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
        if (convertView == null) {
            // A row is inflated only when no recycled view is given.
            convertView = inflater.inflate(R.layout.search_hint_item, parent, false);
        }
        TextView text = (TextView) convertView.findViewById(R.id.search_hint_txt);
        // A null item or a null title shows as an empty row.
        String title = items.get(position) == null ? "" : items.get(position).getTitle();
        if (title == null) {
            title = "";
        }
        text.setTextColor(context.getResources().getColor(smallMode ? R.color.search_small_color : R.color.search_most_color));
        // Matching is done in lower case under Locale.ROOT; for example, the keyword "new" in "New
        // York" starts at 0.
        int start = TextUtils.isEmpty(keyword) ? -1 : title.toLowerCase(Locale.ROOT).indexOf(keyword.toLowerCase(Locale.ROOT));
        if (start >= 0) {
            SpannableString span = new SpannableString(title);
            // The span covers the keyword's length over the original title, so the title keeps its
            // own casing, for example "New" in "New York" is coloured as written.
            span.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.common_column_text_selected)),
                    start, start + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setText(span);
        } else {
            text.setText(title);
        }
        return convertView;
    }
}
