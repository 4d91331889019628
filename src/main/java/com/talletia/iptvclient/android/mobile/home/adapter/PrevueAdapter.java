/*
 * A ListView adapter that fills one row per TodayWatchPrevueBean with the channel name, programme
 * name, channel icon and a local start-to-end time. getView reuses a row's view holder through the
 * view tag, builds the icon URL from the image server and the item's file name, and converts both
 * UTC timestamps with formatTime. Rows are identified by their position.
 */
package com.talletia.iptvclient.android.mobile.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.database.DataSetObserver;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.function.session.CookieHelper;
import com.talletia.iptvclient.android.common.javabean.TodayWatchPrevueBean;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.TimeZone;

public class PrevueAdapter extends BaseAdapter {
    private Context context = null;
    private ArrayList<TodayWatchPrevueBean> items = null;
    private LayoutInflater inflater = null;

    private final String showBlockTitleKey = "IsShowBlockTitle";

    public PrevueAdapter(Context ctx, ArrayList<TodayWatchPrevueBean> itemsList) {
        this.context = ctx;
        this.items = itemsList;
        // The inflater comes from the constructor's context, so a null context throws here.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // The item list must be non-null; its size is read without a check.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PrevueViewHolder holder;
        // A new row builds its holder once and stores it in the view tag; recycled rows fetch it
        // back instead of searching the views again.
        if (convertView == null) {
            holder = new PrevueViewHolder();
            convertView = inflater.inflate(R.layout.home_prevue_hlistview_item, null);
            //初始化Viewholder
            holder.channelName = (TextView) convertView.findViewById(R.id.prevue_channel_name);
            holder.time = (TextView) convertView.findViewById(R.id.prevue_time);
            holder.channelIcon = (ImageView) convertView.findViewById(R.id.img_channel_icon);
            holder.programName = (TextView) convertView.findViewById(R.id.prevue_program_name);
            ViewUtils.adaptView(convertView.findViewById(R.id.ll_layout_item));
            ViewUtils.adaptView(convertView.findViewById(R.id.ll_prevue_layout));
            ViewUtils.adaptView(convertView.findViewById(R.id.item_point));
            ViewUtils.adaptView(holder.channelName);
            ViewUtils.adaptView(holder.time);
            ViewUtils.adaptView(holder.channelIcon);
            ViewUtils.adaptView(holder.programName);
            convertView.setTag(holder);
        } else {
            holder = (PrevueViewHolder) convertView.getTag();
        }
        // Guards against a position beyond the list; such a row is returned unchanged.
        if (items != null && items.size() > position) {
            holder.channelName.setText(items.get(position).getChannelName());
            holder.programName.setText(items.get(position).getPrevueName());
            String icon = items.get(position).getFileName();
            // Only a non-empty file name is turned into a full URL; an empty or null name is
            // passed to Glide as it is.
            if (!TextUtils.isEmpty(icon)) {
                icon = CookieHelper.getImageServerUrl()
                        + "/images/markurl/"
                        + items.get(position).getFileName();
                LogEx.d("USee", "HomrePreuve image url = " + icon);
            }

            // The icon is loaded only for a live Activity context; otherwise the recycled icon
            // view keeps its previous image.
            if (context instanceof Activity) {
                if (!((Activity) context).isFinishing()) {
                    com.bumptech.glide.Glide.with(context).load(icon).placeholder(R.drawable.default_poster_thumb).error(R.drawable.default_tv_logo).crossFade(300).into(holder.channelIcon);
                }
            }

            String startTime = formatTime(items.get(position).getUtcStartTime());
            String endTime = formatTime(items.get(position).getUtcEndTime());

            // A time that fails to parse leaves its side empty, for example " - 11:30".
            holder.time.setText(startTime + " - " + endTime);

        }
        return convertView;
    }


    private String formatTime(String utcTime) {
        // Expects fourteen digits, year through second, read as UTC; the result is hour and minute
        // in the device's default zone, so a 09:30:00 UTC start shows as 11:30 in a zone two hours
        // ahead.
        DateFormat utcFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        // The ID resolves to GMT, so the parsed digits are treated as UTC.
        utcFormat.setTimeZone(TimeZone.getTimeZone("GMT00:00"));

        DateFormat localFormat = new SimpleDateFormat("HH:mm");
        localFormat.setTimeZone(TimeZone.getDefault());

        String data = "";

        try {
            // Only ParseException is caught; on that failure the empty string above is returned.
            data = localFormat.format(utcFormat.parse(utcTime)).toString();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return data;
    }

    static class PrevueViewHolder {
        TextView channelName;
        TextView time;
        ImageView channelIcon;
        TextView programName;
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // A null observer is dropped here instead of reaching the base class, whose observable
        // list throws for null.
        if (null != observer) {
            super.unregisterDataSetObserver(observer);
        }
    }
}
