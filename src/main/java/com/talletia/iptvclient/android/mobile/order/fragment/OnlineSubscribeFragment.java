/*
 * Fetches the user's upcoming subscriptions with a GET to the EPG home. It flattens the JSON array
 * into OrderBean rows, with a header row before each new day, and shows them in a ListView through
 * a SubscribeListAdapter built on items. A cancel from a row sends a second GET with the program
 * code, and its reply handler reloads the list on success. The list handler calls showList with
 * the data array, or with null on any failure. loadSubscriptions runs from onActivityCreated,
 * after onCreateView has made the adapter and views that showList needs.
 */
package com.talletia.iptvclient.android.mobile.order.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.javabean.OrderBean;
import com.talletia.iptvclient.android.mobile.order.subscription.SubscribeListAdapter;
import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.login.SDKLoginMgr;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The "online subscriptions" tab of MyOrderFragment: the coming VODs the user asked to be told
 * about ({home}sdk_upcomingorderlist.jsp), by day, each with a cancel button
 * ({home}sdk_upcomingcancel.jsp).
 */
public class OnlineSubscribeFragment extends SupportFragment {
    static final String TAG = "OnlineSubscribeFragment";
    ListView listView;
    TextView emptyText;
    /**
     * Handed to the adapter once and refilled in place by showList, which then notifies the
     * adapter.
     */
    final ArrayList<OrderBean> items = new ArrayList<OrderBean>();
    SubscribeListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.online_subscribe_layout, container, false);
        listView = (ListView) view.findViewById(R.id.online_subscribe_list);
        emptyText = (TextView) view.findViewById(R.id.online_subscribe_empty);
        adapter = new SubscribeListAdapter(getActivity(), items);
        adapter.setListener(new OnlineSubscribeCancelListener(this));
        listView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadSubscriptions();
    }

    void loadSubscriptions() {
        request("sdk_upcomingorderlist.jsp", null, new OnlineSubscribeListListener(this));
    }

    void cancel(OrderBean bean) {
        request("sdk_upcomingcancel.jsp", bean.getProgramCode(), new OnlineSubscribeCancelReturn(this));
    }

    /** Rows by day: a day header (timeitem) before the first subscription of each day. */
    void showList(JSONArray data) {
        // A null or empty array leaves items empty, which shows the empty text below.
        items.clear();
        String lastDay = null;
        for (int i = 0; data != null && i < data.length(); i++) {
            JSONObject o = data.optJSONObject(i);
            // Elements that are not JSON objects are skipped.
            if (o == null) {
                continue;
            }
            String day = o.optString("date");
            // A header goes in only when the day differs from the last header and is at least 8
            // characters long. Days A, A, B give header A, row, row, header B, row. Days A, B, A
            // give a second header A, since only the last header is compared. A shorter day such
            // as "" gets no header and does not change lastDay.
            if (!day.equals(lastDay) && day.length() >= 8) {
                JSONObject header = new JSONObject();
                try {
                    header.put("date", day);
                    header.put("timeitem", true);
                } catch (org.json.JSONException e) {
                    continue;
                }
                items.add(OrderBean.fromJson(header));
                lastDay = day;
            }
            items.add(OrderBean.fromJson(o));
        }
        adapter.notifyDataSetChanged();
        // Visible only when nothing, not even a header, was added.
        emptyText.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Shared by the list and cancel requests: the session cookie and usercode come from
     * SDKLoginMgr at call time, and programcode is added only when given.
     */
    private static void request(String page, String programCode, SDKNetHTTPRequest.IHTTPRequestReturnListener l) {
        SDKNetHTTPRequest request = new SDKNetHTTPRequest();
        request.setHeader("Cookie", "JSESSIONID=" + SDKLoginMgr.getInstance().getHTTPSessionID());
        request.setParam("usercode", SDKLoginMgr.getInstance().getUserID());
        if (programCode != null) {
            request.setParam("programcode", programCode);
        }
        request.startRequest(SDKLoginMgr.getInstance().getEPGHome() + page, "GET", l);
    }
}
