/*
 * Builds a confirm dialog from a layout and resource ids supplied by the caller, and routes button
 * presses and cancellation to one ConfirmListener. The constructor shows an AlertDialog, swaps its
 * content for the inflated layout and caches the title, message and button views. The setters then
 * fill or hide those views. PositiveClickListener and NegativeClickListener read callback, dialog,
 * dismissOnClick and inputText from this instance when a button is clicked, so these
 * package-private fields are their shared state.
 */
package com.talletia.iptvclient.android.common.customview.alert.dialogs.confirm;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

public class ConfirmDialog {

    /**
     * When this is non-null at the positive click, the text goes to onConfirmWithText instead of
     * onConfirm.
     */
    String inputText;

    /**
     * 消息title
     */
    private TextView titleView = null;

    /**
     * 消息内容
     */
    private TextView messageView = null;

    /**
     * 消息子内容
     */
    private TextView subtitleView = null;

    /**
     * 确认按钮
     */
    private Button positiveButton = null;

    /**
     * 取消按钮
     */
    private Button negativeButton = null;

    /**
     * 按钮事件回调接口对象
     */
    ConfirmListener callback = null;

    /**
     * Static, so one value is shared by every instance; the constructor applies it to both buttons
     * once it has found them.
     */
    private static Typeface typeface = null;

    private ClickCallback clickCallback = null;

    private CancelCallback cancelCallback = null;

    /**
     * This field and callback are assigned only after both buttons are found; otherwise both stay
     * null and no click listeners are attached. Only the positive handler reads dismissOnClick.
     */
    Dialog dialog = null;
    /**
     * 默认按下OK后关闭对话框
     */
    boolean dismissOnClick = true;

    /**
     * ConfirmDialog
     *
     * @param context              context
     * @param layoutId             layoutId
     * @param dialogId             dialogId
     * @param titleId              titleId
     * @param messageId            messageId
     * @param positiveButtonId     positiveButtonId
     * @param negativeButtonId     negativeButtonId
     * @param notifyPositiveClickI notifyPositiveClickI
     */
    public ConfirmDialog(Context context, int layoutId, int dialogId, int titleId,
                         int messageId, int positiveButtonId, int negativeButtonId,
                         ConfirmListener notifyPositiveClickI) {
        // styleId 0 selects the Builder constructor that takes no theme.
        this(context, 0, layoutId, dialogId, titleId, messageId, positiveButtonId, negativeButtonId,
                notifyPositiveClickI);
    }

    /** As above, with the dialog theme styleId (0: the default theme). */
    public ConfirmDialog(Context context, int styleId, int layoutId, int dialogId, int titleId,
                         int messageId, int positiveButtonId, int negativeButtonId,
                         ConfirmListener notifyPositiveClickI) {
        // With no context every view stays null, so all setters become no-ops and nothing is
        // shown.
        if (context == null) {
            LogEx.d("ConfirmDialog", "create ConfirmDialog failed, context is null");
            return;
        }
        AlertDialog.Builder builder = styleId == 0 ? new AlertDialog.Builder(context)
                : new AlertDialog.Builder(context, styleId);
        AlertDialog alertDialog = builder.create();
        // Only touches outside the dialog are blocked; the back key still cancels, and
        // CancelListener turns that into onCancel.
        alertDialog.setCanceledOnTouchOutside(false);

        // This is registered before the buttons are looked up, so a cancel is still reported when
        // a missing button ends the constructor early.
        alertDialog.setOnCancelListener(new CancelListener(this, notifyPositiveClickI));

        // show() runs first so the window exists; setContentView then replaces the AlertDialog's
        // own content with the inflated layout.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        View view = window.getLayoutInflater().inflate(layoutId, null);
        ViewUtils.adaptView(view);
        window.setContentView(view);

        // An id that is absent from the layout gives null here, which is why each setter checks
        // its view for null.
        titleView = (TextView) window.findViewById(titleId);
        messageView = (TextView) window.findViewById(messageId);
        positiveButton = (Button) window.findViewById(positiveButtonId);
        negativeButton = (Button) window.findViewById(negativeButtonId);

        // A dialogId of zero or less skips the adaptation below; the whole inflated layout was
        // already adapted once above.
        if (dialogId > 0) {
            if (window.findViewById(dialogId) instanceof LinearLayout) {
                LinearLayout layout = (LinearLayout) window.findViewById(dialogId);
                // When the listener supplies layout params, they replace the root's own params
                // before it is adapted.
                if (null != notifyPositiveClickI && null != notifyPositiveClickI.getLayoutParams()) {
                    layout.setLayoutParams(notifyPositiveClickI.getLayoutParams());
                }
                ViewUtils.adaptView(layout);
            } else if (window.findViewById(dialogId) instanceof RelativeLayout) {
                RelativeLayout layout = (RelativeLayout)window.findViewById(dialogId);
                if (null != notifyPositiveClickI && null != notifyPositiveClickI.getLayoutParams())
                {
                    layout.setLayoutParams(notifyPositiveClickI.getLayoutParams());
                }
                ViewUtils.adaptView(layout);
            }

            ViewUtils.adaptView(titleView);
            ViewUtils.adaptView(messageView);
            ViewUtils.adaptView(positiveButton);
            ViewUtils.adaptView(negativeButton);
        }

        if (messageView != null) {
            messageView.setMovementMethod(ScrollingMovementMethod.getInstance());
        }

        if ((positiveButton == null) || (negativeButton == null)) {
            return;
        }

        positiveButton.setTypeface(typeface);
        negativeButton.setTypeface(typeface);

        // Both fields are stored together here, so a callback set by this constructor always comes
        // with a non-null dialog.
        callback = notifyPositiveClickI;
        dialog = alertDialog;
        positiveButton.setOnClickListener(new PositiveClickListener(this));
        negativeButton.setOnClickListener(new NegativeClickListener(this));
    }

    /**
     * ConfirmDialog
     */
    public ConfirmDialog() {
        // Leaves every view null, so each setter returns without doing anything and no dialog
        // exists.
        super();
    }

    /**
     * setTitle
     *
     * @param title title
     */
    public void setTitle(String title) {
        if (titleView == null) {
            return;
        }

        // Null hides the title, while an empty string keeps it visible but blank; setMessage and
        // setPositiveText follow the same rule.
        if (title == null) {
            titleView.setVisibility(View.GONE);
            return;
        }

        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
    }

    /**
     * setMessage
     *
     * @param message message
     */
    public void setMessage(String message) {
        if (messageView == null) {
            return;
        }

        if (message == null) {
            messageView.setVisibility(View.GONE);
            return;
        }

        messageView.setText(message);
        messageView.setVisibility(View.VISIBLE);
    }

    /**
     * setPositiveText
     *
     * @param text text
     */
    public void setPositiveText(String text) {
        if (positiveButton == null) {
            return;
        }

        if (text == null) {
            positiveButton.setVisibility(View.GONE);
            return;
        }

        positiveButton.setText(text);
        positiveButton.setVisibility(View.VISIBLE);
    }

    public void setPositiveTextColor(int color){
        // Does nothing when the layout has no positive button; the negative colour setter below
        // behaves the same way.
        if (positiveButton != null) {
            positiveButton.setTextColor(color);
        }
    }

    public void setNegativeTextColor(int color){
        if (negativeButton != null) {
            negativeButton.setTextColor(color);
        }
    }

    /**
     * setNegativeText
     *
     * @param text text
     */
    public void setNegativeText(String text) {
        if (negativeButton == null) {
            return;
        }

        // Unlike the other text setters, this hides the button for an empty string as well as for
        // null.
        if (TextUtils.isEmpty(text)) {
            negativeButton.setVisibility(View.GONE);
            return;
        }

        negativeButton.setText(text);
        negativeButton.setVisibility(View.VISIBLE);
    }

    /**
     * getLayoutParams may return null to keep the root's own params; it is consulted only when
     * dialogId is positive.
     */
    public interface ConfirmListener {

        /**
         * 确定按钮
         */
        void onConfirm();


        /**
         * 确定按钮(带有文本)
         *
         * @param currentTitle text
         */
        default void onConfirmWithText(String currentTitle) {
            // By default the text is dropped and the plain confirm runs, so an implementer
            // overrides this only when it needs the text.
            onConfirm();
        }

        /**
         * 取消按钮
         */
        void onCancel();

        /**
         * getLayoutParams
         */
        ViewGroup.LayoutParams getLayoutParams();
    }

    public interface ClickCallback {

    }

    public interface CancelCallback {

    }

}
