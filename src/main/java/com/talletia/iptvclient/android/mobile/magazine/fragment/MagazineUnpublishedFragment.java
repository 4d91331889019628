/*
 * Lists the current user's unpublished magazines in a paged grid and lets the user publish or
 * delete them, one at a time or through confirmation dialogs. onCreateView builds the views.
 * onActivityCreated creates the adapter over magazineList and selectedList, binds the listeners
 * and registers on EventBus, where a MagazineChangedEvent starts a refresh. lazyLoad fetches page
 * 1 once, and onLoadFinished updates the grid, the empty view and the MyMagazine host.
 * selectedList is shared with the adapter and holds the edit-mode selection, matched by magzid.
 * Every selection change in setEditMode is reported to the host as selected and total counts.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.talletia.iptvclient.android.common.eventbus.magazine.MagazineChangedEvent;
import com.talletia.iptvclient.android.common.function.session.CookieHelper;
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

/**
 * 期刊管理未发布期刊列表
 */
public class MagazineUnpublishedFragment extends SupportFragment {

    /**
     * This is the publish/delete bar. setEditMode shows it, and setEditMode(false) or cancelEdit
     * hides it.
     */
    LinearLayout editLayout;

    public MagazineAdapter adapter;

    private SmartRefreshLayout refreshLayout;

    private GridView gridView;

    private RelativeLayout emptyLayout;

    private RelativeLayout deleteLayout, publishLayout;

    ArrayList<MagazineBean> magazineList;

    /**
     * The adapter shares this list. Its size picks the wording of the delete prompt in
     * confirmDelete.
     */
    ArrayList<MagazineBean> selectedList;

    /**
     * The host receives selection counts, the loaded list and exit-edit requests; it is set only
     * through the constructor.
     */
    MyMagazine magazineHost;

    private ImageView loadingImage;

    private RelativeLayout loadingLayout;

    private AnimationDrawable loadingAnimation;

    private int pageOffset = 0;

    /**
     * Paging is 1-based; lazyLoad and reloadList reset it to 1 before the first page.
     */
    int pageNo = 1;

    private boolean loaded;

    public MagazineUnpublishedFragment(MyMagazine magazineHost){
        this.magazineHost = magazineHost;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.magazine_unpublished_fragment_layout, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initAdapter();
        bindListeners();
        // onActivityCreated can run again for the same instance when the view is rebuilt, and
        // EventBus throws if one subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the one registration kept by the check in onActivityCreated.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MagazineChangedEvent event){
        // autoRefresh plays the refresh header and fires the refresh listener, so an outside
        // change reloads through the same path as a manual pull.
        refreshLayout.autoRefresh();
    }

    private void initViews(View view) {
        gridView = view.findViewById(R.id.pull_refresh_grid);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        //刷新头和刷新尾
        refreshLayout.setRefreshHeader(new DefaultRefreshHeader(activity));
        refreshLayout.setRefreshFooter(new DefaultRefreshFooter(activity));
        refreshLayout.setFooterHeight(DensityUtils.px2dip(activity, activity.getResources().getDimension(R.dimen.refresh_footer_height)));
        if(BaseApp.isTablet(activity)){
            refreshLayout.setHeaderHeight(DensityUtils.px2dip(activity, activity.getResources().getDimension(R.dimen.refresh_header_height_hd)));
        }else{
            refreshLayout.setHeaderHeight(DensityUtils.px2dip(activity, activity.getResources().getDimension(R.dimen.refresh_header_height)));
        }
        refreshLayout.setEnableAutoLoadMore(false);
        emptyLayout = view.findViewById(R.id.rl_empty);
        ViewUtils.adaptView(emptyLayout);
        ViewUtils.adaptView(emptyLayout.findViewById(R.id.ll_pullrefresh));
        ViewUtils.adaptView(emptyLayout.findViewById(R.id.img_pullrefresh_icon));
        ViewUtils.adaptView(emptyLayout.findViewById(R.id.txt_pullrefresh));
        ViewUtils.adaptView(emptyLayout.findViewById(R.id.refresh_image));
        emptyLayout.setVisibility(View.GONE);
        TextView pullToRefresh = emptyLayout.findViewById(R.id.txt_pullrefresh);
        pullToRefresh.setText(StringResolver.getString(R.string.pull_to_refresh));

        editLayout = view.findViewById(R.id.ll_edit);
        publishLayout = view.findViewById(R.id.rl_publish);
        deleteLayout = view.findViewById(R.id.rl_delete);
        ViewUtils.adaptView(editLayout);
        ViewUtils.adaptView(publishLayout);
        ViewUtils.adaptView(deleteLayout);
        ViewUtils.adaptView(view.findViewById(R.id.img_publish));
        ViewUtils.adaptView(view.findViewById(R.id.img_line));
        ViewUtils.adaptView(view.findViewById(R.id.img_delete));
        TextView publishText = view.findViewById(R.id.txt_publish);
        publishText.setText(StringResolver.getString(R.string.publish_to_hall));
        ViewUtils.adaptView(publishText);
        TextView deleteText = view.findViewById(R.id.txt_delete);
        deleteText.setText(StringResolver.getString(R.string.common_delete));
        ViewUtils.adaptView(deleteText);
        //loading
        loadingImage = view.findViewById(R.id.img_animation_loading);
        loadingLayout = view.findViewById(R.id.rl_loading);
        ViewUtils.adaptView(loadingImage);
        ViewUtils.adaptView(loadingLayout);
        // The loading image's drawable must be an AnimationDrawable, or this cast throws.
        loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();
    }

    /**
     * The lists are created here, not in onCreate, unless a list answer came first.
     */
    private void initAdapter() {
        if (magazineList == null) { // an answer that came before the views keeps its list
            magazineList = new ArrayList<>();
        }
        // A fresh selection list is made on each adapter build, so a selection does not survive a
        // view rebuild.
        selectedList = new ArrayList<>();
        adapter = new MagazineAdapter(activity, magazineList, selectedList);
        gridView.setAdapter(adapter);
    }
    public void bindListeners() {
        refreshLayout.setOnRefreshListener(new UnpublishedRefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new UnpublishedLoadMoreListener(this));
        publishLayout.setOnClickListener(new UnpublishedActionClickListener(this));
        deleteLayout.setOnClickListener(new UnpublishedSelectClickListener(this));
        gridView.setOnItemClickListener(new UnpublishedItemClickListener(this));
    }

    /**
     * This is a linear scan by magzid, not by object identity. A bean with a null magzid never
     * counts as selected. For example, with selected {A, B} and a new bean carrying B's id, it
     * returns true after two comparisons.
     */
    boolean isSelected(MagazineBean magazineBean) {
        boolean isFind = false;
        for (MagazineBean bean : selectedList){
            if(magazineBean.getMagzid() != null && magazineBean.getMagzid().equals(bean.getMagzid())){
                isFind = true;
                break;
            }
        }
        return isFind;
    }

    /**
     * Entering edit mode selects every loaded item, and leaving clears the selection. With 5 items
     * loaded, the host gets (5, 5) on entry and (0, 5) on exit. This method does not change the
     * adapter's own edit flag.
     */
    public void setEditMode(boolean editMode) {
        if(editMode){
            selectedList.clear();
            selectedList.addAll(magazineList);
            adapter.notifyDataSetChanged();
            editLayout.setVisibility(View.VISIBLE);
        }else {
            selectedList.clear();
            adapter.notifyDataSetChanged();
            editLayout.setVisibility(View.GONE);
        }
        magazineHost.updateSelectionText(selectedList.size(), magazineList.size());
    }

    /**
     * Unlike setEditMode, this also turns off the adapter's edit flag, but it sends no counts to
     * the host.
     */
    public void cancelEdit() {
        adapter.setEditMode(false);
        selectedList.clear();
        adapter.notifyDataSetChanged();
        editLayout.setVisibility(View.GONE);
    }

    /**
     * This only switches the adapter into edit mode and leaves selectedList as it is.
     */
    public void selectAll() {
        adapter.setEditMode(true);
    }

    /**
     * This returns the field itself, the same list the adapter reads.
     */
    public ArrayList<MagazineBean> getMagazineList() {
        return magazineList;
    }


    /**
     * The null check lets this run before onActivityCreated has created the list. In that case
     * showLoading also does nothing, because the views are not built yet.
     */
    public void lazyLoad(){
        if(!loaded){
            pageNo = 1;
            if(magazineList != null){
                magazineList.clear();
            }
            showLoading();
            requestList();
            loaded = true;
        }
    }
    /**
     * 请求列表
     */
    final void requestList() {
        // The user ID from UiFrameConfig is appended to the path, and ispublic "0" limits the
        // query to unpublished magazines.
        String url = ServerAddress.getInstance().getPctServer() + "/pct_interface/rest/magz/magazine/query/" + UiFrameConfig.getValue("UserID");
        LogEx.d("MagazineUnpublishedFragment", "url = " + url);
        SDKNetHTTPRequest sdkNetHTTPRequest = new SDKNetHTTPRequest();
        JSONObject body = new JSONObject();
        try {
            body.put("ispublic", "0");
            body.put("pagesize", "27");
            body.put("pageno", String.valueOf(pageNo));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogEx.d("MagazineUnpublishedFragment", "Body = " + body.toString());
        sdkNetHTTPRequest.setBody(body.toString());
        sdkNetHTTPRequest.setHeader("Cookie", CookieHelper.getCookie());
        sdkNetHTTPRequest.setHeader("Content-Type", "application/json; charset=UTF-8");
        sdkNetHTTPRequest.startRequest(url, "POST", new UnpublishedListCallback(this));
    }


    /**
     * 删除单个期刊
     */
    public void deleteMagazine(MagazineBean magazineBean) {
        // There is no body; the magazine is named only by its magzid in the path. The bean goes to
        // the callback so the answer can be matched to that item.
        String url = ServerAddress.getInstance().getPctServer() + "/pct_interface/rest/magz/magazine/delete/" + magazineBean.getMagzid();
        LogEx.d("MagazineUnpublishedFragment", "url = " + url);
        SDKNetHTTPRequest sdkNetHTTPRequest = new SDKNetHTTPRequest();
        sdkNetHTTPRequest.setHeader("Cookie", CookieHelper.getCookie());
        sdkNetHTTPRequest.setHeader("Content-Type", "application/json; charset=UTF-8");
        sdkNetHTTPRequest.startRequest(url, "POST", new UnpublishedDeleteCallback(this, magazineBean));
    }


    final void notifyHostChanged(){
        magazineHost.exitEditMode();
    }


    /**
     * 发布单个期刊
     */
    void publishMagazine(MagazineBean magazineBean) {
        // The id goes both in the path and in the body, and ispublic "1" marks the magazine as
        // published.
        String url = ServerAddress.getInstance().getPctServer() + "/pct_interface/rest/magz/magazine/update/" + magazineBean.getMagzid();
        LogEx.d("MagazineUnpublishedFragment", "url = " + url);
        SDKNetHTTPRequest sdkNetHTTPRequest = new SDKNetHTTPRequest();
        JSONObject body = new JSONObject();
        try {
            body.put("magzid", magazineBean.getMagzid());
            body.put("ispublic", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogEx.d("MagazineUnpublishedFragment", "Body = " + body.toString());
        sdkNetHTTPRequest.setBody(body.toString());
        sdkNetHTTPRequest.setHeader("Cookie", CookieHelper.getCookie());
        sdkNetHTTPRequest.setHeader("Content-Type", "application/json; charset=UTF-8");
        sdkNetHTTPRequest.startRequest(url, "POST", new UnpublishedPublishCallback(this, magazineBean));
    }

    /**
     * The host gets the list after the empty check, so it can decide its manage control from the
     * same data.
     */
    public void onLoadFinished(){
        if (adapter == null) { // no views yet: initAdapter shows the list
            return;
        }
        hideLoading();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        adapter.notifyDataSetChanged();
        if(magazineList != null && magazineList.size() > 0){
            emptyLayout.setVisibility(View.GONE);
        }else{
            emptyLayout.setVisibility(View.VISIBLE);
        }
        magazineHost.setManageVisible(magazineList);
    }



    /**
     * Exactly one selected item gets the singular prompt; zero or several get the plural one. For
     * example, a size of 1 gives common_delete_one_confirm, and a size of 3 gives
     * confirm_delete_items.
     */
    final void confirmDelete(){
        String publicPrompt = StringResolver.getString(R.string.confirm_delete_items);
        if(selectedList.size() == 1) {
            publicPrompt = StringResolver.getString(R.string.common_delete_one_confirm);
        }
        AlertDialogs.showConfirmDialog(activity, publicPrompt, new UnpublishedBatchListener(this));
    }



    /**
     * The prompt is the same whatever the number selected.
     */
    final void confirmPublish(){
        String publicPrompt = StringResolver.getString(R.string.confirm_release);
        AlertDialogs.showConfirmDialog(activity, publicPrompt, new UnpublishedBatchPublishListener(this));
    }



    public void showLoading() {
        if (loadingAnimation != null) {
            loadingLayout.setVisibility(View.VISIBLE);
            loadingAnimation.start();
        }
    }

    private void hideLoading() {
        if (loadingAnimation != null && loadingAnimation.isRunning()) {
            loadingAnimation.stop();
        }
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * Unlike lazyLoad, this needs the list and adapter to exist already, so it must run only after
     * onActivityCreated.
     */
    public void reloadList() {
        pageNo = 1;
        magazineList.clear();
        adapter.notifyDataSetChanged();
        requestList();
    }

}
