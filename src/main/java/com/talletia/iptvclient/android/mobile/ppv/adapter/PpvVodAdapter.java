/*
 * Lists the user's VOD pay-per-view orders in a RecyclerView. loadOrders clears the rows and sends
 * one order query; PpvVodOrderListener then appends orders, notifies the adapter and toggles
 * emptyView and recyclerView, so those fields are package-visible. The constructor runs the first
 * load with no refresh layout, and later pulls pass one to be closed. Unlike the TV list, rows
 * need no channel lookup, because the poster comes from the order's own poster file list.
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
import com.talletia.iptvclient.android.common.util.DensityUtils;
import com.talletia.iptvclient.android.mobile.order.bean.OrderRecordBean;
import com.talletia.iptvclient.android.mobile.ppv.fragment.DataEmptyView;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The type Ppv vod adapter.
 */
public class PpvVodAdapter extends RecyclerView.Adapter {
    private Context context;

    DataEmptyView emptyView;
    RecyclerView recyclerView;

    ArrayList<OrderRecordBean> orders = new ArrayList<OrderRecordBean>();

    /**
     * Instantiates a new Ppv vod adapter.
     *
     * @param context       the context
     * @param emptyView     the empty view
     * @param recyclerView  the recycler view
     */
    public PpvVodAdapter(Context context, DataEmptyView emptyView, RecyclerView recyclerView){
        this.context = context;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;

        // The first request is sent while the adapter is still being constructed.
        loadOrders(null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(this.context).inflate(R.layout.recycle_view_item_ppv_vod, parent, false);
        PpvVodViewHolder vh = new PpvVodViewHolder(v);

        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PpvVodViewHolder vh = (PpvVodViewHolder) holder;

        OrderRecordBean order = this.orders.get(position);
        vh.name.setText(order.getContentname());
        // Only the text before the first space of each time is kept, so a value "A B" shows as
        // "A"; a value with no space stays whole.
        vh.date.setText("From " + order.getBegintime().split(" ")[0] + " TO " + order.getEndtime().split(" ")[0]);
        // For example, a price of 5 shows as "Price:5DA".
        vh.price.setText("Price:" + order.getPrice() + "DA");

        // DensityUtils.getPosterUrl chooses a URL from the order's poster file list using the
        // argument 3; the default poster drawable covers both loading and failure.
        Glide.with(this.context)
            .load(DensityUtils.getPosterUrl(3, order.getPosterfilelist()))
            .placeholder(R.drawable.default_poster_thumb)
            .error(R.drawable.default_poster_thumb)
            .crossFade(300)
            .into(vh.poster);

        // Only the final position has its background cleared.
        if(position == this.orders.size() - 1)
            vh.layout.setBackground(null);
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
        // Old rows are removed and the view is notified before the request, so the listener
        // appends to an empty list.
        orders.clear();
        notifyDataSetChanged();

        HashMap<String, String> params = new HashMap<String, String>();
        // Asks for one page of up to 100 orders with content type "1" and an empty product type;
        // the TV adapter sends "18".
        params.put("pageno", "1");
        params.put("numperpage", "100");
        params.put("producttype", "");
        params.put("contenttype", "1");

        new SDKSubscribeMgr().getUserOrderList(params, new PpvVodOrderListener(this, refreshlayout));
    }

    /**
     * The type Ppv vod view holder.
     */
    public class PpvVodViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout layout;
        private ImageView poster;
        private TextView name;
        private TextView date;
        private TextView price;

        /**
         * Instantiates a new Ppv vod view holder.
         *
         * @param itemView the item view
         */
        public PpvVodViewHolder(View itemView) {
            super(itemView);

            // The views come from recycle_view_item_ppv_vod, and each is passed through
            // ViewUtils.adaptView.
            this.layout = (LinearLayout) itemView.findViewById(R.id.ppv_vod_layout);
            this.poster = (ImageView)itemView.findViewById(R.id.ppv_vod_list_item_img);
            this.name = (TextView)itemView.findViewById(R.id.ppv_vod_list_item_name);
            this.date = (TextView)itemView.findViewById(R.id.ppv_vod_list_item_date);
            this.price = (TextView)itemView.findViewById(R.id.ppv_vod_list_item_price);

            ViewUtils.adaptView(this.layout);
            ViewUtils.adaptView(this.poster);
            ViewUtils.adaptView(this.name);
            ViewUtils.adaptView(this.date);
            ViewUtils.adaptView(this.price);
        }
    }
}
