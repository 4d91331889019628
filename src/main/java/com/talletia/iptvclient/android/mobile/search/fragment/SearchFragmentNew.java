/*
 * Runs the search screen. Text in the box brings live hints from SDKSearchMgr, and a submitted
 * keyword is saved to the history and posted to the result pages as a SearchEvent on EventBus.
 * History and hot words fill the screen while no results show. Flags such as showingResults hold
 * the layout state and refreshList redraws from them, so a change to those flags needs a
 * refreshList afterwards. History is stored in UserProfile as one comma-joined string and reloaded
 * before each save. In multi-screen edit mode, selectedList collects programmes and is handed to
 * MultiPlayManager after each change.
 */
package com.talletia.iptvclient.android.mobile.search.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.search.SDKSearchMgr;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.eventbus.search.SearchEvent;
import com.talletia.iptvclient.android.common.eventbus.search.SearchItemRemovedEvent;
import com.talletia.iptvclient.android.common.javabean.DetailBean;
import com.talletia.iptvclient.android.common.javabean.models.ChannelDetail;
import com.talletia.iptvclient.android.common.player.adapter.ProgramEditAdapter;
import com.talletia.iptvclient.android.common.player.fragment.PlayerFragment;
import com.talletia.iptvclient.android.common.player.multiplay.MultiPlayManager;
import com.talletia.iptvclient.android.common.prefs.UserProfile;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.util.ServerAddress;
import com.talletia.iptvclient.android.mobile.search.adapter.HistorySearchAdapter;
import com.talletia.iptvclient.android.mobile.search.adapter.HotSearchAdapter;
import com.talletia.iptvclient.android.mobile.search.adapter.SearchResultAdapter;
import com.talletia.iptvclient.android.mobile.search.bean.ChannelInfo;
import com.talletia.iptvclient.common.uiframe.UiFrameConfig;
import java.util.ArrayList;
import java.util.HashMap;
import org.greenrobot.eventbus.EventBus;

/**
 * Search screen (HostActivity type "search"): keyword box with live hints, local search history,
 * hot words, and the result pages VOD / catch-up / live. Opened with "MulitScreenEdit" it collects
 * programmes for the multi-screen player.
 */
public class SearchFragmentNew extends SupportFragment implements SearchVodFragment.VodActionListener
{
    static final String TAG = "SearchFragmentNew";
    /**
     * The cap on saved words; refreshList shows the more button only when the list holds more than
     * this.
     */
    private static final int MAX_HISTORY = 10;

    enum SearchType
    {
        VOD, TVOD, LIVE
    }

    public interface OnExitListener
    {
        void onExit();
    }

    OnExitListener exitCallback;
    boolean finishOnExit = false;
    /**
     * Tied to the main looper, so posted play-list updates run on the UI thread.
     */
    final Handler handler = new Handler(Looper.getMainLooper());

    View rootView;
    EditText searchEditText;
    /**
     * A second reference to the same EditText, set in onCreateView.
     */
    EditText searchInput;
    ListView hintView;
    View historyLayout;
    View hotLayout;
    View resultLayout;
    View multiScreenLayout;
    Button moreButton;
    ImageView clearButton;
    ViewPager viewPager;
    GridView playListView;

    final ArrayList<ChannelInfo> searchResults = new ArrayList<ChannelInfo>();
    SearchResultAdapter resultAdapter;
    final ArrayList<String> historyList = new ArrayList<String>();
    HistorySearchAdapter adapter;
    final ArrayList<String> hotWordList = new ArrayList<String>();
    HotSearchAdapter hotWordAdapter;
    final ArrayList<DetailBean> selectedList = new ArrayList<DetailBean>();
    ProgramEditAdapter playAdapter;
    PlayerFragment boundPlayer;

    /**
     * VOD is always tab 0; catch-up is tab 1 only with a search server and -1 without one; live is
     * the last tab, at 1 or 2.
     */
    ArrayList<String> tabTitles = new ArrayList<String>();
    int currentTabIndex = 0;
    int vodTabIndex = 0;
    int tvodTabIndex = -1;
    int liveTabIndex = 1;
    SearchType searchType = SearchType.VOD;

    /**
     * Time of the last text change, in milliseconds.
     */
    long lastInputTime = 0;
    /**
     * When set, the next text change asks for no hints; refreshSuggestions clears it after one
     * use.
     */
    boolean searchRequested = false;
    boolean pendingHideHint = false;
    boolean showingResults = false;
    boolean showingHistory = true;
    boolean needsRefresh = false;
    boolean searching = false;
    boolean isEditMode = false;
    boolean smallView = false;
    /**
     * The last searched keyword; box text equal to it asks for no hints.
     */
    String lastKeyword = "";
    private String initCondition;
    private boolean hasSearchServer;
    private UserProfile historyStore;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null)
        {
            // InitCondition becomes the box's hint, MulitScreenEdit turns on programme collection,
            // SmallView selects the small colours and IsFullScreen sets finishOnExit.
            initCondition = bundle.getString("InitCondition");
            isEditMode = bundle.getBoolean("MulitScreenEdit", false);
            smallView = bundle.getBoolean("SmallView", false);
            finishOnExit = bundle.getBoolean("IsFullScreen", false);
        }
        // Decided once here: with a search server, hint and hot-word requests go to that server
        // and a catch-up tab is added.
        hasSearchServer = !TextUtils.isEmpty(ServerAddress.getInstance().getSearchServer());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.search_fragment_new, container, false);
        searchEditText = (EditText) rootView.findViewById(R.id.edtSearch);
        searchInput = searchEditText;
        if (!TextUtils.isEmpty(initCondition))
        {
            // Only the hint is set, so the box starts empty.
            searchEditText.setHint(initCondition);
        }
        hintView = (ListView) rootView.findViewById(R.id.search_lenovo_lv);
        historyLayout = rootView.findViewById(R.id.search_history_layout);
        hotLayout = rootView.findViewById(R.id.most_searched_llayout);
        resultLayout = rootView.findViewById(R.id.search_result_layout);
        multiScreenLayout = rootView.findViewById(R.id.ll_multiscreen_program_edit_view);
        moreButton = (Button) rootView.findViewById(R.id.search_history_more_btn);
        clearButton = (ImageView) rootView.findViewById(R.id.search_clear_iv);
        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
        playListView = (GridView) rootView.findViewById(R.id.gv_program_edit);
        ((TextView) rootView.findViewById(R.id.search_history_txt)).setText(StringResolver.getString(R.string.search_history));
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Stops the keyboard from resizing or panning this layout; onBackPressed switches the mode
        // back to pan.
        if (activity != null && activity.getWindow() != null)
        {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }
        // The history store must exist before loadHistory and saveHistory run.
        historyStore = new UserProfile(getActivity());
        // The adapters wrap the fragment's own lists, so filling a list and notifying its adapter
        // updates the view.
        resultAdapter = new SearchResultAdapter(getActivity(), searchResults);
        resultAdapter.setSmallMode(smallView);
        hintView.setAdapter(resultAdapter);
        adapter = new HistorySearchAdapter(getActivity(), historyList);
        adapter.setSmallMode(smallView);
        GridView historyGrid = (GridView) rootView.findViewById(R.id.search_history_lv);
        historyGrid.setAdapter(adapter);
        hotWordAdapter = new HotSearchAdapter(getActivity(), hotWordList);
        hotWordAdapter.setSmallMode(smallView);
        GridView hotGrid = (GridView) rootView.findViewById(R.id.most_searched_lv);
        hotGrid.setAdapter(hotWordAdapter);

        hintView.setOnItemClickListener(new SearchHintItemClickListener(this));
        historyGrid.setOnItemClickListener(new SearchHistoryClickListener(this));
        hotGrid.setOnItemClickListener(new HotWordClickListener(this));
        playListView.setOnItemClickListener(new SearchItemRemoveListener(this));
        rootView.findViewById(R.id.btn_back).setOnClickListener(new SearchBarClickListener(this));
        rootView.findViewById(R.id.search_image).setOnClickListener(new SearchSubmitClickListener(this));
        rootView.findViewById(R.id.search_history_clear_all).setOnClickListener(new SearchClearClickListener(this));
        rootView.findViewById(R.id.txt_ok).setOnClickListener(new SearchMultiPlayListener(this));
        clearButton.setOnClickListener(new ClearSearchClickListener(this));
        moreButton.setOnClickListener(new SearchToggleClickListener(this));
        searchEditText.addTextChangedListener(new SearchTextWatcher(this));
        searchEditText.setOnEditorActionListener(new SearchEditorActionListener(this));

        // Pages are set up first so the result fragments exist before any search; the lists are
        // then loaded and refreshList draws the starting history view.
        setupPages();
        loadHistory();
        loadHotWords();
        refreshList();
        if (isEditMode)
        {
            // Starts from the player's current list, and the grid update is posted to run after
            // this setup finishes.
            selectedList.addAll(MultiPlayManager.getInstance().getPlayList());
            multiScreenLayout.setVisibility(View.VISIBLE);
            handler.post(new PlayListUpdater(this));
        }
        else
        {
            multiScreenLayout.setVisibility(View.GONE);
        }
    }

    private void setupPages()
    {
        tabTitles.clear();
        // The adapter below captures this list and keeps these page instances.
        final ArrayList<Fragment> pages = new ArrayList<Fragment>();
        // All pages share one Bundle carrying the mode flags.
        Bundle args = new Bundle();
        args.putBoolean("MulitScreenEdit", isEditMode);
        args.putBoolean("SmallView", smallView);
        SearchVodFragment vodFragment = new SearchVodFragment();
        vodFragment.setArguments(args);
        vodFragment.setListener(this);
        pages.add(vodFragment);
        tabTitles.add(StringResolver.getString(R.string.common_vod));
        vodTabIndex = 0;
        if (hasSearchServer)
        {
            SearchTvodFragment tvodFragment = new SearchTvodFragment();
            tvodFragment.setArguments(args);
            pages.add(tvodFragment);
            tabTitles.add(StringResolver.getString(R.string.search_btn_right));
            // Without a search server there is no catch-up tab, and the live page moves to index
            // 1.
            tvodTabIndex = 1;
        }
        SearchLiveFragment liveFragment = new SearchLiveFragment();
        liveFragment.setArguments(args);
        pages.add(liveFragment);
        tabTitles.add(StringResolver.getString(R.string.common_live));
        liveTabIndex = pages.size() - 1;
        // No page is destroyed when scrolled out of view, so each one keeps its state.
        viewPager.setOffscreenPageLimit(pages.size());
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager())
        {
            @Override
            public Fragment getItem(int position)
            {
                return pages.get(position);
            }

            @Override
            public int getCount()
            {
                return pages.size();
            }
        });
        net.lucode.hackware.magicindicator.MagicIndicator indicator =
                (net.lucode.hackware.magicindicator.MagicIndicator) rootView.findViewById(R.id.magic_indicator);
        net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator navigator =
                new net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator(getActivity());
        // Adjust mode spreads the tabs evenly across the width.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new TabTitleAdapter(this));
        indicator.setNavigator(navigator);
        // Binding keeps tab taps and page swipes in step.
        net.lucode.hackware.magicindicator.ViewPagerHelper.bind(indicator, viewPager);
    }

    /** Starts a search for key: fills the box when triggered by a tap, saves the history, tells the result pages. */
    static void doSearch(SearchFragmentNew fragment, String key, boolean triggered)
    {
        fragment.search(key, triggered);
    }

    final void search(String key, boolean triggered)
    {
        // An empty key does nothing and leaves the current view as it is.
        if (TextUtils.isEmpty(key))
        {
            return;
        }
        searching = true;
        // lastKeyword is set before the box is filled, so if that text change reaches
        // refreshSuggestions it matches and no hint request is made.
        lastKeyword = key;
        hintView.setVisibility(View.GONE);
        if (triggered)
        {
            // A key chosen from a hint, history or hot word fills the box, and the cursor goes to
            // its end.
            searchEditText.setText(key);
            searchEditText.setSelection(key.length());
        }
        searchEditText.clearFocus();
        // saveHistory needs historyStore, which onActivityCreated creates.
        saveHistory(key);
        // Switches to the result pages; refreshList applies the flags.
        showingResults = true;
        showingHistory = false;
        refreshList();
        hideSoftInput(searchEditText);
        // The result pages receive the keyword as a SearchEvent on the default EventBus.
        EventBus.getDefault().post(new SearchEvent(key));
        searching = false;
        hintView.setVisibility(View.GONE);
    }

    final boolean isSearchBusy()
    {
        return searching;
    }

    final void switchSearchType(SearchType type)
    {
        hintView.setVisibility(View.GONE);
        searchType = type;
    }

    /** Text box changed: live hints for typed text, history for an empty box. */
    final void refreshSuggestions()
    {
        // The time is stamped on every change, including a cleared box.
        lastInputTime = System.currentTimeMillis();
        String text = searchEditText.getText().toString();
        if (TextUtils.isEmpty(text))
        {
            clearButton.setVisibility(View.GONE);
            hintView.setVisibility(View.GONE);
            loadHistory();
            refreshList();
            return;
        }
        clearButton.setVisibility(View.VISIBLE);
        resultAdapter.setKeyword(text);
        // Text set by a search asks for no hints: searchRequested is used once, and text equal to
        // lastKeyword covers search's own setText. After searching "news", typing "newsx" requests
        // hints again.
        if (searchRequested || text.equals(lastKeyword))
        {
            searchRequested = false;
            return;
        }
        // Old hints are cleared before the request, so they do not stay under the new text while
        // it runs.
        searchResults.clear();
        resultAdapter.notifyDataSetChanged();
        HashMap<String, String> requestMap = new HashMap<String, String>();
        requestMap.put("condition", text);
        requestMap.put("conditiontype", "16|17|18");
        requestMap.put("searchtype", "2");
        requestMap.put("platformid", "0");
        requestMap.put("languagetype", StringResolver.getString(R.string.common_eng));
        requestMap.put("pageno", "1");
        // One page of at most 20 hints.
        requestMap.put("numperpage", "20");
        requestMap.put("filtertype", "0");
        requestMap.put("sorttype", "0|1");
        SDKSearchMgr searchMgr = new SDKSearchMgr();
        if (hasSearchServer)
        {
            searchMgr.setServerDomain(ServerAddress.getInstance().getSearchServer());
        }
        searchMgr.searchHintKeyWordList(requestMap, new SearchHintListener(this));
    }

    private void loadHotWords()
    {
        // Emptied first; while the list is empty, updateHotWordView hides the hot-word block.
        hotWordList.clear();
        HashMap<String, String> requestMap = new HashMap<String, String>();
        requestMap.put("platformid", "0");
        requestMap.put("languagetype", StringResolver.getString(R.string.common_eng));
        String cpCode = UiFrameConfig.getValue("Search_Server_CpCode");
        // A missing or null cpcode setting is sent as an empty value.
        requestMap.put("cpcode", TextUtils.isEmpty(cpCode) ? "" : cpCode);
        SDKSearchMgr searchMgr = new SDKSearchMgr();
        if (hasSearchServer)
        {
            searchMgr.setServerDomain(ServerAddress.getInstance().getSearchServer());
        }
        searchMgr.searchHotList(requestMap, new SearchHotListListener(this));
    }

    final void updateHotWordView()
    {
        // Hidden when there are no hot words or when results are on screen.
        hotLayout.setVisibility(hotWordList.isEmpty() || showingResults ? View.GONE : View.VISIBLE);
    }

    /** Shows either the history/hot words or the result pages, and the more button of the history. */
    final void refreshList()
    {
        if (adapter != null)
        {
            adapter.notifyDataSetChanged();
        }
        needsRefresh = false;
        // History shows only outside the results, and only when it has words.
        historyLayout.setVisibility(!showingResults && historyList.size() > 0 ? View.VISIBLE : View.GONE);
        // For example, 12 stored words with a collapsed adapter show the button, while 10 words or
        // an expanded list hide it.
        moreButton.setVisibility(historyList.size() > MAX_HISTORY && adapter != null && !adapter.isExpanded() ? View.VISIBLE : View.GONE);
        // INVISIBLE keeps the result pages laid out, so they are created and listen before the first search.
        resultLayout.setVisibility(showingResults ? View.VISIBLE : View.INVISIBLE);
        // The scroll area holding history and hot words shows exactly when the results do not.
        rootView.findViewById(R.id.re_scro_view).setVisibility(showingResults ? View.GONE : View.VISIBLE);
        updateHotWordView();
    }

    /** Clears the saved search history. */
    final void clearInput()
    {
        // Clears both memory and storage but does not redraw; a refreshList is needed to hide the
        // section.
        historyList.clear();
        if (historyStore != null)
        {
            historyStore.setSearchHistory("");
        }
    }

    private void loadHistory()
    {
        // Rebuilt from storage each time, so memory matches storage after every load.
        historyList.clear();
        String text = historyStore == null ? null : historyStore.getSearchHistory();
        if (!TextUtils.isEmpty(text))
        {
            // Splits on commas and drops empty pieces, so "news,,sport" gives news and sport, and
            // a keyword containing a comma comes back as two words.
            for (String word : text.split(","))
            {
                if (!TextUtils.isEmpty(word))
                {
                    historyList.add(word);
                }
            }
        }
    }

    /** Newest first, no duplicates, at most MAX_HISTORY words. */
    private void saveHistory(String key)
    {
        // Reloads first so the list matches storage before it is changed.
        loadHistory();
        // Removing and then inserting at 0 moves a repeated word to the front instead of
        // duplicating it; the match is exact and case-sensitive.
        historyList.remove(key);
        historyList.add(0, key);
        // For example, 10 words plus a new one drop the oldest, which is the last in the list.
        while (historyList.size() > MAX_HISTORY)
        {
            historyList.remove(historyList.size() - 1);
        }
        // historyStore must not be null here; onActivityCreated sets it.
        historyStore.setSearchHistory(TextUtils.join(",", historyList));
    }

    final void showSoftKeyboard(EditText editText)
    {
        // getActivity() must be non-null, so this is only valid while the fragment is attached.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
        {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    final void hideSearchInput()
    {
        hintView.setVisibility(View.GONE);
        hideSoftInput(searchEditText);
    }

    /** Opened inside the multi-screen player (its programme picker), not from another page. */
    final boolean isInMultiPlay()
    {
        return getActivity() instanceof com.talletia.iptvclient.android.common.player.multiplay.activity.MultiPlayActivity;
    }

    /** Binds the player that started multi-screen mode and hands it the chosen programmes. */
    static void bindPlayerFragment(SearchFragmentNew fragment, PlayerFragment player)
    {
        fragment.boundPlayer = player;
        // The manager receives the selectedList object itself; no copy is made here.
        MultiPlayManager.getInstance().setPrograms(fragment.selectedList);
    }

    /** Leaves search: a HostActivity page finishes, an embedded search pops itself. */
    final void closeSearch()
    {
        hideSearchInput();
        // Inside a HostActivity the activity is finished; anywhere else the fragment's back-stack
        // entry is popped.
        if (getActivity() instanceof com.talletia.iptvclient.android.mobile.HostActivity)
        {
            getActivity().finish();
        }
        else if (getFragmentManager() != null)
        {
            getFragmentManager().popBackStack();
        }
    }

    @Override
    public boolean onBackPressed()
    {
        Window win = getActivity() == null ? null : getActivity().getWindow();
        if (win != null)
        {
            // Restores the pan mode that onActivityCreated turned off, before the exit callback
            // runs.
            win.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        if (exitCallback != null)
        {
            exitCallback.onExit();
        }
        return false;
    }

    public void setOnExitListener(OnExitListener listener)
    {
        this.exitCallback = listener;
    }

    @Override
    public void onLoadEnd()
    {
        LogEx.d(TAG, "episode panel hidden");
    }

    @Override
    public void onLoadStart()
    {
        LogEx.d(TAG, "episode panel shown");
    }

    /** Multi-screen edit: a tapped programme joins or leaves the selection. */
    @Override
    public void onItemSelected(ChannelDetail channelInfo)
    {
        // Entries are compared by getSummary, so two programmes with the same summary count as
        // one, and tapping either removes the one already chosen.
        DetailBean bean = MultiPlayManager.toPlayBundle(channelInfo);
        DetailBean found = null;
        for (DetailBean item : selectedList)
        {
            if (TextUtils.equals(item.getSummary(), bean.getSummary()))
            {
                found = item;
                break;
            }
        }
        if (found != null)
        {
            selectedList.remove(found);
        }
        else
        {
            selectedList.add(bean);
        }
        // The whole list is handed over after each toggle, the grid redraw is posted, and a
        // SearchItemRemovedEvent is posted even when an item was added.
        MultiPlayManager.getInstance().setPrograms(selectedList);
        handler.post(new PlayListUpdater(this));
        EventBus.getDefault().post(new SearchItemRemovedEvent());
    }
}
