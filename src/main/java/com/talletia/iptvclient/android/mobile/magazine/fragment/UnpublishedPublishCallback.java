/*
 * Handles the response to publishing one unpublished magazine. Code "0000" removes the bean from
 * the selection and the list and asks the host to refresh the published page. Every outcome ends
 * with notifyHostChanged.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.mobile.magazine.bean.MagazineBean;

import org.json.JSONException;
import org.json.JSONObject;

class UnpublishedPublishCallback implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
    final MagazineUnpublishedFragment fragment;
    final MagazineBean bean;

    UnpublishedPublishCallback(MagazineUnpublishedFragment fragment, MagazineBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public void onDataReturn(String s) {
        LogEx.d("MagazineUnpublishedFragment", "publish onDataReturn s = " + s);
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(s);
            String code = jsonObject.optString("code");
            if("0000".equals(code)){
                // No contains check is needed, because List.remove on an absent element just
                // returns false.
                fragment.selectedList.remove(bean);
                if (fragment.magazineList.contains(bean)) {
                    fragment.magazineList.remove(bean);
                }
                fragment.magazineHost.refreshPublished(); // the published page shows it at once
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        fragment.notifyHostChanged();
    }

    @Override
    public void onFailReturn(int i, String s) {
        LogEx.d("MagazineUnpublishedFragment", "publish failed i = " + i + " s = " + s);
        // A failed publish keeps the bean in both lists and in the selection.
        fragment.notifyHostChanged();
    }
}
