/*
 * Fills the suggestion list from a hint-keyword response. On return code "0" it reads up to eight
 * parallel JSON arrays and builds one ChannelInfo for each entry of "contentname", taking entry i
 * from every other array. The new hints are appended to the fragment's searchResults. The result
 * adapter is notified on every path, including a non-"0" code and a parse error.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import android.text.TextUtils;
import android.view.View;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.search.SDKSearchMgr;
import com.talletia.iptvclient.android.mobile.search.bean.ChannelInfo;

import org.json.JSONArray;
import org.json.JSONObject;

class SearchHintListener implements SDKSearchMgr.OnSearchHintKeyWordListReturnListener {
    final MagazineSearchAddFragment fragment;

    SearchHintListener(MagazineSearchAddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSearchHintKeyWordListReturn(String returnCode, String errorMsg, String data) {
        LogEx.d("SearchFragmentNew", " data : " + data);
        if (TextUtils.equals(returnCode, "0")) {
            try {
                JSONObject result = new JSONObject(data);
                result.getInt("totalcount");
                // optJSONArray gives null for a key that is missing or not an array. Every array
                // except contentname is therefore null-checked before use, and without contentname
                // no hints are built at all.
                JSONArray contentNames = result.optJSONArray("contentname");
                JSONArray itemLists = result.optJSONArray("itemlist");
                JSONArray wordTypes = result.optJSONArray("wordtype");
                JSONArray topPicks = result.optJSONArray("toppick");
                JSONArray totalGroups = result.optJSONArray("totalgroups");
                JSONArray byTitles = result.optJSONArray("bytitle");
                JSONArray byActors = result.optJSONArray("byactor");
                JSONArray byDirectors = result.optJSONArray("bydirector");
                if (contentNames != null) {
                    int i = 0;
                    while (i < contentNames.length()) {
                        // Arrays are matched by index. With three content names and an itemlist of
                        // two, the third hint gets no channel code. Each array fills one field;
                        // for example, wordtype goes into the channel name and bydirector into the
                        // description.
                        ChannelInfo hint = new ChannelInfo();
                        if (i < contentNames.length()) {
                            hint.setTitle(contentNames.get(i).toString());
                        }
                        if ((itemLists != null) && (i < itemLists.length())) {
                            hint.setChannelCode(itemLists.get(i).toString());
                        }
                        if ((wordTypes != null) && (i < wordTypes.length())) {
                            hint.setChannelName(wordTypes.get(i).toString());
                        }
                        if ((topPicks != null) && (i < topPicks.length())) {
                            hint.setMixNo(topPicks.get(i).toString());
                        }
                        if ((totalGroups != null) && (i < totalGroups.length())) {
                            hint.setUrl(totalGroups.get(i).toString());
                        }
                        if ((byTitles != null) && (i < byTitles.length())) {
                            hint.setLogo(byTitles.get(i).toString());
                        }
                        if ((byActors != null) && (i < byActors.length())) {
                            hint.setCategory(byActors.get(i).toString());
                        }
                        if ((byDirectors != null) && (i < byDirectors.length())) {
                            hint.setDescription(byDirectors.get(i).toString());
                        }
                        // Hints are appended, so entries already in searchResults stay ahead of
                        // the new ones.
                        this.fragment.searchResults.add(hint);
                        i += 1;
                    }
                }
            } catch (Exception e) {
                // Any exception ends parsing and is logged; hints added before it remain in the
                // list.
                LogEx.e("SearchFragmentNew", e.getMessage());
            }
        }
        this.fragment.resultAdapter.notifyDataSetChanged();
        // The list is shown only with results and non-empty search text. It is
        // never hidden here.
        if ((this.fragment.searchResults.size() != 0) && (this.fragment.searchEdit != null) && (!TextUtils.isEmpty(this.fragment.searchEdit.getText().toString()))) {
            this.fragment.lenovoList.setVisibility(View.VISIBLE);
        }
    }
}
