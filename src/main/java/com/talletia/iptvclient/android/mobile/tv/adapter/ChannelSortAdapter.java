/*
 * Lists channels so the user can reorder them, holding the caller's list and swapping its entries
 * in place, so the new order shows in that same list. getView reuses rows through a ViewHolder,
 * points poster paths at the image server from CookieHelper, and loads the image with Glide. After
 * a successful swapChannels, notifyDataSetChanged redraws the list.
 */
package com.talletia.iptvclient.android.mobile.tv.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talletia.iptvclient.android.common.function.session.CookieHelper;
import com.talletia.iptvclient.android.common.javabean.models.Channel;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 频道排序适配器
 */
public class ChannelSortAdapter extends BaseAdapter {

    /**
     * The list is never copied, so callers and this adapter share one list; getCount needs it to
     * be non-null.
     */
    private ArrayList<Channel> channels = null;
    private Context context;

    public ChannelSortAdapter(Context context, ArrayList<Channel> list) {
        this.context = context;
        this.channels = list;
    }

    /**
     * A position at or past the end gives null instead of throwing; a negative position still
     * reaches get and throws.
     */
    private Channel getChannel(int position) {
        if (position < channels.size()) {
            return channels.get(position);
        }
        return null;
    }

    /**
     * 更换位置
     */
    public boolean swapChannels(int startIndex, int endIndex) {
        boolean flag = false;
        Channel startChannel = getChannel(startIndex);
        Channel endChannel = getChannel(endIndex);
        // Positions are turned back into indexes with indexOf, which finds the first equal
        // element, so with duplicate channels the swap may move a different entry. Out-of-range
        // positions give null, and indexOf(null) is -1 unless the list holds nulls.
        int start = channels.indexOf(startChannel);
        int end = channels.indexOf(endChannel);

        if (start != -1 && end != -1) {
            // Example: swapChannels(0, 2) on [A, B, C] leaves [C, B, A] and returns true.
            Collections.swap(channels, start, end);
            flag = true;
        }
        // The list is redrawn only when a swap happened; a false result leaves the view untouched.
        if (flag) {
            notifyDataSetChanged();
        }
        return flag;
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public Object getItem(int position) {
        // getItem always returns null and getItemId always 0, so callers must read channels
        // through the list, not through these.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    private class ViewHolder {
        public ImageView posterView;
        public ImageView iconView;
        public TextView titleView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        TextView title;
        String posterImage = channels.get(position).getPosterimage();
        if (!TextUtils.isEmpty(posterImage)) {
            int indexs = posterImage.indexOf("/image", 1);
            if (indexs != -1) {
                posterImage = CookieHelper.getImageServerUrl() + posterImage.substring(indexs);
            }
        }
        if (convertView == null) {
            view = View.inflate(context, R.layout.channe_sort_listview_item, null);
            holder = new ViewHolder();

            holder.iconView = (ImageView) view.findViewById(R.id.dl_plugin_icon);
            holder.posterView = (ImageView) view.findViewById(R.id.dl_plugin_img);
            holder.titleView = (TextView) view.findViewById(R.id.dl_plugin_txt);
            // Views are adapted only when a row is first inflated, so recycled rows are not
            // adapted a second time.
            ViewUtils.adaptView(holder.iconView);
            ViewUtils.adaptView(holder.posterView);
            ViewUtils.adaptView(holder.titleView);
            View selectView = view.findViewById(R.id.dl_plugin_move);
            ViewUtils.adaptView(selectView);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        if (context != null) {
            // No disk cache is used, so the image comes from the network or memory each time, with
            // the default thumbnail shown while loading and on error.
            com.bumptech.glide.Glide.with(context).load(posterImage)
                    .placeholder(R.drawable.default_video_thumb)
                    .error(R.drawable.default_video_thumb)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .crossFade(300).into(holder.iconView);
        }

        Channel channel = getChannel(position);
        if (channel != null) {
            title = holder.titleView;
            title.setText(channel.getChannelname());
        }

        ViewGroup group = (ViewGroup) view;
        // Children cannot take focus, so the whole row gets focus and clicks.
        group.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        return view;
    }
}
