/*
 * Passes a video-on-demand answer to the one of five listener interfaces named by its kind.
 * SDKVodMgr creates one per request with a listener of the matching type. onReturn casts and calls
 * once the answer arrives. A null listener or an unknown kind ends without a call.
 */
package com.video.androidsdk.service.vod;

import com.video.androidsdk.service.comm.ServiceRequest;

/**
 * Hands the answer of a SDKVodMgr request to the listener of its kind.
 */
class VodRequestCallback implements ServiceRequest.Callback {

    /**
     * The values must stay distinct: each case in onReturn selects a different cast.
     */
    static final int VOD_LIST = 0;
    static final int VOD_SEARCH_LIST = 1;
    static final int VOD_DETAIL_WITH_URL = 2;
    static final int SERIES_HEAD_INFO = 3;
    static final int SERIES_CHILD_LIST = 4;

    final int type;
    final Object listener;

    VodRequestCallback(int type, Object listener) {
        this.type = type;
        this.listener = listener;
    }

    @Override
    public void onReturn(String returncode, String errormsg, String data) {
        // Without this check, the cast below would be skipped anyway, but calling a method on the
        // null listener would throw.
        if (listener == null) {
            return;
        }
        switch (type) {
            case VOD_LIST:
                ((SDKVodMgr.OnVodListReturnListener) listener).onVodListReturn(returncode, errormsg, data);
                break;
            case VOD_SEARCH_LIST:
                ((SDKVodMgr.OnVodSearchListReturnListener) listener)
                        .onVodSearchListReturn(returncode, errormsg, data);
                break;
            case VOD_DETAIL_WITH_URL:
                ((SDKVodMgr.OnVodDetailWithUrlReturnListener) listener)
                        .onVodDetailWithUrlReturn(returncode, errormsg, data);
                break;
            case SERIES_HEAD_INFO:
                ((SDKVodMgr.OnSeriesHeadInfoReturnListener) listener)
                        .onSeriesHeadInfoReturn(returncode, errormsg, data);
                break;
            case SERIES_CHILD_LIST:
                ((SDKVodMgr.OnSeriesChildListReturnListener) listener)
                        .onSeriesChildListReturn(returncode, errormsg, data);
                break;
            // A kind outside 0–4 reaches no listener.
            default:
                break;
        }
    }
}
