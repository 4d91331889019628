package com.talletia.iptvclient.android.mobile.xingmultiplay.fragment;

public class XingSinglePlayerFragment extends com.talletia.iptvclient.android.common.player.fragment.BasePlayerFragment {
}
