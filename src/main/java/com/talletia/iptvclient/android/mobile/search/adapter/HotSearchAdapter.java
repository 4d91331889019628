/*
 * Shows ranked popular search words, each row holding a rank number and the word, with at most ten
 * rows. getCount pads an odd count with one blank row, and getView recognises that row because its
 * index equals the word count. Ranks 1 to 3 get their own backgrounds and white number text, while
 * later ranks share one background. Colors and visibility are reset on every bind because rows are
 * recycled.
 */
package com.talletia.iptvclient.android.mobile.search.adapter;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.fragmentlib.SupportActivity;
import com.talletia.iptvclient.common.uiframe.BaseViewHolder;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;

import skin.loader.base.core.manager.ThemeManager;

public class HotSearchAdapter extends BaseAdapter {

    protected SupportActivity supportActivity;
    private Activity activity;
    private ArrayList<String> items;
    private boolean smallMode = false;

    public HotSearchAdapter(Activity activity, ArrayList<String> items) {
        this.activity = activity;
        this.items = items;
    }

    public void setSmallMode(boolean smallMode) {
        this.smallMode = smallMode;
    }

    /**
     * Worked counts: 0 words give 0 rows, 6 give 6 and 12 give 10. 5 words give 6 rows, index 5
     * being blank; 9 give 10, index 9 being blank; 11 give 10 with no blank row.
     */
    @Override
    public int getCount() {
        if (items.size() == 0) {
            return 0;
        } else if (items.size() % 2 == 0) {
            return items.size() > 10 ? 10 : items.size();
        } else {
            return items.size() > 9 ? 10 : (items.size() + 1);
        }
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HotViewHolder holder = null;
        if (null == convertView) {
            holder = new HotViewHolder();

            LayoutInflater layoutInfalter = (LayoutInflater) activity
                    .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInfalter.inflate(R.layout.search_most_searched_item,
                    null);

            holder.layout = (LinearLayout) convertView.findViewById(R.id.item_layout);
            holder.order = (TextView) convertView
                    .findViewById(R.id.search_most_searched_order);
            // Captured once at inflation, so a row reused for rank 4 or later can return to the
            // layout's own colors after showing a top-three white.
            holder.orderColors = holder.order.getTextColors();
            holder.text = (TextView) convertView
                    .findViewById(R.id.search_most_searched_txt);

            ViewUtils.adaptView(holder.order);
            ViewUtils.adaptView(holder.text);
            ViewUtils.adaptView(convertView.findViewById(R.id.ll_search_hot_item));
            convertView.setTag(holder);
        } else {
            holder = (HotViewHolder) convertView.getTag();
        }

        if (position == items.size()) {
            // INVISIBLE rather than GONE keeps the rank's space, so the blank padding row stays
            // the same width as the others.
            holder.order.setVisibility(View.INVISIBLE);
            holder.text.setText("");
        } else {
            holder.order.setVisibility(View.VISIBLE);
            // The rank is position + 1, so position 0 shows 1.
            holder.order.setText((position + 1) + "");
            if (position == 0) {
                holder.order.setBackgroundResource(R.drawable.search_hot_order_1);
                holder.order.setTextColor(activity.getResources().getColor(com.talletia.libstbsdk.R.color.white));
            } else if (position == 1) {
                holder.order.setBackgroundResource(R.drawable.search_hot_order_2);
                holder.order.setTextColor(activity.getResources().getColor(com.talletia.libstbsdk.R.color.white));
            } else if (position == 2) {
                holder.order.setBackgroundResource(R.drawable.search_hot_order_3);
                holder.order.setTextColor(activity.getResources().getColor(com.talletia.libstbsdk.R.color.white));
            } else {
                // Outside smallMode, ranks 4 and up use the text color the layout was inflated with.
                if (smallMode) {
                    holder.order.setTextColor(activity.getResources().getColor(R.color.search_small_color));
                } else {
                    holder.order.setTextColor(holder.orderColors);
                }
                holder.order.setBackgroundResource(R.drawable.search_hot_order_other);
            }

            holder.text.setText(items.get(position));
            // In smallMode the word color is taken directly from resources and not registered for
            // theming. Otherwise it comes from ThemeManager and is registered when supportActivity
            // is set.
            if (smallMode) {
                holder.text.setTextColor(activity.getResources().getColor(R.color.search_small_color));

            } else {
                holder.text.setTextColor(ThemeManager.getInstance().getColor(
                        R.color.select_stb));
                if (supportActivity != null) {
                    supportActivity.registerThemeAttr(holder.text, "textColor", R.color.select_stb);
                }
            }
        }
        return convertView;
    }

    class HotViewHolder extends BaseViewHolder {
        LinearLayout layout;
        TextView order;
        ColorStateList orderColors;
        TextView text;
    }
}
