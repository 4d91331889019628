/*
 * Shows, for one tag, a paged grid of either magazines or frames, chosen by isMagazineMode, with
 * pull-to-refresh and pull-up load-more. onCreate reads the tag and mode from the arguments and
 * creates both lists. onCreateView then builds the views and listeners and one adapter over the
 * list that matches the mode. lazyLoad starts the first load once: reload resets to page 1,
 * empties the active list in place and posts the matching query, whose answer goes to a callback
 * object. onLoadFinished closes a load by hiding the loading animation, ending both refresh
 * gestures and showing the empty view when the active list has no items.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.BaseApp;
import com.talletia.iptvclient.android.common.customview.viewgroup.layout.relativelayout.refresh.DefaultRefreshFooter;
import com.talletia.iptvclient.android.common.customview.viewgroup.layout.relativelayout.refresh.DefaultRefreshHeader;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.function.session.CookieHelper;
import com.talletia.iptvclient.android.common.util.DensityUtils;
import com.talletia.iptvclient.android.common.util.ServerAddress;
import com.talletia.iptvclient.android.common.javabean.MagazineFrameInfoBean;
import com.talletia.iptvclient.android.mobile.magazine.adapter.MagazineFrameAdapter;
import com.talletia.iptvclient.android.mobile.magazine.bean.MagazineBean;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 根据标签展示期刊/栏目
 */
public class MagazineTagFragment extends SupportFragment {

    /**
     * "-1" asks for recommended entries in both modes, "-2" sends sorttype 1 but only in magazine
     * mode, and any other value is sent as tagid. With no arguments it stays empty and is still
     * sent as tagid.
     */
    String tagId = "";

    private ImageView loadingImage;

    private RelativeLayout loadingLayout;

    private AnimationDrawable loadingAnimation;

    private SmartRefreshLayout refreshLayout;

    private GridView gridView;

    private MagazineFrameAdapter adapter;

    private RelativeLayout emptyLayout;

    /**
     * Only one of the two lists is ever shown: magazineBeans when isMagazineMode is true,
     * frameBeans otherwise.
     */
    ArrayList<MagazineBean> magazineBeans;

    ArrayList<MagazineFrameInfoBean> frameBeans;

    /**
     * This is the page number sent as pageno, and reload sets it to 1 before every first-page
     * request. It is package-visible, so the listener and callback classes in this package can
     * read and change it.
     */
    int pageNo = 0;

    boolean isMagazineMode;

    /**
     * This makes lazyLoad load at most once per instance. It is set after the request starts, so
     * it stays true even if that request fails.
     */
    private boolean loaded;

    public MagazineTagFragment() {
    }

    /**
     * Tag and mode go in the arguments too, so a page that the system makes again (e.g. at a
     * rotation) with the constructor above gets them back in onCreate.
     */
    public MagazineTagFragment(String tagId, boolean isMagazineMode) {
        this.tagId = tagId;
        this.isMagazineMode = isMagazineMode;
        Bundle bundle = new Bundle();
        bundle.putString("tagId", tagId);
        bundle.putBoolean("isMagazineMode", isMagazineMode);
        setArguments(bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments win over the constructor fields. A page built with the no-argument
        // constructor and no arguments keeps tagId "" and frame mode.
        Bundle bundle = getArguments();
        if (bundle != null) {
            tagId = bundle.getString("tagId");
            isMagazineMode = bundle.getBoolean("isMagazineMode");
        }
        // The lists must exist before onCreateView, because setupAdapter hands one of them to the
        // adapter.
        initLists();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.magazine_tag_view, container, false);
        initViews(view);
        bindListeners();
        setupAdapter();
        return view;
    }

    private void initLists() {
        magazineBeans = new ArrayList<>();
        frameBeans = new ArrayList<>();
    }


    private void initViews(View view) {
        gridView = view.findViewById(R.id.pull_refresh_grid);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        //刷新头和刷新尾
        refreshLayout.setRefreshHeader(new DefaultRefreshHeader(activity));
        refreshLayout.setRefreshFooter(new DefaultRefreshFooter(activity));
        // The refresh layout takes its header and footer heights in dp, so each pixel dimension is
        // converted first.
        refreshLayout.setFooterHeight(DensityUtils.px2dip(activity, activity.getResources().getDimension(R.dimen.refresh_footer_height)));
        // Tablets use the larger _hd header dimension.
        if(BaseApp.isTablet(activity)){
            refreshLayout.setHeaderHeight(DensityUtils.px2dip(activity, activity.getResources().getDimension(R.dimen.refresh_header_height_hd)));
        }else{
            refreshLayout.setHeaderHeight(DensityUtils.px2dip(activity, activity.getResources().getDimension(R.dimen.refresh_header_height)));
        }
        // The next page loads only on an explicit pull-up, never on reaching the end of the grid.
        refreshLayout.setEnableAutoLoadMore(false);
        emptyLayout = view.findViewById(R.id.rl_empty);
        ViewUtils.adaptView(emptyLayout);
        ViewUtils.adaptView(emptyLayout.findViewById(R.id.ll_pullrefresh));
        ViewUtils.adaptView(emptyLayout.findViewById(R.id.img_pullrefresh_icon));
        ViewUtils.adaptView(emptyLayout.findViewById(R.id.txt_pullrefresh));
        ViewUtils.adaptView(emptyLayout.findViewById(R.id.refresh_image));
        // The empty view stays hidden until onLoadFinished checks the list size.
        emptyLayout.setVisibility(View.GONE);
        TextView pullToRefresh = emptyLayout.findViewById(R.id.txt_pullrefresh);
        pullToRefresh.setText(StringResolver.getString(R.string.pull_to_refresh));
        //loading
        loadingImage = view.findViewById(R.id.img_animation_loading);
        loadingLayout = view.findViewById(R.id.rl_loading);
        ViewUtils.adaptView(loadingImage);
        ViewUtils.adaptView(loadingLayout);
        // The loading image's drawable must be an AnimationDrawable, or this cast throws.
        loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();

    }


    private void setupAdapter() {
        // The boolean passed to the adapter tells it which kind of item the list holds, so it must
        // agree with the list passed.
        if(isMagazineMode) {
            adapter = new MagazineFrameAdapter(activity, true, magazineBeans);
        } else {
            adapter = new MagazineFrameAdapter(activity, false, frameBeans);
        }
        gridView.setAdapter(adapter);
    }

    private void bindListeners() {
        refreshLayout.setOnRefreshListener(new TagRefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new TagLoadMoreListener(this));
        gridView.setOnItemClickListener(new TagItemClickListener(this));
    }


    /**
     * This needs onCreateView to have run, because it notifies the adapter. Clearing the same list
     * the adapter holds, instead of replacing it, keeps the grid bound to the data that is about
     * to arrive.
     */
    final void reload() {
        if(isMagazineMode){
            pageNo = 1;
            magazineBeans.clear();
            adapter.notifyDataSetChanged();
            requestMagazineList(tagId);
        }else{
            pageNo = 1;
            frameBeans.clear();
            adapter.notifyDataSetChanged();
            requestFrameList(tagId);
        }
    }

    /**
     * 请求期刊数据
     */
    void requestMagazineList(String tagId) {
        // The request is asynchronous: this method returns at once, and TagMagazineListCallback
        // gets the answer.
        String url = ServerAddress.getInstance().getPctServer() + "/pct_interface/rest/magz/magazine/query";
        LogEx.d("MagazineTagFragment", "url = " + url);
        SDKNetHTTPRequest sdkNetHTTPRequest = new SDKNetHTTPRequest();
        JSONObject body = new JSONObject();
        try {
            // Both paging values go as strings, with a fixed page size of 27.
            body.put("pageno", String.valueOf(pageNo));
            body.put("pagesize", "27");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The three tag cases are exclusive, so only one filter key is added. For example, "-1"
        // sends isrecommend and no tagid.
        if("-1".equals(tagId)) {
            //推荐标签查询
            try {
                body.put("isrecommend", "1");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if("-2".equals(tagId)) {
            try {
                body.put("sorttype", "1");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            //分页展示标签内期刊
            try {
                body.put("tagid", tagId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        LogEx.d("MagazineTagFragment", "Body = " + body.toString());
        sdkNetHTTPRequest.setBody(body.toString());
        sdkNetHTTPRequest.setHeader("Cookie", CookieHelper.getCookie());
        sdkNetHTTPRequest.setHeader("Content-Type", "application/json; charset=UTF-8");
        sdkNetHTTPRequest.startRequest(url, "POST", new TagMagazineListCallback(this));
    }


    /**
     * Both finish calls run whichever gesture started the load, so refresh and load-more can share
     * this one method.
     */
    final void onLoadFinished(){
        hideLoading();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        adapter.notifyDataSetChanged();
        if(isMagazineMode){
            if(magazineBeans != null && magazineBeans.size() > 0){
                emptyLayout.setVisibility(View.GONE);
            }else{
                emptyLayout.setVisibility(View.VISIBLE);
            }
        }else{
            if(frameBeans != null && frameBeans.size() > 0){
                emptyLayout.setVisibility(View.GONE);
            }else{
                emptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }



    void requestFrameList(String tagId) {
        String url = ServerAddress.getInstance().getPctServer() + "/pct_interface/rest/magz/frame/query";
        LogEx.d("MagazineTagFragment", "url = " + url);
        SDKNetHTTPRequest sdkNetHTTPRequest = new SDKNetHTTPRequest();
        JSONObject body = new JSONObject();
        try {
            body.put("pageno", String.valueOf(pageNo));
            body.put("pagesize", "27");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Frame mode has no "-2" case, so "-2" is sent as an ordinary tagid here.
        if("-1".equals(tagId)) {
            //推荐标签查询
            try {
                body.put("isrecommend", "1");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            //分页展示标签
            try {
                body.put("tagid", tagId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        LogEx.d("MagazineTagFragment", "Body = " + body.toString());
        sdkNetHTTPRequest.setBody(body.toString());
        sdkNetHTTPRequest.setHeader("Content-Type", "application/json; charset=UTF-8");
        sdkNetHTTPRequest.setHeader("Cookie", CookieHelper.getCookie());
        sdkNetHTTPRequest.startRequest(url, "POST", new TagFrameInfoCallback(this));
    }



    /**
     * Later calls do nothing; a fresh load after that goes through reload instead.
     */
    public void lazyLoad(){
        if(!loaded){
            // 获取数据
            showLoading();
            reload();
            loaded = true;
        }
    }

    /**
     * Before initViews the animation is null, so nothing is shown.
     */
    public void showLoading() {
        if (loadingAnimation != null) {
            loadingLayout.setVisibility(View.VISIBLE);
            loadingAnimation.start();
        }
    }


    /**
     * Only a running animation is stopped, but the layout is hidden every time, so loadingLayout
     * must already exist.
     */
    private void hideLoading() {
        if (loadingAnimation != null && loadingAnimation.isRunning()) {
            loadingAnimation.stop();
        }
        loadingLayout.setVisibility(View.GONE);
    }
}
