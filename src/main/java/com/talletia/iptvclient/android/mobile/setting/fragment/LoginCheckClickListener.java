/*
 * Guards a settings click behind login. A user who is not logged in gets the login dialog, unless
 * NetworkUtil reports operations as too frequent, in which case the click is dropped. A logged-in
 * user is passed on to owner.handleLoggedInClick.
 */
package com.talletia.iptvclient.android.mobile.setting.fragment;

import android.view.View;

import com.talletia.iptvclient.android.common.util.AlertDialogs;
import com.talletia.iptvclient.android.common.util.NetworkUtil;
import com.talletia.iptvclient.android.mobile.login.impl.LoginManager;

class LoginCheckClickListener implements View.OnClickListener
{
    final SettingsFragment owner;
    
    LoginCheckClickListener(final SettingsFragment owner)
    {
        this.owner = owner;
    }
    
    @Override
    public void onClick(final View v)
    {
        if (!LoginManager.isLoggedIn())
        {
            if (!NetworkUtil.isOperateTooFrequent())
            {
                AlertDialogs.showLoginDialog(
                        this.owner.hostActivity, false);
            }
        }
        else
        {
            this.owner.handleLoggedInClick();
        }
    }
}
