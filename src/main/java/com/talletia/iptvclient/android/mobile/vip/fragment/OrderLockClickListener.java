/*
 * Routes the order button either to the fragment's password dialog or straight to ordering the
 * fragment's current product, passing the clicked view along in both cases.
 */
package com.talletia.iptvclient.android.mobile.vip.fragment;

import android.text.TextUtils;
import android.view.View;

import com.video.androidsdk.common.config.ConfigMgr;

/** Order button with lock check: password dialog if locked, else order directly. */
class OrderLockClickListener implements View.OnClickListener {
    final VipMemberFragment fragment;
    OrderLockClickListener(VipMemberFragment f) { fragment = f; }
    @Override
    public void onClick(View v) {
        // The password path needs the "IsShowOrderLock" property to equal "1" and the account lock
        // to be on; a missing property orders directly, and the account is only checked when the
        // property matches.
        if (TextUtils.equals(ConfigMgr.readPropertie("IsShowOrderLock"), "1")
                && fragment.accountInfo.isOrderLockEnabled()) {
            fragment.showPasswordDialog(v);
        } else {
            fragment.orderProduct(fragment.currentProduct, v);
        }
    }
}
