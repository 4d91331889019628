/*
 * Switch-state callback for the settings fragment that keeps its owner but ignores every state
 * change, so toggling the switch runs no code here.
 */
package com.talletia.iptvclient.android.mobile.setting.fragment;

import com.talletia.iptvclient.android.common.customview.view.ShSwitchView;

class EmptySwitchListener
        implements ShSwitchView.OnSwitchStateChangedListener
{
    final SettingsFragment owner;
    
    EmptySwitchListener(final SettingsFragment owner)
    {
        this.owner = owner;
    }
    
    @Override
    public void onSwitchStateChanged(final boolean b)
    {
        
    }
}
