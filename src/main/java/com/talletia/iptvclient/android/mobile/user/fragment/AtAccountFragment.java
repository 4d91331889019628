/*
 * Shows the prepaid account's name and balance and sends taps on its three rows to the host
 * activity's pages. The balance is fetched through queryBalance each time the fragment resumes.
 * The answer comes back to onDataReturn, which updates the balance text only on a "0" return code.
 * queryBalance is static so the validity date page reuses the same request with its own listener.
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
import com.talletia.iptvclient.android.common.function.session.CookieHelper;
import com.talletia.iptvclient.android.common.prefs.UserProfile;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;

import org.json.JSONObject;

/**
 * The prepaid ("AT") account: name and balance, with the balance/validity and recharge pages, and
 * the personal information (phone, e-mail) that this variant's account page opens.
 */
public class AtAccountFragment extends SupportFragment implements View.OnClickListener,
        SDKNetHTTPRequest.IHTTPRequestReturnListener {
    /**
     * Filled in by onDataReturn; keeps whatever was last shown when a query fails.
     */
    TextView balanceText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.at_account_fragment, container, false);
        ((TextView) view.findViewById(R.id.title_txt)).setText(StringResolver.getString(R.string.common_my_account));
        view.findViewById(R.id.btn_back).setOnClickListener(new BackClickListener(this));
        ((TextView) view.findViewById(R.id.txt_at_account_name)).setText(new UserProfile(getActivity()).getAccountName());
        balanceText = (TextView) view.findViewById(R.id.txt_at_account_balance);
        view.findViewById(R.id.rl_at_personal_info).setOnClickListener(this);
        view.findViewById(R.id.rl_at_balance).setOnClickListener(this);
        view.findViewById(R.id.rl_at_recharge).setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, so returning from the recharge page shows the new balance.
        queryBalance(this);
    }

    /** Asks the server for the account's balance and validity date. */
    static void queryBalance(SDKNetHTTPRequest.IHTTPRequestReturnListener listener) {
        SDKNetHTTPRequest request = new SDKNetHTTPRequest();
        request.setHeader("Cookie", CookieHelper.getCookie());
        // A GET with the session cookie to the EPG base URL; the listener receives the raw
        // response body or a failure.
        request.startRequest(CookieHelper.getEpgBaseUrl() + "sdk_getuserbalance.jsp", "Get", listener);
    }

    @Override
    public void onClick(View view) {
        // The recharge row opens "at_recharge", the personal info row opens "modifypersonalinfo",
        // and any other view, here the balance row, opens "at_balance"; no arguments are passed.
        startInHostActivity(view.getId() == R.id.rl_at_recharge ? "at_recharge"
                : view.getId() == R.id.rl_at_personal_info ? "modifypersonalinfo" : "at_balance", null);
    }

    @Override
    public void onDataReturn(String data) {
        try {
            JSONObject json = new JSONObject(data);
            // Any other return code, or a body that is not JSON, leaves the text unchanged.
            if ("0".equals(json.optString("returncode"))) {
                // The balance string is put into the at_balance_format text exactly as the server
                // sends it, for example "12.50".
                balanceText.setText(String.format(StringResolver.getString(R.string.at_balance_format), json.optString("balance")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailReturn(int code, String message) {
    }
}
