/*
 * Receives a magazine detail response. When its code is "0000", the message object is parsed into
 * a MagazineBean and the read-only magazine preview page opens with it. A failed request or any
 * other code shows the network-error toast.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import android.os.Bundle;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;
import com.talletia.iptvclient.android.mobile.magazine.bean.MagazineBean;

import org.json.JSONException;
import org.json.JSONObject;

class MagazineDetailCallback implements SDKNetHTTPRequest.IHTTPRequestReturnListener {

    final HomeMagazineFragment magazineFragment;

    MagazineDetailCallback(HomeMagazineFragment magazineFragment) {
        this.magazineFragment = magazineFragment;
    }

    @Override
    public void onFailReturn(int errorCode, String errorMsg) {
        ToastHelper.getInstance().show(StringResolver.getString(R.string.network_exception_please_try_later));
    }

    @Override
    public void onDataReturn(String response) {
        try {
            JSONObject data = new JSONObject(response);
            String code = data.optString("code");

            if("0000".equals(code)){
                // optJSONObject returns null rather than throwing when message is absent or not an
                // object, so that case reaches parseJsonToBean.
                JSONObject dataObject = data.optJSONObject("message");
                MagazineBean bean = MagazineBean.parseJsonToBean(dataObject);
                Bundle bundle = new Bundle();
                bundle.putSerializable("MagazineBean", bean);
                bundle.putBoolean("IsEdit", false);
                magazineFragment.startHostFragment("magazine_preview", bundle);
            }else{
                ToastHelper.getInstance().show(StringResolver.getString(R.string.network_exception_please_try_later));
            }

        } catch (JSONException e) {
            // Malformed JSON is only printed: no toast is shown and no page opens.
            e.printStackTrace();
        }
    }
}
