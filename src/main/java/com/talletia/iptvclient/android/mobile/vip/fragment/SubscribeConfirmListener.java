/*
 * Confirm side of a subscribe dialog: on confirm it builds a SubscribeReq from the order record's
 * product type and code and sends it through a fresh SDKSubscribeMgr, with the outcome delivered
 * to a SubscribeResultListener; cancelling sends nothing.
 */
package com.talletia.iptvclient.android.mobile.vip.fragment;

import com.video.androidsdk.service.auth.SDKSubscribeMgr;
import com.video.androidsdk.service.bean.SubscribeReq;
import com.talletia.iptvclient.android.common.customview.alert.dialogs.others.CustomDialog;

/** Subscribe confirm: sends the SDK subscribe request. */
class SubscribeConfirmListener implements CustomDialog.ConfirmListener {
    final VipMemberFragment fragment;
    final com.talletia.iptvclient.android.mobile.order.bean.OrderRecordBean bean;
    SubscribeConfirmListener(VipMemberFragment f, com.talletia.iptvclient.android.mobile.order.bean.OrderRecordBean b) {
        fragment = f; bean = b;
    }
    @Override
    public void onConfirm() {
        SubscribeReq req = new SubscribeReq(bean.getProducttype(), bean.getProductcode(), "2");
        // A new manager is created on each confirm, so confirming twice sends two independent
        // requests.
        new SDKSubscribeMgr().doSubscribe(req, new SubscribeResultListener(this));
    }
    @Override
    public void onCancel() {}
}
