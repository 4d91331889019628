/*
 * Wraps one view as the drag target: the activity's first decor child or a fragment's view. A
 * ViewDragHelper, driven by DragCallback, captures that view only from a left-edge touch and keeps
 * it between 0 and the layout width. The view's left offset is stored in contentLeft so that
 * onLayout can restore it after a relayout. On release, onReleased settles the view back to 0 or
 * off to the right and sets closing; computeScroll then calls close when settling ends, and a
 * CloseRunnable also calls it after SLIDE_OUT_MS, with the closed flag letting only the first call
 * act. Both touch handlers fall back to FrameLayout until attachToActivity or attachToFragment has
 * set contentView.
 */
package com.talletia.iptvclient.android.common.swipeback;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.widget.ViewDragHelper;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Frame that lets the user drag its content to the right from the left edge; released past a
 * third of the width, the page slides out and closes: the activity finishes, or the fragment is
 * popped from its back stack.
 */
public class SwipeBackLayout extends FrameLayout {
    /**
     * Sets the width of the left touch zone in setEdgeLevel: MAX is the full screen width, MED
     * half of it, MIN 20 dp.
     */
    public enum EdgeLevel {
        MAX, MIN, MED
    }

    /** Told about a swipe: the page swiped away, the drag state, how far it is dragged. */
    public interface OnSwipeListener {
        void onSwipeBack(int direction);

        void onDragStateChange(int state);

        void onDragScrolled(float percent);
    }

    /**
     * Share of the layout width the content must pass to close on release; on a 1080 px wide
     * layout that is 324 px.
     */
    private static final float CLOSE_FRACTION = 0.3f;
    private static final long SLIDE_OUT_MS = 300;
    private final ViewDragHelper dragHelper;
    private View contentView;
    private Activity activity;
    private Fragment fragment;
    private boolean swipeEnabled = true;
    /**
     * Last left offset reported during a drag; onLayout reapplies it so a relayout does not snap
     * dragged content back to 0.
     */
    private int contentLeft;
    /**
     * Set when a release chooses the slide-out, and cleared by computeScroll just before it calls
     * close.
     */
    private boolean closing;
    /**
     * Lets close act only once, although computeScroll and CloseRunnable both call it; reset
     * clears it.
     */
    private boolean closed;

    public SwipeBackLayout(Context context) {
        super(context);
        dragHelper = ViewDragHelper.create(this, new DragCallback(this));
        // Left edge tracking is needed for isEdgeTouched in tryCaptureView to report left-edge
        // touches.
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
        setEdgeLevel(EdgeLevel.MIN);
    }

    /** Puts the layout between the activity's decor view and its content. */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // With an empty decor, contentView stays null and swiping stays off.
        if (decor.getChildCount() == 0) {
            return;
        }
        View decorChild = decor.getChildAt(0);
        // The child must leave the decor before addView, since a view with a parent cannot be
        // added again; the layout then takes its place, so the whole window content moves with the
        // drag.
        decor.removeView(decorChild);
        addView(decorChild);
        contentView = decorChild;
        decor.addView(this);
    }

    public void attachToFragment(Fragment fragment, View view) {
        this.fragment = fragment;
        // The view must not already have a parent, or addView rejects it.
        addView(view);
        contentView = view;
    }

    public void setSwipeEnabled(boolean enabled) {
        this.swipeEnabled = enabled;
    }

    public void setEdgeSize(int size) {
        try {
            // mEdgeSize is a private field of ViewDragHelper; if the lookup or the write fails,
            // the stack trace is printed and the helper keeps its current edge size.
            java.lang.reflect.Field field = ViewDragHelper.class.getDeclaredField("mEdgeSize");
            field.setAccessible(true);
            field.setInt(dragHelper, size);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setEdgeLevel(EdgeLevel level) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        if (level == EdgeLevel.MAX) {
            setEdgeSize(metrics.widthPixels);
        } else if (level == EdgeLevel.MED) {
            setEdgeSize(metrics.widthPixels / 2);
        } else {
            // Converts 20 dp to pixels with rounding; at density 3.0 this gives 20 × 3 + 0.5 =
            // 60.5, cast to 60 px.
            setEdgeSize((int) (20 * metrics.density + 0.5f));
        }
    }

    /** Puts the content back in place (e.g. after the page was hidden mid-swipe). */
    public void reset() {
        closing = false;
        closed = false;
        contentLeft = 0;
        if (contentView != null) {
            // Offsetting by minus the current left puts the view back at 0.
            contentView.offsetLeftAndRight(-contentView.getLeft());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnabled || contentView == null) {
            return super.onInterceptTouchEvent(ev);
        }
        try {
            // Any exception from the helper is swallowed and false is returned, so the event goes
            // on to the child views.
            return dragHelper.shouldInterceptTouchEvent(ev);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!swipeEnabled || contentView == null) {
            return super.onTouchEvent(event);
        }
        try {
            dragHelper.processTouchEvent(event);
            // Returning true keeps the rest of the gesture coming to this layout.
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (contentView != null && contentLeft != 0) {
            // super.onLayout has just placed the content at its laid-out left, so shifting by
            // contentLeft − getLeft restores the drag; with contentLeft 400 and getLeft 0 the view
            // moves 400 px right.
            contentView.offsetLeftAndRight(contentLeft - contentView.getLeft());
        }
    }

    @Override
    public void computeScroll() {
        // Each call advances the settle animation one step; postInvalidateOnAnimation schedules
        // another computeScroll for the next frame, until settling ends and a pending close runs.
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        } else if (closing) {
            closing = false;
            close();
        }
    }

    void onReleased(View child, float xvel) {
        int width = getWidth();
        // xvel is in pixels per second; on a 1080 px layout, left 400 closes, left 200 with xvel
        // 1500 also closes, and left 200 with xvel 300 settles back.
        if (child.getLeft() > width * CLOSE_FRACTION || xvel > 1000) {
            closing = true;
            dragHelper.settleCapturedViewAt(width, 0);
            // closes once the slide-out is done, or after its time at the latest
            postDelayed(new CloseRunnable(this), SLIDE_OUT_MS);
        } else {
            dragHelper.settleCapturedViewAt(0, 0);
        }
        // The invalidate starts the computeScroll loop that drives the settle animation.
        invalidate();
    }

    void onPositionChanged(int left) {
        contentLeft = left;
    }

    boolean canCapture(View child) {
        return swipeEnabled && child == contentView;
    }

    /** The page leaves: the fragment pops, or the activity finishes. */
    void close() {
        if (closed) {
            return;
        }
        closed = true;
        // A fragment takes precedence over the activity; a fragment without a manager is not
        // popped, but closed is still set until reset.
        if (fragment != null) {
            if (fragment.getFragmentManager() != null) {
                fragment.getFragmentManager().popBackStack();
            }
        } else if (activity != null && !activity.isFinishing()) {
            activity.finish();
            // The exit animation is turned off because the content has already slid out.
            activity.overridePendingTransition(0, 0);
        }
    }

    static class CloseRunnable implements Runnable {
        final SwipeBackLayout layout;

        CloseRunnable(SwipeBackLayout layout) {
            this.layout = layout;
        }

        @Override
        public void run() {
            layout.close();
        }
    }

    static class DragCallback extends ViewDragHelper.Callback {
        final SwipeBackLayout layout;

        DragCallback(SwipeBackLayout layout) {
            this.layout = layout;
        }

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Capture needs both conditions: the target is the enabled content view, and the
            // pointer went down on the left edge.
            return layout.canCapture(child) && layout.dragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId);
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Keeps left in the range 0 to width; on a 1080 px layout, −50 becomes 0 and 1200
            // becomes 1080.
            return Math.min(layout.getWidth(), Math.max(0, left));
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A range above zero lets the helper count horizontal moves as a drag once they pass
            // its touch slop.
            return layout.getWidth();
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            layout.onPositionChanged(left);
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            layout.onReleased(releasedChild, xvel);
        }
    }
}
