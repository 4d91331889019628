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
import com.talletia.iptvclient.android.common.resource.ResourceHelper;
import com.talletia.iptvclient.android.common.util.DensityUtils;
import com.talletia.iptvclient.android.mobile.ppv.fragment.DataEmptyView;

import java.util.ArrayList;

/**
 * The type Adapter ppv.
 */
public class AdapterPPV extends PagerAdapter implements com.scwang.smartrefresh.layout.b.c {
    private Context context;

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
        this.setupPages();
    }

    @Override
    public int getCount() {
        return this.pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pages.get(position));
        return pages.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(pages.get(position));
    }

    private void setupPages() {
        // VOD
        SmartRefreshLayout layoutVod = new SmartRefreshLayout(this.context);
        layoutVod.a(new DefaultRefreshHeader(this.context));
        layoutVod.a(new DefaultRefreshFooter(this.context));
        layoutVod.c(DensityUtils.px2dip(this.context, this.context.getResources().getDimension(R.dimen.refresh_footer_height)));
        if(BaseApp.isHd(this.context))
            layoutVod.d(DensityUtils.px2dip(this.context, this.context.getResources().getDimension(R.dimen.refresh_header_height_hd)));
        else
            layoutVod.d(DensityUtils.px2dip(this.context, this.context.getResources().getDimension(R.dimen.refresh_header_height)));
        layoutVod.d(true);
        layoutVod.c(false);
        layoutVod.a(false);
        layoutVod.a(this);

        this.vodEmptyView = new DataEmptyView(this.context);
        vodEmptyView.setTipText(ResourceHelper.StringResolver.getString(R.string.ppv_empty_tips));

        LinearLayoutManager layoutManagerVod = new LinearLayoutManager(this.context, 1, false);
        RecyclerView rvPpvVod = new RecyclerView(this.context);
        vodAdapter = new PpvVodAdapter(this.context, vodEmptyView, rvPpvVod);

        rvPpvVod.setLayoutManager(layoutManagerVod);
        rvPpvVod.setAdapter(vodAdapter);

        LinearLayout vodLayout = new LinearLayout(this.context);
        vodLayout.addView(vodEmptyView);
        vodLayout.addView(rvPpvVod);

        layoutVod.addView(vodLayout);
        this.pages.add(layoutVod);


        // TV
        SmartRefreshLayout layoutTv = new SmartRefreshLayout(this.context);
        layoutTv.a(new DefaultRefreshHeader(this.context));
        layoutTv.a(new DefaultRefreshFooter(this.context));
        layoutTv.c(DensityUtils.px2dip(this.context, this.context.getResources().getDimension(R.dimen.refresh_footer_height)));
        if(BaseApp.isHd(this.context))
            layoutTv.d(DensityUtils.px2dip(this.context, this.context.getResources().getDimension(R.dimen.refresh_header_height_hd)));
        else
            layoutTv.d(DensityUtils.px2dip(this.context, this.context.getResources().getDimension(R.dimen.refresh_header_height)));
        layoutTv.d(true);
        layoutTv.c(false);
        layoutTv.a(false);
        layoutTv.a(this);

        this.tvEmptyView = new DataEmptyView(this.context);
        tvEmptyView.setTipText(ResourceHelper.StringResolver.getString(R.string.ppv_empty_tips));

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
    public void a_(RefreshLayout refreshlayout) {
        vodAdapter.loadOrders(refreshlayout);
        tvAdapter.loadOrders(refreshlayout);
    }
}
