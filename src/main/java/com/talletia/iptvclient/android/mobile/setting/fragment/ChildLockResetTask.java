/*
 * Runnable that wipes the child-lock state for the settings fragment's activity. It clears the
 * lock, clears and then resets the PIN, clears history and favorites, and finally calls resetAll.
 */
package com.talletia.iptvclient.android.mobile.setting.fragment;

import com.talletia.iptvclient.android.mobile.childlock.props.ChildLockHelper;

class ChildLockResetTask implements Runnable {
    final SettingsFragment settingsFragment;

    ChildLockResetTask(SettingsFragment settingsFragment1) {
        settingsFragment = settingsFragment1;
    }

    @Override
    public void run() {
        ChildLockHelper.clearLock(settingsFragment.activity);
        // Each step fetches the child-lock object again through ChildLockHelper instead of holding
        // one reference, and the steps always run in this fixed order.
        ChildLockHelper.getChildLock(settingsFragment.activity).clearPin();
        ChildLockHelper.getChildLock(settingsFragment.activity).resetPin();
        ChildLockHelper.getChildLock(settingsFragment.activity).clearHistory();
        ChildLockHelper.getChildLock(settingsFragment.activity).clearFavorites();
        ChildLockHelper.getChildLock(settingsFragment.activity).resetAll();
    }
}
