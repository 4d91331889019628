package com.talletia.iptvclient.android.common.player.multiplay;

public class MultiPlayManager {
}
