/*
 * Custom dialog with an optional title bar, a swappable content area and up to two buttons, styled
 * by commonDialogTheme. The constructor installs the frame layout. Callers then set a title,
 * content or message and buttons before calling show(), which picks button backgrounds from the
 * buttons that are visible. Button clicks go through PositiveButtonListener and
 * NegativeButtonListener, which call the caller's listener and then dismiss.
 */
package com.talletia.iptvclient.android.common.customview.alert.dialogs.common;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

public class CommonDialog extends Dialog implements DialogInterface {
    private TextView line;
    Button positiveButton;
    Button negativeButton;
    private LinearLayout ll_content;
    private LinearLayout titleParent;
    private LinearLayout bottomLayout;
    private TextView titleView;
    private ImageView iconView;
    private LinearLayout contentLayout;
    private Context context;

    public CommonDialog(Context context) {
        super(context, R.style.commonDialogTheme);
        // Calls the base setContentView because this class overrides it to fill contentLayout,
        // which exists only after this frame layout is inflated.
        super.setContentView(R.layout.view_common_dialog);
        this.context = context;

        initViews();
    }

    private void initViews() {
        ll_content = (LinearLayout) findViewById(R.id.ll_content);
        line = (TextView) findViewById(R.id.line);
        titleParent = (LinearLayout) findViewById(R.id.comm_dialog_title_parent);
        bottomLayout = (LinearLayout) findViewById(R.id.comm_dialog_bottom);
        titleView = (TextView) findViewById(R.id.comm_dialog_title);
        iconView = (ImageView) findViewById(R.id.comm_dialog_icon);
        contentLayout = (LinearLayout) findViewById(R.id.comm_dialog_content);
        positiveButton = (Button) findViewById(R.id.comm_dialog_positive_button);
        negativeButton = (Button) findViewById(R.id.comm_dialog_negative_button);


        // ViewUtils.adaptView runs on the frame's views once, at construction.
        ViewUtils.adaptView(titleParent);
        ViewUtils.adaptView(bottomLayout);
        ViewUtils.adaptView(titleView);
        ViewUtils.adaptView(contentLayout);
        ViewUtils.adaptView(positiveButton);
        ViewUtils.adaptView(negativeButton);
        ViewUtils.adaptView(ll_content);
        ViewUtils.adaptView(line);


    }

    @Override
    public void setTitle(CharSequence title) {
        // Both setTitle overloads reveal the title bar; without a setTitle call it keeps the
        // visibility the layout gives it.
        titleView.setText(title);
        titleParent.setVisibility(View.VISIBLE);
    }

    @Override
    public void setTitle(int titleId) {
        titleView.setText(titleId);
        titleParent.setVisibility(View.VISIBLE);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Replaces rather than appends: earlier content, including a message from setMessage, is
        // removed before the new view is added.
        contentLayout.removeAllViewsInLayout();
        // Inflated with a null parent, so the root's layout params from that file are not applied.
        contentLayout.addView(LayoutInflater.from(context).inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        contentLayout.removeAllViewsInLayout();
        contentLayout.addView(view);
    }

    public void setPositiveButton(int textId, OnClickListener listener){
        // Showing a button also reveals the bottom bar; show() later reads the button visibility
        // to choose backgrounds.
        bottomLayout.setVisibility(View.VISIBLE);
        positiveButton.setVisibility(View.VISIBLE);
        positiveButton.setText(textId);
        // Each call installs a new wrapper, replacing any earlier listener on this button.
        positiveButton.setOnClickListener(new PositiveButtonListener(this,listener));
    }


    public void setNegativeButton(int textId, OnClickListener listener){
        bottomLayout.setVisibility(View.VISIBLE);
        negativeButton.setVisibility(View.VISIBLE);
        negativeButton.setText(textId);
        negativeButton.setOnClickListener(new NegativeButtonListener(this,listener));
    }

    /**
     * Builds a fresh TextView from view_common_dialog_message, sizes it to its content and swaps
     * it into the content area; a second call leaves only the second message.
     */
    public void setMessage(CharSequence message){

        TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.view_common_dialog_message, null);
        tv.setText(message);
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(tv);
        ViewUtils.adaptView(tv);
    }

    public void setMessageResId(int resId){
        setMessage(StringResolver.getString(resId));
    }


    @Override
    public void show() {
        // Example: both buttons set gives left and right selectors plus the divider between them;
        // only Ok set gives Ok the full-width selector; neither set changes nothing.
        if (positiveButton.getVisibility() == View.VISIBLE && negativeButton.getVisibility() == View.VISIBLE) {
            positiveButton.setBackgroundResource(R.drawable.common_dlg_rightbtn_selector);
            negativeButton.setBackgroundResource(R.drawable.common_dlg_leftbtn_selector);

            findViewById(R.id.devider_positive_negative).setVisibility(View.VISIBLE);
        }else if(positiveButton.getVisibility() == View.VISIBLE){
            positiveButton.setBackgroundResource(R.drawable.common_dlg_fullbtn_selector);
        }else if(negativeButton.getVisibility() == View.VISIBLE){
            negativeButton.setBackgroundResource(R.drawable.common_dlg_fullbtn_selector);
        }

        super.show();
    }
}
