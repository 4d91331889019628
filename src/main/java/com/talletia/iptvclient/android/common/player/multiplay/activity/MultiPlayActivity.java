package com.talletia.iptvclient.android.common.player.multiplay.activity;

public class MultiPlayActivity extends android.support.v7.app.AppCompatActivity {
}
