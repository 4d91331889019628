/*
 * Handles the confirm button of the profile password dialog before ordering the fragment's current
 * content. A typed password equal to the user's profile password closes the dialog and starts an
 * OrderHelper order for the fragment's content. When the Innovative_Service_Flag config is "2", a
 * wrong password only closes the dialog; otherwise the field is cleared and an error tip is shown.
 * Pay results from OrderHelper and from OrderDialogActivity both end in the fragment's
 * handleOrderResult.
 */
package com.talletia.iptvclient.android.mobile.xingmultiplay.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.customview.alert.dialogs.common.InputDialog;
import com.talletia.iptvclient.android.common.function.session.OrderHelper;
import com.talletia.iptvclient.android.common.javabean.SeriesInfoBean;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.mobile.order.phone.OrderDialogActivity;
import com.talletia.iptvclient.common.uiframe.UiFrameConfig;

class OrderPasswordConfirmListener implements DialogInterface.OnClickListener {

    final XingSinglePlayerFragment fragment;

    final EditText etLimitPwd;

    final Context context;

    final InputDialog dialog;

    OrderPasswordConfirmListener(XingSinglePlayerFragment fragment, EditText etLimitPwd, Context context, InputDialog dialog) {
        this.fragment = fragment;
        this.etLimitPwd = etLimitPwd;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // A null profile password never matches, because String.equals returns false for null.
        if(this.etLimitPwd.getText().toString().equals(this.fragment.userInfo.getProfilePassword())) {
            this.fragment.hideSoftInput(this.etLimitPwd, this.context);
            this.dialog.dismiss();
            this.fragment.prepareOrder();
            SeriesInfoBean startMsg = new SeriesInfoBean();
            startMsg.setContentName(String.valueOf(this.fragment.nameTextView.getText()));
            startMsg.setContentName(String.valueOf(this.fragment.titleTextView.getText()));
            startMsg.setColumnCode(this.fragment.columnCode);
            startMsg.setContentType("4");
            startMsg.setContentId(this.fragment.contentId);
            startMsg.setContentCode(this.fragment.contentCode);
            this.fragment.orderHelper = new OrderHelper(this.fragment.activity, startMsg, new OrderPayManagerCallback(this), new OrderCompleteCallback(this));
            // OrderDialogActivity.callback is a static field, so this replaces any callback left
            // by an earlier order, and only this order's listener receives pay dialog results.
            OrderDialogActivity.callback = new OrderPayResultCallback(this);
            // The handler is attached before startOrder so it is already in place when the order
            // begins.
            this.fragment.orderHelper.setHandler(this.fragment.orderHandler);
            this.fragment.orderHelper.startOrder();
        } else if("2".equals(UiFrameConfig.getValue("Innovative_Service_Flag"))) {
            this.fragment.hideSoftInput(this.etLimitPwd, this.context);
            this.dialog.dismiss();
        } else {
            // The dialog stays open with an emptied field and the wrong-password tip, so the user
            // can retype.
            this.etLimitPwd.setText("");
            this.dialog.setTips(StringResolver.getString(R.string.limitpwd_is_wrong));
        }

    }
}
