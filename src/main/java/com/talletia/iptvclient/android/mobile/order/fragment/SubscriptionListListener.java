/*
 * Turns the order-list reply into OrderRecordBean records for SubscriptionFragment.showOrders.
 * Only a returncode of "0" is parsed, and a parse error is logged while the records read so far
 * are kept. Any other code gives an empty list, so the page shows its empty text.
 */
package com.talletia.iptvclient.android.mobile.order.fragment;

import com.talletia.iptvclient.android.mobile.order.bean.OrderRecordBean;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.auth.SDKSubscribeMgr;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** The user's order list for the subscriptions page; a failed query shows an empty page. */
class SubscriptionListListener implements SDKSubscribeMgr.OnUserOrderListReturnListener {
    final SubscriptionFragment fragment;

    SubscriptionListListener(SubscriptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUserOrderListReturn(String returncode, String errormsg, String data) {
        ArrayList<OrderRecordBean> records = new ArrayList<OrderRecordBean>();
        if ("0".equals(returncode)) {
            try {
                // getJSONArray and getJSONObject throw when "data" is missing or an element is not
                // an object; if the third element fails, the first two are still shown.
                JSONArray array = new JSONObject(data).getJSONArray("data");
                for (int i = 0; i < array.length(); i++) {
                    records.add(OrderRecordBean.getOrderRecordBeanFromJSon(array.getJSONObject(i)));
                }
            } catch (Exception e) {
                LogEx.e(SubscriptionFragment.TAG, e.getMessage());
            }
        }
        // A reply that arrives after the fragment's view is gone is dropped, since showOrders
        // works on the list and empty-text views.
        if (fragment.getView() != null) {
            fragment.showOrders(records);
        }
    }
}
