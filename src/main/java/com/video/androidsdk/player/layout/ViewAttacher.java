package com.video.androidsdk.player.layout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Puts a player's view into a RelativeLayout, filling it: right after the current frame when the
 * layout is already measured, else when it is first drawn. Attaching again is a no-op.
 */
public class ViewAttacher {

    private final View view;

    public ViewAttacher(View view) {
        this.view = view;
    }

    public void attachTo(Context context, RelativeLayout layout) {
        if (layout.getWidth() > 0) {
            layout.post(new LayoutRunnable(this, context, layout));
        } else {
            layout.getViewTreeObserver().addOnDrawListener(new LayoutDrawListener(this, context, layout));
        }
    }

    void attach(Context context, RelativeLayout layout) {
        if (view.getParent() == layout) {
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        layout.addView(view, 0, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
