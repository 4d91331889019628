/*
 * Edits one contact field of the account, phone or e-mail as chosen by the "contactType" argument,
 * and sends it to the user server's /ottusermod endpoint. The submit button starts disabled, and
 * checkInput turns it on only for input of the right shape. onClick builds a three-part profile in
 * which each field not being changed is sent as the keep marker. onDataReturn reads the return
 * code: on "0" a new phone number is also stored in UserProfile and the host activity is closed,
 * otherwise a failure toast is shown.
 */
package com.talletia.iptvclient.android.mobile.user.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.function.session.CookieHelper;
import com.talletia.iptvclient.android.common.prefs.UserProfile;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;
import com.talletia.iptvclient.common.uiframe.UiFrameConfig;

import org.json.JSONObject;

/**
 * Changes the contact phone number or e-mail address (argument "contactType": "phone" or
 * "email") of the account on the user server (/ottusermod; fields left as "####" stay as they are).
 */
public class ChangeContactFragment extends SupportFragment implements View.OnClickListener,
        SDKNetHTTPRequest.IHTTPRequestReturnListener {
    private static final String TAG = "ChangeContactFragment";
    /**
     * The percent-encoded form of "####", the marker for profile fields the server is to leave
     * unchanged.
     */
    private static final String KEEP = "%23%23%23%23";

    EditText contactEdit;
    ImageView clearIcon;
    TextView noticeText;
    /**
     * "phone" or "email"; a missing argument bundle or key falls back to "phone", and any value
     * other than "phone" is handled as e-mail.
     */
    String contactType;
    private Button submitButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contactType = getArguments() == null ? "phone" : getArguments().getString("contactType", "phone");
        View view = inflater.inflate(R.layout.change_contact_fragment, container, false);
        boolean phone = "phone".equals(contactType);
        ((TextView) view.findViewById(R.id.title_txt)).setText(StringResolver.getString(
                phone ? R.string.changecontact_title_phone : R.string.changecontact_title_email));
        view.findViewById(R.id.btn_back).setOnClickListener(new BackClickListener(this));
        contactEdit = (EditText) view.findViewById(R.id.edt_contact);
        clearIcon = (ImageView) view.findViewById(R.id.img_contact_clear);
        noticeText = (TextView) view.findViewById(R.id.txt_contact_notice);
        submitButton = (Button) view.findViewById(R.id.btn_submit);
        submitButton.setText(StringResolver.getString(R.string.common_submit));
        // Stays disabled until checkInput accepts the text.
        submitButton.setEnabled(false);
        contactEdit.addTextChangedListener(new ContactTextWatcher(this));
        clearIcon.setOnClickListener(new ClearTextClickListener(this));
        view.setOnTouchListener(new ContactTouchListener(this));
        submitButton.setOnClickListener(this);
        return view;
    }

    /** Submit is enabled only for a 10-digit phone number or an e-mail address. */
    final void checkInput() {
        String text = contactEdit.getText().toString().trim();
        boolean valid = "phone".equals(contactType) ? text.matches("\\d{10}")
                : text.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
        submitButton.setEnabled(valid);
    }

    final void hideKeyboard() {
        InputMethodManager manager = (InputMethodManager) contactEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(contactEdit.getWindowToken(), 0);
    }

    @Override
    public void onClick(View view) {
        hideKeyboard();
        String value = contactEdit.getText().toString().trim();
        // Exactly one of email and phone carries the new value, and the other is the keep marker.
        String email = "phone".equals(contactType) ? KEEP : value;
        String phone = "phone".equals(contactType) ? value : KEEP;
        SDKNetHTTPRequest request = new SDKNetHTTPRequest();
        request.setHeader("Cookie", CookieHelper.getCookie());
        request.setParam("ottuserid", UiFrameConfig.getValue("UserID"));
        // The order is e-mail, a middle field that is always kept, then phone; a new phone
        // 0123456789 gives "%23%23%23%23;%23%23%23%23;0123456789".
        request.setParam("profile", email + ";" + KEEP + ";" + phone);
        request.setParam("actiontype", "1");
        request.setParam("userToken", UiFrameConfig.getValue("UserToken"));
        // The user ID and token come from UiFrameConfig and are sent along with the session
        // cookie.
        request.startRequest(CookieHelper.getServerAddress() + "/ottusermod", "Post", this);
    }

    @Override
    public void onDataReturn(String data) {
        LogEx.d(TAG, "ottusermod " + data);
        // returnCode gives null for a body that is not JSON, so such a body counts as a failure.
        if ("0".equals(returnCode(data))) {
            if ("phone".equals(contactType)) {
                // Only a changed phone number is saved locally; a new e-mail is not stored here.
                new UserProfile(getActivity()).setMobile(contactEdit.getText().toString().trim());
            }
            ToastHelper.getInstance().show(StringResolver.getString(R.string.changecontact_success));
            // The fragment may already be detached when the answer arrives, so the activity is
            // checked before closing it.
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else {
            ToastHelper.getInstance().show(StringResolver.getString(R.string.changecontact_fail));
        }
    }

    private static String returnCode(String data) {
        try {
            return new JSONObject(data).optString("returncode");
        } catch (Exception e) {
            // null never equals "0", so the caller treats this as a failure.
            return null;
        }
    }

    @Override
    public void onFailReturn(int code, String message) {
        ToastHelper.getInstance().show(StringResolver.getString(R.string.changecontact_fail));
    }
}
