/*
 * Frameless dialog that shows a brightness level on a progress bar. The constructor sets the
 * layout and looks up its views, so setBrightness can be called right after construction.
 */
package com.talletia.iptvclient.android.common.customview.alert.dialogs.playcontrol;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

public class BrightControlDialog extends Dialog {

    private ProgressBar progressBar;

    public BrightControlDialog(Context context) {
        super(context, R.style.dialog_noframe);
        this.setContentView(R.layout.bright_control_dialog);
        initViews();
    }

    public void initViews() {
        progressBar = (ProgressBar) findViewById(R.id.bright_dialog_progress);
        View mute = findViewById(R.id.bright_mute);
        ViewUtils.adaptView(mute);
        ViewUtils.adaptView(progressBar);
    }

    public void setBrightness(int lightness) {
        // Clamps to 0..100: 150 shows 100, -5 or 0 shows 0, and 42 shows 42.
        if (lightness > 100) {
            progressBar.setProgress(100);
        } else if (lightness < 1) {
            progressBar.setProgress(0);
        } else {
            progressBar.setProgress(lightness);
        }
    }
}
