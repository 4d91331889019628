/*
 * Fills a caller-supplied order list from the SDK's user order-list reply, hands it to
 * OrderManager and posts msgOrderList to the owner's handler.
 */
package com.talletia.iptvclient.android.mobile.login.impl;

import android.text.TextUtils;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.auth.SDKSubscribeMgr;
import com.talletia.iptvclient.android.common.manager.OrderManager;
import com.talletia.iptvclient.android.mobile.order.bean.OrderRecordBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class OrderListCallback implements SDKSubscribeMgr.OnUserOrderListReturnListener {
    final LoginManager owner;
    /**
     * Raw list given by the caller; records are appended, so entries already in it stay.
     */
    final ArrayList orderList;

    OrderListCallback(LoginManager owner, ArrayList orderList) {
        this.owner = owner;
        this.orderList = orderList;
    }

    @Override
    public void onUserOrderListReturn(String strReturnCode, String strErrorMsg, String strResult) {
        LogEx.d("LoginImp", "queryOrderList data : " + strResult);
        // Only return code "0" is parsed; any other code still hands over the list unchanged and
        // sends the message.
        if (TextUtils.equals(strReturnCode, "0")) {
            try {
                JSONArray array = new JSONObject(strResult).getJSONArray("data");
                // A parse error partway through stops the loop but keeps the records added so far;
                // a failure at index 2 leaves items 0 and 1.
                for (int i = 0; i < array.length(); i++) {
                    OrderRecordBean orderRecord = OrderRecordBean.getOrderRecordBeanFromJSon(array.getJSONObject(i));
                    this.orderList.add(orderRecord);
                }
            } catch (Exception e) {
                LogEx.e("LoginImp", e.getMessage());
            }
        }
        OrderManager.getInstance().setOrderList(this.orderList);
        // Without a handler the message is skipped, but OrderManager already holds the list.
        if (this.owner.handler != null) {
            this.owner.handler.sendEmptyMessage(this.owner.msgOrderList);
        }
    }
}
