/*
 * Fills the fragment's hotWordList from the SDK's hot-word reply and then refreshes the hot-word
 * adapter and view. Words are parsed only for return code "0", but the refresh runs after every
 * reply.
 */
package com.talletia.iptvclient.android.mobile.search.fragment;

import android.text.TextUtils;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.search.SDKSearchMgr;

import org.json.JSONArray;
import org.json.JSONObject;

class SearchHotListListener implements SDKSearchMgr.OnSearchHotListReturnListener
{
    final SearchFragmentNew searchFragment;

    SearchHotListListener(SearchFragmentNew fragment)
    {
        this.searchFragment = fragment;
    }

    @Override
    public void onSearchHotListReturn(String returnCode, String errorMsg, String data)
    {
        LogEx.d("SearchFragmentNew", "returncode : " + returnCode + ", errormsg : " + errorMsg + ", data : " + data);
        if (TextUtils.equals(returnCode, "0"))
        {
            try
            {
                JSONObject jsonObject = new JSONObject(data);
                // getJSONArray requires itemlist; if it is missing the exception is logged and no
                // words are added.
                JSONArray itemList = jsonObject.getJSONArray("itemlist");
                for (int i = 0; i < itemList.length(); i++)
                {
                    // Words are appended to the existing list, each array element taken as its
                    // string form.
                    searchFragment.hotWordList.add(itemList.get(i).toString());
                }
            }
            catch (Exception e)
            {
                LogEx.e("SearchFragmentNew", e.getMessage());
            }
        }
        if (searchFragment.hotWordAdapter != null)
        {
            searchFragment.hotWordAdapter.notifyDataSetChanged();
        }
        searchFragment.updateHotWordView();
    }
}
