package com.talletia.iptvclient.android.mobile.download.fragment;

import android.content.Context;
import android.text.TextUtils;

import com.talletia.iptvclient.android.mobile.childlock.props.ChildLockHelper;

/** The parental lock as the download pages see it: whether it is on, and its password. */
class ChildLockInfo {
    final Context context;

    ChildLockInfo(Context context) {
        this.context = context;
    }

    boolean needsPassword() {
        return isChildLocked();
    }

    boolean isChildLocked() {
        ChildLockHelper helper = ChildLockHelper.getHelper(context);
        return helper.isLockEnabled() && !TextUtils.isEmpty(helper.getLimitPwd());
    }

    String getPassword() {
        return getLockPassword();
    }

    String getLockPassword() {
        return ChildLockHelper.getHelper(context).getLimitPwd();
    }
}
