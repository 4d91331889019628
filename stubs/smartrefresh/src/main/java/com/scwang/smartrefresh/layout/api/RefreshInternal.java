// Stand-in for SmartRefreshLayout's RefreshInternal (com.scwang.smartrefresh, not served by any
// registry): what the layout asks of its header and footer views.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnStateChangedListener;

public interface RefreshInternal extends OnStateChangedListener {
    View getView();

    SpinnerStyle getSpinnerStyle();

    void setPrimaryColors(int... colors);

    void onInitialized(RefreshKernel kernel, int height, int maxDragHeight);

    /** While the finger drags; percent is offset / height. */
    void onPulling(float percent, int offset, int height, int maxDragHeight);

    /** While the spinner moves back after release. */
    void onReleasing(float percent, int offset, int height, int maxDragHeight);

    void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight);

    /** Returns how long (ms) the finished state stays before the spinner closes. */
    int onFinish(RefreshLayout layout, boolean success);
}
