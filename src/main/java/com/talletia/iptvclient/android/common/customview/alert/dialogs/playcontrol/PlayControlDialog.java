/*
 * Frameless seek overlay for playback that shows the target time over the total time, a progress
 * bar scaled to 100 and an arrow for the seek direction. The constructor inflates the layout and
 * caches the views. Each update call then replaces both time texts, the progress value and the
 * arrow state together.
 */
package com.talletia.iptvclient.android.common.customview.alert.dialogs.playcontrol;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

/**
 * 播放窗口跳动控制dialog
 */
public class PlayControlDialog extends Dialog {

    private ImageView shiftLeftView;
    private ImageView shiftRightView;
    private TextView gotoTimeView;
    private TextView maxTimeView;
    private ProgressBar progressBar;

    public PlayControlDialog(Context context) {
        super(context, R.style.dialog_noframe);
        this.setContentView(R.layout.play_control_dialog);
        initViews();
    }

    public void initViews() {
        shiftLeftView = (ImageView) findViewById(R.id.shift_left);
        shiftRightView = (ImageView) findViewById(R.id.shift_right);
        gotoTimeView = (TextView) findViewById(R.id.goto_time);
        maxTimeView = (TextView) findViewById(R.id.max_time);
        progressBar = (ProgressBar) findViewById(R.id.play_dialog_progress);
        // With a max of 100, the ratio passed to update reads as a percentage.
        progressBar.setMax(100);
        TextView second = (TextView) findViewById(R.id.play_control_3);
        // Fixed separator shown between the target time and the total time, as in 01:20 / 45:00.
        second.setText("/");

        ViewUtils.adaptView(shiftLeftView);
        ViewUtils.adaptView(shiftRightView);
        ViewUtils.adaptView(findViewById(R.id.play_control_2));
        ViewUtils.adaptView(gotoTimeView);
        ViewUtils.adaptView(second);
        ViewUtils.adaptView(maxTimeView);
        ViewUtils.adaptView(progressBar);
    }

    public void update(int ratio, String gotoTime, String maxTime, boolean isForward) {
        gotoTimeView.setText(gotoTime);
        maxTimeView.setText(maxTime);

        // Values outside 1..100 are clamped: 120 shows 100, 0 or -3 shows 0, and 37 shows 37.
        if (ratio > 100) {
            progressBar.setProgress(100);
        } else if (ratio < 1) {
            progressBar.setProgress(0);
        } else {
            progressBar.setProgress(ratio);
        }

        // INVISIBLE rather than GONE keeps the hidden arrow's space, so the other views do not
        // move when the direction changes.
        if (isForward) {
            shiftRightView.setVisibility(View.VISIBLE);
            shiftLeftView.setVisibility(View.INVISIBLE);
        } else {
            shiftRightView.setVisibility(View.INVISIBLE);
            shiftLeftView.setVisibility(View.VISIBLE);
        }
    }

}
