/*
 * Routes the answer of one home page request to its listener. SDKHomePageMgr creates one per call
 * with a kind code and the caller's listener, and onReturn casts the listener by that code and
 * passes on the return code, error message and data unchanged.
 */
package com.video.androidsdk.service.homepage;

import com.video.androidsdk.service.comm.ServiceRequest;

/**
 * Hands the answer of a SDKHomePageMgr request to the listener of its kind.
 */
class HomePageRequestCallback implements ServiceRequest.Callback {

    static final int HOME_BANNER = 0;
    static final int RECOMMEND_CHANNEL_LIST = 1;
    static final int RECOMMEND_VOD_LIST = 2;
    static final int RECOMMEND_TVOD_LIST = 3;

    final int type;
    final Object listener;

    HomePageRequestCallback(int type, Object listener) {
        this.type = type;
        this.listener = listener;
    }

    @Override
    public void onReturn(String returncode, String errormsg, String data) {
        // A null listener makes the request fire-and-forget: the answer is dropped without error.
        if (listener == null) {
            return;
        }
        switch (type) {
            case HOME_BANNER:
                ((SDKHomePageMgr.OnHomeBannerReturnListener) listener)
                        .onHomeBannerReturn(returncode, errormsg, data);
                break;
            case RECOMMEND_CHANNEL_LIST:
                ((SDKHomePageMgr.OnRecommendChannelListReturnListener) listener)
                        .onRecommendChannelListReturn(returncode, errormsg, data);
                break;
            case RECOMMEND_VOD_LIST:
                ((SDKHomePageMgr.OnRecommendVodListReturnListener) listener)
                        .onRecommendVodListReturn(returncode, errormsg, data);
                break;
            case RECOMMEND_TVOD_LIST:
                ((SDKHomePageMgr.OnRecommendTvodListReturnListener) listener)
                        .onRecommendTvodListReturn(returncode, errormsg, data);
                break;
            // A code outside 0 to 3 falls here and the answer is dropped silently.
            default:
                break;
        }
    }
}
