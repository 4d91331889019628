package com.talletia.iptvclient.android.mobile.magazine.fragment;

import android.text.TextUtils;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.search.SDKSearchMgr;
import com.talletia.iptvclient.android.mobile.search.bean.ChannelInfo;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds suggestion rows in searchResults from parallel JSON arrays.
 */
class SearchHintListener implements SDKSearchMgr.OnSearchHintKeyWordListReturnListener {
    final MagazineSearchAddFragment fragment;

    SearchHintListener(MagazineSearchAddFragment paramMagazineSearchAddFragment) {
        this.fragment = paramMagazineSearchAddFragment;
    }

    @Override
    public void onSearchHintKeyWordListReturn(String paramString1, String paramString2, String paramString3) {
        LogEx.d("SearchFragmentNew", " data : " + paramString3);
        if (TextUtils.equals(paramString1, "0")) {
            try {
                JSONObject localJSONObject = new JSONObject(paramString3);
                // The value is not kept. The call only requires totalcount to be present and
                // numeric, otherwise the whole parse is abandoned.
                localJSONObject.getInt("totalcount");
                // Each array is read as a column: entry i of every array fills the same
                // ChannelInfo row.
                JSONArray localJSONArray1 = localJSONObject.optJSONArray("contentname");
                JSONArray localJSONArray2 = localJSONObject.optJSONArray("itemlist");
                JSONArray localJSONArray3 = localJSONObject.optJSONArray("wordtype");
                JSONArray localJSONArray4 = localJSONObject.optJSONArray("toppick");
                JSONArray localJSONArray5 = localJSONObject.optJSONArray("totalgroups");
                JSONArray localJSONArray6 = localJSONObject.optJSONArray("bytitle");
                JSONArray localJSONArray7 = localJSONObject.optJSONArray("byactor");
                JSONArray localJSONArray8 = localJSONObject.optJSONArray("bydirector");
                // contentname sets the row count. A shorter or absent array leaves its field unset
                // in the tail rows, and extra entries in a longer one are ignored.
                if (localJSONArray1 != null) {
                    int i = 0;
                    while (i < localJSONArray1.length()) {
                        ChannelInfo localChannelInfo = new ChannelInfo();
                        if (i < localJSONArray1.length()) {
                            localChannelInfo.setTitle(localJSONArray1.get(i).toString());
                        }
                        if ((localJSONArray2 != null) && (i < localJSONArray2.length())) {
                            localChannelInfo.setChannelCode(localJSONArray2.get(i).toString());
                        }
                        if ((localJSONArray3 != null) && (i < localJSONArray3.length())) {
                            localChannelInfo.setChannelName(localJSONArray3.get(i).toString());
                        }
                        if ((localJSONArray4 != null) && (i < localJSONArray4.length())) {
                            localChannelInfo.setMixNo(localJSONArray4.get(i).toString());
                        }
                        if ((localJSONArray5 != null) && (i < localJSONArray5.length())) {
                            localChannelInfo.setUrl(localJSONArray5.get(i).toString());
                        }
                        if ((localJSONArray6 != null) && (i < localJSONArray6.length())) {
                            localChannelInfo.setLogo(localJSONArray6.get(i).toString());
                        }
                        if ((localJSONArray7 != null) && (i < localJSONArray7.length())) {
                            localChannelInfo.setCategory(localJSONArray7.get(i).toString());
                        }
                        if ((localJSONArray8 != null) && (i < localJSONArray8.length())) {
                            localChannelInfo.setDescription(localJSONArray8.get(i).toString());
                        }
                        // This callback only appends to searchResults and never clears it.
                        this.fragment.searchResults.add(localChannelInfo);
                        i += 1;
                    }
                }
            } catch (Exception localException) {
                // Any exception is logged, and rows appended before it stay in searchResults.
                LogEx.e("SearchFragmentNew", localException.getMessage());
            }
        }
        // The adapter is refreshed even when the call failed.
        this.fragment.resultAdapter.notifyDataSetChanged();
        // The list is shown (0 is View.VISIBLE) only with results and non-empty search text. It is
        // never hidden here.
        if ((this.fragment.searchResults.size() != 0) && (this.fragment.searchEdit != null) && (!TextUtils.isEmpty(this.fragment.searchEdit.getText().toString()))) {
            this.fragment.lenovoList.setVisibility(0);
        }
    }
}
