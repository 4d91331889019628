/*
 * Pages are requested by sdkQueryVideoByColumn, which sets loading and hands the answer to a
 * VideoColumnSearchListener. bindItemArray, bindDataArray and finishLoading are the package-level
 * steps for handling an answer, and finishLoading clears loading and marks data as loaded.
 * pageIndex holds the next page to ask for: loadData and reloadData reset it to 1, and bind
 * advances it after each fully parsed array. Two lists and adapters are kept, but only the one
 * that listType picks is attached to the grid and checked for emptiness.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ahmobile.android.tvclient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.vod.SDKVodMgr;
import com.talletia.iptvclient.android.common.customview.viewgroup.layout.relativelayout.refresh.DefaultRefreshFooter;
import com.talletia.iptvclient.android.common.customview.viewgroup.layout.relativelayout.refresh.DefaultRefreshHeader;
import com.talletia.iptvclient.android.common.javabean.models.ProgramBean;
import com.talletia.iptvclient.android.mobile.vod.adapter.VideoPosterAdapter;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

/**
 * 视频栏目的视图: the programmes of one VOD column as a poster grid, loaded page by page with
 * SDKVodMgr.getVodSearchList, with pull-to-refresh and load-more.
 */
public class VideoColumnViewFragment extends CommonVideoColumnFragment {

    public interface OnLoadMoreEndListener {
        void onLoadMoreEnd(boolean end);
    }

    private View rootView;
    /**
     * The SmartRefreshLayout around the grid, with pull-to-refresh and load-more; it stays null
     * until initViews runs, which loadData checks.
     */
    SmartRefreshLayout footerAdapter;
    private RelativeLayout emptyLayout;
    private RecyclerView recyclerView;
    private ImageView loadingImage;
    private AnimationDrawable loadingAnimation;

    String columnCode;
    private String subExist;
    private boolean autoLoadData = false;
    /**
     * Set by finishLoading; once true, loadData does nothing, but reloadData can still run.
     */
    private boolean dataLoaded = false;
    /**
     * Set by sdkQueryVideoByColumn and cleared by finishLoading; while true, loadData and
     * reloadData send nothing.
     */
    private boolean loading = false;

    /**
     * 1-based number of the next page to request.
     */
    int pageIndex = 1;
    int pageCount = 0;
    int totalCount = 0;
    /**
     * Sent as numperpage on each request.
     */
    int pageSize = 24;
    /** "1": the answer's "item" array is shown; otherwise its "data" array. */
    String listType = "0";
    String loadMoreMode = "0";
    OnLoadMoreEndListener endListener;

    ArrayList<ProgramBean> itemList = new ArrayList<ProgramBean>();
    ArrayList<ProgramBean> dataList = new ArrayList<ProgramBean>();
    VideoPosterAdapter itemAdapter;
    VideoPosterAdapter dataAdapter;
    /**
     * Whichever of the two adapters listType selects; only this one gets the click listener and
     * goes into the grid.
     */
    VideoPosterAdapter sectionAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            columnCode = args.getString("Columncode");
            subExist = args.getString("SubeExit");
            // With no arguments autoLoadData stays false; with arguments it defaults to true when
            // the key is absent.
            autoLoadData = args.getBoolean("AutoLoadData", true);
            // listType and loadMoreMode keep their "0" defaults unless the arguments hold the key.
            if (args.containsKey("ListType")) {
                listType = args.getString("ListType");
            }
            if (args.containsKey("LoadMoreMode")) {
                loadMoreMode = args.getString("LoadMoreMode");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and then reused, so a later onCreateView returns the same
        // views and adapters.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.video_column_view_layout, container, false);
            initViews(rootView);
        }
        return rootView;
    }

    private void initViews(View view) {
        loadingImage = (ImageView) view.findViewById(R.id.img_animation_loading);
        Drawable drawable = loadingImage.getDrawable();
        // Only an AnimationDrawable can be started; any other drawable leaves loadingAnimation
        // null and the image static.
        if (drawable instanceof AnimationDrawable) {
            loadingAnimation = (AnimationDrawable) drawable;
        }
        footerAdapter = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        footerAdapter.setRefreshHeader(new DefaultRefreshHeader(activity));
        footerAdapter.setRefreshFooter(new DefaultRefreshFooter(activity));
        // Load-more runs only on an explicit pull, not when the end of the list scrolls into view.
        footerAdapter.setEnableAutoLoadMore(false);
        footerAdapter.setOnRefreshListener(new VideoColumnRefreshListener(this));
        footerAdapter.setOnLoadMoreListener(new VideoColumnLoadMoreListener(this));

        emptyLayout = (RelativeLayout) view.findViewById(R.id.rl_empty);
        emptyLayout.setVisibility(View.GONE);

        recyclerView = (RecyclerView) view.findViewById(R.id.recycle_view);
        ViewUtils.adaptView(recyclerView);
        // Three columns, with ColumnSpanSizeLookup setting each cell's span.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
        recyclerView.setLayoutManager(layoutManager);
        itemAdapter = new VideoPosterAdapter(activity, itemList);
        dataAdapter = new VideoPosterAdapter(activity, dataList);
        // A listType of "1" selects the item list; any other value, null included, selects the
        // data list.
        sectionAdapter = TextUtils.equals(listType, "1") ? itemAdapter : dataAdapter;
        sectionAdapter.setClickListener(new VideoColumnItemClickListener(this));
        layoutManager.setSpanSizeLookup(new ColumnSpanSizeLookup(this, layoutManager));
        recyclerView.setAdapter(sectionAdapter);
        recyclerView.addOnScrollListener(new VideoColumnScrollListener(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When autoLoadData is false, the first load waits for a later loadData call.
        if (autoLoadData) {
            loadData();
        }
    }

    /** Loads the first page once; a selected tab calls it again, which then does nothing. */
    @Override
    public void loadData() {
        // Needs a column code, no completed load, no request in flight and built views; without
        // all four the call does nothing.
        if (!TextUtils.isEmpty(columnCode) && !dataLoaded && !loading && footerAdapter != null) {
            if (loadingAnimation != null) {
                loadingAnimation.start();
            }
            loadingImage.setVisibility(View.VISIBLE);
            pageIndex = 1;
            sdkQueryVideoByColumn(columnCode, pageIndex);
        }
    }

    final void reloadData() {
        // Unlike loadData, this ignores dataLoaded, so a pull-to-refresh still works after the
        // first load.
        if (!TextUtils.isEmpty(columnCode) && !loading) {
            pageIndex = 1;
            // Clears any no-more-data mark and re-enables load-more before page 1 is asked for
            // again.
            footerAdapter.setNoMoreData(false);
            footerAdapter.setEnableLoadMore(true);
            sdkQueryVideoByColumn(columnCode, pageIndex);
        } else {
            // A refresh that cannot start still ends the refresh indicator, so the header does not
            // keep spinning.
            footerAdapter.finishRefresh();
        }
    }

    final void sdkQueryVideoByColumn(String code, int pageno) {
        // Set before the request goes out; finishLoading clears it.
        loading = true;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("pageno", String.valueOf(pageno));
        params.put("numperpage", String.valueOf(pageSize));
        params.put("columncode", code);
        params.put("ordertype", "0");
        // A null or empty subExist is sent as "0".
        params.put("subexist", TextUtils.isEmpty(subExist) ? "0" : subExist);
        // A new SDKVodMgr is built for each call.
        new SDKVodMgr().getVodSearchList(params, new VideoColumnSearchListener(this));
    }

    final void bindItemArray(JSONArray array) {
        bind(array, itemList, itemAdapter);
    }

    final void bindDataArray(JSONArray array) {
        bind(array, dataList, dataAdapter);
    }

    private void bind(JSONArray array, ArrayList<ProgramBean> list, VideoPosterAdapter adapter) {
        // A null array changes nothing: no rows are added, the page does not advance and nothing
        // is redrawn.
        if (array == null) {
            return;
        }
        try {
            for (int i = 0; i < array.length(); i++) {
                list.add(ProgramBean.fromJson(array.getJSONObject(i)));
            }
            // Advanced only when every element parsed; if element 3 of 24 fails, elements 0 to 2
            // stay in the list and the same page number is requested next time.
            pageIndex++;
        } catch (Exception e) {
            LogEx.e("VideoColumnViewFragment", e.getMessage());
        }
        // Redraws even after a parse failure, so any rows added before it appear.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    final void finishLoading() {
        loading = false;
        // Marks data as loaded whether or not any rows arrived, so a later loadData call does
        // nothing.
        dataLoaded = true;
        // Both indicators are ended, because the answer may follow either a refresh or a
        // load-more.
        footerAdapter.finishRefresh();
        footerAdapter.finishLoadMore();
        if (loadingAnimation != null && loadingAnimation.isRunning()) {
            loadingAnimation.stop();
        }
        loadingImage.setVisibility(View.GONE);
        // Only the list that listType shows decides between the empty view and the grid.
        ArrayList<ProgramBean> shown = TextUtils.equals(listType, "1") ? itemList : dataList;
        if (shown.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }
}
