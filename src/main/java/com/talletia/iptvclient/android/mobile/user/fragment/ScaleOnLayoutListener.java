/*
 * Once layout gives stbFavLayout its width, stretches the cursor image horizontally to match and
 * then makes it visible.
 */
package com.talletia.iptvclient.android.mobile.user.fragment;

import android.view.View;
import android.view.ViewTreeObserver;

class ScaleOnLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final TerminalBindingFragmentNew fragment;

    ScaleOnLayoutListener(TerminalBindingFragmentNew terminalBindingFragment) {
        super();
        this.fragment = terminalBindingFragment;
    }

    @Override
    public void onGlobalLayout() {
        // The listener removes itself first, so the scaling runs only once.
        fragment.stbFavLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        float scaleX = fragment.stbFavLayout.getWidth() * 1.0F;
        float cursorWidth = fragment.cursorImage.getWidth();
        // For example, a 360 px layout and a 120 px cursor give a scale of 3.0.
        float widthScale = scaleX / cursorWidth;
        fragment.cursorImage.setScaleX(widthScale);
        fragment.cursorImage.setVisibility(View.VISIBLE);
    }
}
