/*
 * Handles the HTTP response for HomeHorizontalRecentView's item list. When the body's "resultcode"
 * is 0, each "datalist" entry is URL-decoded, parsed as JSON and appended to recentItems as a
 * ProgramInfoBean, and the scroll view is then repopulated. After that the view is hidden if the
 * list is empty and shown otherwise. The view's listener's onRecentClick is called after every
 * response, including through onFailReturn, so it acts as a completion signal.
 */
package com.talletia.iptvclient.android.mobile.home.ui.layout.linearLayout;

import android.text.TextUtils;
import android.view.View;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.javabean.ProgramInfoBean;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RecentDataListener implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
    final HomeHorizontalRecentView recentView;

    RecentDataListener(HomeHorizontalRecentView view) {
        recentView = view;
    }

    @Override
    public void onDataReturn(String value) {
        LogEx.d("HomeHorizontalRecentView", "onReturn:" + value);
        // A null or empty body skips parsing and goes straight to the empty-list check below.
        if (!TextUtils.isEmpty(value)) {
            try {
                JSONObject jobj = new JSONObject(value);
                // getInt throws when "resultcode" is missing. The outer catch then leaves
                // recentItems as it was, and the checks below still run.
                int code = jobj.getInt("resultcode");
                if (code == 0) {
                    JSONArray datalist = jobj.optJSONArray("datalist");
                    // A missing "datalist" gives null from optJSONArray, so the loop is skipped
                    // and the scroll view is still populated with the existing list.
                    for (int i = 0; datalist != null && i < datalist.length(); i++) {
                        JSONObject tempObj;
                        try {
                            String itemString = datalist.get(i).toString();
                            // Each entry is URL-encoded JSON text; URLDecoder also turns "+" into
                            // a space, so entries must be fully encoded.
                            itemString = URLDecoder.decode(itemString, "UTF-8");
                            tempObj = new JSONObject(itemString);
                            // The shared recentItem field ends up holding the last entry parsed.
                            // Each bean is also appended to recentItems.
                            recentView.recentItem = new ProgramInfoBean();
                            recentView.recentItem.setType(tempObj.optString("type"));
                            recentView.recentItem.setContentCode(tempObj.optString("contentCode"));
                            recentView.recentItem.setProgramCode(tempObj.optString("programCode"));
                            recentView.recentItem.setColumnCode(tempObj.optString("columnCode"));
                            recentView.recentItem.setProgramName(tempObj.optString("programName"));
                            recentView.recentItem.setPoster(tempObj.optString("poster"));
                            recentView.recentItems.add(recentView.recentItem);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    recentView.scrollView.populateItems(recentView.recentItems);
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }

        if (recentView.recentItems.size() == 0) {
            // Populating with the empty list clears the scroll view before the whole section is
            // hidden.
            recentView.scrollView.populateItems(recentView.recentItems);
            recentView.setVisibility(View.GONE);
        } else {
            recentView.setVisibility(View.VISIBLE);
        }

        if (recentView.listener != null){
            // Called after loading, whether or not any items were found.
            recentView.listener.onRecentClick();
        }
    }

    @Override
    public void onFailReturn(int code, String desc) {
        LogEx.d("HomeHorizontalRecentView", "onFailReturn:" + desc);

        if (recentView.listener != null){
            recentView.listener.onRecentClick();
        }

        // On failure the listener runs first, then the view is hidden; the scroll view's contents
        // are left as they were.
        recentView.setVisibility(View.GONE);
    }
}
