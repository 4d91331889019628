package com.talletia.iptvclient.common.uiframe;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Confirm dialog built from a given layout: a title, a message and an OK and a Cancel button, found
 * by the ids handed in. It shows at once; either button closes it and tells the callback.
 */
public class ConfirmDialog {
    final Dialog dialog;
    final LayoutCallback callback;
    TextView titleView;
    TextView contentView;
    TextView confirmButton;
    TextView cancelButton;

    public interface LayoutCallback {
        void onConfirm();

        void onCancel();

        /** Layout params for the dialog's container (dialogId), or null to keep its own. */
        ViewGroup.LayoutParams getLayoutParams();
    }

    public ConfirmDialog(Context context, int styleId, int layoutId, int dialogId, int titleId, int contentId,
                         int confirmId, int cancelId, LayoutCallback callback) {
        this.callback = callback;
        dialog = new Dialog(context, styleId);
        dialog.setContentView(layoutId);
        dialog.setCanceledOnTouchOutside(false);
        if (dialogId != 0 && callback != null && callback.getLayoutParams() != null) {
            View container = dialog.findViewById(dialogId);
            if (container != null) {
                container.setLayoutParams(callback.getLayoutParams());
            }
        }
        titleView = (TextView) dialog.findViewById(titleId);
        contentView = (TextView) dialog.findViewById(contentId);
        confirmButton = (TextView) dialog.findViewById(confirmId);
        cancelButton = (TextView) dialog.findViewById(cancelId);
        if (confirmButton != null) {
            confirmButton.setOnClickListener(new ButtonListener(this, true));
        }
        if (cancelButton != null) {
            cancelButton.setOnClickListener(new ButtonListener(this, false));
        }
        dialog.setOnCancelListener(new CancelListener(this));
        dialog.show();
    }

    public void setTitleText(String text) {
        setText(titleView, text);
    }

    public void setContentText(String text) {
        setText(contentView, text);
    }

    public void setConfirmText(String text) {
        setText(confirmButton, text);
    }

    public void setCancelText(String text) {
        setText(cancelButton, text);
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    static void setText(TextView view, String text) {
        if (view != null) {
            view.setText(text);
            view.setVisibility(View.VISIBLE);
        }
    }

    void onButton(boolean confirm) {
        dismiss();
        if (callback != null) {
            if (confirm) {
                callback.onConfirm();
            } else {
                callback.onCancel();
            }
        }
    }

    static class ButtonListener implements View.OnClickListener {
        final ConfirmDialog owner;
        final boolean confirm;

        ButtonListener(ConfirmDialog owner, boolean confirm) {
            this.owner = owner;
            this.confirm = confirm;
        }

        @Override
        public void onClick(View v) {
            owner.onButton(confirm);
        }
    }

    static class CancelListener implements android.content.DialogInterface.OnCancelListener {
        final ConfirmDialog owner;

        CancelListener(ConfirmDialog owner) {
            this.owner = owner;
        }

        @Override
        public void onCancel(android.content.DialogInterface dialog) {
            if (owner.callback != null) {
                owner.callback.onCancel();
            }
        }
    }
}
