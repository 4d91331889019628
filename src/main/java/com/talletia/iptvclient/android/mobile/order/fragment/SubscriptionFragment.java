/*
 * Requests the user's orders through SDKSubscribeMgr once the activity is created.
 * SubscriptionListListener turns the reply into OrderRecordBean records and hands them to
 * showOrders, which groups them by the start of begintime and builds a fresh SubscriptionAdapter
 * with every group expanded. The adapter receives this fragment. openChannel posts EventBus events
 * to switch to the TV tab and pick a channel before the page closes, and back navigation finishes
 * a HostActivity or pops the fragment.
 */
package com.talletia.iptvclient.android.mobile.order.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.eventbus.channel.ChannelSelectEvent;
import com.talletia.iptvclient.android.common.eventbus.tab.TabSwitchEvent;
import com.talletia.iptvclient.android.mobile.HostActivity;
import com.talletia.iptvclient.android.mobile.home.tab.helper.TabHostManager;
import com.talletia.iptvclient.android.mobile.order.bean.OrderRecordBean;
import com.talletia.iptvclient.android.mobile.order.subscription.SubscriptionAdapter;
import com.video.androidsdk.service.auth.SDKSubscribeMgr;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * My subscriptions: the user's orders (SDKSubscribeMgr.getUserOrderList) grouped by the month
 * they began, each with unsubscribe / cancel auto-renewal buttons.
 */
public class SubscriptionFragment extends SupportFragment {
    static final String TAG = "SubscriptionFragment";
    ExpandableListView listView;
    TextView emptyText;
    SubscriptionAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.subscription_layout, container, false);
        ((TextView) view.findViewById(R.id.title_txt)).setText(R.string.my_subscription);
        view.findViewById(R.id.btn_back).setOnClickListener(new BackClickListener(this));
        listView = (ExpandableListView) view.findViewById(R.id.expandableHListView_subscription);
        emptyText = (TextView) view.findViewById(R.id.txt_subscription_empty);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        refreshOrderList();
    }

    public void refreshOrderList() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("pageno", "1");
        // One page of up to 500 orders; orders past the 500th are not requested.
        params.put("numperpage", "500");
        new SDKSubscribeMgr().getUserOrderList(params, new SubscriptionListListener(this));
    }

    void showOrders(List<OrderRecordBean> records) {
        // Insertion order is kept, so groups appear in the order their first record arrived, and
        // the key and value lists built below match index for index.
        Map<String, List<OrderRecordBean>> groups = new LinkedHashMap<String, List<OrderRecordBean>>();
        for (OrderRecordBean record : records) {
            String begin = record.getBegintime();
            // The first seven characters of begintime are the group key, and records whose
            // begintime shares them land in one group. A shorter value, including "", is its own
            // key as a whole.
            String month = begin.length() >= 7 ? begin.substring(0, 7) : begin;
            if (!groups.containsKey(month)) {
                groups.put(month, new ArrayList<OrderRecordBean>());
            }
            groups.get(month).add(record);
        }
        // A new adapter is made on each call instead of updating the old one.
        adapter = new SubscriptionAdapter(getActivity(), this, new ArrayList<String>(groups.keySet()),
                new ArrayList<List<OrderRecordBean>>(groups.values()));
        listView.setAdapter(adapter);
        // expandGroup needs the adapter set, so it follows setAdapter; every group starts open.
        for (int i = 0; i < groups.size(); i++) {
            listView.expandGroup(i);
        }
        // Follows the record list, which is empty exactly when there are no groups.
        emptyText.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** An ordered channel: the TV tab shows it. */
    public void openChannel(String channelCode) {
        // The tab switch is posted before the channel selection, and the page closes after both.
        EventBus.getDefault().post(new TabSwitchEvent(TabHostManager.TabName.TV));
        EventBus.getDefault().post(new ChannelSelectEvent(channelCode));
        goBack();
    }

    /**
     * getActivity() is null once the fragment is detached, so pop() runs in that case.
     */
    void goBack() {
        if (getActivity() instanceof HostActivity) {
            getActivity().finish();
        } else {
            pop();
        }
    }
}
