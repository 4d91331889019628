/*
 * Starts the full-screen player page and hosts its single control fragment. The static start
 * methods pack the URL, play type, programme name, content code and column code into the intent
 * extras. onCreate then passes those extras unchanged to a new ControlPlayerFragment as its
 * arguments.
 */
package com.talletia.iptvclient.android.common.player.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ahmobile.android.tvclient.R;
import com.talletia.fragmentlib.SupportActivity;
import com.talletia.iptvclient.android.common.player.fragment.ControlPlayerFragment;

/**
 * Full-screen player page: hosts one ControlPlayerFragment with the intent's extras as its
 * arguments (url, playType, programname, contentcode, columncode, channelcode, ...).
 */
public class VOPlayerActivity extends SupportActivity {

    public static void start(Context context, String url, String playType, String name) {
        // Plays without a content or column code, so both extras are null.
        start(context, url, playType, name, null, null);
    }

    /** Plays url; a content code lets the page keep the item's resume point. */
    public static void start(Context context, String url, String playType, String name, String contentCode,
                             String columnCode) {
        Intent intent = new Intent(context, VOPlayerActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("playType", playType);
        intent.putExtra("programname", name);
        intent.putExtra("contentcode", contentCode);
        intent.putExtra("columncode", columnCode);
        // A non-activity context, such as an application or service context, needs
        // FLAG_ACTIVITY_NEW_TASK before Android lets it start an activity.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vo_player);
        // After a restore the fragment manager re-creates the earlier fragment itself, so adding
        // one here would stack a second player.
        if (savedInstanceState == null) {
            ControlPlayerFragment fragment = new ControlPlayerFragment();
            // The fragment always gets a bundle, even an empty one, so it can read its arguments
            // with defaults.
            fragment.setArguments(getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle());
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.vo_player_container, fragment, "ControlPlayerFragment")
                    .commitAllowingStateLoss();
        }
    }
}
