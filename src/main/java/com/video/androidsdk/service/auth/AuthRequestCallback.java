/*
 * Serves both SDKAuthMgr and SDKSubscribeMgr: the type set by the request method decides which
 * listener interface the Object listener is cast to. DO_AUTH is parsed by returnAuth, which calls
 * exactly one of three listener methods. DO_SUBSCRIBE hands over a newly made SubscribeInfo, not
 * built from data. The remaining kinds pass data on as a raw string.
 */
package com.video.androidsdk.service.auth;

import com.video.androidsdk.service.bean.AuthSuccRspInfo;
import com.video.androidsdk.service.bean.Product;
import com.video.androidsdk.service.bean.SubscribeInfo;
import com.video.androidsdk.service.comm.ServiceRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the answer of an authorisation or order request to the listener of its kind. A refused
 * play authorisation that lists products ("productlist") gives those products; any other refusal
 * gives its code.
 */
class AuthRequestCallback implements ServiceRequest.Callback {

    /**
     * The first two come from SDKAuthMgr, the rest from SDKSubscribeMgr.
     */
    static final int DO_AUTH = 0;
    static final int FEATURE_AUTH = 1;
    static final int DO_SUBSCRIBE = 2;
    static final int USER_ORDER_LIST = 3;
    static final int USER_PRODUCT_LIST = 4;
    static final int PROD_CONTENT_LIST = 5;
    static final int SUBSCRIBE_CHANNEL = 6;

    final int type;
    final Object listener;

    AuthRequestCallback(int type, Object listener) {
        this.type = type;
        this.listener = listener;
    }

    @Override
    public void onReturn(String returncode, String errormsg, String data) {
        // A null listener means the answer is dropped.
        if (listener == null) {
            return;
        }
        switch (type) {
            case DO_AUTH:
                returnAuth((SDKAuthMgr.OnDoAuthReturnListener) listener, returncode, errormsg, data);
                break;
            case FEATURE_AUTH:
                ((SDKAuthMgr.OnFeatureAuthAndOrderListReturnListener) listener)
                        .onFeatureAuthAndOrderListReturn(returncode, errormsg, data);
                break;
            // The SubscribeInfo is new on each call and is not filled from data.
            case DO_SUBSCRIBE:
                ((SDKSubscribeMgr.OnDoSubscribeReturnListener) listener)
                        .onDoSubscribeReturn(returncode, errormsg, new SubscribeInfo());
                break;
            case USER_ORDER_LIST:
                ((SDKSubscribeMgr.OnUserOrderListReturnListener) listener)
                        .onUserOrderListReturn(returncode, errormsg, data);
                break;
            case USER_PRODUCT_LIST:
                ((SDKSubscribeMgr.OnUserProductListReturnListener) listener)
                        .onUserProductListReturn(returncode, errormsg, data);
                break;
            case PROD_CONTENT_LIST:
                ((SDKSubscribeMgr.OnProdContentListReturnListener) listener)
                        .onProdContentListReturn(returncode, errormsg, data);
                break;
            case SUBSCRIBE_CHANNEL:
                ((SDKSubscribeMgr.OnGetSubscribeChannelReturnListener) listener)
                        .onGetSubscribeChannelReturn(returncode, errormsg, data);
                break;
            // An unknown type is ignored.
            default:
                break;
        }
    }

    private void returnAuth(SDKAuthMgr.OnDoAuthReturnListener authListener, String returncode,
            String errormsg, String data) {
        // Only the exact string "0" counts as a pass, so null or "00" go to the failure paths. The
        // AuthSuccRspInfo is new and is not read from data.
        if ("0".equals(returncode)) {
            authListener.onDoAuthSuccReturn(new AuthSuccRspInfo());
            return;
        }
        JSONArray products = null;
        // null or non-JSON data throws here, and products stays null.
        try {
            products = new JSONObject(data).optJSONArray("productlist");
        } catch (Exception e) {
            products = null;
        }
        // No "productlist" array, or data that could not be parsed, ends as a plain failure with
        // the code and message.
        if (products == null) {
            authListener.onDoAuthOtherFailReturn(returncode, errormsg);
            return;
        }
        List<Product> list = new ArrayList<Product>();
        // An empty array still counts: the listener gets onDoAuthNotPassProductListReturn with an
        // empty list.
        for (int i = 0; i < products.length(); i++) {
            JSONObject item = products.optJSONObject(i);
            // Entries that are not objects are skipped, so the list can be shorter than the array.
            if (item == null) {
                continue;
            }
            // Missing keys become "" through optString. For code "1" and data
            // {"productlist":[{"productcode":"P1"},5]}, the listener gets one product with
            // productcode "P1" and all other read fields "".
            Product product = new Product();
            product.productcode = item.optString("productcode");
            product.productname = item.optString("productname");
            product.productdesc = item.optString("productdesc");
            product.fee = item.optString("fee");
            product.purchasetype = item.optString("purchasetype");
            product.chargetype = item.optString("chargetype");
            product.rentalterm = item.optString("rentalterm");
            product.rentalunit = item.optString("rentalunit");
            product.autocontinueoption = item.optString("autocontinueoption");
            list.add(product);
        }
        authListener.onDoAuthNotPassProductListReturn(returncode, errormsg, list);
    }
}
