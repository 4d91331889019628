/*
 * Routes one server answer to the listener of the request that made it. The creator pairs a kind
 * constant with a listener. onReturn casts the listener by that kind and calls its method with the
 * return code, error message and data. If the kind and the listener's interface don't match, a
 * ClassCastException is thrown when the answer arrives.
 */
package com.video.androidsdk.service.search;

import com.video.androidsdk.service.comm.ServiceRequest;

/**
 * Hands the answer of a SDKSearchMgr request to the listener of its kind.
 */
class SearchRequestCallback implements ServiceRequest.Callback {

    /**
     * Request kinds; each one picks the listener interface onReturn casts to, so the value given
     * at construction must match the listener passed with it.
     */
    static final int SEARCH_PROGRAM_LIST = 0;
    static final int SEARCH_PROGRAM_LIST_BY_E_P_G = 1;
    static final int SEARCH_HOT_LIST = 2;
    static final int SEARCH_HINT_KEY_WORD_LIST = 3;

    final int type;
    final Object listener;

    SearchRequestCallback(int type, Object listener) {
        this.type = type;
        this.listener = listener;
    }

    @Override
    public void onReturn(String returncode, String errormsg, String data) {
        // A null listener means nobody waits for this answer, so it is dropped rather than failing
        // on the cast.
        if (listener == null) {
            return;
        }
        switch (type) {
            case SEARCH_PROGRAM_LIST:
                ((SDKSearchMgr.OnSearchProgramListReturnListener) listener)
                        .onSearchProgramListReturn(returncode, errormsg, data);
                break;
            // The by-EPG listener is its own interface, even though its method has the same name
            // as the plain list listener's method.
            case SEARCH_PROGRAM_LIST_BY_E_P_G:
                ((SDKSearchMgr.OnSearchProgramListByEPGReturnListener) listener)
                        .onSearchProgramListReturn(returncode, errormsg, data);
                break;
            case SEARCH_HOT_LIST:
                ((SDKSearchMgr.OnSearchHotListReturnListener) listener)
                        .onSearchHotListReturn(returncode, errormsg, data);
                break;
            case SEARCH_HINT_KEY_WORD_LIST:
                ((SDKSearchMgr.OnSearchHintKeyWordListReturnListener) listener)
                        .onSearchHintKeyWordListReturn(returncode, errormsg, data);
                break;
            // An unknown kind reaches no listener, and the answer is silently lost.
            default:
                break;
        }
    }
}
