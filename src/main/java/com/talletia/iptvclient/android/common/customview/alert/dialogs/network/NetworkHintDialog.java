/*
 * Shows a network warning dialog that asks whether to cancel or continue playback. show() builds a
 * new AlertDialog and fills in localized texts. It attaches confirm, cancel and dismiss listeners
 * that read the package-private listener and dismissCallback fields, then sizes the window to 72
 * percent of the display width. setCancelable and setCanceledOnTouchOutside act only on a dialog
 * that already exists, so they take effect only when called after show().
 */
package com.talletia.iptvclient.android.common.customview.alert.dialogs.network;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

public class NetworkHintDialog
{
    AlertDialog dialog;
    private Context context;
    /**
     * Both buttons dismiss the dialog only after calling this listener; if it is null, neither
     * button closes the dialog.
     */
    NetworkHintListener listener;
    NetworkHintDismissCallback dismissCallback;

    public NetworkHintDialog(Context context, NetworkHintListener listener)
    {
        this.context = context;
        this.listener = listener;
    }

    public void show()
    {
        // A new dialog replaces the field on each show(), so later wrapper calls and dismiss()
        // affect only the latest one.
        dialog = new AlertDialog.Builder(context).create();
        LinearLayout view = (LinearLayout) View.inflate(context, R.layout.multi_player_network_hint, null);

        TextView hintTitle1 = (TextView) view.findViewById(R.id.multi_network_hint_title1);
        TextView hintTitle2= (TextView) view.findViewById(R.id.multi_network_hint_title2);
        hintTitle1.setText(StringResolver.getString(R.string.network_hint));
        hintTitle2.setText(StringResolver.getString(R.string.network_hint2));

        TextView cancel = (TextView) view.findViewById(R.id.multi_network_hint_cancel);
        TextView confirm = (TextView) view.findViewById(R.id.multi_network_hint_ok);
        cancel.setText(StringResolver.getString(R.string.common_cancel_lower));
        confirm.setText(StringResolver.getString(R.string.continue_play));

        ViewUtils.adaptView(view.findViewById(R.id.ll_multi_network_hint));
        ViewUtils.adaptView(view.findViewById(R.id.ll_multi_network_hint_btn));
        ViewUtils.adaptView(view);
        ViewUtils.adaptView(hintTitle1);
        ViewUtils.adaptView(hintTitle2);
        ViewUtils.adaptView(confirm);
        ViewUtils.adaptView(cancel);
        confirm.setOnClickListener(new NetworkHintConfirmListener(this));
        cancel.setOnClickListener(new NetworkHintCancelListener(this));
        dialog.setOnDismissListener(new NetworkHintDismissListener(this));

        dialog.show();
        // Set after show() because AlertDialog installs its own layout on first show and would
        // replace a view set earlier.
        dialog.setContentView(view);

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // context must be an Activity for this cast; a display 720 pixels wide gives (int)(720 ×
        // 0.72) = 518.
        params.width = (int) (((Activity) context).getWindowManager().getDefaultDisplay().getWidth() * 0.72);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);
    }

    public void dismiss()
    {
        if (dialog != null)
        {
            dialog.dismiss();
        }
    }

    public void setCancelable(boolean value )
    {
        if (dialog != null)
        {
            dialog.setCancelable(value);
        }
    }

    public void setCanceledOnTouchOutside(boolean value )
    {
        if (dialog != null)
        {
            dialog.setCanceledOnTouchOutside(value);
        }
    }

    public interface NetworkHintDismissCallback
    {
        void onDismiss();
    }

    public interface NetworkHintListener
    {
        void onConfirm();
        void onCancel();
    }
}
