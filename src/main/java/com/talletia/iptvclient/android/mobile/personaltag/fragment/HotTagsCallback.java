/*
 * Parses a hot-tags HTTP response into PersonalTagItem entries, appends them to the fragment's
 * hotTags list, then asks the fragment to show its hot-tag page. The page is redrawn after a good
 * response, after a parse error and after a request failure alike, so the view refreshes once the
 * request ends whatever its outcome.
 */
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

    HotTagsCallback(PersonalizedTagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataReturn(String data) {
        LogEx.d(PersonalizedTagFragment.TAG, " query hot tags ,onDataReturn : " + data);
        try {
            JSONObject json = new JSONObject(data);
            // Only a code of "0000" counts as success, and any other code adds nothing. The
            // message field holds JSON text, which is parsed a second time to reach the result
            // array.
            if (json.getString("code").equals("0000")) {
                JSONArray tags = (new JSONObject(json.getString("message"))).getJSONArray("result");
                for (int i = 0; i < tags.length(); i++) {
                    PersonalTagItem tagItem = new PersonalTagItem();
                    JSONObject tagJson = tags.getJSONObject(i);
                    tagItem.setTagId(tagJson.optString("tagid"));
                    tagItem.setTitle(tagJson.optString("tagvalue"));
                    tagItem.setImgPath(tagJson.optString("imgpath"));
                    tagItem.setSource(tagJson.optString("tagtype"));
                    // An absent or empty tagtype defaults the source to "0".
                    if (TextUtils.isEmpty(tagItem.getSource()))
                        tagItem.setSource("0");
                    // Items are appended to whatever hotTags already holds.
                    fragment.hotTags.add(tagItem);
                }

            }

        } catch (Exception exception) {
            // A malformed body or a missing code, message or result field ends up here, and items
            // parsed before the error stay in hotTags.
            exception.printStackTrace();
        }


        fragment.showHotTagPage();
    }

    @Override
    public void onFailReturn(int errorCode, String errorMsg) {
        LogEx.d(PersonalizedTagFragment.TAG, " query hot tags failed , returncode : " + errorCode + " , errormsg : " + errorMsg);
        fragment.showHotTagPage();
    }

    final PersonalizedTagFragment fragment;
}
