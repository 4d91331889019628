/*
 * Handles the response to deleting one unpublished magazine, with the bean fixed at construction.
 * Only code "0000" removes it from selectedList and magazineList. Every outcome, including other
 * codes, a JSON error or a transport failure, ends with notifyHostChanged, so the host can redraw
 * either way.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.mobile.magazine.bean.MagazineBean;

import org.json.JSONException;
import org.json.JSONObject;

class UnpublishedDeleteCallback implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
    final MagazineUnpublishedFragment fragment;
    final MagazineBean bean;

    UnpublishedDeleteCallback(MagazineUnpublishedFragment fragment, MagazineBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public void onDataReturn(String s) {
        LogEx.d("MagazineUnpublishedFragment", " delete onDataReturn = " + s);
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(s);
            String code = jsonObject.optString("code");
            // Any other code, or a missing one read as an empty string by optString, leaves both
            // lists unchanged.
            if("0000".equals(code)){
                // List.remove(Object) matches with equals, so which bean is removed depends on
                // MagazineBean's equals.
                if (fragment.selectedList.contains(bean)) {
                    fragment.selectedList.remove(bean);
                }
                if (fragment.magazineList.contains(bean)) {
                    fragment.magazineList.remove(bean);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        fragment.notifyHostChanged();
    }

    @Override
    public void onFailReturn(int i, String s) {
        LogEx.d("MagazineUnpublishedFragment", " delete onFailReturn = " + s + " i = " + i);
        fragment.notifyHostChanged();
    }
}
