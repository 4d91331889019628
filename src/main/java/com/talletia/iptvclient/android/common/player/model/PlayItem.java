package com.talletia.iptvclient.android.common.player.model;

public class PlayItem {
}
