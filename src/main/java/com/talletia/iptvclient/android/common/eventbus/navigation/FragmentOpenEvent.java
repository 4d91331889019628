/*
 * Carries a fragment page to open plus three ints that choose how it is shown, all set through
 * setters. The ints default to 0 and the fragment to null. Nothing here defines or checks the
 * allowed int values, so their meaning lies with the subscriber.
 */
package com.talletia.iptvclient.android.common.eventbus.navigation;

import com.talletia.fragmentlib.SupportFragment;

/**
 * Asks the main activity to open a fragment page. type/openType/animType choose how it is shown.
 */
public class FragmentOpenEvent {

    private SupportFragment fragment;
    private int type;
    private int openType;
    private int animType;

    public SupportFragment getFragment() {
        return fragment;
    }

    public void setFragment(SupportFragment fragment) {
        this.fragment = fragment;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getOpenType() {
        return openType;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    public int getAnimType() {
        return animType;
    }

    public void setAnimType(int animType) {
        this.animType = animType;
    }
}
