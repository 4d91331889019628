/*
 * Shows a paged grid of programme search results for one keyword and lets the user pick entries
 * for a play list. search() or onCreateView starts refreshData, which resets paging and the shown
 * list and then calls searchMore. searchMore sends the keyword, page number and page size either
 * to the EPG search or to the plain search, which also gets a subtype filter. handleProgramList
 * parses one page of the answer and appends it to programs, which VodAdapter draws. A cell shows a
 * tick when PlayListManager already holds that programme, and ChooseListener redraws the grid
 * after a pick so the ticks follow.
 */
package com.talletia.iptvclient.android.mobile.sowinglist.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.javabean.models.ChannelDetail;
import com.talletia.iptvclient.android.common.javabean.models.VideoDetailBean;
import com.talletia.iptvclient.android.mobile.sowinglist.manager.PlayListManager;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.search.SDKSearchMgr;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * @brief 歌单搜索结果 (点播): search results that can be picked for a play list.
 */
public class SearchPlayVodFragment extends SupportFragment {
    private static final String TAG = "SearchPlayVodFragment";
    /**
     * Sent as numperpage, so each request asks for at most 12 results.
     */
    private static final int PAGE_SIZE = 12;

    /** Told when a result is picked. */
    public interface VodSelectionListener {
        void onItemChosen(ChannelDetail channelDetail);
    }

    /** A click on a result. */
    interface ProgramClickListener {
        void onProgramClick(ChannelDetail channelDetail);
    }

    /**
     * An empty keyword makes searchMore send nothing; search() turns null into "".
     */
    String keyword = "";
    /**
     * Page numbers start at 1, and refreshData sets this back to 1.
     */
    int pageIndex = 1;
    /**
     * Taken from "totalpages" of the last parsed answer; it stays 0 until one arrives.
     */
    int totalPages = 0;
    boolean loading;
    /**
     * When set, searchMore uses the EPG search and sends no subtype.
     */
    boolean byEpg;
    ProgramClickListener clickListener;
    private VodSelectionListener selectionListener;
    /**
     * Elapsed-realtime value stored by the last isRapidClick call.
     */
    private long lastClickTime;
    /**
     * Every loaded result in arrival order, read directly by VodAdapter; refreshData empties it.
     */
    final ArrayList<ChannelDetail> programs = new ArrayList<>();
    SmartRefreshLayout refreshLayout;
    private GridView gridView;
    private View loadingView;
    private VodAdapter adapter;

    public void setVodSelectionListener(VodSelectionListener listener) {
        selectionListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_search_play_vod, container, false);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refresh_search_play_vod);
        gridView = (GridView) rootView.findViewById(R.id.gv_search_play_vod);
        loadingView = rootView.findViewById(R.id.img_loading_search_play_vod);
        adapter = new VodAdapter(getActivity());
        gridView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new SearchVodRefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new SearchVodLoadMoreListener(this));
        clickListener = new ChooseListener(this);
        // search() only starts a query once the adapter exists, so a keyword set before the view
        // was made is searched here.
        if (!TextUtils.isEmpty(keyword)) {
            refreshData();
        }
        return rootView;
    }

    /** Starts a new search for the keyword (first page). */
    public void search(String key) {
        keyword = key == null ? "" : key;
        // Before onCreateView the keyword is only stored, and onCreateView runs the search later.
        if (adapter != null) {
            refreshData();
        }
    }

    final void refreshData() {
        pageIndex = 1;
        totalPages = 0;
        // Dropping the old results first keeps pages of a previous keyword out of the new list.
        programs.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (refreshLayout != null) {
            // Ends any pull-to-refresh spinner and turns load-more back on, undoing an earlier
            // finishLoadMoreWithNoMoreData.
            refreshLayout.finishRefresh();
            refreshLayout.setNoMoreData(false);
        }
        searchMore();
    }

    /** Asks the search server for page pageIndex of the keyword. */
    final void searchMore() {
        // With no keyword there is no request and the loading image stays as it is.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        loading = true;
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("condition", keyword);
        params.put("conditiontype", "16|17|18");
        params.put("contenttype", "0");
        params.put("pageno", String.valueOf(pageIndex));
        params.put("numperpage", String.valueOf(PAGE_SIZE));
        SDKSearchMgr searchMgr = new SDKSearchMgr();
        if (byEpg) {
            searchMgr.searchProgramListByEPG(params, new SearchVodEpgReturnListener(this));
        } else {
            // Only the plain search gets the subtype filter; the EPG search receives the same map
            // without it.
            params.put("subtype", "1|14");
            searchMgr.searchProgramList(params, new SearchVodReturnListener(this));
        }
    }

    /** Without a keyword there is nothing more to load. */
    final void loadMore() {
        // Marks the footer as having no more data; it stays so until refreshData calls
        // setNoMoreData(false).
        if (refreshLayout != null) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    final void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    /** Adds one page of search results (parallel arrays as the search server answers them). */
    final void handleProgramList(String data) {
        // On a parse error the failure is logged, and items added before it stay in the list.
        try {
            JSONObject root = new JSONObject(data);
            // totalPages is updated before any array is read, so it holds even when later parsing
            // fails.
            totalPages = root.optInt("totalpages", 0);
            int count = root.optInt("totalcount", 0);
            JSONArray codes = root.optJSONArray("contentcode");
            JSONArray names = root.optJSONArray("contentname");
            JSONArray programCodes = root.optJSONArray("programcode");
            JSONArray posters = root.optJSONArray("postfilelist");
            // Because the second bound is never below codes.length(), the loop covers every
            // contentcode entry. For example, a count of 30 with 12 codes adds 12 items, and a
            // missing contentcode array adds none.
            for (int i = 0; codes != null && i < codes.length() && i < Math.max(count, codes.length()); i++) {
                ChannelDetail item = new ChannelDetail();
                item.setContentCode(codes.optString(i));
                // Without a programcode array the content code is reused, so toVideoDetailBean
                // still finds a key to match selections by.
                item.setProgramCode(programCodes != null ? programCodes.optString(i) : codes.optString(i));
                item.setContentName(names != null ? names.optString(i) : "");
                item.setTitle(item.getContentName());
                // The poster field holds a ";"-separated list that getView splits.
                item.setPostFileList(posters != null ? posters.optString(i) : "");
                // posterUrl "1" marks a result that can be picked.
                item.setPosterUrl("1");
                programs.add(item);
            }
        } catch (Exception e) {
            LogEx.e(TAG, "parse fail:" + e.getMessage());
        }
        // The grid is redrawn even after a failed parse.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** True when the previous click was less than interval ms ago. */
    static boolean isRapidClick(SearchPlayVodFragment fragment, long interval) {
        // Each call overwrites lastClickTime, so with an interval of 500, calls at 0, 300 and 900
        // ms give false, true, false.
        long now = SystemClock.elapsedRealtime();
        boolean rapid = now - fragment.lastClickTime < interval;
        fragment.lastClickTime = now;
        return rapid;
    }

    static class ChooseListener implements ProgramClickListener {
        final SearchPlayVodFragment fragment;

        ChooseListener(SearchPlayVodFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onProgramClick(ChannelDetail channelDetail) {
            if (fragment.selectionListener != null) {
                fragment.selectionListener.onItemChosen(channelDetail);
            }
            // The grid is redrawn even without a listener, so each tick re-reads PlayListManager;
            // this method does not add the item itself.
            fragment.adapter.notifyDataSetChanged();
        }
    }

    class VodAdapter extends BaseAdapter {
        private final LayoutInflater inflater;

        VodAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return programs.size();
        }

        @Override
        public Object getItem(int position) {
            return programs.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            VodHolder holder;
            // A new cell stores its VodHolder as the view tag, and recycled cells get it back from
            // there.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_search_play_vod, parent, false);
                holder = new VodHolder(SearchPlayVodFragment.this, convertView);
            } else {
                holder = (VodHolder) convertView.getTag();
            }
            ChannelDetail item = programs.get(position);
            holder.nameView.setText(item.getContentName());
            // toVideoDetailBean returns null when both codes are empty, and isSelected then
            // answers false, so no tick is shown.
            VideoDetailBean bean = PlayListManager.toVideoDetailBean(item);
            holder.selectedView.setVisibility(PlayListManager.getInstance().isSelected(bean) ? View.VISIBLE : View.GONE);
            // A null poster list gives no entries, so Glide is not called.
            String[] posters = item.getPostFileList() == null ? new String[0] : item.getPostFileList().split(";");
            if (posters.length > 0 && getActivity() != null) {
                // Uses the fourth poster when there are more than three, otherwise the first. For
                // example, "a;b;c;d;e" loads d and "a;b" loads a. Nothing loads once the fragment
                // has no activity.
                Glide.with(getActivity()).load(posters[posters.length > 3 ? 3 : 0])
                        .placeholder(R.drawable.default_poster_thumb).error(R.drawable.default_poster_thumb)
                        .into(holder.posterView);
            }
            // A fresh listener is bound on each getView, so a recycled cell acts on its current
            // item.
            convertView.setOnClickListener(new VodItemClickListener(holder, item));
            return convertView;
        }
    }

    static class VodHolder {
        final SearchPlayVodFragment fragment;
        ImageView posterView;
        TextView nameView;
        ImageView selectedView;

        VodHolder(SearchPlayVodFragment fragment, View view) {
            this.fragment = fragment;
            // The tag is set before the lookups, so getView can reuse the holder for recycled
            // cells.
            view.setTag(this);
            posterView = (ImageView) view.findViewById(R.id.iv_poster_search_play_vod);
            nameView = (TextView) view.findViewById(R.id.tv_name_search_play_vod);
            selectedView = (ImageView) view.findViewById(R.id.iv_selected_search_play_vod);
        }
    }
}
