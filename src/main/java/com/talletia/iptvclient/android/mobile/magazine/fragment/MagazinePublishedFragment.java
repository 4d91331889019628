/*
 * Shows a grid of the current user's public magazines and lets the user select some of them and
 * withdraw them from public view. Data flows from requestMagazines, which POSTs a paged query
 * whose callback fills the magazines list, to onRequestFinished, which stops the loading animation
 * and refresh indicators, redraws the grid and toggles the empty view. The same magazines and
 * publishedMagazines lists are handed to the adapter, so clearing or filling them here changes
 * what the grid draws after the next notifyDataSetChanged. Views must exist (onCreateView) before
 * initAdapter and bindListeners run in onActivityCreated, and the loading flag keeps refresh from
 * starting a second query while one is in flight.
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
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.eventbus.magazine.MagazineChangedEvent;
import com.talletia.iptvclient.android.common.function.session.CookieHelper;
import com.talletia.iptvclient.android.common.customview.viewgroup.layout.relativelayout.refresh.DefaultRefreshFooter;
import com.talletia.iptvclient.android.common.customview.viewgroup.layout.relativelayout.refresh.DefaultRefreshHeader;
import com.talletia.iptvclient.android.common.util.AlertDialogs;
import com.talletia.iptvclient.android.common.util.DensityUtils;
import com.talletia.iptvclient.android.common.util.ServerAddress;
import com.talletia.iptvclient.android.mobile.magazine.adapter.MagazineAdapter;
import com.talletia.iptvclient.android.mobile.magazine.bean.MagazineBean;
import com.talletia.iptvclient.common.uiframe.UiFrameConfig;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MagazinePublishedFragment extends SupportFragment {

    private GridView gridView;
    private RelativeLayout emptyLayout;
    /**
     * Page contents shared by reference with the adapter; it can be filled by a query answer
     * before initAdapter runs.
     */
    ArrayList<MagazineBean> magazines;
    /**
     * Selected subset of magazines in edit mode; recreated in initAdapter, so any selection is
     * lost whenever the activity is recreated.
     */
    ArrayList<MagazineBean> publishedMagazines;
    public MagazineAdapter adapter;

    MyMagazine callback;
    /**
     * One-based page index sent as "pageno"; refresh and reload reset it to 1.
     */
    int pageNo = 1;
    /**
     * True from refresh until onRequestFinished, so repeated pull-to-refresh events start only one
     * query.
     */
    private boolean loading;
    private SmartRefreshLayout refreshLayout;

    private ImageView loadingImage;
    private AnimationDrawable loadingAnimation;
    private RelativeLayout loadingLayout;
    RelativeLayout cancelLayout;

    /**
     * Count of loaded items; nothing in this class reads or writes it.
     */
    private int loadedCount = 0;

    public MagazinePublishedFragment(MyMagazine callback) {
        this.callback = callback;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.magazine_published_fragment_layout, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initAdapter();
        bindListeners();
        // Guards against registering twice, which EventBus would reject, if onActivityCreated runs
        // again for the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the registration lifetime, so no MagazineChangedEvent reaches
        // a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MagazineChangedEvent event) {
        // autoRefresh runs the layout's refresh animation and then fires the OnRefreshListener set
        // in bindListeners, so a change elsewhere reloads this grid.
        refreshLayout.autoRefresh();
    }

    private void initViews(View view) {
        gridView = (GridView) view.findViewById(R.id.pull_refresh_grid);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new DefaultRefreshHeader(activity));
        refreshLayout.setRefreshFooter(new DefaultRefreshFooter(activity));
        // The dimension resource is passed through DensityUtils.px2dip before being given as the
        // footer height.
        refreshLayout.setFooterHeight(DensityUtils.px2dip(activity, activity.getResources().getDimension(R.dimen.refresh_footer_height)));
        // Tablets take a separate header height resource; phones use the default one.
        if (BaseApp.isTablet(activity)) {
            refreshLayout.setHeaderHeight(DensityUtils.px2dip(activity, activity.getResources().getDimension(R.dimen.refresh_header_height_hd)));
        } else {
            refreshLayout.setHeaderHeight(DensityUtils.px2dip(activity, activity.getResources().getDimension(R.dimen.refresh_header_height)));
        }
        refreshLayout.setEnableAutoLoadMore(false);//是否启用上拉加载功能

        emptyLayout = (RelativeLayout) view.findViewById(R.id.rl_empty);
        ViewUtils.adaptView(emptyLayout);
        ViewUtils.adaptView(emptyLayout.findViewById(R.id.ll_pullrefresh));
        ViewUtils.adaptView(emptyLayout.findViewById(R.id.img_pullrefresh_icon));
        ViewUtils.adaptView(emptyLayout.findViewById(R.id.txt_pullrefresh));
        ViewUtils.adaptView(emptyLayout.findViewById(R.id.refresh_image));
        // Hidden until onRequestFinished finds an empty list.
        emptyLayout.setVisibility(View.GONE);
        ((TextView) emptyLayout.findViewById(R.id.txt_pullrefresh)).setText(StringResolver.getString(R.string.pull_to_refresh));

        cancelLayout = view.findViewById(R.id.rl_cancel);
        ViewUtils.adaptView(cancelLayout);
        View cancelIcon = view.findViewById(R.id.img_cancel);
        ViewUtils.adaptView(cancelIcon);
        TextView cancelText = view.findViewById(R.id.txt_cancel_publish);
        cancelText.setText(StringResolver.getString(R.string.cancel_release_to_work_hall));
        ViewUtils.adaptView(cancelText);

        loadingImage = (ImageView) view.findViewById(R.id.img_animation_loading);
        loadingLayout = (RelativeLayout) view.findViewById(R.id.rl_loading);
        ViewUtils.adaptView(loadingImage);
        ViewUtils.adaptView(loadingLayout);
        // The cast requires the image's drawable in the layout to be an AnimationDrawable, or this
        // throws ClassCastException.
        loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();
    }

    private void initAdapter() {
        if (magazines == null) { // an answer that came before the views keeps its list
            magazines = new ArrayList<>();
        }
        publishedMagazines = new ArrayList<>();
        adapter = new MagazineAdapter(activity, magazines, publishedMagazines);
        gridView.setAdapter(adapter);
    }

    public void bindListeners() {
        refreshLayout.setOnRefreshListener(new PublishedRefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new PublishedReloadListener(this));
        gridView.setOnItemClickListener(new PublishedItemClickListener(this));
        cancelLayout.setOnClickListener(new PublishedCreateClickListener(this));
    }

    /**
     * Matches by magzid only, so two beans with the same id count as the same magazine; a magazine
     * whose magzid is null never matches.
     */
    boolean containsMagazine(MagazineBean magazine) {
        for (MagazineBean item : publishedMagazines) {
            if (magazine.getMagzid() != null && magazine.getMagzid().equals(item.getMagzid())) {
                return true;
            }
        }
        return false;
    }

    public ArrayList<MagazineBean> getMagazines() {
        return magazines;
    }

    /**
     * Clearing the list before the request means the grid empties as soon as the adapter is next
     * notified, instead of mixing old and new pages.
     */
    public void refresh() {
        if (!loading) {
            pageNo = 1;
            if (magazines != null) {
                magazines.clear();
            }
            showLoading();
            requestMagazines();
            // The flag is set after the request is started; onRequestFinished clears it.
            loading = true;
        }
    }

    /**
     * isAll true selects every loaded magazine and shows the cancel bar; false clears the
     * selection and hides it. With 10 loaded and isAll true, the callback receives 10 and 10; with
     * false, 0 and 10.
     */
    public void updatePublishedList(boolean isAll) {
        if (isAll) {
            publishedMagazines.clear();
            publishedMagazines.addAll(magazines);
            adapter.notifyDataSetChanged();
            cancelLayout.setVisibility(View.VISIBLE);
        } else {
            publishedMagazines.clear();
            adapter.notifyDataSetChanged();
            cancelLayout.setVisibility(View.GONE);
        }
        callback.updateSelectionText(publishedMagazines.size(), magazines.size());
    }

    /**
     * Leaves edit mode and drops any selection, so the next edit session starts with nothing
     * chosen.
     */
    public void hidePublishedList() {
        adapter.setEditMode(false);
        publishedMagazines.clear();
        adapter.notifyDataSetChanged();
        cancelLayout.setVisibility(View.GONE);
    }

    public void showPublishedList() {
        adapter.setEditMode(true);
    }

    final void requestMagazines() {
        // The user id read from UiFrameConfig is appended to the path, so the query covers only
        // that user's magazines.
        String url = ServerAddress.getInstance().getPctServer() + "/pct_interface/rest/magz/magazine/query/" + UiFrameConfig.getValue("UserID");
        LogEx.d("MagazinePublishedFragment", "url = " + url);
        SDKNetHTTPRequest request = new SDKNetHTTPRequest();
        JSONObject params = new JSONObject();
        try {
            // ispublic "1" asks for public magazines only; unpublishMagazine sends "0" for the
            // same field.
            params.put("ispublic","1");
            params.put("pagesize", "27");
            // The current page number goes out as a string, like the other fields.
            params.put("pageno", String.valueOf(pageNo));
            params.put("sorttype", "2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogEx.d("MagazinePublishedFragment", "Body = " + params.toString());
        request.setBody(params.toString());
        // The session cookie from CookieHelper is attached so the server can identify the caller.
        request.setHeader("Cookie",CookieHelper.getCookie());
        request.setHeader("Content-Type", "application/json; charset=UTF-8");
        request.startRequest(url, "POST", new MagazineLoadCallback(this));
    }

    /**
     * Sends one update per magazine; PublishResultCallback receives the magazine so the answer can
     * be tied to the item it concerns.
     */
    void unpublishMagazine(MagazineBean magazine) {
        String url = ServerAddress.getInstance().getPctServer() + "/pct_interface/rest/magz/magazine/update/" + magazine.getMagzid();
        LogEx.d("MagazinePublishedFragment", "url = " + url);
        SDKNetHTTPRequest request = new SDKNetHTTPRequest();
        JSONObject params = new JSONObject();
        try {
            params.put("magzid", magazine.getMagzid());
            params.put("ispublic", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogEx.d("MagazinePublishedFragment", "Body = " + params.toString());
        request.setBody(params.toString());
        request.setHeader("Cookie", CookieHelper.getCookie());
        request.setHeader("Content-Type", "application/json; charset=UTF-8");
        request.startRequest(url, "POST", new PublishResultCallback(this, magazine));
    }

    final void notifyCallback() {
        callback.exitEditMode();
    }



    /**
     * Runs after each query answer. loading is cleared first, even when the views are not ready
     * yet, so a later refresh is not blocked.
     */
    public void onRequestFinished() {
        loading = false;
        // A null adapter means initAdapter has not run; it will bind the already-filled list when
        // it does.
        if (adapter == null) { // no views yet: initAdapter shows the list
            return;
        }
        hideLoading();
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            // Both indicators are finished because the same query serves pull-to-refresh and
            // load-more.
            refreshLayout.finishLoadMore();
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (magazines == null || magazines.size() <= 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
        // Passes the current list so the callback can show or hide its manage control based on the
        // loaded magazines.
        callback.setManageVisible(magazines);
    }

    final void confirmCancel() {
        String message = StringResolver.getString(R.string.cancel_release);
        // The query only runs if the user confirms; BatchActionListener receives this fragment to
        // act on the selection.
        AlertDialogs.showConfirmDialog(activity, message, new BatchActionListener(this));
    }

    public void showLoading() {
        // Null checks cover calls made before initViews has found the views.
        if (loadingAnimation != null && loadingLayout != null) {
            loadingLayout.setVisibility(View.VISIBLE);
            loadingAnimation.start();
        }
    }

    private void hideLoading() {
        // Stopping only a running animation avoids an extra stop call after one has already
        // stopped it.
        if (loadingAnimation != null && loadingAnimation.isRunning()) {
            loadingAnimation.stop();
        }
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike refresh, this neither checks nor sets loading and shows no loading animation; it also
     * needs initAdapter to have run, since it uses magazines and adapter without null checks.
     */
    public void reload() {
        pageNo = 1;
        magazines.clear();
        adapter.notifyDataSetChanged();
        requestMagazines();
    }
}
