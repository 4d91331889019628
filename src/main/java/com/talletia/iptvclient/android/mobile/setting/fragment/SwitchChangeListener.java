/*
 * Saves each state change of the settings switch to the owner's profile through setSwitchOn, then
 * forwards the same value to the owner's switchListener if one is set. When switchListener is
 * null, only the profile is updated.
 */
package com.talletia.iptvclient.android.mobile.setting.fragment;

import com.talletia.iptvclient.android.common.customview.view.ShSwitchView;

class SwitchChangeListener
        implements ShSwitchView.OnSwitchStateChangedListener
{
    final SettingsFragment owner;
    
    SwitchChangeListener(final SettingsFragment owner)
    {
        this.owner = owner;
    }
    
    @Override
    public void onSwitchStateChanged(final boolean b)
    {
        if (b)
        {
            this.owner.profile.setSwitchOn(true);
            if (null != this.owner.switchListener)
            {
                this.owner.switchListener.onSwitchChanged(true);
            }
            
        }
        else
        {
            this.owner.profile.setSwitchOn(false);
            if (null != this.owner.switchListener)
            {
                this.owner.switchListener.onSwitchChanged(false);
            }
            
        }
    }
}
