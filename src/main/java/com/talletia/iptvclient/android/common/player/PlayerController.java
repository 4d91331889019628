package com.talletia.iptvclient.android.common.player;

public class PlayerController {
}
