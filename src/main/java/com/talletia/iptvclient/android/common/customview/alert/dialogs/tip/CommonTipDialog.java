/*
 * Builds a modal tip dialog from layout and view ids that the caller supplies, with a title, a
 * message, scrollable detail text and confirm and cancel buttons. The constructor creates and
 * shows the AlertDialog, binds the views and chooses one-button or two-button mode. It also
 * attaches listeners that dismiss the dialog and then report through TipCallback. setTexts then
 * fills in each part, hides any part whose text is empty, and shows the dialog again. The callback
 * and dialog fields that the listeners read are set only when both buttons are found.
 */
package com.talletia.iptvclient.android.common.customview.alert.dialogs.tip;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.common.uiframe.ViewUtils;
import com.talletia.iptvclient.common.video.VoD;

public class CommonTipDialog
{
    private static Typeface typeface = null;

    private RelativeLayout container = null;
    private TextView titleView = null;
    private TextView messageView = null;
    private TextView detailView = null;
    private Button confirmButton = null;
    private Button cancelButton = null;

    /**
     * Assigned only after both buttons are found; the button listeners ignore clicks while it is
     * null.
     */
    TipCallback callback = null;
    private VoD.VodInfo vodInfo = null;
    Dialog dialog = null;
    private boolean singleButton = false;

    public CommonTipDialog()
    {
    }

    public CommonTipDialog(Context context, int reservedId, int layoutid, int container_id, int title_id, int message_id, int detail_id,
        int confirm_button_id, int cancel_button_id, Boolean confirmOrCancel, TipCallback callback)
    {
        // With no context the object stays empty, so later setTexts calls find only null views and
        // do nothing.
        if (context == null)
        {
            LogEx.d("CommonTipDialog", "create CommonTipDialog failed, context is null");
            return;
        }

        AlertDialog dialog = new AlertDialog.Builder(context).create();

        // Back presses and outside touches cannot close the dialog; only the buttons or an
        // explicit cancel() or dismiss() can.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setOnCancelListener(new CommonTipCancelListener(this, callback));
        // Shown before the content is set, because AlertDialog installs its own layout on first
        // show and would replace one set earlier.
        dialog.show();

        Window window = dialog.getWindow();
        window.setContentView(layoutid);
        this.container = (RelativeLayout) window.findViewById(container_id);
        this.titleView = (TextView) window.findViewById(title_id);
        this.messageView = (TextView) window.findViewById(message_id);
        this.detailView = (TextView) window.findViewById(detail_id);
        this.detailView.setMovementMethod(ScrollingMovementMethod.getInstance());
        this.confirmButton = (Button) window.findViewById(confirm_button_id);
        this.cancelButton = (Button) window.findViewById(cancel_button_id);

        ViewUtils.adaptView(container);
        ViewUtils.adaptView(this.titleView);
        ViewUtils.adaptView(this.messageView);
        ViewUtils.adaptView(this.detailView);
        ViewUtils.adaptView(this.confirmButton);
        ViewUtils.adaptView(this.cancelButton);

        // If either button id does not resolve, the dialog stays visible but no listeners,
        // callback or dialog reference are stored.
        if (confirmButton == null || cancelButton == null)
        {
            return;
        }

        confirmButton.setTypeface(typeface);
        cancelButton.setTypeface(typeface);
        this.callback = callback;
        this.dialog = dialog;

        // only the confirm button is shown when confirmOrCancel is false
        singleButton = !confirmOrCancel;
        // confirmOrCancel is unboxed just above, so it must not be null; false gives single-button
        // mode, with the confirm button restyled and the cancel button hidden.
        if (singleButton)
        {
            confirmButton.setBackgroundResource(R.drawable.confirm_dialog_singlebutton_style);
            confirmButton.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.GONE);
        }
        else
        {
            confirmButton.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.VISIBLE);
        }

        // Both listeners are attached even in single-button mode, because setTexts can make the
        // cancel button visible again.
        confirmButton.setOnClickListener(new CommonTipConfirmListener(this));
        cancelButton.setOnClickListener(new CommonTipCancelClickListener(this));
    }

    /**
     * Each text decides its view's visibility on its own, regardless of the mode chosen in the
     * constructor. A non-empty cancel text in single-button mode shows the cancel button again,
     * and an empty confirm text hides the confirm button even in two-button mode.
     */
    public void setTexts(String title, String message, String detail, String confirm, String cancel)
    {
        if (titleView != null)
        {
            if (TextUtils.isEmpty(title))
                titleView.setVisibility(View.GONE);
            else
            {
                titleView.setText(title);
                titleView.setVisibility(View.VISIBLE);
            }
        }

        if (messageView != null)
        {
            if (TextUtils.isEmpty(message))
            {
                messageView.setVisibility(View.GONE);
            }
            else
            {
                messageView.setVisibility(View.VISIBLE);
                messageView.setText(message);
            }
        }

        if (detailView != null)
        {
            if (TextUtils.isEmpty(detail))
            {
                detailView.setVisibility(View.GONE);
            }
            else
            {
                detailView.setText(detail);
                detailView.setVisibility(View.VISIBLE);
            }
        }

        if (confirmButton != null)
        {
            if (TextUtils.isEmpty(confirm))
            {
                confirmButton.setVisibility(View.GONE);
            }
            else
            {
                confirmButton.setText(confirm);
                confirmButton.setVisibility(View.VISIBLE);
            }
        }

        if (cancelButton != null)
        {
            if (TextUtils.isEmpty(cancel))
            {
                cancelButton.setVisibility(View.GONE);
            }
            else
            {
                cancelButton.setVisibility(View.VISIBLE);
                cancelButton.setText(cancel);
            }
        }

        // Skipped when the constructor did not store a dialog, so in that case nothing is shown.
        if (dialog != null)
        {
            dialog.show();
        }
    }

    public interface TipCallback
    {
        void onConfirm();

        void onCancel();
    }
}
