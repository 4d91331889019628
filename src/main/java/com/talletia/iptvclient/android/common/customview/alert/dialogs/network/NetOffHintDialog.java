/*
 * Builds and shows a hint dialog for a lost network connection, with two lines of text and a retry
 * area. Each call to show() creates a fresh AlertDialog, attaches NetOffReplayListener to the
 * retry row and NetOffDismissListener to the dialog, then sizes the window. Both listeners read
 * the package-private retryListener and dismissCallback fields when the event happens, so changing
 * those fields after show() still takes effect.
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

public class NetOffHintDialog
{
    AlertDialog dialog;
    private Context context;
    NetOffRetryListener retryListener;
    NetOffDismissCallback dismissCallback;

    public NetOffHintDialog(Context context, NetOffRetryListener retryListener)
    {
        this.context = context;
        this.retryListener = retryListener;
    }

    public void show()
    {
        // Each call overwrites this field, so dismiss() reaches only the dialog shown most
        // recently.
        dialog = new AlertDialog.Builder(context).create();
        LinearLayout view = (LinearLayout) View.inflate(context, R.layout.multi_player_net_off_hint, null);

        TextView hintTitle1 = (TextView) view.findViewById(R.id.multi_net_off_hint_title1);
        TextView hintTitle2= (TextView) view.findViewById(R.id.multi_net_off_hint_title2);
        hintTitle1.setText(StringResolver.getString(R.string.multi_net_off_hint01));
        hintTitle2.setText(StringResolver.getString(R.string.multi_net_off_hint02));

        TextView replay = (TextView) view.findViewById(R.id.multi_net_off_hint_replay);
        replay.setText(StringResolver.getString(R.string.retry));

        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_multi_net_off_hint_btn);

        ViewUtils.adaptView(view.findViewById(R.id.ll_multi_network_hint));
        ViewUtils.adaptView(view);
        ViewUtils.adaptView(view.findViewById(R.id.ll_multi_net_off_hint));
        ViewUtils.adaptView(hintTitle1);
        ViewUtils.adaptView(hintTitle2);
        ViewUtils.adaptView(linearLayout);
        ViewUtils.adaptView(view.findViewById(R.id.multi_net_off_hint_replay));

        // The click handler covers the whole button row, not just the retry text.
        linearLayout.setOnClickListener(new NetOffReplayListener(this));
        dialog.setOnDismissListener(new NetOffDismissListener(this));

        dialog.show();
        // Content is set after show() because AlertDialog installs its own layout when first
        // shown, which would replace a view set earlier.
        dialog.setContentView(view);

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // context must be an Activity or this cast throws; on a display 1080 pixels wide the width
        // is (int)(1080 × 0.72) = 777.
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


    public interface NetOffRetryListener
    {
        void onRetry();
    }

    public interface NetOffDismissCallback
    {
        void onDismiss();
    }
}
