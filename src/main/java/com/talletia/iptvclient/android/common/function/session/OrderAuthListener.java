package com.talletia.iptvclient.android.common.function.session;

import com.video.androidsdk.service.auth.SDKAuthMgr;
import com.video.androidsdk.service.bean.AuthSuccRspInfo;
import com.video.androidsdk.service.bean.Product;

import java.util.List;

/**
 * Play authorisation of the content to order: ordered, not ordered (with its products), or failed.
 */
class OrderAuthListener implements SDKAuthMgr.OnDoAuthReturnListener {
    final OrderHelper helper;

    OrderAuthListener(OrderHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onDoAuthSuccReturn(AuthSuccRspInfo info) {
        this.helper.onAuthorised(info);
    }

    @Override
    public void onDoAuthNotPassProductListReturn(String returncode, String errormsg, List<Product> productList) {
        this.helper.onProducts(productList);
    }

    @Override
    public void onDoAuthOtherFailReturn(String returncode, String errormsg) {
        this.helper.onAuthFailed(returncode, errormsg);
    }
}
