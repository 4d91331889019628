/*
 * Handles the set-top box reply to the currentscene request sent by
 * HomeMenuHelper.requestCurrentScene. A successful reply carries Base64-encoded JSON under
 * KeyValue, and its sceneid picks the handler: multi-play channels for "0" or a playlist position
 * for "1". Each of those handlers closes the shared receive dialog itself. Every other outcome,
 * whether an error code, an empty payload, bad JSON or an unknown scene, dismisses that static
 * dialog and shows the no-info toast.
 */
package com.talletia.iptvclient.android.mobile.home.cast;

import android.text.TextUtils;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.cast.SDKCastMgr;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;
import com.talletia.iptvclient.android.mobile.order.util.Base64Codec;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class DlnaActionCallback implements SDKCastMgr.IDLNAActionCallback {

    final HomeMenuHelper owner;

    DlnaActionCallback(HomeMenuHelper helper) {
        owner = helper;
    }

    @Override
    public void onDLNAResponse(String strErrorCode, String strErrorMessage, Map<String, String> resultMap) {
        LogEx.d("ReceivePlayerDialog", "strErrorCode:" + strErrorCode);
        LogEx.d("ReceivePlayerDialog", "resultMap：" + resultMap.toString());
        if ("0".equals(strErrorCode)) {
            byte[] byteDate = Base64Codec.decode(resultMap.get("KeyValue"));
            String strBuffer = "";
            // A null decode result leaves the buffer empty, and the reply then falls to the
            // no-info branch.
            if (byteDate != null) {
                strBuffer = new String(byteDate);
            }

            if (!TextUtils.isEmpty(strBuffer)) {
                try {

                    JSONObject object = new JSONObject(strBuffer);
                    // scenedata is read before sceneid is checked. A reply that lacks it therefore
                    // lands in the JSONException branch, even when the scene id is unknown.
                    JSONObject objectDat = object.getJSONObject("scenedata");
                    String sceneId = object.getString("sceneid");
                    if ("0".equals(sceneId)) {
                        owner.handleMultiPlay(objectDat);
                    } else if ("1".equals(sceneId)) {
                        owner.handleSceneData(objectDat);
                    } else {
                        HomeMenuHelper.receivePlayerDialog.dismiss();
                        ToastHelper.getInstance().show(StringResolver.getString(R.string.interaction_no_info));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    HomeMenuHelper.receivePlayerDialog.dismiss();
                    ToastHelper.getInstance().show(StringResolver.getString(R.string.interaction_no_info));
                }
            } else {
                HomeMenuHelper.receivePlayerDialog.dismiss();
                ToastHelper.getInstance().show(StringResolver.getString(R.string.interaction_no_info));
            }
        } else {
            HomeMenuHelper.receivePlayerDialog.dismiss();
            ToastHelper.getInstance().show(StringResolver.getString(R.string.interaction_no_info));
        }
    }
}
