/*
 * Abstract fragment base whose subclasses must implement loadData.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import com.talletia.fragmentlib.SupportFragment;

public abstract class CommonVideoColumnFragment extends SupportFragment {

    public abstract void loadData();

}
