package com.talletia.iptvclient.android.mobile.login.activity;

import android.os.Bundle;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.common.config.ConfigMgr;
import com.talletia.fragmentlib.SupportActivity;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.mobile.login.fragment.AtLoginFragment;
import com.talletia.iptvclient.android.mobile.login.fragment.LoginFragment;

/**
 * The login page as its own activity (Mine's login buttons, the "please log in" dialogs). It shows
 * the same page as HostActivity type "login"; the intent's extras are its arguments.
 */
public class LoginActivity extends SupportActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        if (savedInstanceState == null) {
            SupportFragment fragment = "1".equals(ConfigMgr.readPropertie("isShow"))
                    ? new AtLoginFragment() : new LoginFragment();
            Bundle args = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
            fragment.setArguments(args);
            loadRootFragment(R.id.login_container, fragment);
        }
    }
}
