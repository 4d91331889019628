/*
 * Static helpers that build a CustomDialog with an image, a message and up to two buttons, then
 * refresh it and stop it closing on an outside touch. Button presses go to a small ConfirmListener
 * adapter for each dialog kind, which forwards them to the caller's callback. Resource id 0 is
 * passed where a slot has no title or second button. The two login variants share a one-element
 * boolean array with their listener so a press can be written back.
 */
package com.talletia.iptvclient.android.common.util;

import android.content.Context;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.customview.alert.dialogs.others.CustomDialog;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;

public class AlertDialogs {
    /**
     * Outcome of a two-button dialog. Every adapter skips the call when the callback is null.
     */
    public interface ConfirmCallback {
        void onConfirm();

        void onCancel();
    }

    /**
     * onLoginStarted follows a confirm press once LoginActivity has been launched, and onCancel
     * follows the cancel button. onConfirm is invoked from the dialog's dismiss listener.
     */
    public interface LoginCallback {
        void onConfirm();

        void onLoginStarted();

        void onCancel();
    }

    public static boolean showLoginDialog(final Context context, final boolean cameFromMainActivity) {
        final boolean[] confirmed = new boolean[] {false};
        CustomDialog dialog = new CustomDialog(context, R.drawable.custom_dialog_login_img,
                R.string.login_the_system_first, R.drawable.custom_dialog_button_blue,
                R.string.common_login_capital_big, 0, R.drawable.custom_dialog_button_blue,
                R.string.common_cancel_lower, 0, new LoginDialogListener(confirmed,
                        cameFromMainActivity, context));
        dialog.refresh();
        dialog.setCanceledOnTouchOutside(false);
        // Read as soon as the dialog is set up, so it holds only what LoginDialogListener has
        // written by that point.
        return confirmed[0];
    }

    public static boolean showLoginDialogWithCallback(final Context context, final LoginCallback callback) {
        final boolean[] confirmed = new boolean[] {false};
        CustomDialog dialog = new CustomDialog(context, R.drawable.custom_dialog_login_img,
                R.string.login_the_system_first, R.drawable.custom_dialog_button_blue,
                R.string.common_login_capital_big, 0, R.drawable.custom_dialog_button_blue,
                R.string.common_cancel_lower, 0, new LoginRedirectListener(confirmed,
                        context, callback));
        dialog.refresh();
        dialog.setCanceledOnTouchOutside(false);
        // Set after refresh. LoginCancelListener turns the dismiss notice into callback.onConfirm.
        dialog.setDismissListener(new LoginCancelListener(callback));
        return confirmed[0];
    }

    public static void showConfirmDialog(final Context context, String message, final ConfirmCallback callback) {
        CustomDialog dialog = new CustomDialog(context, R.drawable.custom_dialog_outlogin_img, 0,
                R.drawable.custom_dialog_button_blue, R.string.common_ok, 0,
                R.drawable.custom_dialog_button_blue, R.string.common_cancel_lower, 0, new OkCancelAdapter(callback));
        dialog.setMessage(message);
        dialog.refresh();
        dialog.setCanceledOnTouchOutside(false);
    }

    public static void showCustomConfirmDialog(final Context context, String message, int okString,
                                               int cancelString, final ConfirmCallback callback) {
        // Button labels are resource ids supplied by the caller, unlike the fixed OK and cancel
        // strings of showConfirmDialog.
        CustomDialog dialog = new CustomDialog(context, R.drawable.custom_dialog_title_img, 0,
                R.drawable.custom_dialog_button_blue, okString, 0,
                R.drawable.custom_dialog_button_blue, cancelString, 0, new TitleOkCancelAdapter(callback));
        dialog.setMessage(message);
        dialog.refresh();
        dialog.setCanceledOnTouchOutside(false);
    }

    public static void showOkDialog(final Context context, String message, final ConfirmCallback callback) {
        // Zeros are passed for the second button's drawable and text. OkOnlyAdapter still forwards
        // a cancel event if one arrives.
        CustomDialog dialog = new CustomDialog(context, R.drawable.custom_dialog_outlogin_img, 0,
                R.drawable.custom_dialog_button_blue, R.string.common_ok, 0, 0, 0, 0, new OkOnlyAdapter(callback));
        dialog.setMessage(message);
        dialog.refresh();
        dialog.setCanceledOnTouchOutside(false);
    }

    public static void showInConstructionDialog(Context context){
        // NoopDialogListener ignores both presses, so this dialog only displays the
        // in-construction text.
        CustomDialog dialog = new CustomDialog(context, R.drawable.custom_dialog_title_img, 0,
                R.drawable.custom_dialog_button_blue, R.string.common_ok, 0, 0, 0, 0, new NoopDialogListener());
        dialog.setMessage(StringResolver.getString(R.string.in_construction));
        dialog.refresh();
        dialog.setCanceledOnTouchOutside(false);
    }
}
