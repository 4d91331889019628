/*
 * Hosts ChangePwdFragment as the root fragment of its layout's container.
 */
package com.talletia.iptvclient.android.mobile.user.activity;

import android.os.Bundle;

import com.ahmobile.android.tvclient.R;
import com.talletia.fragmentlib.SupportActivity;
import com.talletia.iptvclient.android.mobile.user.fragment.ChangePwdFragment;

/**
 * Hosts the change password page opened from the account screen.
 */
public class UserChangePasswordActivity extends SupportActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_change_password);
        // Only on first creation; after recreation the fragment already added is restored, and
        // loading it again would stack a second copy.
        if (savedInstanceState == null) {
            loadRootFragment(R.id.rlayout_change_password, new ChangePwdFragment());
        }
    }
}
