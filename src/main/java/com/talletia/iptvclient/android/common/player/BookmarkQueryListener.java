/*
 * Handles the reply to a bookmark query by storing the resume breakpoint as a string on the owning
 * activity and then calling its onBookmarkLoaded hook. Each path ends with the breakpoint set and
 * the hook called once: a network failure, a nonzero return code and a parse error all count as a
 * missing bookmark.
 */
package com.talletia.iptvclient.android.common.player;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;

import org.json.JSONObject;

class BookmarkQueryListener implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
    final PlayerActivity owner;

    BookmarkQueryListener(PlayerActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onFailReturn(int nErrCode, String strErrValue) {
        LogEx.d(PlayerActivity.TAG, "sdkQueryBookmark  onDataReturn," + "arg0= " + strErrValue + " ," + "arg1=" + nErrCode);
        // A failed request falls back to "0", the same value used for a missing or unreadable
        // bookmark.
        owner.bookmarkBreakPoint = "0";
        LogEx.d(PlayerActivity.TAG, "PLAYBOOKMARK getUser BOOKMARKdata BREALPOINT=" + owner.bookmarkBreakPoint + " for" + owner.channelCode);
        owner.onBookmarkLoaded();
    }

    @Override
    public void onDataReturn(String strData) {
        LogEx.d(PlayerActivity.TAG, "sdkQueryBookmark:  onDataReturn," + "arg0= " + strData);

        try {
            JSONObject jsonUrl = new JSONObject(strData);
            // getString throws if returncode or breakpoint is absent, and the catch below turns
            // that into "0".
            if (jsonUrl.getString("returncode").equals("0")) {
                owner.bookmarkBreakPoint = jsonUrl.getString("breakpoint");
                LogEx.i(PlayerActivity.TAG, "mStrBookMarkBreakPoint == " + owner.bookmarkBreakPoint);
            } else {
                owner.bookmarkBreakPoint = "0";
            }
        } catch (Exception e) {
            owner.bookmarkBreakPoint = "0";
            LogEx.e(PlayerActivity.TAG, "ecxeption = " + e.getMessage());
        }

        LogEx.d(PlayerActivity.TAG, "PLAYBOOKMARK getUser BOOKMARKdata BREALPOINT=" + owner.bookmarkBreakPoint + " for" + owner.channelCode);
        owner.onBookmarkLoaded();
    }
}
