package com.talletia.iptvclient.android.mobile.npvr.contract;

import com.talletia.iptvclient.android.mobile.npvr.model.bean.NpvrListBean;

/** The page told of the nPVR list answer. */
public interface NpvrListCallback {
    void onSuccess(NpvrListBean bean);

    void onError(String msg);
}
