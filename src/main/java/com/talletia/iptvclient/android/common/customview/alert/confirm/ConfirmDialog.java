/*
 * Shows a stock AlertDialog titled with the configured user name, showing the given message and Ok
 * and Cancel buttons that report through ConfirmCallback. Ok goes through PositiveClickListener
 * and Cancel through NegativeClickListener, so callback must be non-null before either is clicked.
 */
package com.talletia.iptvclient.android.common.customview.alert.confirm;

import android.app.AlertDialog;
import android.content.Context;
import android.view.WindowManager;

import com.talletia.iptvclient.common.uiframe.UiFrameConfig;

public class ConfirmDialog {
    public String message = "提示信息：";
    public String userName = "用户昵称";
    public Context context;

    public ConfirmCallback callback;

    public ConfirmDialog(Context context, String message, ConfirmCallback callback) {
        this.context = context;
        this.callback = callback;
        this.message = message;
    }

    public void show() {
          // Re-read on every show(); a null config value makes the title read "hi, null:".
          userName = UiFrameConfig.getValue("UserName");

        final AlertDialog confirmDialog = new AlertDialog.Builder(context).create();
          confirmDialog.setTitle("hi, "+userName+":");
        confirmDialog.setMessage(message);
        confirmDialog.setButton(AlertDialog.BUTTON_POSITIVE,
                "Ok", new PositiveClickListener(this,confirmDialog));
        confirmDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel",
                new NegativeClickListener(this));
        confirmDialog.show();
        WindowManager.LayoutParams wl = confirmDialog.getWindow().getAttributes();
          // 600 is a pixel width, written back to the window once the dialog is showing.
          wl.width = 600;
        confirmDialog.getWindow().setAttributes(wl);
    }

    /**
     * 回调接口
     */
    public interface ConfirmCallback {
        void onConfirm();

        void onCancel();
    }


}
