/*
 * Each method passes its bean or map to ServiceRequest.send under a fixed page, with an
 * AuthRequestCallback of the matching type. That callback casts the listener back by type. The
 * list and channel queries get the answer's data as a raw string. The order gets a SubscribeInfo
 * made by the callback.
 */
package com.video.androidsdk.service.auth;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.bean.SubscribeReq;
import com.video.androidsdk.service.bean.SubscribeInfo;
import com.video.androidsdk.service.comm.ServiceRequest;

import java.util.Map;

/**
 * Orders of the user: order or cancel a product, the user's orders and products, a product's
 * contents and the channels the user has ordered.
 */
public class SDKSubscribeMgr {

    private static final String TAG = "SDKSubscribeMgr";

    public interface OnDoSubscribeReturnListener {
        /**
         * subscribeInfo is newly made by AuthRequestCallback and is not read from the answer's
         * data.
         */
        void onDoSubscribeReturn(String returncode, String errormsg, SubscribeInfo subscribeInfo);
    }

    public interface OnUserOrderListReturnListener {
        /**
         * data is the answer's raw string, not parsed.
         */
        void onUserOrderListReturn(String returncode, String errormsg, String data);
    }

    public interface OnUserProductListReturnListener {
        void onUserProductListReturn(String returncode, String errormsg, String data);
    }

    public interface OnProdContentListReturnListener {
        void onProdContentListReturn(String returncode, String errormsg, String data);
    }

    public interface OnGetSubscribeChannelReturnListener {
        void onGetSubscribeChannelReturn(String returncode, String errormsg, String data);
    }

    public void doSubscribe(SubscribeReq req, OnDoSubscribeReturnListener listener) {
        // getProductcode is called for the log line, so req must not be null.
        LogEx.d(TAG, "doSubscribe " + req.getProductcode());
        ServiceRequest.send("sdk_dosubscribe.jsp", req,
                new AuthRequestCallback(AuthRequestCallback.DO_SUBSCRIBE, listener));
    }

    /**
     * The map is passed on unchanged, so its keys are the request's parameter names.
     */
    public void getUserOrderList(Map<String, String> params, OnUserOrderListReturnListener listener) {
        ServiceRequest.send("sdk_getuserorderlist.jsp", params,
                new AuthRequestCallback(AuthRequestCallback.USER_ORDER_LIST, listener));
    }

    public void getUseProductList(Map<String, String> params, OnUserProductListReturnListener listener) {
        ServiceRequest.send("sdk_getuserproductlist.jsp", params,
                new AuthRequestCallback(AuthRequestCallback.USER_PRODUCT_LIST, listener));
    }

    public void getProdContentList(Map<String, String> params, OnProdContentListReturnListener listener) {
        ServiceRequest.send("sdk_getprodcontentlist.jsp", params,
                new AuthRequestCallback(AuthRequestCallback.PROD_CONTENT_LIST, listener));
    }

    public void getSubscribeChannel(Map<String, String> params, OnGetSubscribeChannelReturnListener listener) {
        // Uses the SUBSCRIBE_CHANNEL type, so the listener gets the answer's data raw.
        ServiceRequest.send("sdk_getsubscribechannel.jsp", params,
                new AuthRequestCallback(AuthRequestCallback.SUBSCRIBE_CHANNEL, listener));
    }
}
