/*
 * Adapts a list of Channel objects to a RecyclerView, showing each channel's name and poster image
 * and reporting row taps by position. onCreateViewHolder inflates a row and sizes its two views
 * through ViewUtils, and onBindViewHolder fills them. onBindViewHolder also gives each bound row a
 * RecommendClickListener that calls back through the adapter's itemClickListener. The list passed
 * to the constructor is the one read on every bind and count.
 */
package com.talletia.iptvclient.android.mobile.tv.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.bumptech.glide.Glide;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.function.session.CookieHelper;
import com.talletia.iptvclient.android.common.javabean.models.Channel;
import com.talletia.iptvclient.android.common.util.DensityUtils;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter {
    private static String TAG = RecommendAdapter.class.getName();
    /**
     * Read on every bind and count; a null list yields zero rows.
     */
    private ArrayList<Channel> channels;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Package-private so RecommendClickListener can read it at click time; while it is null, taps
     * do nothing.
     */
    ItemClickListener itemClickListener;


    public RecommendAdapter(Context context, ArrayList<Channel> channels) {
        this.channels = channels;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public interface ItemClickListener{
        void onItemClick(int position);
    }
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
    public class RecommendViewHolder extends RecyclerView.ViewHolder {
        private ImageView logoView;
        private TextView nameView;

        public RecommendViewHolder(View itemView) {
            super(itemView);
            logoView = (ImageView)itemView.findViewById(R.id.tv_logo);
            nameView = (TextView)itemView.findViewById(R.id.tv_name);
            ViewUtils.adaptView(logoView);
            ViewUtils.adaptView(nameView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecommendViewHolder holder = new RecommendViewHolder(this.inflater.inflate(R.layout.hf_commend_tv_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecommendViewHolder viewHolder = (RecommendViewHolder)holder;
        Log.d(TAG, "onBindViewHolder# position=" + position);
        Channel channel = channels.get(position);
        viewHolder.nameView.setText(channel.getChannelname());
        // The poster URL goes through DensityUtils.getImageUrl first, and the result may then have
        // everything before "/image" replaced below.
        String s = channel.getPosterimage();
        String tvUrl = DensityUtils.getImageUrl(s);

        if (tvUrl != null && !TextUtils.isEmpty(tvUrl)) {
            int index = tvUrl.indexOf("/image", 1);
            if (index >= 0) {
                tvUrl = CookieHelper.getImageServerUrl() + (tvUrl.substring(index));
            }
        }

        LogEx.d(TAG, "getTvUrl=" + tvUrl);
        //Load Picture
        if (context != null && !((Activity)context).isFinishing()) {
            // Skipped while the hosting activity is finishing, so the row then keeps its previous
            // image; otherwise the default thumbnail shows while loading and on failure.
            Glide.with(context).load(tvUrl).placeholder(R.drawable.default_video_thumb).error(R.drawable.default_video_thumb).crossFade(300).into(viewHolder.logoView);
        }

        viewHolder.itemView.setClickable(true);
        // The listener captures the position at bind time, and that position is what onItemClick
        // receives.
        viewHolder.itemView.setOnClickListener(new RecommendClickListener(this,position));

    }

    @Override
    public int getItemCount() {
        return channels == null ? 0 : channels.size();
    }
    /**
     * Partial rebind: only an empty payload list triggers a full bind, and with any payload
     * present the row is left unchanged.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads){
        Log.d(TAG,"onBindViewHolder payload: "+payloads);
        if(payloads.isEmpty()){
            LogEx.d(TAG,"payloads.isEmpty()");
            onBindViewHolder(holder,position);
        }
    }
}
