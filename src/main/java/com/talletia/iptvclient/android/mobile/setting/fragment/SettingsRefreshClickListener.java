/*
 * Click handler whose only action is to call refresh on the owning settings fragment.
 */
package com.talletia.iptvclient.android.mobile.setting.fragment;

import android.view.View;

class SettingsRefreshClickListener implements View.OnClickListener
{
    final SettingsFragment owner;
    
    SettingsRefreshClickListener(final SettingsFragment owner)
    {
        this.owner = owner;
    }
    
    @Override
    public void onClick(final View v)
    {
        this.owner.refresh();
    }
}
