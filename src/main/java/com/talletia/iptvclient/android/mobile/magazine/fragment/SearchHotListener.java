package com.talletia.iptvclient.android.mobile.magazine.fragment;

import android.text.TextUtils;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.search.SDKSearchMgr;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Appends the hot words returned by the service to hotWords.
 */
class SearchHotListener implements SDKSearchMgr.OnSearchHotListReturnListener {
    final MagazineSearchAddFragment fragment;

    SearchHotListener(MagazineSearchAddFragment paramMagazineSearchAddFragment) {
        this.fragment = paramMagazineSearchAddFragment;
    }

    @Override
    public void onSearchHotListReturn(String paramString1, String paramString2, String paramString3) {
        LogEx.d("SearchFragmentNew", "returncode : " + paramString1 + ", errormsg : " + paramString2 + ", data : " + paramString3);
        if (TextUtils.equals(paramString1, "0")) {
            try {
                // A missing itemlist throws and adds nothing. hotWords is only appended to here,
                // never cleared.
                JSONArray localJSONArray = new JSONObject(paramString3).getJSONArray("itemlist");
                for (int i = 0; i < localJSONArray.length(); i++) {
                    this.fragment.hotWords.add(localJSONArray.get(i).toString());
                }
            } catch (Exception localException) {
                LogEx.e("SearchFragmentNew", localException.getMessage());
            }
        }
        // The adapter refresh and visibility update run on failure too.
        if (this.fragment.hotAdapter != null) {
            this.fragment.hotAdapter.notifyDataSetChanged();
        }
        this.fragment.updateHotVisibility();
    }
}
