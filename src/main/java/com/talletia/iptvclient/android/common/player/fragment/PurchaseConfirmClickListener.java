/*
 * Checks the profile password typed into an input dialog. On a match it closes the dialog and
 * orders the player's current content as content type 4, built from the player's own fields. With
 * multi-profile support set to "1" by config, the order starts only if the user can pay, and a
 * toast reports the failure otherwise. Both sets of callbacks forward results to onOrderResult. On
 * a wrong password, a UI frame flag decides whether the dialog closes or clears with a hint.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.common.config.ConfigMgr;
import com.talletia.iptvclient.android.common.customview.alert.dialogs.common.InputDialog;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.function.session.OrderHelper;
import com.talletia.iptvclient.android.common.javabean.SeriesInfoBean;
import com.talletia.iptvclient.android.mobile.order.phone.OrderDialogActivity;
import com.talletia.iptvclient.common.uiframe.UiFrameConfig;

class PurchaseConfirmClickListener implements DialogInterface.OnClickListener {
    final  SinglePlayerFragment player;
    final   EditText passwordInput;
    final  Context context;
    final  InputDialog dialog;

    PurchaseConfirmClickListener(SinglePlayerFragment player, EditText passwordInput, Context context, InputDialog dialog) {
        this.player = player;
        this.passwordInput = passwordInput;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Typed text is compared exactly with the stored profile password; a null stored password
        // never matches.
        if (passwordInput.getText().toString().equals(player.userInfo.getProfilePassword())) {
            // Any property value other than "1", including none, skips the pay-enabled check and
            // orders at once.
            if ("1".equals(ConfigMgr.readPropertie("IsSupportMultiProfile"))) {
                if (player.userInfo.isPayEnabled()) {

                    player.cancelInput(passwordInput, context);
                    dialog.dismiss();

                    player.onPasswordDialogClosed();


                    // Built from the player's category code, content id and code and the title
                    // view texts, with no product code set.
                    SeriesInfoBean seriesInfo = new SeriesInfoBean();
                    seriesInfo.setContentName(String.valueOf(player.titleView.getText()));
                    seriesInfo.setContentName(String.valueOf(player.subtitleView.getText()));
                    seriesInfo.setCategoryCode(player.categoryCode);
                    seriesInfo.setContentType("4");
                    seriesInfo.setContentId(player.contentId);
                    seriesInfo.setContentCode(player.contentCode);
                    player.orderHelper = new OrderHelper(player.context, seriesInfo, new PurchasePayCallback(this), new PurchaseOrderCallback(this));
                    // Overwrites the static OrderDialogActivity callback, so the last order
                    // started owns the result.
                    OrderDialogActivity.callback = new PurchaseOrderActivityCallback(this);

                    player.orderHelper.setHandler(player.orderHandler);
                    player.orderHelper.startOrder();


                } else {
                    // Pay is disabled: no order is made, and the player is still told the password
                    // dialog closed.
                    Toast.makeText(player.context, "订购失败5", Toast.LENGTH_SHORT).show();
                    player.cancelInput(passwordInput, context);
                    dialog.dismiss();

                    player.onPasswordDialogClosed();
                }
            } else {

                player.cancelInput(passwordInput, context);
                dialog.dismiss();

                player.onPasswordDialogClosed();

                SeriesInfoBean seriesInfo = new SeriesInfoBean();
                seriesInfo.setContentName(String.valueOf(player.titleView.getText()));
                seriesInfo.setContentName(String.valueOf(player.subtitleView.getText()));
                seriesInfo.setCategoryCode(player.categoryCode);
                seriesInfo.setContentType("4");
                seriesInfo.setContentId(player.contentId);
                seriesInfo.setContentCode(player.contentCode);
                // The same bean is ordered through the PurchaseFree callbacks, which also report
                // to onOrderResult.
                player.orderHelper = new OrderHelper(player.context, seriesInfo, new PurchaseFreePayCallback(this), new PurchaseFreeOrderCallback(this));
                OrderDialogActivity.callback = new PurchaseFreeOrderActivityCallback(this);

                player.orderHelper.setHandler(player.orderHandler);
                player.orderHelper.startOrder();

            }
        } else {
            // Flag value "2" closes the dialog on a wrong password; otherwise it stays open.
            if ("2".equals(UiFrameConfig.getValue("Innovative_Service_Flag"))) {
                player.cancelInput(passwordInput, context);
                dialog.dismiss();
            } else {
                // Empties the field and shows the wrong-password hint so the user can retry.
                passwordInput.setText("");
                dialog.setTips(StringResolver.getString(R.string.limitpwd_is_wrong));
            }
        }
    }
}
