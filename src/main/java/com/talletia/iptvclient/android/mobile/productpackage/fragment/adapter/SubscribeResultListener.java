/*
 * Handles the answer to the request sent by SubscribeDialogListener, reaching the list row through
 * caller.owner. On success it flips that row's issubscribe flag, shows a toast for the direction
 * taken, refreshes the adapter and posts a PackageChangedEvent on the default EventBus. On failure
 * it only shows a toast.
 */
package com.talletia.iptvclient.android.mobile.productpackage.fragment.adapter;

import android.text.TextUtils;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.service.auth.SDKSubscribeMgr;
import com.video.androidsdk.service.bean.SubscribeInfo;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;
import com.talletia.iptvclient.android.mobile.productpackage.fragment.PackageChangedEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户订购退订结果回调
 */
class SubscribeResultListener implements SDKSubscribeMgr.OnDoSubscribeReturnListener {
    final SubscribeDialogListener caller;

    SubscribeResultListener(SubscribeDialogListener subscribeDialogListener) {
        caller = subscribeDialogListener;
    }

    @Override
    public void onDoSubscribeReturn(String resultCode, String resultDesc,
                                    SubscribeInfo subscribeInfo) {
        // Only the exact code "0" counts as success; a null code goes to the failure branch. The
        // flag read before the change gives the direction: for example "1" means the call
        // unsubscribed, so the flag becomes "0". Refresh and event run even when the flag was
        // neither value.
        if (TextUtils.equals(resultCode, "0")) {
            // 退订或购买成功
            if (caller.owner.owner.dataList.get(caller.owner.position).getIssubscribe().equals(
                    "1")) {
                ToastHelper.getInstance().show(R.string.unsubscription_success);
                caller.owner.owner.dataList.get(caller.owner.position).setIssubscribe("0");
            } else if (caller.owner.owner.dataList.get(caller.owner.position).getIssubscribe()
                    .equals("0")) {
                caller.owner.owner.dataList.get(caller.owner.position).setIssubscribe("1");
                ToastHelper.getInstance().show(R.string.pay_success);
            }
            caller.owner.owner.notifyDataSetChanged();
            PackageChangedEvent event = new PackageChangedEvent();
            EventBus.getDefault().post(event);
        } else {
            // This one code gets a fixed message; any other failure shows resultDesc from the
            // server as it stands.
            if (TextUtils.equals(resultCode, "70116677")) {
                ToastHelper.getInstance().show(R.string.purchase_error);
            } else {
                ToastHelper.getInstance().show(resultDesc);
            }
        }
    }
}
