/*
 * Handles the confirm button of the profile password dialog before ordering a channel program. If
 * the input matches the user's profile password, the dialog closes and an OrderHelper order
 * starts, built from the first entry of the fragment's channelBeans plus its programCode. When the
 * Innovative_Service_Flag config is "2", a wrong password only closes the dialog; otherwise the
 * field is cleared and an error tip is shown. PayManagerCallback and OrderPayCallback route the
 * pay result to handleOrderResult.
 */
package com.talletia.iptvclient.android.mobile.xingmultiplay.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.customview.alert.dialogs.common.InputDialog;
import com.talletia.iptvclient.android.common.function.session.OrderHelper;
import com.talletia.iptvclient.android.common.javabean.SeriesInfoBean;
import com.talletia.iptvclient.android.common.javabean.models.ChannelBean;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.mobile.order.phone.OrderDialogActivity;
import com.talletia.iptvclient.common.uiframe.UiFrameConfig;

class PasswordConfirmListener implements DialogInterface.OnClickListener {

    final XingSinglePlayerFragment fragment;

    final EditText etLimitPwd;

    final Context context;

    final InputDialog dialog;

    PasswordConfirmListener(XingSinglePlayerFragment fragment, EditText etLimitPwd, Context context, InputDialog dialog) {
        this.fragment = fragment;
        this.etLimitPwd = etLimitPwd;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // A null profile password never matches, since String.equals returns false for null.
        if(this.etLimitPwd.getText().toString().equals(this.fragment.userInfo.getProfilePassword())) {
            this.fragment.hideSoftInput(this.etLimitPwd, this.context);
            this.dialog.dismiss();
            this.fragment.prepareOrder();
            SeriesInfoBean tvodMsg = new SeriesInfoBean();
            // Only index 0 of channelBeans is read, so the list must hold at least one ChannelBean
            // here or get(0) throws.
            tvodMsg.setContentId(((ChannelBean)this.fragment.channelBeans.get(0)).getContentId());
            tvodMsg.setContentCode(((ChannelBean)this.fragment.channelBeans.get(0)).getContentCode());
            tvodMsg.setContentType("2");
            tvodMsg.setColumnCode(((ChannelBean)this.fragment.channelBeans.get(0)).getColumnCode());
            tvodMsg.setContentName(((ChannelBean)this.fragment.channelBeans.get(0)).getContentName());
            tvodMsg.setProgramCode(this.fragment.programCode);
            this.fragment.orderHelper = new OrderHelper(this.fragment.activity, tvodMsg, new PayManagerCallback(this), new OrderSuccessCallback(this));
            // The static OrderDialogActivity.callback is overwritten on every order, so only the
            // latest listener's OrderPayCallback gets pay dialog results.
            OrderDialogActivity.callback = new OrderPayCallback(this);
            this.fragment.orderHelper.setHandler(this.fragment.orderHandler);
            this.fragment.orderHelper.startOrder();
        } else if("2".equals(UiFrameConfig.getValue("Innovative_Service_Flag"))) {
            this.fragment.hideSoftInput(this.etLimitPwd, this.context);
            this.dialog.dismiss();
        } else {
            // The dialog stays open with the field emptied and the wrong-password tip shown.
            this.etLimitPwd.setText("");
            this.dialog.setTips(StringResolver.getString(R.string.limitpwd_is_wrong));
        }

    }
}
