package com.talletia.iptvclient.android.common.player.ad;

public class AdUrlCallback {
}
