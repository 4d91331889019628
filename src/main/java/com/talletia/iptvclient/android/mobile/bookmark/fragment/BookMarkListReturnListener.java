/*
 * Receives the user's bookmark list from the SDK, parses it into VoDBean objects held on the
 * fragment and caches them per user, then unlocks and redraws the page. The closing UI steps run
 * whatever the return code, so a failed or malformed reply still hides the progress indicator and
 * redraws from whatever list the fragment holds.
 */
package com.talletia.iptvclient.android.mobile.bookmark.fragment;

import android.text.TextUtils;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.bookmark.SDKBookMarkMgr;
import com.video.androidsdk.service.cache.SDKCacheMgr;
import com.talletia.iptvclient.android.common.config.AppKeys;
import com.talletia.iptvclient.android.common.javabean.models.VoDBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/** Bookmark page BookMarkListReturnListener  */
class BookMarkListReturnListener implements SDKBookMarkMgr.OnUserBookMarkListReturnListener{
    final BookMarkNewFragment fragment;
    BookMarkListReturnListener(BookMarkNewFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onUserBookMarkListReturn(String returncode, String Errormsg, String data) {
        LogEx.d(BookMarkNewFragment.TAG, "returncode : " + returncode + " , errormsg : " + Errormsg + " , data : " + data);
        // Only a return code of exactly "0" replaces the list; any other code leaves the previous
        // bookmarks in place.
        if (TextUtils.equals(returncode, "0")) {
            try {
                JSONArray dataObject = new JSONObject(data).getJSONArray("data");
                VoDBean bookMarkBean;
                // Clearing happens before parsing, so if parsing throws partway the fragment keeps
                // a partial or empty list.
                if (fragment.bookMarks != null) {
                    fragment.bookMarks.clear();
                    fragment.adapter.clearData();
                }else{
                    fragment.bookMarks = new ArrayList<VoDBean>();
                }
                for (int i = 0; i < dataObject.length(); i++) {
                    bookMarkBean = VoDBean.getVoDBeanFromJSon(dataObject.getJSONObject
                            (i));
                    fragment.bookMarks.add(bookMarkBean);
                }
                // The key joins the bookmark list key with the user id, the same key
                // BookMarkLoadRunnable reads, so each user has a separate cached list.
                SDKCacheMgr.put(AppKeys.bookmarkListKey + fragment.userInfo.getUserId(), fragment.bookMarks);
            } catch (Exception e) {
                LogEx.e(BookMarkNewFragment.TAG, e.getMessage());
            }

        }
        // These steps sit outside the try, so the page becomes clickable again even when parsing
        // fails.
        fragment.bookMarkView.setClickable(true);
        fragment.hideProgress();
        fragment.refreshList();
    }
}
