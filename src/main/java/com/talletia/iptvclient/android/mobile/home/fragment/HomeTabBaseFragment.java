/*
 * Base for home tab fragments: subclasses must supply lazyLoad and may override onTabUnselected,
 * which does nothing here.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import com.talletia.fragmentlib.SupportFragment;

public abstract class HomeTabBaseFragment extends SupportFragment {
    protected void onTabUnselected() { }

    public abstract void lazyLoad();
}
