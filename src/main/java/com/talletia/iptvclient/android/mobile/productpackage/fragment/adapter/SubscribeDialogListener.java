/*
 * Confirm callback of the subscribe or unsubscribe dialog. Confirming sends one request for the
 * product code of the row at owner.position in the adapter reached as owner.owner, and
 * SubscribeResultListener handles the answer. Cancelling does nothing.
 */
package com.talletia.iptvclient.android.mobile.productpackage.fragment.adapter;

import com.video.androidsdk.service.auth.SDKSubscribeMgr;
import com.video.androidsdk.service.bean.SubscribeReq;
import com.talletia.iptvclient.android.common.customview.alert.dialogs.others.CustomDialog;

/**
 * 订购退订对话框回调
 */
class SubscribeDialogListener implements CustomDialog.ConfirmListener {
    final SubscribeClickListener owner;

    SubscribeDialogListener(SubscribeClickListener subscribeClickListener) {
        owner = subscribeClickListener;
    }

    @Override
    public void onConfirm() {
        SubscribeReq req = new SubscribeReq("0",
                owner.owner.dataList.get(owner.position).getProductcode(), owner.owner.userAccount);
        SDKSubscribeMgr mgr = new SDKSubscribeMgr();
        mgr.doSubscribe(req, new SubscribeResultListener(this));
    }


    @Override
    public void onCancel() {
    }
}
