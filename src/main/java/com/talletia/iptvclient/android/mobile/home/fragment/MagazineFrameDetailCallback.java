/*
 * Receives a magazine frame detail response. On code "0000", the message object is parsed into a
 * MagazineFrameInfoBean and the second magazine editing step opens with it. Request failures and
 * other codes show the network-error toast.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import android.os.Bundle;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.javabean.MagazineFrameInfoBean;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;

import org.json.JSONException;
import org.json.JSONObject;

class MagazineFrameDetailCallback implements SDKNetHTTPRequest.IHTTPRequestReturnListener {

    final HomeMagazineFragment magazineFragment;

    MagazineFrameDetailCallback(HomeMagazineFragment magazineFragment) {
        this.magazineFragment = magazineFragment;
    }

    @Override
    public void onFailReturn(int errorCode, String errorMsg) {
        ToastHelper.getInstance().show(StringResolver.getString(R.string.network_exception_please_try_later));
    }

    @Override
    public void onDataReturn(String response) {
        // The raw response is logged before parsing, so malformed bodies still appear in the log.
        LogEx.d("HomeMagazineFragment", "frame detail = " + response);
        try {
            JSONObject data = new JSONObject(response);

            String code = data.optString("code");

            if("0000".equals(code)){
                // Unlike optJSONObject, getJSONObject throws when message is missing or not an
                // object. That case lands in the catch below, which shows no toast.
                JSONObject dataObject = data.getJSONObject("message");
                MagazineFrameInfoBean bean = MagazineFrameInfoBean.parseJsonToBean(dataObject);

                Bundle bundle = new Bundle();
                bundle.putSerializable("MagazineFrameInfoBean", bean);
                magazineFragment.startHostFragment("magazine_edit_step2", bundle);
            }else{
                ToastHelper.getInstance().show(StringResolver.getString(R.string.network_exception_please_try_later));
            }

        } catch (JSONException e) {
            // Parse failures are only printed: nothing is shown to the user and no page opens.
            e.printStackTrace();
        }
    }
}
