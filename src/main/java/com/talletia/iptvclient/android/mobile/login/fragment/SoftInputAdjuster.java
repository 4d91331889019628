/*
 * Resizes the activity's content view to fit the area left above the soft keyboard. The
 * constructor reads the status bar height and attaches a KeyboardLayoutListener to the content
 * view's tree. adjustContentHeight compares the visible window height with the root view height.
 * When over a quarter of the root is hidden, it shrinks the content to the visible area; otherwise
 * it restores originalHeight, and it re-lays out only when the visible height changed.
 */
package com.talletia.iptvclient.android.mobile.login.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class SoftInputAdjuster
{
    private Activity activity;

    View contentView;

    private FrameLayout.LayoutParams contentLayoutParams;

    /**
     * Starts at 0, so the first call with any non-zero visible height always adjusts.
     */
    private int lastVisibleHeight;

    private int statusBarHeight;

    boolean enabled = true;

    /**
     * Height restored when the keyboard is judged hidden; nothing in this class assigns it, so it
     * stays 0 unless other code in the package sets it.
     */
    int originalHeight;

    public SoftInputAdjuster(Activity activity)
    {
        // Looks up the platform dimension named status_bar_height and reads it in pixels.
        int statusBarHeightId =
                activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = activity.getResources().getDimensionPixelSize(statusBarHeightId);

        this.activity = activity;
        // The first child of android.R.id.content is the activity's own root layout, the view
        // whose height is adjusted. Its layout params must be FrameLayout.LayoutParams, as the
        // cast below requires.
        contentView = ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);
        ViewTreeObserver.OnGlobalLayoutListener globalListener = new KeyboardLayoutListener(this, activity);

        contentView.getViewTreeObserver()
                .addOnGlobalLayoutListener(globalListener);
        contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    void adjustContentHeight(Activity activity)
    {
        int visibleHeight = getVisibleHeight(activity);

        // 只有可见高度变化时，才调整布局大小
        if (visibleHeight != lastVisibleHeight)
        {
            int rootHeight = contentView.getRootView()
                    .getHeight();
            int heightDifference = rootHeight - visibleHeight;

            // Example at density 1: root 2000, visible frame 1100 plus a 100 pixel margin gives
            // 1200. The difference is 800, which exceeds 500, so the height becomes 1200, plus
            // statusBarHeight on API 19 and above.
            if (heightDifference > (rootHeight / 4))
            {
                // API 19 及以上高度需要加上状态栏高度
                if (Build.VERSION.SDK_INT >= 19)
                {
                    // On API 19 and above, the status bar height is added back to the visible
                    // height.
                    contentLayoutParams.height = rootHeight - heightDifference + statusBarHeight;
                }
                else
                {
                    contentLayoutParams.height = rootHeight - heightDifference;
                }
            }
            else
            {
                // 这里表示键盘隐藏，恢复原高度
                contentLayoutParams.height = originalHeight;
            }
            // The changed layout params take effect only after a layout pass is requested.
            contentView.requestLayout();
            // Recorded only after an adjustment, so repeated layouts with the same visible height
            // do nothing.
            lastVisibleHeight = visibleHeight;
        }
    }

    private int getVisibleHeight(Context context)
    {
        Rect r = new Rect();
        // 系统窗口可见区域
        contentView.getWindowVisibleDisplayFrame(r);
        // 100dp converted to pixels and rounded. Adding it raises the measured height and so
        // reduces heightDifference by the same amount, making small obstructions fall below the
        // quarter threshold.
        int max = Math.round(100.0f * context.getResources()
                .getDisplayMetrics().density);
        // 可见区域高度加上 100dp 的余量
        return r.bottom - r.top + max;
    }

}
