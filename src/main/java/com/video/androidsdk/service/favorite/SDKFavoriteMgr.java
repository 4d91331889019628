package com.video.androidsdk.service.favorite;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.comm.ServiceRequest;

import java.util.Map;

/**
 * Favourites of the user: add, delete and list.
 * Each request goes to the EPG server; the listener gets the return code, the error message
 * and the server's answer on the main looper.
 */
public class SDKFavoriteMgr {

    private static final String TAG = "SDKFavoriteMgr";

    public interface OnAddFavoriteReturnListener {
        void onAddFavoriteReturn(String returncode, String errormsg);
    }

    public interface OnDelFavoriteReturnListener {
        void onDelFavoriteReturn(String returncode, String errormsg);
    }

    public interface OnUserFavoriteListReturnListener {
        void onUserFavoriteListReturn(String returncode, String errormsg, String data);
    }

    public void addFavorite(Map<String, String> params, OnAddFavoriteReturnListener listener) {
        LogEx.d(TAG, "addFavorite");
        ServiceRequest.send("sdk_addfavorite.jsp", params,
                new FavoriteRequestCallback(FavoriteRequestCallback.ADD_FAVORITE, listener));
    }

    public void delFavorite(Map<String, String> params, OnDelFavoriteReturnListener listener) {
        LogEx.d(TAG, "delFavorite");
        ServiceRequest.send("sdk_delfavorite.jsp", params,
                new FavoriteRequestCallback(FavoriteRequestCallback.DEL_FAVORITE, listener));
    }

    public void getUserFavoriteList(Map<String, String> params, OnUserFavoriteListReturnListener listener) {
        LogEx.d(TAG, "getUserFavoriteList");
        ServiceRequest.send("sdk_getuserfavoritelist.jsp", params,
                new FavoriteRequestCallback(FavoriteRequestCallback.USER_FAVORITE_LIST, listener));
    }
}
