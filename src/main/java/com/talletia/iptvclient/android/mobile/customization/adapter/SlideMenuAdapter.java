/*
 * Shows TabConfig entries as slide-menu rows, each with a title and an icon. The HOME, MINE,
 * ACCOUNT and SHARE tabs get a disabled container; all other tabs get an enabled one. Rows reuse a
 * ViewHolder, and the adapt calls run once per inflated row.
 */
package com.talletia.iptvclient.android.mobile.customization.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.mobile.home.tab.config.TabConfig;
import com.talletia.iptvclient.android.mobile.home.tab.helper.TabHostManager;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.List;

public class SlideMenuAdapter extends BaseAdapter
{
    LayoutInflater inflater;

    /**
     * Held by reference; the adapter never changes it.
     */
    private List<TabConfig> tabs;

    @Override
    public Object getItem(int position)
    {
        return getTab(position);
    }

    public SlideMenuAdapter(Context context, List<TabConfig> configs)
    {
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        tabs = configs;
    }

    @Override
    public int getCount()
    {
        return tabs != null ? tabs.size() : 0;
    }

    public TabConfig getTab(int position)
    {
        // Returns null when there is no list; the position must be in range otherwise.
        return tabs != null ? tabs.get(position) : null;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent)
    {
        ViewHolder holder = null;
        // Views are looked up and adapted only when a new row is inflated; recycled rows reuse the
        // holder from their tag.
        if (view == null)
        {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.select_slide_menu, null);
            holder.itemLayout = (LinearLayout)view
                    .findViewById(R.id.slide_menu_item_llayout);

            holder.title = (TextView)view.findViewById(R.id.slide_menu_item_txt);

            holder.icon = (ImageView)view.findViewById(R.id.slide_menu_item_img);

            holder.divider = (LinearLayout)view
                    .findViewById(R.id.slide_menu_line_llayout);

            holder.container = (RelativeLayout)view
                    .findViewById(R.id.custom_menu_layout);

            ViewUtils.adaptView(holder.itemLayout);

            ViewUtils.adaptView(holder.title);

            ViewUtils.adaptView(holder.icon);

            ViewUtils.adaptView(holder.divider);

            view.setTag(holder);
        }
        else
        {
            holder = (ViewHolder)view.getTag();
        }

        // Title and icon resource come from the config's public fields on each bind.
        holder.title.setText(tabs.get(position).title);

        holder.icon.setImageResource(tabs.get(position).iconResId);

        // Fixed tabs cannot be toggled
        if(tabs.get(position).tabName == TabHostManager.TabName.HOME ||
                tabs.get(position).tabName == TabHostManager.TabName.MINE ||
                tabs.get(position).tabName == TabHostManager.TabName.ACCOUNT||
                tabs.get(position).tabName == TabHostManager.TabName.SHARE)
        {
            holder.container.setEnabled(false);
        }
        else
        {
            // Enabled is set explicitly because a recycled row may come from a fixed tab that left
            // it disabled.
            holder.container.setEnabled(true);
        }

        return view;
    }

    static class ViewHolder
    {
        RelativeLayout container;

        LinearLayout itemLayout;

        TextView title;

        ImageView icon;

        LinearLayout divider;
    }
}
