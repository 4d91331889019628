package com.talletia.iptvclient.android.mobile.childlock.fragment;

/**
 * The limit level page of the "isShow" = "1" look (HostActivity "level_modification"); it works
 * as LevelModificationFragment does.
 */
public class ATLevelModificationFragment extends LevelModificationFragment {
}
