package com.talletia.iptvclient.android.mobile.personaltag.fragment;

import android.text.TextUtils;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.mobile.personaltag.model.PersonalTagItem;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * query hot tags http callback
 */
class HotTagsCallback implements SDKNetHTTPRequest.IHTTPRequestReturnListener {

    HotTagsCallback(PersonalizedTagFragment personalizedtagfragment) {
        fragment = personalizedtagfragment;
    }

    @Override
    public void onDataReturn(String s) {
        LogEx.d(PersonalizedTagFragment.TAG, " query hot tags ,onDataReturn : " + s);
        try {
            JSONObject jsonobject = new JSONObject(s);
            // Any other code leaves hotTags untouched, but the page is still shown below.
            if (jsonobject.getString("code").equals("0000")) {
                // "message" holds JSON text, so it is parsed a second time to reach "result".
                JSONArray jsonarray = (new JSONObject(jsonobject.getString("message"))).getJSONArray("result");
                for (int i = 0; i < jsonarray.length(); i++) {
                    PersonalTagItem personaltagitem = new PersonalTagItem();
                    JSONObject jsonobject1 = jsonarray.getJSONObject(i);
                    // optString gives "" for missing fields rather than throwing.
                    personaltagitem.setTagId(jsonobject1.optString("tagid"));
                    personaltagitem.setTitle(jsonobject1.optString("tagvalue"));
                    personaltagitem.setImgPath(jsonobject1.optString("imgpath"));
                    personaltagitem.setSource(jsonobject1.optString("tagtype"));
                    // An empty or missing tagtype falls back to "0".
                    if (TextUtils.isEmpty(personaltagitem.getSource()))
                        personaltagitem.setSource("0");
                    // Appends without clearing, so entries from earlier responses stay. If parsing
                    // fails partway, the items already added stay in the list.
                    fragment.hotTags.add(personaltagitem);
                }

            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }


        // Runs on every outcome, including a parse failure, so the page is refreshed after each
        // response.
        fragment.showHotTagPage();
    }

    @Override
    public void onFailReturn(int i, String s) {
        LogEx.d(PersonalizedTagFragment.TAG, " query hot tags failed , returncode : " + i + " , errormsg : " + s);
        // The page is still shown on failure, with whatever hotTags already holds.
        fragment.showHotTagPage();
    }

    final PersonalizedTagFragment fragment;
}
