/*
 * Supplies a ViewPager with two fixed pages built once in the constructor: index 0 lists VOD
 * pay-per-view orders and index 1 TV ones. Each page is a SmartRefreshLayout around a LinearLayout
 * holding a DataEmptyView and a RecyclerView, whose PpvVodAdapter or PpvTvAdapter sends its first
 * order request as soon as it is created. This class is the refresh listener of both pages, so a
 * pull on either page reloads both lists.
 */
package com.talletia.iptvclient.android.mobile.ppv.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ahmobile.android.tvclient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.talletia.iptvclient.android.common.BaseApp;
import com.talletia.iptvclient.android.common.customview.viewgroup.layout.relativelayout.refresh.DefaultRefreshFooter;
import com.talletia.iptvclient.android.common.customview.viewgroup.layout.relativelayout.refresh.DefaultRefreshHeader;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.util.DensityUtils;
import com.talletia.iptvclient.android.mobile.ppv.fragment.DataEmptyView;

import java.util.ArrayList;

/**
 * The type Adapter ppv.
 */
public class AdapterPPV extends PagerAdapter implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    private Context context;

    /**
     * Pages are kept here for the adapter's lifetime; instantiateItem and destroyItem only attach
     * and detach them, so the same view objects are reused when a page comes back.
     */
    private ArrayList<SmartRefreshLayout> pages = new ArrayList<>();

    private DataEmptyView vodEmptyView;
    private PpvVodAdapter vodAdapter;

    private DataEmptyView tvEmptyView;
    private PpvTvAdapter tvAdapter;

    /**
     * Instantiates a new Adapter ppv.
     *
     * @param context the context
     */
    public AdapterPPV(Context context) {
        this.context = context;
        // The pages must exist before the pager asks for getCount, so they are built here rather
        // than on demand.
        this.setupPages();
    }

    @Override
    public int getCount() {
        return this.pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so a view matches an item only when it is
        // that very object.
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pages.get(position));
        return pages.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page leaves the container but stays in pages, so instantiateItem can add the same
        // instance back later.
        container.removeView(pages.get(position));
    }

    private void setupPages() {
        // VOD
        SmartRefreshLayout layoutVod = new SmartRefreshLayout(this.context);
        layoutVod.setRefreshHeader(new DefaultRefreshHeader(this.context));
        layoutVod.setRefreshFooter(new DefaultRefreshFooter(this.context));
        // The dimension resource is read in pixels and converted with px2dip before it is set as
        // the footer height.
        layoutVod.setFooterHeight(DensityUtils.px2dip(this.context, this.context.getResources().getDimension(R.dimen.refresh_footer_height)));
        // Tablets use the refresh_header_height_hd dimension and other devices use
        // refresh_header_height.
        if(BaseApp.isTablet(this.context))
            layoutVod.setHeaderHeight(DensityUtils.px2dip(this.context, this.context.getResources().getDimension(R.dimen.refresh_header_height_hd)));
        else
            layoutVod.setHeaderHeight(DensityUtils.px2dip(this.context, this.context.getResources().getDimension(R.dimen.refresh_header_height)));
        // Loading more is switched off and marked as finished, leaving only pull-down refresh,
        // because each list is fetched in a single request.
        layoutVod.setNoMoreData(true);
        layoutVod.setEnableAutoLoadMore(false);
        layoutVod.setEnableLoadMore(false);
        layoutVod.setOnRefreshListener(this);

        this.vodEmptyView = new DataEmptyView(this.context);
        vodEmptyView.setEmptyText(StringResolver.getString(R.string.ppv_empty_tips));

        // Orientation 1 is vertical, and false keeps the normal item order.
        LinearLayoutManager layoutManagerVod = new LinearLayoutManager(this.context, 1, false);
        RecyclerView rvPpvVod = new RecyclerView(this.context);
        // Creating the adapter already sends its first order request with a null refresh layout,
        // before the adapter is set on the RecyclerView.
        vodAdapter = new PpvVodAdapter(this.context, vodEmptyView, rvPpvVod);

        rvPpvVod.setLayoutManager(layoutManagerVod);
        rvPpvVod.setAdapter(vodAdapter);

        // This LinearLayout uses the default horizontal orientation; the order listener hides the
        // RecyclerView when no orders came back and shows it otherwise, showing or hiding the
        // empty view to match.
        LinearLayout vodLayout = new LinearLayout(this.context);
        vodLayout.addView(vodEmptyView);
        vodLayout.addView(rvPpvVod);

        layoutVod.addView(vodLayout);
        this.pages.add(layoutVod);


        // TV
        SmartRefreshLayout layoutTv = new SmartRefreshLayout(this.context);
        layoutTv.setRefreshHeader(new DefaultRefreshHeader(this.context));
        layoutTv.setRefreshFooter(new DefaultRefreshFooter(this.context));
        layoutTv.setFooterHeight(DensityUtils.px2dip(this.context, this.context.getResources().getDimension(R.dimen.refresh_footer_height)));
        if(BaseApp.isTablet(this.context))
            layoutTv.setHeaderHeight(DensityUtils.px2dip(this.context, this.context.getResources().getDimension(R.dimen.refresh_header_height_hd)));
        else
            layoutTv.setHeaderHeight(DensityUtils.px2dip(this.context, this.context.getResources().getDimension(R.dimen.refresh_header_height)));
        layoutTv.setNoMoreData(true);
        layoutTv.setEnableAutoLoadMore(false);
        layoutTv.setEnableLoadMore(false);
        layoutTv.setOnRefreshListener(this);

        this.tvEmptyView = new DataEmptyView(this.context);
        tvEmptyView.setEmptyText(StringResolver.getString(R.string.ppv_empty_tips));

        LinearLayoutManager layoutManagerTv = new LinearLayoutManager(this.context, 1, false);
        RecyclerView rvPpvTv = new RecyclerView(this.context);
        tvAdapter = new PpvTvAdapter(this.context, tvEmptyView, rvPpvTv);

        rvPpvTv.setLayoutManager(layoutManagerTv);
        rvPpvTv.setAdapter(tvAdapter);

        LinearLayout tvLayout = new LinearLayout(this.context);
        tvLayout.addView(tvEmptyView);
        tvLayout.addView(rvPpvTv);

        layoutTv.addView(tvLayout);
        this.pages.add(layoutTv);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Both lists reload whichever page was pulled, and both listeners get that same layout;
        // each closes the header when its own answer arrives, so the spinner stops on whichever
        // answer comes first.
        vodAdapter.loadOrders(refreshlayout);
        tvAdapter.loadOrders(refreshlayout);
    }
}
