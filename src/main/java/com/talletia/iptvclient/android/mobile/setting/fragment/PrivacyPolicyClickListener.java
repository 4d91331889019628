/*
 * Opens the privacy policy screen. Inside the host activity it pushes a PrivacyPolicyFragment with
 * owner.start; otherwise it starts HostActivity with "fragmenttype" set to "PrivacyPolicy".
 */
package com.talletia.iptvclient.android.mobile.setting.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talletia.iptvclient.android.common.BaseApp;
import com.talletia.iptvclient.android.mobile.HostActivity;

class PrivacyPolicyClickListener implements View.OnClickListener
{
    final SettingsFragment owner;
    
    PrivacyPolicyClickListener(final SettingsFragment owner)
    {
        this.owner = owner;
    }
    
    @Override
    public void onClick(final View v)
    {
        if (BaseApp.isHostActivity(this.owner.hostActivity))
        {
            this.owner.start(new PrivacyPolicyFragment());
        }
        else
        {
            Intent intent = new Intent(this.owner.getActivity(),
                    HostActivity.class);
            Bundle bundle = new Bundle();
            // The intent carries only this string, not a fragment instance.
            bundle.putString("fragmenttype",
                    "PrivacyPolicy");
            intent.putExtras(bundle);
            this.owner.startActivity(intent);
        }
    }
}
