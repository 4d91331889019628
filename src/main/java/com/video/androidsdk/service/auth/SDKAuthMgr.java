/*
 * Both requests go to ServiceRequest.send with a page name and the request bean, tagged with an
 * AuthRequestCallback type. That callback splits doAuth's answer into one of three listener
 * methods and passes the feature request's data on raw.
 */
package com.video.androidsdk.service.auth;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.bean.AuthReq;
import com.video.androidsdk.service.bean.AuthSuccRspInfo;
import com.video.androidsdk.service.bean.Product;
import com.video.androidsdk.service.comm.ServiceRequest;

import java.util.List;

/**
 * Play authorisation of a content against the user's orders, and the authorisation of a feature
 * with the products that offer it.
 */
public class SDKAuthMgr {

    private static final String TAG = "SDKAuthMgr";

    /**
     * For each answer exactly one method is called, unless the listener is null: success for
     * return code "0", the product list when a refused answer has a "productlist" array, otherwise
     * the plain failure.
     */
    public interface OnDoAuthReturnListener {
        void onDoAuthSuccReturn(AuthSuccRspInfo authSuccRspInfo);

        /** Not ordered: the products that would allow the play. */
        void onDoAuthNotPassProductListReturn(String returncode, String errormsg,
                List<Product> productList);

        /**
         * Called for any code other than "0" when data is not JSON or has no "productlist" array.
         */
        void onDoAuthOtherFailReturn(String returncode, String errormsg);
    }

    public interface OnFeatureAuthAndOrderListReturnListener {
        /**
         * data is the answer's raw string, not parsed.
         */
        void onFeatureAuthAndOrderListReturn(String returncode, String errormsg, String data);
    }

    public void doAuth(AuthReq req, OnDoAuthReturnListener listener) {
        LogEx.d(TAG, "doAuth");
        // The bean is passed to send as it is.
        ServiceRequest.send("sdk_doauth.jsp", req,
                new AuthRequestCallback(AuthRequestCallback.DO_AUTH, listener));
    }

    public void doFeatureAuthAndOrderList(FeatureAuthAndOrderListReq req,
            OnFeatureAuthAndOrderListReturnListener listener) {
        LogEx.d(TAG, "doFeatureAuthAndOrderList");
        ServiceRequest.send("sdk_dofeatureauthandorderlist.jsp", req,
                new AuthRequestCallback(AuthRequestCallback.FEATURE_AUTH, listener));
    }
}
