/*
 * Routes the answer of one favourite request to the listener given with it. The manager builds it
 * with a kind code and a listener, and onReturn picks the listener interface by that code. Add and
 * delete answers drop the data string; only the list answer passes it on.
 */
package com.video.androidsdk.service.favorite;

import com.video.androidsdk.service.comm.ServiceRequest;

/**
 * Hands the answer of a SDKFavoriteMgr request to the listener of its kind.
 */
class FavoriteRequestCallback implements ServiceRequest.Callback {

    /**
     * Kind codes; each must match the listener interface the manager passes beside it, or the cast
     * in onReturn throws ClassCastException.
     */
    static final int ADD_FAVORITE = 0;
    static final int DEL_FAVORITE = 1;
    static final int USER_FAVORITE_LIST = 2;

    final int type;
    final Object listener;

    FavoriteRequestCallback(int type, Object listener) {
        this.type = type;
        this.listener = listener;
    }

    @Override
    public void onReturn(String returncode, String errormsg, String data) {
        if (listener == null) {
            return;
        }
        switch (type) {
            case ADD_FAVORITE:
                ((SDKFavoriteMgr.OnAddFavoriteReturnListener) listener)
                        .onAddFavoriteReturn(returncode, errormsg);
                break;
            case DEL_FAVORITE:
                ((SDKFavoriteMgr.OnDelFavoriteReturnListener) listener)
                        .onDelFavoriteReturn(returncode, errormsg);
                break;
            case USER_FAVORITE_LIST:
                ((SDKFavoriteMgr.OnUserFavoriteListReturnListener) listener)
                        .onUserFavoriteListReturn(returncode, errormsg, data);
                break;
            default:
                break;
        }
    }
}
