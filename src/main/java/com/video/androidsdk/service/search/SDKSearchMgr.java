/*
 * Sends search requests to a URL chosen per call. getUrl reads the serverDomain set last and
 * either builds a search server address or falls back to ServiceRequest.getPageUrl. Each public
 * method logs, resolves its page through getUrl and passes params with a new SearchRequestCallback
 * to ServiceRequest.sendTo. setServerDomain may be called at any time; it affects only requests
 * sent after it.
 */
package com.video.androidsdk.service.search;

import android.text.TextUtils;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.comm.ServiceRequest;

import java.util.Map;

/**
 * Search of programmes (VOD and catch-up), the hot words and the hints of a keyword, on the search
 * server when one is set, else on the EPG server.
 * The listener gets the return code, the error message and the server's answer on the main looper.
 */
public class SDKSearchMgr {

    private static final String TAG = "SDKSearchMgr";

    /**
     * Null until setServerDomain is called; while null or empty, getUrl falls back to
     * ServiceRequest.getPageUrl.
     */
    private String serverDomain;

    public interface OnSearchProgramListReturnListener {
        void onSearchProgramListReturn(String returncode, String errormsg, String data);
    }

    public interface OnSearchProgramListByEPGReturnListener {
        void onSearchProgramListReturn(String returncode, String errormsg, String data);
    }

    public interface OnSearchHotListReturnListener {
        void onSearchHotListReturn(String returncode, String errormsg, String data);
    }

    public interface OnSearchHintKeyWordListReturnListener {
        void onSearchHintKeyWordListReturn(String returncode, String errormsg, String data);
    }

    /** The search server, e.g. "http://host:port"; its pages are under "/search/". */
    public void setServerDomain(String domain) {
        this.serverDomain = domain;
    }

    private String getUrl(String page) {
        // TextUtils.isEmpty treats null and an empty string alike, so clearing the domain with
        // either restores the fallback.
        if (TextUtils.isEmpty(serverDomain)) {
            return ServiceRequest.getPageUrl(page);
        }
        String domain = serverDomain;
        while (domain.endsWith("/")) {
            domain = domain.substring(0, domain.length() - 1);
        }
        return domain + "/search/" + page;
    }

    public void searchProgramList(Map<String, String> params, OnSearchProgramListReturnListener listener) {
        LogEx.d(TAG, "searchProgramList");
        ServiceRequest.sendTo(getUrl("sdk_searchprogramlist.jsp"), params,
                new SearchRequestCallback(SearchRequestCallback.SEARCH_PROGRAM_LIST, listener));
    }

    public void searchProgramListByEPG(Map<String, String> params, OnSearchProgramListByEPGReturnListener listener) {
        LogEx.d(TAG, "searchProgramListByEPG");
        // This variant still goes through getUrl, so with a search domain set it goes to the
        // search server like the others.
        ServiceRequest.sendTo(getUrl("sdk_searchprogramlistbyepg.jsp"), params,
                new SearchRequestCallback(SearchRequestCallback.SEARCH_PROGRAM_LIST_BY_E_P_G, listener));
    }

    public void searchHotList(Map<String, String> params, OnSearchHotListReturnListener listener) {
        LogEx.d(TAG, "searchHotList");
        ServiceRequest.sendTo(getUrl("sdk_searchhotlist.jsp"), params,
                new SearchRequestCallback(SearchRequestCallback.SEARCH_HOT_LIST, listener));
    }

    public void searchHintKeyWordList(Map<String, String> params, OnSearchHintKeyWordListReturnListener listener) {
        LogEx.d(TAG, "searchHintKeyWordList");
        ServiceRequest.sendTo(getUrl("sdk_searchhintkeywordlist.jsp"), params,
                new SearchRequestCallback(SearchRequestCallback.SEARCH_HINT_KEY_WORD_LIST, listener));
    }
}
