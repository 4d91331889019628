/*
 * Collects a recharge card number and password, posts them to the EPG recharge page with the
 * session cookie, and turns the answer into a RechargeDialog. Both onDataReturn and onFailReturn
 * end in showResult, so every completed request, successful or not, shows one dialog while the
 * fragment is attached. The dialog's confirm callback dismisses it through the resultDialog field.
 */
package com.talletia.iptvclient.android.mobile.user.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.customview.alert.dialogs.others.RechargeDialog;
import com.talletia.iptvclient.android.common.function.session.CookieHelper;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;

import org.json.JSONObject;

/**
 * Recharges the prepaid account with a recharge card (number and password); the server's answer
 * is shown in the recharge result dialog.
 */
public class AtRechargeFragment extends SupportFragment implements View.OnClickListener,
        SDKNetHTTPRequest.IHTTPRequestReturnListener, RechargeDialog.RechargeListener {
    EditText cardNoEdit;
    EditText cardPwdEdit;
    /**
     * The last dialog shown, kept so onConfirm can dismiss it; each answer replaces it with a new
     * one.
     */
    RechargeDialog resultDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.at_recharge_fragment, container, false);
        ((TextView) view.findViewById(R.id.title_txt)).setText(StringResolver.getString(R.string.at_recharge_title));
        view.findViewById(R.id.btn_back).setOnClickListener(new BackClickListener(this));
        cardNoEdit = (EditText) view.findViewById(R.id.edt_recharge_card_no);
        cardPwdEdit = (EditText) view.findViewById(R.id.edt_recharge_card_pwd);
        Button submit = (Button) view.findViewById(R.id.btn_submit);
        submit.setText(StringResolver.getString(R.string.at_recharge_title));
        submit.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        String cardNo = cardNoEdit.getText().toString().trim();
        String cardPwd = cardPwdEdit.getText().toString().trim();
        // Both fields are trimmed first, so input made only of spaces counts as empty and nothing
        // is sent.
        if (TextUtils.isEmpty(cardNo) || TextUtils.isEmpty(cardPwd)) {
            ToastHelper.getInstance().show(StringResolver.getString(R.string.at_recharge_empty));
            return;
        }
        SDKNetHTTPRequest request = new SDKNetHTTPRequest();
        request.setHeader("Cookie", CookieHelper.getCookie());
        request.setParam("cardno", cardNo);
        request.setParam("cardpassword", cardPwd);
        // Posted with this fragment as listener; the answer arrives in onDataReturn or
        // onFailReturn.
        request.startRequest(CookieHelper.getEpgBaseUrl() + "sdk_dorecharge.jsp", "Post", this);
    }

    @Override
    public void onDataReturn(String data) {
        // Stays null when the body is not JSON, which makes the result a failure.
        String code = null;
        String message = "";
        String detail = "";
        try {
            JSONObject json = new JSONObject(data);
            code = json.optString("returncode");
            message = json.optString("errormsg");
            detail = json.optString("balance");
        } catch (Exception e) {
            // A body that is not JSON is shown as the failure reason itself.
            message = data;
        }
        // For example {"returncode":"0","balance":"30"} gives a success dialog with detail "30",
        // while returncode "1" with errormsg "card used" gives a failure dialog with that reason.
        showResult("0".equals(code), detail, message);
    }

    @Override
    public void onFailReturn(int code, String message) {
        // A failed request shows the failure dialog with the request's message and no detail.
        showResult(false, "", message);
    }

    private void showResult(boolean success, String detail, String reason) {
        // The answer may arrive after the fragment has left its activity, and then no dialog is
        // built.
        if (getActivity() == null) {
            return;
        }
        resultDialog = new RechargeDialog(getActivity(), R.style.FullScreenDialog, detail, success, reason);
        resultDialog.setListener(this);
        resultDialog.showDialog();
    }

    @Override
    public void onConfirm() {
        resultDialog.dismiss();
    }
}
