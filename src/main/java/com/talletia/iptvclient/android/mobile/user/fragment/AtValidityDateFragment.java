/*
 * Shows the prepaid balance and validity date. Both are fetched once, when the fragment's activity
 * is created, through the shared AtAccountFragment.queryBalance request. A "0" return code fills
 * both texts. A body that cannot be parsed and a failed request are reported as toasts, while any
 * other return code leaves the texts as they were.
 */
package com.talletia.iptvclient.android.mobile.user.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;

import org.json.JSONObject;

/**
 * Balance and validity date of the prepaid account.
 */
public class AtValidityDateFragment extends SupportFragment implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
    TextView balanceText;
    TextView validityText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.at_validity_date_fragment, container, false);
        ((TextView) view.findViewById(R.id.title_txt)).setText(StringResolver.getString(R.string.at_balance_title));
        view.findViewById(R.id.btn_back).setOnClickListener(new BackClickListener(this));
        balanceText = (TextView) view.findViewById(R.id.txt_at_balance);
        validityText = (TextView) view.findViewById(R.id.txt_at_validity);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Queried once per creation, not on resume, so the values are not refreshed when coming
        // back to this page.
        AtAccountFragment.queryBalance(this);
    }

    @Override
    public void onDataReturn(String data) {
        try {
            JSONObject json = new JSONObject(data);
            if ("0".equals(json.optString("returncode"))) {
                balanceText.setText(String.format(StringResolver.getString(R.string.at_balance_format), json.optString("balance")));
                // The date string is put into at_validity_format exactly as the server sends it.
                validityText.setText(String.format(StringResolver.getString(R.string.at_validity_format), json.optString("validitydate")));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The toast shows the parse error's message, for a body that is not JSON.
            ToastHelper.getInstance().show(e.getMessage());
        }
    }

    @Override
    public void onFailReturn(int code, String message) {
        ToastHelper.getInstance().show(message);
    }
}
