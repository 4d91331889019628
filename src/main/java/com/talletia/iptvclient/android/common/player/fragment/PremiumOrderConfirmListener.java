/*
 * Handles the confirm button of a password dialog that gates a premium order. A correct profile
 * password builds a SeriesInfoBean from the fragment's title text and its column, program and
 * content codes, then starts an OrderHelper order. Results flow through the Premium callback
 * classes into handlePayResult and the paying flag. Apart from how the bean is filled and the
 * early returns, it follows the same branches as PasswordOrderListener.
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

class PremiumOrderConfirmListener implements DialogInterface.OnClickListener {
    final PlayerFragment fragment;
    final EditText input;
    final Context context;
    final InputDialog dialog;

    PremiumOrderConfirmListener(PlayerFragment fragment, EditText input, Context context, InputDialog dialog) {
        this.fragment = fragment;
        this.input = input;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (this.input.getText().toString().equals(this.fragment.userInfo.getProfilePassword())) {
            // With IsSupportMultiProfile at "1" and pay enabled, the order starts and the method
            // returns. With pay disabled, a short pay-failed toast appears, playback is exited,
            // onPasswordVerified is still called, and no order is made.
            if ("1".equals(ConfigMgr.readPropertie("IsSupportMultiProfile"))) {
                if (this.fragment.userInfo.isPayEnabled()) {
                    PlayerFragment.hideSoftInput(this.fragment, this.input, context);
                    this.dialog.dismiss();
                    this.fragment.onPasswordVerified();
                    SeriesInfoBean bean = new SeriesInfoBean();
                    // The content name is whatever titleView shows at this moment. The content
                    // type is fixed at "4", whereas PasswordOrderListener uses "2" and reads its
                    // codes from programList.
                    bean.setContentName(String.valueOf(this.fragment.titleView.getText()));
                    bean.setColumnCode(this.fragment.columnCode);
                    bean.setContentType("4");
                    bean.setProgramCode(this.fragment.programCode);
                    bean.setContentCode(this.fragment.contentCode);
                    this.fragment.orderHelper = new OrderHelper(this.fragment.activity, bean, new PremiumPayResultCallback(this), new PremiumStateCallback(this));
                    // Setting the static OrderDialogActivity.callback overwrites any listener an
                    // earlier order left there.
                    OrderDialogActivity.callback = new PremiumOrderCallback(this);
                    this.fragment.orderHelper.setCallback(this.fragment.orderCallback);
                    this.fragment.orderHelper.order();
                    return;
                }
                Toast.makeText(this.fragment.activity, StringResolver.getString(R.string.pay_failed), 0).show();
                PlayerFragment.hideSoftInput(this.fragment, this.input, context);
                this.dialog.dismiss();
                this.fragment.exitPlayback(false);
                this.fragment.onPasswordVerified();
                return;
            }
            // Without multi-profile support, the pay-enabled check is skipped. These steps repeat
            // the block above with the B variants of the callbacks.
            PlayerFragment.hideSoftInput(this.fragment, this.input, context);
            this.dialog.dismiss();
            this.fragment.onPasswordVerified();
            SeriesInfoBean bean = new SeriesInfoBean();
            bean.setContentName(String.valueOf(this.fragment.titleView.getText()));
            bean.setColumnCode(this.fragment.columnCode);
            bean.setContentType("4");
            bean.setProgramCode(this.fragment.programCode);
            bean.setContentCode(this.fragment.contentCode);
            this.fragment.orderHelper = new OrderHelper(this.fragment.activity, bean, new PremiumPayResultCallbackB(this), new PremiumStateCallbackB(this));
            OrderDialogActivity.callback = new PremiumOrderCallbackB(this);
            this.fragment.orderHelper.setCallback(this.fragment.orderCallback);
            this.fragment.orderHelper.order();
        } else if ("2".equals(UiFrameConfig.getValue("Innovative_Service_Flag"))) {
            // A wrong password with Innovative_Service_Flag "2" hides the keyboard, dismisses the
            // dialog and exits playback. Any other value clears the field and shows the
            // wrong-password tip.
            PlayerFragment.hideSoftInput(this.fragment, this.input, context);
            this.dialog.dismiss();
            this.fragment.exitPlayback(false);
        } else {
            this.input.setText("");
            this.dialog.setTips(StringResolver.getString(R.string.limitpwd_is_wrong));
        }
    }
}
