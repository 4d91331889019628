package com.talletia.iptvclient.android.common.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ahmobile.android.tvclient.R;

/**
 * The update offer: version, description, a progress bar that the first confirm on an APK reveals
 * (UpdateService fills it) and, unless the update is forced, a cancel button.
 */
public class UpdateDialog {

    public interface Callback {
        void onConfirm();

        void onCancel();
    }

    /** The bar of the dialog on screen; UpdateService reports the download progress to it. */
    static ProgressBar progressBar;

    final Callback listener;
    final AlertDialog alertDialog;
    /** The file type of the download address: ".apk", or "" when it names a web page. */
    final String fileType;
    /** The part that shows the progress: the bar itself. */
    final View progressLayout;

    public UpdateDialog(Activity activity, String versionName, String description, String url, boolean force,
                        Callback callback) {
        this.listener = callback;
        this.fileType = url != null && url.toLowerCase().contains(".apk") ? ".apk" : "";
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_app_update, null);
        TextView title = (TextView) view.findViewById(R.id.tv_update_title);
        TextView desc = (TextView) view.findViewById(R.id.tv_update_desc);
        Button confirm = (Button) view.findViewById(R.id.btn_update_confirm);
        Button cancel = (Button) view.findViewById(R.id.btn_update_cancel);
        progressBar = (ProgressBar) view.findViewById(R.id.pbar_update);
        progressBar.setMax(100);
        progressBar.setVisibility(View.GONE);
        this.progressLayout = progressBar;
        final ProgressBar bar = progressBar;
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                progressBar = bar;
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (progressBar == bar) {
                    progressBar = null;
                }
            }
        });
        title.setText(activity.getString(force ? R.string.update_title_force : R.string.update_title, versionName));
        desc.setText(TextUtils.isEmpty(description) ? activity.getString(R.string.update_desc_default) : description);
        confirm.setOnClickListener(new UpdateConfirmListener(this));
        cancel.setOnClickListener(new UpdateCancelListener(this));
        cancel.setVisibility(force ? View.GONE : View.VISIBLE);
        this.alertDialog = new AlertDialog.Builder(activity).setView(view).setCancelable(!force).create();
    }

    public void show() {
        this.alertDialog.show();
    }

    public boolean isShowing() {
        return this.alertDialog.isShowing();
    }

    /** Tells the user that a background download failed. */
    public static void showFailure(final Context context) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, R.string.update_download_failed, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
