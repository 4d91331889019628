/*
 * Search page for picking programmes to add to a play list. It shows one of three states, chosen
 * by hasSearched and the edit box text. With an empty box it shows history and hot words, while
 * typing it shows hints suggested by the server, and after a search it shows the results pager.
 * Each search goes through addHistory, which moves the word to the front of a history stored in
 * SharedPreferences as newline-joined text, capped at MAX_HISTORY, then asks the single VOD page
 * to search. selectedVideos is fetched from PlayListManager and cleared on each view creation, so
 * the page starts with nothing picked.
 */
package com.talletia.iptvclient.android.mobile.sowinglist.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.ahmobile.android.tvclient.R;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.javabean.models.ChannelDetail;
import com.talletia.iptvclient.android.common.javabean.models.VideoDetailBean;
import com.talletia.iptvclient.android.mobile.search.adapter.HistorySearchAdapter;
import com.talletia.iptvclient.android.mobile.search.adapter.HotSearchAdapter;
import com.talletia.iptvclient.android.mobile.sowinglist.adapter.SearchMovieAdapter;
import com.talletia.iptvclient.android.mobile.sowinglist.manager.PlayListManager;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.search.SDKSearchMgr;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @brief 歌单添加节目: search programmes (history, hot words, results) and pick them for a play list.
 */
public class SearchPlayListFragment extends SupportFragment {
    private static final String TAG = "SearchPlayListFragment";
    private static final String PREFS = "playlist_search";
    private static final String KEY_HISTORY = "history";
    /**
     * addHistory drops the oldest words beyond this count.
     */
    private static final int MAX_HISTORY = 10;

    enum TabType {VOD, TVOD, LIVE}

    View rootView;
    EditText searchEditText;
    String hintKeyword = "";
    /**
     * Set by addHistory. While true, the results page is shown and the history, hot and hint lists
     * are hidden.
     */
    boolean hasSearched;
    boolean keywordCollapsed = true;
    boolean notifyOnFinish;
    /** 搜索历史 */
    final ArrayList<String> keywordList = new ArrayList<>();
    HistorySearchAdapter keywordAdapter;
    View expandView;
    /** 热搜词 */
    final ArrayList<String> hotList = new ArrayList<>();
    HotSearchAdapter hotAdapter;
    /** 联想词 */
    final List<ChannelDetail> channelInfoList = new ArrayList<>();
    ArrayAdapter<String> channelInfoAdapter;
    private final ArrayList<String> hintTitles = new ArrayList<>();
    /** 已选节目 */
    ArrayList<VideoDetailBean> selectedVideos;
    SearchMovieAdapter selectedAdapter;
    AbsListView selectedListView;
    final List<String> tabTitles = new ArrayList<>();
    int currentTab;
    /**
     * setupPages only creates the VOD tab, so the other two tab indexes stay -1.
     */
    int vodTabIndex = 0;
    int tvodTabIndex = -1;
    int liveTabIndex = -1;
    ViewPager viewPager;
    private SearchPlayVodFragment vodFragment;
    private View historyLayout;
    private View hotLayout;
    private View resultLayout;
    private ListView hintListView;
    /**
     * Time of the last isRepeatClick call, on the elapsedRealtime clock.
     */
    private long lastSearchClick;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_search_play_list, container, false);
        notifyOnFinish = getArguments() != null && getArguments().getBoolean("notifyOnFinish", false);
        selectedVideos = PlayListManager.getInstance().getSelected();
        // Cleared so this page starts with no programmes picked.
        selectedVideos.clear();
        searchEditText = (EditText) rootView.findViewById(R.id.edt_search_play_list);
        historyLayout = rootView.findViewById(R.id.ll_history_search_play_list);
        hotLayout = rootView.findViewById(R.id.ll_hot_search_play_list);
        resultLayout = rootView.findViewById(R.id.ll_result_search_play_list);
        hintListView = (ListView) rootView.findViewById(R.id.lv_hint_search_play_list);
        expandView = rootView.findViewById(R.id.tv_expand_search_play_list);
        viewPager = (ViewPager) rootView.findViewById(R.id.vp_search_play_list);
        selectedListView = (AbsListView) rootView.findViewById(R.id.gv_selected_search_play_list);

        GridView historyGrid = (GridView) rootView.findViewById(R.id.gv_history_search_play_list);
        keywordAdapter = new HistorySearchAdapter(activity, keywordList);
        historyGrid.setAdapter(keywordAdapter);
        historyGrid.setOnItemClickListener(new HotItemClickListener(this));
        GridView hotGrid = (GridView) rootView.findViewById(R.id.gv_hot_search_play_list);
        hotAdapter = new HotSearchAdapter(activity, hotList);
        hotGrid.setAdapter(hotAdapter);
        hotGrid.setOnItemClickListener(new HistoryListClickListener(this));
        channelInfoAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, hintTitles);
        hintListView.setAdapter(channelInfoAdapter);
        hintListView.setOnItemClickListener(new HistoryItemClickListener(this));
        selectedListView.setOnItemClickListener(new RemoveItemClickListener(this));

        rootView.findViewById(R.id.iv_back_search_play_list).setOnClickListener(new SearchBackClickListener(this));
        rootView.findViewById(R.id.tv_search_search_play_list).setOnClickListener(new SearchButtonClickListener(this));
        rootView.findViewById(R.id.iv_clear_search_play_list).setOnClickListener(new ClearTextClickListener(this));
        rootView.findViewById(R.id.iv_clear_history_search_play_list).setOnClickListener(new ClearSearchClickListener(this));
        rootView.findViewById(R.id.tv_confirm_search_play_list).setOnClickListener(new ConfirmSelectionClickListener(this));
        expandView.setOnClickListener(new ToggleExpandClickListener(this));
        searchEditText.addTextChangedListener(new SearchTextWatcher(this));
        searchEditText.setOnEditorActionListener(new SearchEditorActionListener(this));

        // setupPages must run first because addHistory calls vodFragment. loadKeywords must run
        // before refreshKeywordView so the history block reflects the saved words.
        setupPages();
        loadKeywords();
        refreshKeywordView();
        loadHotList();
        updateSearchViews();
        rootView.post(new AdapterRefreshRunnable(this));
        return rootView;
    }

    private void setupPages() {
        tabTitles.clear();
        tabTitles.add(getString(R.string.playlist_search_tab_vod));
        vodFragment = new SearchPlayVodFragment();
        vodFragment.setVodSelectionListener(new SelectionChangedListener(this));
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return vodFragment;
            }

            @Override
            public int getCount() {
                return 1;
            }
        });
        MagicIndicator indicator = (MagicIndicator) rootView.findViewById(R.id.indicator_search_play_list);
        CommonNavigator navigator = new CommonNavigator(activity);
        navigator.setAdapter(new TabAdapter(this));
        indicator.setNavigator(navigator);
        ViewPagerHelper.bind(indicator, viewPager);
    }

    private void loadHotList() {
        HashMap<String, String> params = new HashMap<>();
        // Asks the search service for 10 hot words.
        params.put("num", "10");
        new SDKSearchMgr().searchHotList(params, new HotSearchListener(this));
    }

    private SharedPreferences prefs() {
        return activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private void loadKeywords() {
        keywordList.clear();
        String saved = prefs().getString(KEY_HISTORY, "");
        if (!TextUtils.isEmpty(saved)) {
            // History is stored as one newline-joined string, and empty pieces are skipped. For
            // example, "a\n\nb" loads as [a, b].
            for (String word : saved.split("\n")) {
                if (!TextUtils.isEmpty(word)) {
                    keywordList.add(word);
                }
            }
        }
    }

    /**
     * 搜索: the word goes to the top of the history and the results page searches it.
     */
    final void addHistory(String text, boolean fromList) {
        hideSoftInput();
        // An existing copy is removed first, so searching again moves a word to the top instead of
        // duplicating it. For example, [x, y] followed by a search for y gives [y, x].
        keywordList.remove(text);
        keywordList.add(0, text);
        // Trims from the end, so the oldest words go first once there are more than MAX_HISTORY.
        while (keywordList.size() > MAX_HISTORY) {
            keywordList.remove(keywordList.size() - 1);
        }
        // apply saves in the background, while the in-memory list is already updated.
        prefs().edit().putString(KEY_HISTORY, TextUtils.join("\n", keywordList)).apply();
        // The box is only rewritten when the word came from a list or differs from what is typed,
        // and the cursor is placed at its end.
        if (fromList || !TextUtils.equals(searchEditText.getText().toString(), text)) {
            searchEditText.setText(text);
            searchEditText.setSelection(text.length());
        }
        hasSearched = true;
        LogEx.d(TAG, "search " + text);
        // vodFragment is created in setupPages, so this must not run before onCreateView.
        vodFragment.search(text);
        updateSearchViews();
        refreshKeywordView();
    }

    /**
     * The views are not touched here, so refreshKeywordView is needed afterwards to hide the
     * history block.
     */
    final void clearKeywords() {
        keywordList.clear();
        prefs().edit().remove(KEY_HISTORY).apply();
    }

    final void refreshKeywordView() {
        // History is shown only before the first search and only when it has words.
        historyLayout.setVisibility(keywordList.isEmpty() || hasSearched ? View.GONE : View.VISIBLE);
        // For example, nine saved words with the grid collapsed show the expand control, while
        // eight do not.
        expandView.setVisibility(keywordList.size() > 8 && !keywordAdapter.isExpanded() ? View.VISIBLE : View.GONE);
        keywordAdapter.notifyDataSetChanged();
    }

    final void refreshHotView() {
        hotLayout.setVisibility(hotList.isEmpty() || hasSearched ? View.GONE : View.VISIBLE);
    }

    /** Shows history/hot words, the typed word's hints, or the results. */
    final void updateSearchViews() {
        String text = searchEditText.getText().toString();
        resultLayout.setVisibility(hasSearched ? View.VISIBLE : View.GONE);
        // Hints appear only before the first search and with text typed. Each call in that state
        // sends a new hint request.
        boolean hinting = !hasSearched && !TextUtils.isEmpty(text);
        hintListView.setVisibility(hinting ? View.VISIBLE : View.GONE);
        if (hinting) {
            loadHints(text);
        }
        refreshKeywordView();
        refreshHotView();
        // This overrides the visibilities just set by the two refresh calls, so typed text always
        // hides history and hot words before a search.
        if (!TextUtils.isEmpty(text) && !hasSearched) {
            historyLayout.setVisibility(View.GONE);
            hotLayout.setVisibility(View.GONE);
        }
    }

    private void loadHints(final String text) {
        HashMap<String, String> params = new HashMap<>();
        params.put("condition", text);
        new SDKSearchMgr().searchHintKeyWordList(params, new HintListener(this, text));
    }

    final boolean isRepeatClick() {
        long now = SystemClock.elapsedRealtime();
        // The 500 ms window is measured from the previous call, even a repeated one. For example,
        // clicks at 0, 300 and 900 ms return false, true and false. elapsedRealtime is not
        // affected by wall-clock changes.
        boolean repeat = now - lastSearchClick < 500;
        lastSearchClick = now;
        return repeat;
    }

    final void addTagPingbackPage(TabType type) {
        LogEx.d(TAG, "tab " + type);
    }

    /** Fills the hint list with the words the search server suggests for the typed text. */
    static class HintListener implements SDKSearchMgr.OnSearchHintKeyWordListReturnListener {
        final SearchPlayListFragment fragment;
        final String text;

        HintListener(SearchPlayListFragment fragment, String text) {
            this.fragment = fragment;
            this.text = text;
        }

        @Override
        public void onSearchHintKeyWordListReturn(String returncode, String errormsg, String data) {
            // An answer for text the box no longer holds is dropped, so a slow reply cannot
            // overwrite newer hints.
            if (!TextUtils.equals(text, fragment.searchEditText.getText().toString())) {
                return;
            }
            fragment.channelInfoList.clear();
            fragment.hintTitles.clear();
            // On any other return code both lists stay cleared, so the hint list goes empty.
            if (TextUtils.equals(returncode, "0")) {
                try {
                    org.json.JSONArray items = new org.json.JSONObject(data).optJSONArray("itemlist");
                    for (int i = 0; items != null && i < items.length(); i++) {
                        ChannelDetail item = new ChannelDetail();
                        item.setTitle(items.optString(i));
                        fragment.channelInfoList.add(item);
                        fragment.hintTitles.add(item.getTitle());
                    }
                } catch (Exception e) {
                    LogEx.e(TAG, e.getMessage());
                }
            }
            // The adapter is notified in every case, so cleared or partial hints show at once.
            fragment.channelInfoAdapter.notifyDataSetChanged();
        }
    }
}
