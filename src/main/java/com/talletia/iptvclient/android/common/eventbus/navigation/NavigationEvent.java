package com.talletia.iptvclient.android.common.eventbus.navigation;

import android.os.Bundle;

/**
 * Asks the HD mine page to open the page named by tag, with its arguments.
 */
public class NavigationEvent {

    private String tag;
    private Bundle bundle;

    public NavigationEvent(String tag, Bundle bundle) {
        this.tag = tag;
        this.bundle = bundle;
    }

    public String getTag() {
        return tag;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
