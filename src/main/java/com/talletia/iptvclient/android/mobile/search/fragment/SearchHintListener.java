/*
 * Receives the SDK's hint-keyword reply, turns it into ChannelInfo rows appended to the fragment's
 * searchResults, refreshes the result adapter and decides whether the hint view shows. Parsing
 * runs only for return code "0". The adapter refresh and the visibility check run for every reply,
 * so a failed call still redraws the current list.
 */
package com.talletia.iptvclient.android.mobile.search.fragment;

import android.text.TextUtils;
import android.view.View;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.search.SDKSearchMgr;
import com.talletia.iptvclient.android.common.BaseApp;
import com.talletia.iptvclient.android.mobile.search.bean.ChannelInfo;

import org.json.JSONArray;
import org.json.JSONObject;

class SearchHintListener implements SDKSearchMgr.OnSearchHintKeyWordListReturnListener
{
    final SearchFragmentNew searchFragment;

    SearchHintListener(SearchFragmentNew fragment)
    {
        this.searchFragment = fragment;
    }

    @Override
    public void onSearchHintKeyWordListReturn(String returnCode, String errorMsg, String data)
    {
        LogEx.d("SearchFragmentNew", " data : " + data);
        if (TextUtils.equals(returnCode, "0"))
        {
            try
            {
                JSONObject jsonObject = new JSONObject(data);
                // The value is discarded, but getInt throws when totalcount is missing or not a
                // number, which sends control to the catch before any row is built.
                jsonObject.getInt("totalcount");
                JSONArray contentname = jsonObject.optJSONArray("contentname");
                JSONArray itemlist = jsonObject.optJSONArray("itemlist");
                JSONArray wordtype = jsonObject.optJSONArray("wordtype");
                JSONArray toppick = jsonObject.optJSONArray("toppick");
                JSONArray totalgroups = jsonObject.optJSONArray("totalgroups");
                JSONArray bytitle = jsonObject.optJSONArray("bytitle");
                JSONArray byactor = jsonObject.optJSONArray("byactor");
                JSONArray bydirector = jsonObject.optJSONArray("bydirector");
                // contentname sets the row count, and each other array fills one field at the same
                // index; a shorter or absent array leaves that field unset. For example, with
                // three names and two itemlist entries, the third row has no channel code.
                if (contentname != null)
                {
                    for (int i = 0; i < contentname.length(); i++)
                    {
                        ChannelInfo channelInfo = new ChannelInfo();
                        if (i < contentname.length())
                        {
                            channelInfo.setTitle(contentname.get(i).toString());
                        }
                        if (itemlist != null && i < itemlist.length())
                        {
                            channelInfo.setChannelCode(itemlist.get(i).toString());
                        }
                        if (wordtype != null && i < wordtype.length())
                        {
                            channelInfo.setChannelName(wordtype.get(i).toString());
                        }
                        if (toppick != null && i < toppick.length())
                        {
                            channelInfo.setMixNo(toppick.get(i).toString());
                        }
                        if (totalgroups != null && i < totalgroups.length())
                        {
                            channelInfo.setUrl(totalgroups.get(i).toString());
                        }
                        if (bytitle != null && i < bytitle.length())
                        {
                            channelInfo.setLogo(bytitle.get(i).toString());
                        }
                        if (byactor != null && i < byactor.length())
                        {
                            channelInfo.setCategory(byactor.get(i).toString());
                        }
                        if (bydirector != null && i < bydirector.length())
                        {
                            channelInfo.setDescription(bydirector.get(i).toString());
                        }
                        // Rows are appended to whatever searchResults already holds.
                        searchFragment.searchResults.add(channelInfo);
                    }

                }
            }
            catch (Exception e)
            {
                // A parse failure only logs; rows added before it stay in the list.
                LogEx.e("SearchFragmentNew", e.getMessage());
            }
        }
        searchFragment.resultAdapter.notifyDataSetChanged();
        // Visibility changes only with at least one result and non-empty input; otherwise the hint
        // view keeps its current state.
        if (searchFragment.searchResults.size() != 0 && searchFragment.searchEditText != null && !TextUtils.isEmpty(searchFragment.searchEditText.getText().toString()))
        {
            // On a tablet a pending hide takes precedence once: the view is hidden and the flag
            // cleared.
            if (BaseApp.isTablet(searchFragment.activity) && searchFragment.pendingHideHint)
            {
                searchFragment.hintView.setVisibility(View.GONE);
                searchFragment.pendingHideHint = false;
                return;
            }
            // Hints arriving under 800 ms after the last keystroke are hidden; for example, a
            // reply 500 ms after input hides the view, while one 1000 ms after shows it.
            if (System.currentTimeMillis() - searchFragment.lastInputTime < 800)
            {
                searchFragment.hintView.setVisibility(View.GONE);
                return;
            }

            searchFragment.hintView.setVisibility(View.VISIBLE);
        }

    }
}
