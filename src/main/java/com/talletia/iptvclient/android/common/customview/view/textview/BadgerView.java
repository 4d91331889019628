/*
 * The constructor styles the badge as a red pill with 9 dp corners, 11 sp text and 4 dp side
 * padding, starts it hidden, then tries to attach it to the target. Attaching swaps the target for
 * a FrameLayout in the target's parent and puts the target and the badge inside it, badge last so
 * it draws on top. show must be called before the badge appears.
 */
package com.talletia.iptvclient.android.common.customview.view.textview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A small round count badge laid over a target view (the target is wrapped in a frame for it).
 */
public class BadgerView extends TextView {
    private final GradientDrawable background = new GradientDrawable();

    public BadgerView(Context context, View target) {
        super(context);
        background.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9,
                context.getResources().getDisplayMetrics()));
        background.setColor(0xFFFF0000);
        setBackground(background);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, context.getResources().getDisplayMetrics());
        setPadding(pad, 0, pad, 0);
        setVisibility(View.GONE);
        attach(target);
    }

    private void attach(View target) {
        ViewParent parent = target == null ? null : target.getParent();
        // A null target, or one without a ViewGroup parent, leaves the badge unattached.
        if (!(parent instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) parent;
        // Index and layout params are read before removal so the frame takes the target's exact
        // slot and size in the parent.
        int index = group.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        group.removeView(target);
        FrameLayout frame = new FrameLayout(getContext());
        frame.setId(target.getId() == View.NO_ID ? View.NO_ID : View.generateViewId());
        group.addView(frame, index, params);
        frame.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        frame.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setBadgeGravity(int gravity) {
        // When attach returned early the badge has no layout params, and this call does nothing.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        if (params != null) {
            params.gravity = gravity;
            setLayoutParams(params);
        }
    }

    public void setBadgeBackgroundColor(int color) {
        background.setColor(color);
        setBackground(background);
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }
}
