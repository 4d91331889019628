/*
 * Lists the user's TV pay-per-view orders in a RecyclerView and joins each row with its channel
 * from ChannelCache by channel code. loadOrders clears the rows and sends one order query;
 * PpvTvOrderListener then fills orders, notifies the adapter and switches between emptyView and
 * recyclerView, which is why those three fields are package-visible. The constructor runs
 * loadOrders without a refresh layout, and later pulls pass one so that its header can be closed.
 */
package com.talletia.iptvclient.android.mobile.ppv.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.video.androidsdk.service.auth.SDKSubscribeMgr;
import com.talletia.iptvclient.android.common.cache.ChannelCache;
import com.talletia.iptvclient.android.common.javabean.models.Channel;
import com.talletia.iptvclient.android.common.util.DensityUtils;
import com.talletia.iptvclient.android.mobile.order.bean.OrderRecordBean;
import com.talletia.iptvclient.android.mobile.ppv.fragment.DataEmptyView;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The type Ppv tv adapter.
 */
public class PpvTvAdapter extends RecyclerView.Adapter {
    private Context context;

    DataEmptyView emptyView;
    RecyclerView recyclerView;

    /**
     * Holds the rows in position order; loadOrders empties it and only PpvTvOrderListener adds to
     * it.
     */
    ArrayList<OrderRecordBean> orders = new ArrayList<OrderRecordBean>();

    /**
     * Instantiates a new Ppv tv adapter.
     *
     * @param context       the context
     * @param emptyView     the empty view
     * @param recyclerView  the recycler view
     */
    public PpvTvAdapter(Context context, DataEmptyView emptyView, RecyclerView recyclerView){
        this.context = context;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;

        loadOrders(null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(this.context).inflate(R.layout.recycle_view_item_ppv_tv, parent, false);
        PpvTvViewHolder vh = new PpvTvViewHolder(v);

        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PpvTvViewHolder vh = (PpvTvViewHolder) holder;

        OrderRecordBean order = this.orders.get(position);
        // findChannel returns null when no channel list is cached, and in that case none of the
        // row's views are set in this call.
        Channel channel = findChannel(order.getChannelcode());

        if(channel != null)
        {
            vh.name.setText(order.getContentname());
            // Joins the channel's mixno and name; for example, mixno 12 and name "News" give "CH
            // 12 News".
            vh.channelName.setText("CH " + channel.getMixno() + " " + channel.getChannelname());
            // Only the text before the first space of each time is shown; a value without a space
            // is shown whole.
            vh.date.setText("From " + order.getBegintime().split(" ")[0] + " TO " + order.getEndtime().split(" ")[0]);
            // The price is shown as stored with "DA" appended; for example, 5 gives "Price:5DA".
            vh.price.setText("Price:" + order.getPrice() + "DA");

            // The image comes from the channel's poster image rather than from the order; the
            // video thumbnail shows while it loads, and the poster thumbnail shows if loading
            // fails.
            Glide.with(this.context)
                .load(DensityUtils.getImageUrl(channel.getPosterimage()))
                .placeholder(R.drawable.default_video_thumb)
                .error(R.drawable.default_poster_thumb)
                .crossFade(300)
                .into(vh.poster);

            // Only the final position has its background cleared.
            if(position == this.orders.size() - 1)
                vh.layout.setBackground(null);
        }
    }

    @Override
    public int getItemCount() {
        return this.orders.size();
    }

    /**
     * Load orders.
     *
     * @param refreshlayout the refreshlayout
     */
    public void loadOrders(final RefreshLayout refreshlayout)
    {
        // Clearing and notifying before the request removes the old rows at once, so the listener
        // appends its answer to an empty list.
        orders.clear();
        notifyDataSetChanged();

        HashMap<String, String> params = new HashMap<String, String>();
        // Asks for one page of up to 100 orders with content type "18" and an empty product type;
        // the VOD adapter sends "1" instead.
        params.put("pageno", "1");
        params.put("numperpage", "100");
        params.put("producttype", "");
        params.put("contenttype", "18");

        // The listener keeps refreshlayout, which is null for the constructor's load.
        new SDKSubscribeMgr().getUserOrderList(params, new PpvTvOrderListener(this, refreshlayout));
    }

    // returns null when no channel list is cached, an empty channel when the code is not found
    private Channel findChannel(String code)
    {
        Channel channel = new Channel();

        List<Channel> channels = ChannelCache.getInstance().getChannelList();
        if(channels != null)
        {
            // The scan is linear, and the first channel whose code matches is returned.
            for(Channel c: channels)
            {
                if(c.getChannelcode().equals(code))
                    return c;
            }
        }
        else
        {
            return null;
        }

        return channel;
    }

    /**
     * The type Ppv tv view holder.
     */
    public class PpvTvViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout layout;
        private ImageView poster;
        private TextView name;
        private TextView channelName;
        private TextView date;
        private TextView price;

        /**
         * Instantiates a new Ppv tv view holder.
         *
         * @param itemView the item view
         */
        public PpvTvViewHolder(View itemView) {
            super(itemView);
            // Each view is looked up in the inflated recycle_view_item_ppv_tv layout and then
            // passed through ViewUtils.adaptView.
            this.layout = (LinearLayout) itemView.findViewById(R.id.ppv_tv_layout);
            this.poster = (ImageView)itemView.findViewById(R.id.ppv_tv_list_item_img);
            this.name = (TextView)itemView.findViewById(R.id.ppv_tv_list_item_name);
            this.channelName = (TextView)itemView.findViewById(R.id.ppv_tv_list_item_ch_name);
            this.date = (TextView)itemView.findViewById(R.id.ppv_tv_list_item_date);
            this.price = (TextView)itemView.findViewById(R.id.ppv_tv_list_item_price);

            ViewUtils.adaptView(this.layout);
            ViewUtils.adaptView(this.poster);
            ViewUtils.adaptView(this.name);
            ViewUtils.adaptView(this.channelName);
            ViewUtils.adaptView(this.date);
            ViewUtils.adaptView(this.price);
        }
    }
}
