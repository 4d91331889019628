/*
 * Shows the account's user ID, phone number and e-mail. Each time the fragment resumes it asks
 * SDKUserMgr for the user detail, with a UserDetailListener built on this fragment. A tap on the
 * phone or e-mail row opens the change contact page with the matching "contactType", and coming
 * back from that page starts a fresh query.
 */
package com.talletia.iptvclient.android.mobile.user.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.service.SDKUserMgr;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;

import org.json.JSONObject;

/**
 * The account's personal information from the user detail query: user ID, phone number and
 * e-mail; tapping phone or e-mail opens the page that changes it. Shown again on every return.
 */
public class ModifyPersonalInfoFragment extends SupportFragment implements View.OnClickListener {
    /**
     * Package-visible, like the three text views, so classes in this package that are given this
     * fragment can read and set it.
     */
    JSONObject userDetailJson;
    TextView userIdText;
    TextView mobileNoText;
    TextView emailText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.modify_personal_info_fragment, container, false);
        ((TextView) view.findViewById(R.id.title_txt)).setText(StringResolver.getString(R.string.login_tag_subscription));
        view.findViewById(R.id.btn_back).setOnClickListener(new BackClickListener(this));
        userIdText = (TextView) view.findViewById(R.id.txt_personal_userid);
        mobileNoText = (TextView) view.findViewById(R.id.txt_personal_mobileno);
        emailText = (TextView) view.findViewById(R.id.txt_personal_email);
        view.findViewById(R.id.rl_personal_mobileno).setOnClickListener(this);
        view.findViewById(R.id.rl_personal_email).setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new query on every resume, so a contact changed on the next page shows when coming
        // back.
        new SDKUserMgr().getUserDetailCommon(new UserDetailListener(this));
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        // The e-mail row sends "email"; any other clicked view, which here is the phone row, sends
        // "phone".
        bundle.putString("contactType", view.getId() == R.id.rl_personal_email ? "email" : "phone");
        startInHostActivity("fragment_change_contact", bundle);
    }
}
