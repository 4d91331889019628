package com.talletia.iptvclient.android.common.update;

import android.view.View;

class UpdateConfirmListener implements View.OnClickListener {

    UpdateConfirmListener(UpdateDialog updateDialog) {
        dialog = updateDialog;
    }

    final UpdateDialog dialog;

    @Override
    public void onClick(View v) {

        if (dialog.listener != null) {

            // For APK updates the first click reveals the progress bar; once progress is shown the dialog is dismissed
            if (".apk".contains(dialog.fileType)) {
                if (dialog.progressLayout.getVisibility() != View.VISIBLE) {

                    UpdateDialog.progressBar.setVisibility(View.VISIBLE);
                    dialog.listener.onConfirm();

                } else {
                    dialog.listener.onConfirm();
                    dialog.alertDialog.dismiss();
                }
            } else {
                dialog.listener.onConfirm();
            }

        }

    }
}
