/*
 * Handles the confirm button of a password dialog that gates an order. A correct profile password
 * builds a SeriesInfoBean from the first entry of programList and starts an OrderHelper order. Pay
 * results are routed to PlayerFragment.handlePayResult, and payment state goes into the fragment's
 * paying flag. Which callback classes are used (plain or B) depends on IsSupportMultiProfile. A
 * wrong password either exits playback or asks for another try.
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

class PasswordOrderListener implements DialogInterface.OnClickListener {
    final PlayerFragment fragment;
    final EditText input;
    final Context context;
    final InputDialog dialog;

    PasswordOrderListener(PlayerFragment fragment, EditText input, Context context, InputDialog dialog) {
        this.fragment = fragment;
        this.input = input;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The comparison is an exact String.equals on the typed text, so case and surrounding
        // spaces matter.
        if (this.input.getText().toString().equals(this.fragment.userInfo.getProfilePassword())) {
            // "1".equals treats a missing IsSupportMultiProfile as off. When the setting is on,
            // the profile must also have payment enabled before an order is made.
            if ("1".equals(ConfigMgr.readPropertie("IsSupportMultiProfile"))) {
                if (this.fragment.userInfo.isPayEnabled()) {
                    PlayerFragment.hideSoftInput(this.fragment, this.input, context);
                    this.dialog.dismiss();
                    this.fragment.onPasswordVerified();
                    // The bean is filled only from element 0 of programList, so the list must hold
                    // at least one program here. The content type is fixed at "2" and extraCode
                    // comes from the fragment.
                    SeriesInfoBean bean = new SeriesInfoBean();
                    bean.setProgramCode(this.fragment.programList.get(0).getProgramCode());
                    bean.setContentCode(this.fragment.programList.get(0).getContentCode());
                    bean.setContentType("2");
                    bean.setColumnCode(this.fragment.programList.get(0).getColumnCode());
                    bean.setContentName(this.fragment.programList.get(0).getName());
                    bean.setExtraCode(this.fragment.extraCode);
                    // The OrderHelper is stored on the fragment before setCallback and order() are
                    // called. PayResultLoggingCallback logs and forwards pay results.
                    // PaymentStateCallback copies each state change into fragment.paying.
                    this.fragment.orderHelper = new OrderHelper(this.fragment.activity, bean, new PayResultLoggingCallback(this), new PaymentStateCallback(this));
                    // OrderDialogActivity.callback is static, so this assignment replaces any
                    // listener left by an earlier order, including one set by
                    // PremiumOrderConfirmListener.
                    OrderDialogActivity.callback = new OrderResultCallback(this);
                    this.fragment.orderHelper.setCallback(this.fragment.orderCallback);
                    this.fragment.orderHelper.order();
                } else {
                    // Toast duration 0 is Toast.LENGTH_SHORT. With pay disabled, no order is made:
                    // playback is exited first, and onPasswordVerified is still called afterwards.
                    Toast.makeText(this.fragment.activity, StringResolver.getString(R.string.pay_failed), 0).show();
                    PlayerFragment.hideSoftInput(this.fragment, this.input, context);
                    this.dialog.dismiss();
                    this.fragment.exitPlayback(false);
                    this.fragment.onPasswordVerified();
                }
            } else {
                // Without multi-profile support, the pay-enabled check is skipped and the order
                // always starts. These steps repeat the block above but use the B callback
                // classes.
                PlayerFragment.hideSoftInput(this.fragment, this.input, context);
                this.dialog.dismiss();
                this.fragment.onPasswordVerified();
                SeriesInfoBean bean = new SeriesInfoBean();
                bean.setProgramCode(this.fragment.programList.get(0).getProgramCode());
                bean.setContentCode(this.fragment.programList.get(0).getContentCode());
                bean.setContentType("2");
                bean.setColumnCode(this.fragment.programList.get(0).getColumnCode());
                bean.setContentName(this.fragment.programList.get(0).getName());
                bean.setExtraCode(this.fragment.extraCode);
                this.fragment.orderHelper = new OrderHelper(this.fragment.activity, bean, new PayResultLoggingCallbackB(this), new PaymentStateCallbackB(this));
                OrderDialogActivity.callback = new OrderResultCallbackB(this);
                this.fragment.orderHelper.setCallback(this.fragment.orderCallback);
                this.fragment.orderHelper.order();
            }
        } else if ("2".equals(UiFrameConfig.getValue("Innovative_Service_Flag"))) {
            // A wrong password with Innovative_Service_Flag "2" ends playback. Here exitPlayback
            // runs before dismiss, the reverse of the order in the other listeners.
            PlayerFragment.hideSoftInput(this.fragment, this.input, context);
            this.fragment.exitPlayback(false);
            this.dialog.dismiss();
        } else {
            // Any other flag value clears the field and shows the wrong-password tip, leaving the
            // dialog open for another attempt.
            this.input.setText("");
            this.dialog.setTips(StringResolver.getString(R.string.limitpwd_is_wrong));
        }
    }
}
