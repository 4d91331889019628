/*
 * Searches catch-up programmes by keyword and shows them as a single-column, pull-to-refresh list
 * of programme name, channel and start time. A SearchEvent sets the keyword, and refresh restarts
 * at page 1. searchParams builds the shared query and clears old rows on page 1, then either the
 * EPG query or the search-server query sends it. parseResult appends rows to programs and touches
 * no view, so updateUi must follow on the main thread to redraw the list and toggle the empty
 * view. toPrevueBean turns a row into a PrevueBean that carries the same programme fields.
 */
package com.talletia.iptvclient.android.mobile.search.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.ahmobile.android.tvclient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.search.SDKSearchMgr;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.eventbus.search.SearchEvent;
import com.talletia.iptvclient.android.common.javabean.models.ChannelDetail;
import com.talletia.iptvclient.android.common.javabean.models.PrevueBean;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.util.ServerAddress;
import java.util.ArrayList;
import java.util.HashMap;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Search result page "Catch-up": past programmes whose name matches the keyword. A tap plays the
 * programme on the TV tab (TvodItemClickListener).
 */
public class SearchTvodFragment extends SupportFragment
{
    static final String TAG = "SearchTvodFragment";
    private static final String PAGE_SIZE = "20";

    /**
     * Rows in server order across all loaded pages. TvodAdapter reads this list directly, so each
     * change needs notifyDataSetChanged.
     */
    final ArrayList<ChannelDetail> programs = new ArrayList<ChannelDetail>();
    GridView gridView;
    private SmartRefreshLayout refreshLayout;
    private RelativeLayout emptyLayout;
    private TvodAdapter adapter;
    String serverDomain;
    String keyword = "";
    /**
     * 1-based page sent as "pageno"; only page 1 clears earlier rows.
     */
    int pageNo = 1;
    int totalPages = 1;
    /**
     * Set when a request is built and cleared by updateUi.
     */
    boolean loading = false;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        serverDomain = ServerAddress.getInstance().getSearchServer();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.search_vod_fragment, container, false);
        gridView = (GridView) rootView.findViewById(R.id.search_vod_gv);
        gridView.setNumColumns(1);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);
        emptyLayout = (RelativeLayout) rootView.findViewById(R.id.rl_empty);
        ((TextView) emptyLayout.findViewById(R.id.txt_pullrefresh)).setText(StringResolver.getString(R.string.pull_to_refresh));
        emptyLayout.setVisibility(View.GONE);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new TvodRefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new TvodLoadMoreListener(this));
        adapter = new TvodAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new TvodItemClickListener(this));
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs again whenever the view is recreated, and EventBus rejects
        // registering the same subscriber twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy()
    {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SearchEvent event)
    {
        // An empty keyword is ignored, and the current rows stay.
        if (!TextUtils.isEmpty(event.getKeyword()))
        {
            keyword = event.getKeyword();
            refresh();
        }
    }

    final void refresh()
    {
        // Page 1 makes searchParams drop the old rows, and resetting no-more-data lets load-more
        // work again after an earlier last page.
        pageNo = 1;
        if (refreshLayout != null)
        {
            refreshLayout.setNoMoreData(false);
        }
        // A configured search server selects the EPG query here; searchOnline runs only when no
        // server is configured.
        if (!TextUtils.isEmpty(serverDomain))
        {
            searchByEpg();
        }
        else
        {
            searchOnline();
        }
    }

    private HashMap<String, String> searchParams()
    {
        loading = true;
        // Page 1 empties the list before the request, so results for an earlier keyword vanish at
        // once; later pages append.
        if (pageNo == 1)
        {
            programs.clear();
            if (adapter != null)
            {
                adapter.notifyDataSetChanged();
            }
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("condition", keyword);
        params.put("conditiontype", "16");
        params.put("contenttype", "18");
        params.put("languagetype", StringResolver.getString(R.string.common_eng));
        params.put("pageno", String.valueOf(pageNo));
        params.put("numperpage", PAGE_SIZE);
        return params;
    }

    final void searchByEpg()
    {
        if (TextUtils.isEmpty(keyword))
        {
            return;
        }
        new SDKSearchMgr().searchProgramListByEPG(searchParams(), new TvodEpgSearchCallback(this));
    }

    final void searchOnline()
    {
        if (TextUtils.isEmpty(keyword))
        {
            return;
        }
        HashMap<String, String> params = searchParams();
        params.put("searchtype", "2");
        params.put("platformid", "0");
        SDKSearchMgr searchMgr = new SDKSearchMgr();
        // The domain is set only when present; otherwise the SDK's own default server is used.
        if (!TextUtils.isEmpty(serverDomain))
        {
            searchMgr.setServerDomain(serverDomain);
        }
        searchMgr.searchProgramList(params, new TvodSearchCallback(this));
    }

    /** Reads the catch-up rows ("data": prevuecode, prevuename, channelcode, begintime, endtime). */
    static void parseResult(SearchTvodFragment fragment, String data)
    {
        try
        {
            JSONObject root = new JSONObject(data);
            int total = root.optInt("totalcount", 0);
            int size = Integer.parseInt(PAGE_SIZE);
            // A server-supplied totalpages wins. Otherwise it is the ceiling of totalcount over
            // the page size: 45 results at 20 per page give (45 + 19) / 20 = 3, and 0 results give
            // 1.
            fragment.totalPages = root.has("totalpages") ? root.optInt("totalpages", 1) : Math.max(1, (total + size - 1) / size);
            JSONArray rows = root.optJSONArray("data");
            for (int i = 0; rows != null && i < rows.length(); i++)
            {
                JSONObject row = rows.getJSONObject(i);
                ChannelDetail program = new ChannelDetail();
                // Each field falls back to a second key when the first is absent: contentcode for
                // the programme code, contentname for its name, and starttime for the begin time.
                program.setPrevueCode(row.optString("prevuecode", row.optString("contentcode")));
                program.setContentName(row.optString("prevuename", row.optString("contentname")));
                // The channel code and name go into the programme code and name fields;
                // toPrevueBean maps them back to channelcode and channelname.
                program.setProgramCode(row.optString("channelcode"));
                program.setProgramName(row.optString("channelname"));
                program.setBeginTime(row.optString("begintime", row.optString("starttime")));
                program.setEndTime(row.optString("endtime"));
                fragment.programs.add(program);
            }
        }
        catch (Exception e)
        {
            // A parse error is only logged, and rows added before it stay in the list.
            LogEx.e(TAG, e.getMessage());
        }
    }

    static PrevueBean toPrevueBean(SearchTvodFragment fragment, ChannelDetail program)
    {
        // Copies the row field by field, reversing the mapping done by parseResult.
        PrevueBean bean = new PrevueBean();
        bean.setPrevuecode(program.getPrevueCode());
        bean.setPrevuename(program.getContentName());
        bean.setChannelcode(program.getProgramCode());
        bean.setChannelname(program.getProgramName());
        bean.setBegintime(program.getBeginTime());
        bean.setEndtime(program.getEndTime());
        return bean;
    }

    final void updateUi()
    {
        loading = false;
        // Views are used without null checks, so this may run only while the view from
        // onCreateView exists, and only on the main thread. Unlike the live page, an empty list
        // shows the empty view regardless of loading.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        adapter.notifyDataSetChanged();
        boolean empty = programs.isEmpty();
        emptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        gridView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    /** Rows: programme name and channel with its time. */
    private class TvodAdapter extends BaseAdapter
    {
        @Override
        public int getCount()
        {
            return programs.size();
        }

        @Override
        public Object getItem(int position)
        {
            return programs.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            if (convertView == null)
            {
                // Reuses the live row layout, and every row is refilled on bind without a view
                // holder.
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_live_item, parent, false);
            }
            ChannelDetail program = programs.get(position);
            ((TextView) convertView.findViewById(R.id.search_live_channel_txt)).setText(program.getContentName());
            ((TextView) convertView.findViewById(R.id.search_live_prevue_txt)).setText(
                    (program.getProgramName() == null ? "" : program.getProgramName() + "  ") + program.getBeginTime());
            // The heart from the shared layout is hidden because catch-up rows offer no favourite
            // action.
            convertView.findViewById(R.id.search_live_fav_img).setVisibility(View.GONE);
            return convertView;
        }
    }
}
