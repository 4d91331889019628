/*
 * Searches live channels by keyword and shows them in a single-column, pull-to-refresh list, each
 * row with the channel's current programme and a favourite heart. A SearchEvent sets the keyword
 * and restarts at page 1. resetAndSearch then sends the search-server query when a search server
 * is configured and the EPG query otherwise; searchParams builds both. Parsed rows go into
 * searchResults, the one list the adapter reads. After parsing, a second request asks for the
 * current programmes of every listed channel, and showProgrammesOnAir writes them into the rows.
 * Static helpers that take the fragment as a parameter provide the favourite requests, the on-air
 * check and a click throttle.
 */
package com.talletia.iptvclient.android.mobile.search.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.ahmobile.android.tvclient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.favorite.SDKFavoriteMgr;
import com.video.androidsdk.service.prevue.SDKPrevueMgr;
import com.video.androidsdk.service.search.SDKSearchMgr;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.cache.ChannelCache;
import com.talletia.iptvclient.android.common.eventbus.search.SearchEvent;
import com.talletia.iptvclient.android.common.javabean.models.Channel;
import com.talletia.iptvclient.android.common.javabean.models.ChannelDetail;
import com.talletia.iptvclient.android.common.javabean.models.PrevueBean;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.util.ServerAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Search result page "Live": channels matching the keyword, each with the programme on air now and a
 * favourite heart. A tap switches to the TV tab on that channel.
 */
public class SearchLiveFragment extends SupportFragment
{
    static final String TAG = "SearchLiveFragment";
    private static final String PAGE_SIZE = "20";

    Context context;
    /**
     * Bound to the main looper; onDestroy clears everything queued on it, so nothing posted here
     * runs after the fragment is gone.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    final FavoriteRefreshHandler refreshHandler = new FavoriteRefreshHandler(this);
    /**
     * Rows currently shown, in server order across all loaded pages. LiveCallback reads this list
     * directly, so every change must be followed by notifyDataSetChanged on the main thread.
     */
    final ArrayList<ChannelDetail> searchResults = new ArrayList<ChannelDetail>();
    /**
     * Raw list, emptied at the start of each loadFavoriteChannels call.
     */
    final ArrayList favoriteChannels = new ArrayList();
    LiveCallback adapter;
    GridView gridView;
    private SmartRefreshLayout refreshLayout;
    private RelativeLayout emptyLayout;
    String serverDomain;
    String keyword = "";
    /**
     * 1-based page index sent as "pageno". resetAndSearch puts it back to 1, and page 1 is the
     * only value that clears the previous rows.
     */
    int pageNo = 1;
    /**
     * Page count from the last parsed response; it is at least 1 when computed from totalcount.
     */
    int totalPages = 1;
    /**
     * Set while a request is built and cleared when parsing ends; refreshUi keeps the empty view
     * hidden while it is true.
     */
    boolean loading = false;
    boolean isSearching = false;
    boolean isLoadingFavorites = false;
    boolean isLoading = false;
    boolean prevueLoading = false;
    /**
     * Wall-clock milliseconds of the last operation that isOperateLimited let through; 0 means
     * none yet.
     */
    private long lastOperateTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Read once per fragment instance. An empty value sends every later search down the EPG
        // path.
        serverDomain = ServerAddress.getInstance().getSearchServer();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        context = getActivity();
        View rootView = inflater.inflate(R.layout.search_vod_fragment, container, false);
        gridView = (GridView) rootView.findViewById(R.id.search_vod_gv);
        // One column, so the grid behaves as a plain list of channel rows.
        gridView.setNumColumns(1);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);
        emptyLayout = (RelativeLayout) rootView.findViewById(R.id.rl_empty);
        ((TextView) emptyLayout.findViewById(R.id.txt_pullrefresh)).setText(StringResolver.getString(R.string.pull_to_refresh));
        emptyLayout.setVisibility(View.GONE);
        // Load-more runs only on an explicit pull, never automatically when the end of the list is
        // reached.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new LoadMoreListener(this));
        adapter = new LiveCallback(this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new LiveItemClickListener(this));
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs again each time the view is recreated, while registration lasts
        // until onDestroy. EventBus rejects a second registration of the same subscriber, hence
        // the check.
        if (!EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy()
    {
        EventBus.getDefault().unregister(this);
        // Passing null drops every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SearchEvent event)
    {
        // An empty keyword is ignored, so the previous results stay on screen.
        if (!TextUtils.isEmpty(event.getKeyword()))
        {
            keyword = event.getKeyword();
            resetAndSearch();
        }
    }

    /**
     * Starts a fresh search. Page 1 makes searchParams drop the old rows, and clearing the
     * no-more-data flag lets load-more work again after an earlier last page.
     */
    final void resetAndSearch()
    {
        pageNo = 1;
        if (refreshLayout != null)
        {
            refreshLayout.setNoMoreData(false);
        }
        // A configured search server gets searchOnline; without one, the EPG search is used
        // instead.
        if (!TextUtils.isEmpty(serverDomain))
        {
            searchOnline();
        }
        else
        {
            searchByEpg();
        }
    }

    private HashMap<String, String> searchParams()
    {
        // Only the first page clears; later pages append to the rows already shown. Clearing
        // before the request returns blanks the list at once, so results for an old keyword do not
        // linger.
        if (pageNo == 1)
        {
            searchResults.clear();
            if (adapter != null)
            {
                adapter.notifyDataSetChanged();
            }
        }
        // The flags are set here so that both search paths mark a request as running before it is
        // sent.
        loading = true;
        isSearching = true;
        isLoading = true;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("condition", keyword);
        params.put("conditiontype", "16");
        params.put("contenttype", "2");
        params.put("languagetype", StringResolver.getString(R.string.common_eng));
        params.put("pageno", String.valueOf(pageNo));
        params.put("numperpage", PAGE_SIZE);
        return params;
    }

    final void searchOnline()
    {
        // Without a keyword no request is sent and no flag changes, so the list keeps its state.
        if (TextUtils.isEmpty(keyword))
        {
            return;
        }
        HashMap<String, String> params = searchParams();
        // Same base parameters as the EPG path, plus the fields only the search-server query
        // takes.
        params.put("searchtype", "2");
        params.put("platformid", "0");
        SDKSearchMgr searchMgr = new SDKSearchMgr();
        searchMgr.setServerDomain(serverDomain);
        searchMgr.searchProgramList(params, new SearchProgramCallback(this));
    }

    final void searchByEpg()
    {
        if (TextUtils.isEmpty(keyword))
        {
            return;
        }
        // No domain is set on this path, so the SDK uses its own default server.
        new SDKSearchMgr().searchProgramListByEPG(searchParams(), new EpgSearchCallback(this));
    }

    /** Reads the result rows ("data") of a channel search. */
    final void parseSearchResults(String data)
    {
        try
        {
            JSONObject root = new JSONObject(data);
            int total = root.optInt("totalcount", 0);
            int size = Integer.parseInt(PAGE_SIZE);
            // A server-supplied totalpages wins. Otherwise it is the ceiling of totalcount over
            // the page size: 45 results at 20 per page give (45 + 19) / 20 = 3, and 0 results
            // still give 1.
            totalPages = root.has("totalpages") ? root.optInt("totalpages", 1) : Math.max(1, (total + size - 1) / size);
            JSONArray rows = root.optJSONArray("data");
            for (int i = 0; rows != null && i < rows.length(); i++)
            {
                JSONObject row = rows.getJSONObject(i);
                ChannelDetail channel = new ChannelDetail();
                // Falls back to contentcode when channelcode is absent. The one code is stored as
                // programme, channel and content code, so later lookups by any of them match.
                String code = row.optString("channelcode", row.optString("contentcode"));
                channel.setProgramCode(code);
                channel.setChannelCode(code);
                channel.setContentCode(code);
                channel.setProgramName(row.optString("channelname", row.optString("contentname")));
                channel.setContentName(row.optString("channelname", row.optString("contentname")));
                channel.setMediaServices(row.optString("mixno"));
                // "0" marks the channel as not a favourite; LiveCallback shows the filled heart
                // only for "1".
                channel.setCoverUrl("0");
                // Stays blank until showProgrammesOnAir writes the programme on air into it.
                channel.setSummary("");
                searchResults.add(channel);
            }
        }
        catch (Exception e)
        {
            // Any parse error is only logged, and rows added before it are kept.
            LogEx.e(TAG, e.getMessage());
        }
        // Runs even after a failure, so the refresh spinner stops and the empty view can appear.
        loading = false;
        refreshUi();
        // Second request, for the current programmes of all rows; it returns at once when there
        // are none.
        loadCurrentPrevues();
    }

    /**
     * Ends a search that produced nothing to parse. Clearing loading lets refreshUi show the empty
     * view when no rows are held.
     */
    final void showEmptyView()
    {
        loading = false;
        refreshUi();
    }

    /** Asks the user's favourite channels; FavoriteListCallback marks the hearts. */
    final void loadFavoriteChannels()
    {
        favoriteChannels.clear();
        // Clearing isSearching and setting isLoadingFavorites marks the running request as the
        // favourites query rather than a search.
        isSearching = false;
        isLoadingFavorites = true;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("favoritetype", "5");
        params.put("numperpage", "100");
        params.put("pageno", "1");
        // Asks for up to 100 favourites of type "5" on a single page, and passes the cached
        // channel list along to the callback.
        new SDKFavoriteMgr().getUserFavoriteList(params, new FavoriteListCallback(this, ChannelCache.getInstance().getChannels()));
    }

    private void loadCurrentPrevues()
    {
        if (searchResults.isEmpty())
        {
            return;
        }
        // Joins all shown codes with commas: rows with codes A and B give "A,B". Duplicate codes
        // are sent as they are.
        StringBuilder codes = new StringBuilder();
        for (ChannelDetail channel : searchResults)
        {
            if (codes.length() > 0)
            {
                codes.append(",");
            }
            codes.append(channel.getProgramCode());
        }
        prevueLoading = true;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("channelcodes", codes.toString());
        new SDKPrevueMgr().getCurrentPrevue(params, new LivePrevueCallback(this));
    }

    /** True when the programme runs now (times "yyyy.MM.dd HH:mm:ss", both ends inclusive). */
    static boolean isOnAir(SearchLiveFragment fragment, JSONObject prevue)
    {
        if (prevue == null)
        {
            return false;
        }
        String begin = prevue.optString("begintime");
        String end = prevue.optString("endtime");
        if (TextUtils.isEmpty(begin) || TextUtils.isEmpty(end))
        {
            return false;
        }
        // The timestamps are compared as strings. This orders them correctly only because the
        // fixed-width pattern puts the most significant field first and pads every field. For a
        // programme from 10:00:00 to 11:00:00 on the same day, a now of 10:30:00 gives true, and
        // exactly 11:00:00 still gives true.
        String now = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.US).format(new Date());
        return begin.compareTo(now) <= 0 && end.compareTo(now) >= 0;
    }

    /** Puts each channel's programme on air into its row. */
    static void showProgrammesOnAir(SearchLiveFragment fragment, ArrayList live)
    {
        // Every item must be a PrevueBean, or the cast throws. Each programme is written into
        // every row with the same channel code, so a later programme for the same channel
        // overwrites an earlier one. The adapter is not notified here.
        for (Object item : live)
        {
            PrevueBean prevue = (PrevueBean) item;
            for (ChannelDetail channel : fragment.searchResults)
            {
                if (TextUtils.equals(channel.getProgramCode(), prevue.getChannelcode()))
                {
                    channel.setSummary(prevue.getPrevuename());
                }
            }
        }
    }

    final void refreshUi()
    {
        if (refreshLayout != null)
        {
            // Both finish calls run whichever gesture started the request, so refresh and
            // load-more spinners alike stop.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        if (adapter != null)
        {
            adapter.notifyDataSetChanged();
        }
        if (emptyLayout != null)
        {
            // Missing rows count as empty only once loading has ended, so the empty message does
            // not show while a request is still running.
            boolean empty = searchResults.isEmpty() && !loading;
            emptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
            gridView.setVisibility(empty ? View.GONE : View.VISIBLE);
        }
    }

    static boolean isOperateLimited(SearchLiveFragment fragment, int minDelay)
    {
        long now = System.currentTimeMillis();
        // Refuses an operation that comes within minDelay milliseconds of the last accepted one,
        // and a refusal leaves the timestamp unchanged. With minDelay 500 and an accepted call at
        // 1000, a call at 1400 is refused and one at 1501 is accepted.
        if (now - fragment.lastOperateTime <= minDelay)
        {
            return true;
        }
        fragment.lastOperateTime = now;
        return false;
    }

    static void addFavorite(SearchLiveFragment fragment, ChannelDetail channel, ImageView icon)
    {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("contentcode", channel.getProgramCode());
        params.put("contentname", channel.getProgramName());
        // Type "5" is the same favourite type that loadFavoriteChannels lists.
        params.put("favoritetype", "5");
        new SDKFavoriteMgr().addFavorite(params, new LiveAddFavoriteCallback(fragment, channel, icon));
    }

    static void removeFavorite(SearchLiveFragment fragment, ChannelDetail channel, ImageView icon)
    {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("contentcode", channel.getProgramCode());
        // Deletion names the favourite by content code and type only.
        params.put("favoritetype", "5");
        new SDKFavoriteMgr().delFavorite(params, new LiveDelFavoriteCallback(fragment, channel, icon));
    }

    /**
     * Child views of one row, stored as the row view's tag so recycled rows skip findViewById.
     */
    static class LiveViewHolder
    {
        TextView channelName;
        TextView prevueName;
        ImageView favoriteIcon;
    }

    /** Rows of the live results: channel, programme on air, favourite heart. */
    static class LiveCallback extends BaseAdapter
    {
        final SearchLiveFragment fragment;

        LiveCallback(SearchLiveFragment fragment)
        {
            this.fragment = fragment;
        }

        @Override
        public int getCount()
        {
            return fragment.searchResults.size();
        }

        @Override
        public Object getItem(int position)
        {
            return fragment.searchResults.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            // The position doubles as the id, so ids do not stay stable across reloads.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            LiveViewHolder holder;
            // A recycled row already carries its holder as its tag; only new rows are inflated.
            if (convertView == null)
            {
                convertView = LayoutInflater.from(fragment.context).inflate(R.layout.search_live_item, parent, false);
                holder = new LiveViewHolder();
                holder.channelName = (TextView) convertView.findViewById(R.id.search_live_channel_txt);
                holder.prevueName = (TextView) convertView.findViewById(R.id.search_live_prevue_txt);
                holder.favoriteIcon = (ImageView) convertView.findViewById(R.id.search_live_fav_img);
                convertView.setTag(holder);
            }
            else
            {
                holder = (LiveViewHolder) convertView.getTag();
            }
            ChannelDetail channel = fragment.searchResults.get(position);
            holder.channelName.setText(channel.getProgramName());
            holder.prevueName.setText(channel.getSummary());
            holder.favoriteIcon.setVisibility(View.VISIBLE);
            // The coverUrl field carries the favourite flag: "1" shows the filled heart, and any
            // other value shows the outline.
            holder.favoriteIcon.setImageResource(TextUtils.equals(channel.getCoverUrl(), "1")
                    ? R.drawable.video_detail_bottombtn_fav_focus : R.drawable.video_detail_bottombtn_fav_normal);
            // A new listener on each bind ties the heart to the channel now in this row; a
            // recycled view would otherwise act on the channel it showed before.
            holder.favoriteIcon.setOnClickListener(new LiveFavoriteClickListener(this, channel, holder));
            return convertView;
        }
    }
}
