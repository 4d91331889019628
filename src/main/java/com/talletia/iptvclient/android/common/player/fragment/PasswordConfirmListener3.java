/*
 * Checks the profile password typed into an input dialog. On a match it closes the dialog and
 * orders the first item of the player's content list as content type 2. When config turns on
 * multi-profile support, the order starts only if the user can pay. Each callback sends its
 * outcome to the player's onOrderResult. On a wrong password, a UI frame flag decides whether the
 * dialog closes or clears and shows a hint.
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

class PasswordConfirmListener3 implements DialogInterface.OnClickListener {
    final  SinglePlayerFragment player;
    final   EditText passwordInput;
    final  Context context;
    final  InputDialog dialog;

    PasswordConfirmListener3(SinglePlayerFragment player, EditText passwordInput, Context context, InputDialog dialog) {
        this.player = player;
        this.passwordInput = passwordInput;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // A null stored password never matches, because equals on the non-null typed text returns
        // false for null.
        if (passwordInput.getText().toString().equals(player.userInfo.getProfilePassword())) {
            // Only the exact value "1" turns on the pay check; a missing or different value goes
            // to the else branch and orders without it.
            if ("1".equals(ConfigMgr.readPropertie("IsSupportMultiProfile"))) {
                if (player.userInfo.isPayEnabled()) {

                    player.cancelInput(passwordInput, context);
                    dialog.dismiss();

                    player.onPasswordDialogClosed();

                    SeriesInfoBean seriesInfo = new SeriesInfoBean();
                    // Each field is read from index 0 of contentList, so the list must hold at
                    // least one item.
                    seriesInfo.setContentId(player.contentList.get(0).getContentId());
                    seriesInfo.setContentCode(player.contentList.get(0).getContentCode());
                    seriesInfo.setContentType("2");
                    seriesInfo.setCategoryCode(player.contentList.get(0).getCategoryCode());
                    seriesInfo.setContentName(player.contentList.get(0).getContentName());
                    seriesInfo.setProductCode(player.productCode);
                    player.orderHelper = new OrderHelper(player.context, seriesInfo, new PasswordPayCallback(this), new PasswordOrderCallback(this));
                    // The callback slot on OrderDialogActivity is static, so this replaces any
                    // callback an earlier order left there.
                    OrderDialogActivity.callback = new PasswordOrderActivityCallback(this);

                    player.orderHelper.setHandler(player.orderHandler);
                    player.orderHelper.startOrder();
                } else {
                    // Pay is not enabled: no order is made. The toast's number suffix tells this
                    // branch apart from a similar failure in the purchase listener.
                    Toast.makeText(player.context, "订购失败4", Toast.LENGTH_SHORT).show();
                    player.cancelInput(passwordInput, context);
                    dialog.dismiss();

                    player.onPasswordDialogClosed();

                }
            } else {


                player.cancelInput(passwordInput, context);
                dialog.dismiss();
                player.onPasswordDialogClosed();


                SeriesInfoBean seriesInfo = new SeriesInfoBean();
                seriesInfo.setContentId(player.contentList.get(0).getContentId());
                seriesInfo.setContentCode(player.contentList.get(0).getContentCode());
                seriesInfo.setContentType("2");
                seriesInfo.setCategoryCode(player.contentList.get(0).getCategoryCode());
                seriesInfo.setContentName(player.contentList.get(0).getContentName());
                seriesInfo.setProductCode(player.productCode);
                // Same order as above, but wired to the Profile callbacks, which also forward to
                // onOrderResult.
                player.orderHelper = new OrderHelper(player.context, seriesInfo, new ProfilePayCallback(this), new ProfileOrderCallback(this));
                OrderDialogActivity.callback = new ProfileOrderActivityCallback(this);

                player.orderHelper.setHandler(player.orderHandler);
                player.orderHelper.startOrder();
            }
        } else {
            // Flag value "2" makes a wrong password just close the dialog; any other value keeps
            // it open for another try.
            if ("2".equals(UiFrameConfig.getValue("Innovative_Service_Flag"))) {
                player.cancelInput(passwordInput, context);
                dialog.dismiss();
            } else {
                // Clears the field and shows the wrong-password hint inside the dialog.
                passwordInput.setText("");
                dialog.setTips(StringResolver.getString(R.string.limitpwd_is_wrong));
            }
        }
    }
}
