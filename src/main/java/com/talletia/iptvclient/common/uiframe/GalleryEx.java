package com.talletia.iptvclient.common.uiframe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * Banner gallery; with slide mode on, a fling moves exactly one picture, as the auto-scroll does
 * with a key press.
 */
public class GalleryEx extends Gallery {
    private boolean slideEnabled;

    public GalleryEx(Context context) {
        super(context);
    }

    public GalleryEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSlideEnabled(boolean enabled) {
        this.slideEnabled = enabled;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (!slideEnabled) {
            return super.onFling(e1, e2, velocityX, velocityY);
        }
        int keyCode = velocityX > 0 ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT;
        onKeyDown(keyCode, null);
        return true;
    }
}
