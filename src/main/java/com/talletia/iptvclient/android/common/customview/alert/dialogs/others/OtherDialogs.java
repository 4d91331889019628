/*
 * Builds and shows an AlertDialog listing the given URLs and reports back through DialogCallback.
 * Picking a row calls onUrlSelected with that row's URL, and cancelling calls onDismiss. Both
 * listeners skip the call when the callback is null.
 */
package com.talletia.iptvclient.android.common.customview.alert.dialogs.others;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import java.util.List;

/**
 * Small list dialogs: showUrlDialog lets the user pick one of several links.
 */
public class OtherDialogs {

    public interface DialogCallback {
        void onDismiss();

        void onUrlSelected(String url);
    }

    public static Dialog showUrlDialog(Activity activity, List<String> urls, DialogCallback callback) {
        // The same array feeds the rows and UrlClickListener, so the index a click reports maps to
        // the URL shown in that row.
        String[] items = urls.toArray(new String[0]);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setItems(items, new UrlClickListener(items, callback))
                .create();
        // Only cancelling, by the back key or a touch outside, reaches onDismiss. An item click
        // closes the dialog without cancelling it, so a pick calls onUrlSelected alone.
        dialog.setOnCancelListener(new UrlCancelListener(callback));
        dialog.show();
        return dialog;
    }

    static class UrlClickListener implements DialogInterface.OnClickListener {
        final String[] urls;
        final DialogCallback callback;

        UrlClickListener(String[] urls, DialogCallback callback) {
            this.urls = urls;
            this.callback = callback;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (callback != null) {
                callback.onUrlSelected(urls[which]);
            }
        }
    }

    static class UrlCancelListener implements DialogInterface.OnCancelListener {
        final DialogCallback callback;

        UrlCancelListener(DialogCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            if (callback != null) {
                callback.onDismiss();
            }
        }
    }
}
