/*
 * Supplies ListView rows for a channel list, each showing a logo, the channel name, and a start
 * time with a programme name. One selected row is drawn with a distinct background. Rows are
 * reused through the convertView pattern, with a TvChannelViewHolder stored as each view's tag so
 * recycled rows skip the view lookups. setSelectedIndex only stores the index, and the highlight
 * appears on the next getView call.
 */
package com.talletia.iptvclient.android.mobile.tv.adapter.channel;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.bumptech.glide.Glide;
import com.talletia.iptvclient.android.common.function.session.CookieHelper;
import com.talletia.iptvclient.android.common.javabean.models.Channel;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;

public class TvChannelAdapter extends BaseAdapter {

    private String tag = "AdapterTvChannel";
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<Channel> channels;
    /**
     * Row drawn with the highlight background; 0 until it is set.
     */
    private int selectedIndex = 0;

    public TvChannelAdapter(Context context, ArrayList<Channel> list) {
        super();
        this.context = context;
        this.channels = list;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return channels == null ? 0 : channels.size();
    }

    /**
     * Returns the channel at the position, or null when there is no list.
     */
    @Override
    public Object getItem(int position) {
        return channels == null ? null : channels.get(position);
    }

    /**
     * Row ids are positions, so an id changes whenever the list order changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TvChannelViewHolder holder;
        // A new row is inflated and its views are looked up and sized once; later calls reuse the
        // holder from the tag.
        if (convertView == null) {
            holder = new TvChannelViewHolder();
            convertView = inflater.inflate(R.layout.tv_channel_list_item, null);
            holder.logoView = (ImageView) convertView.findViewById(R.id.infImgTvItem);
            holder.nameView = (TextView)convertView.findViewById(R.id.channel_name);
            holder.timeView = (TextView)convertView.findViewById(R.id.programme_time);
            holder.programmeView = (TextView)convertView.findViewById(R.id.programme_name);
            ViewUtils.adaptView(convertView);
            ViewUtils.adaptView(holder.logoView);
            ViewUtils.adaptView(holder.nameView);
            ViewUtils.adaptView(holder.timeView);
            ViewUtils.adaptView(holder.programmeView);
            convertView.setTag(holder);
        } else {
            holder = (TvChannelViewHolder) convertView.getTag();
        }

        //Load Picture
        String s = channels.get(position).getPosterimage();
        // Resets the logo first so a recycled row does not show the previous channel's logo while
        // the new one loads.
        holder.logoView.setImageResource(R.drawable.default_video_thumb);
        if (!TextUtils.isEmpty(s)) {
            int index = s.indexOf("/image", 1);
            s = CookieHelper.getImageServerUrl() + (s.substring(index));
        }
        if (context != null) {
            Glide.with(context).load(s).placeholder(R.drawable.default_video_thumb).error(R.drawable.default_video_thumb).crossFade(300).into(holder.logoView);
        }

        //Set channel name
        if (TextUtils.isEmpty(channels.get(position).getChannelname()) || channels
                .get(position).getChannelname().equals("null")) {
            // A missing name, or the literal text "null", leaves the name blank.
            holder.nameView.setText("");
        } else {
            holder.nameView.setText(channels.get(position).getChannelname());
        }
        // Time and programme are shown together or not at all: if either the begin time or the
        // programme name is empty or "null", both are blanked.
        if (TextUtils.isEmpty(channels.get(position).getbegintime())
                || channels.get(position).getbegintime().equals("null")
                || TextUtils.isEmpty(channels.get(position).getPrevuename()) ||
                channels.get(position).getPrevuename().equals("null")) {
            holder.timeView.setText("");
            holder.programmeView.setText("");
        } else {
            //Set program info
            holder.timeView.setText(channels.get(position).getbegintime())
            ;
            String programmeName = channels.get(position).getPrevuename();
            holder.programmeView.setText(programmeName);
        }
        // 将当前的index背景突出显示
        if (selectedIndex ==position ) {
            // Every row sets its background explicitly, so a recycled row does not keep the
            // highlight.
            convertView.setBackgroundResource(R.drawable.tv_play_list_click_bg);
        } else {
            convertView.setBackgroundResource(R.drawable.tv_channel_list_selector);
        }
        return convertView;
    }

    public void setSelectedIndex(int selectedIndex){
        this.selectedIndex = selectedIndex;
    }

    public int getSelectedIndex(){
        return this.selectedIndex ;
    }

    /**
     * Per-row cache of views, stored in convertView's tag.
     */
    static class TvChannelViewHolder {
        ImageView logoView;
        TextView nameView;
        TextView timeView;
        TextView programmeView;
    }

}
