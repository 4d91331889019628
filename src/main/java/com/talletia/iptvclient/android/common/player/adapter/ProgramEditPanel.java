package com.talletia.iptvclient.android.common.player.adapter;

public class ProgramEditPanel {
}
