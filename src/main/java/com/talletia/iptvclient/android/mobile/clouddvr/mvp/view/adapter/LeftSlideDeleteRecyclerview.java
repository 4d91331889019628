/*
 * RecyclerView whose rows can be dragged left to uncover a delete area. On touch-down,
 * onInterceptTouchEvent records the touch point and row, and asks a SwipeItem holder which view
 * slides, how far, and whether swiping is off. On moves it claims the gesture when the motion is
 * mainly horizontal, by speed or by distance. onTouchEvent then scrolls that view within its
 * delete width and, on release, starts a Scroller animation to fully open or closed, which
 * computeScroll plays out. The fields set during interception carry the gesture state into
 * onTouchEvent, and most of them are reset on release.
 */
package com.talletia.iptvclient.android.mobile.clouddvr.mvp.view.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.video.androidsdk.log.LogEx;

public class LeftSlideDeleteRecyclerview extends RecyclerView {

    /**
     * Animates the settle after release. computeScroll drives it frame by frame.
     */
    private Scroller scroller;
    /**
     * The row view being slid. It is kept after the gesture so that closeSwipeMenu and the next
     * touch-down can close it.
     */
    private View swipeView;
    /**
     * Adapter position under the touch-down, or -1 when no visible child contains the point.
     * onTouchEvent resets it to -1 on release.
     */
    private int touchedPosition;
    private float downY;
    private float downX;
    /**
     * X of the previous move, so each move scrolls by its own delta. It is set together with downX
     * on touch-down.
     */
    private float lastX;
    /**
     * Set when interception claims a swipe, and cleared on release in onTouchEvent.
     */
    private boolean isSwiping;
    /**
     * Maximum scroll distance of the row. -1 marks a holder that is not a SwipeItem, and then
     * moving and settling are skipped.
     */
    private int deleteWidth;
    private int touchSlop;
    private VelocityTracker velocityTracker;
    private Rect hitRect;
    /**
     * Copied from the SwipeItem on touch-down. onTouchEvent slides the row only while this is
     * false.
     */
    private boolean swipeEnabled;
    private final static String TAG = LeftSlideDeleteRecyclerview.class.getName();

    public LeftSlideDeleteRecyclerview(Context context) {
        this(context, null);
    }

    public LeftSlideDeleteRecyclerview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LeftSlideDeleteRecyclerview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Platform distance, in pixels scaled to the screen, that a finger must travel before a
        // drag counts.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept = false;
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        // Every event passing through interception is fed to the tracker, which is created lazily,
        // so its velocities include the down event.
        trackVelocity(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE: {
                LogEx.d(TAG, "ACTION_MOVE");
                // Units of 1000 give pixels per second. 600 px/s is the fling threshold used
                // throughout this class.
                velocityTracker.computeCurrentVelocity(1000);
                float xVelocity = velocityTracker.getXVelocity();
                float yVelocity = velocityTracker.getYVelocity();
                // The swipe is claimed by a fast, mostly horizontal fling, or by horizontal travel
                // of at least touchSlop that exceeds vertical travel. With touchSlop 16: dx 20 and
                // dy 5 claim it, but dx 20 and dy 25 do not.
                if (Math.abs(xVelocity) > 600 && Math.abs(xVelocity) > Math.abs(yVelocity)) {
                    isSwiping = true;
                    // Returning true sends the rest of the gesture to onTouchEvent, and the
                    // children receive a cancel.
                    intercept = true;
                } else if (Math.abs(x - downX) >= touchSlop && Math.abs(x - downX) > Math.abs(y - downY)) {
                    isSwiping = true;
                    intercept = true;
                }
                break;
            }
            case MotionEvent.ACTION_DOWN: {
                LogEx.d(TAG, "ACTION_DOWN");
                // A new touch stops any running settle animation, leaving the row where it is.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                downX = lastX = x;
                downY = y;
                touchedPosition = findItemPosition(x, y);
                if (touchedPosition != -1) {
                    View oldSwipeView = swipeView;
                    View child = findChildViewUnder(x, y);
                    if (child != null) {
                        RecyclerView.ViewHolder childViewHolder = getChildViewHolder(child);
                        if (childViewHolder instanceof SwipeItem) {
                            deleteWidth = ((SwipeItem) childViewHolder).getDeleteWidth();
                            swipeView = ((SwipeItem) childViewHolder).getSwipeView();
                            swipeEnabled = ((SwipeItem) childViewHolder).isSwipeEnabled();
                        } else {
                            swipeView = childViewHolder.itemView;
                            deleteWidth = -1;
                        }
                        // Touching a different row closes the previously open one at once.
                        if (oldSwipeView != null && swipeView != null && !swipeView.equals(oldSwipeView)) {
                            if (oldSwipeView.getScrollX() != 0) {
                                oldSwipeView.scrollTo(0, 0);
                            }
                        }
                    } else {
                        LogEx.d(TAG, "findChildViewUnder == null");
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                LogEx.d(TAG, "ACTION_UP");
                // The tracker is released on release of the finger. trackVelocity creates a fresh
                // one for the next event.
                recycleVelocityTracker();
                break;
            }
        }

        if (!intercept) {
            // Falls back to RecyclerView's own interception, so vertical scrolling still works
            // when no swipe is claimed.
            intercept = super.onInterceptTouchEvent(ev);
        }
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handle = false;
        // The gesture is handled here only if interception flagged a swipe on a found row and
        // swipeEnabled is false (the holders give their edit mode, where delete taps are ignored);
        // otherwise any open row is closed.
        if (isSwiping && touchedPosition != -1 && !swipeEnabled) {
            handle = true;
            float x = ev.getX();
            trackVelocity(ev);
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE: {
                    if (deleteWidth != -1) {
                        // dx is positive when the finger moves left. A step is applied only if the
                        // new offset stays within (0, deleteWidth]. With width 200 and scrollX
                        // 190, a dx of 15 would give 205, so it is dropped whole, but lastX still
                        // advances.
                        float dx = lastX - x;
                        if (swipeView.getScrollX() + dx <= deleteWidth && swipeView.getScrollX() + dx > 0) {
                            swipeView.scrollBy((int) dx, 0);
                        }
                        lastX = x;
                    }
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    if (deleteWidth != -1) {
                        int scrollX = swipeView.getScrollX();
                        velocityTracker.computeCurrentVelocity(1000);
                        // A leftward fling (below -600 px/s) opens the row and a rightward one
                        // (600 or more) closes it. Otherwise the row snaps to the nearer side,
                        // split at half the width. With width 200 and scrollX 120, it opens by 80
                        // px over 80 ms, since the duration equals the distance in milliseconds.
                        if (velocityTracker.getXVelocity() < -600) {
                            scroller.startScroll(scrollX, 0, deleteWidth - scrollX, 0, Math.abs(deleteWidth - scrollX));
                        } else if (velocityTracker.getXVelocity() >= 600) {
                            scroller.startScroll(scrollX, 0, -scrollX, 0, Math.abs(scrollX));
                        } else if (scrollX >= deleteWidth / 2) {
                            scroller.startScroll(scrollX, 0, deleteWidth - scrollX, 0, Math.abs(deleteWidth - scrollX));
                        } else {
                            scroller.startScroll(scrollX, 0, -scrollX, 0, Math.abs(scrollX));
                        }
                        // invalidate() leads to computeScroll, which moves swipeView until the
                        // Scroller finishes.
                        invalidate();
                    }
                    // Reset so the next gesture has to be claimed again by onInterceptTouchEvent.
                    // swipeView is kept so the row can still be closed later.
                    deleteWidth = -1;
                    isSwiping = false;
                    touchedPosition = -1;
                    recycleVelocityTracker();
                    break;
                }
            }
        } else {
            // Any touch that reaches here without a claimed, enabled swipe closes the last slid
            // row at once, without animation.
            closeSwipeMenu();
            recycleVelocityTracker();
        }

        if (!handle) {
            handle = super.onTouchEvent(ev);
        }
        return handle;
    }

    /**
     * Clears the tracker, returns it to the pool, and nulls the field so a recycled tracker is
     * never used again.
     */
    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private void trackVelocity(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
    }

    /**
     * Walks children from last to first, so the topmost drawn child wins where children overlap.
     * The child index is mapped to an adapter position by adding the first visible position: with
     * first visible 5 and child index 2, the result is 7. Children that are not VISIBLE are
     * skipped. Any layout manager other than a LinearLayoutManager fails the cast.
     */
    public int findItemPosition(int x, int y) {
        int firstPosition = ((LinearLayoutManager) getLayoutManager())
            .findFirstVisibleItemPosition();
        // The Rect is reused across touches so a hit test allocates nothing after the first one.
        Rect rect = hitRect;
        if (rect == null) {
            hitRect = new Rect();
            rect = hitRect;
        }

        for (int i = getChildCount() - 1; i >= 0; i--) {
            final View child = getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                child.getHitRect(rect);
                if (rect.contains(x, y)) {
                    return firstPosition + i;
                }
            }
        }

        return -1;
    }

    @Override
    public void computeScroll() {
        // While the Scroller is running, each frame places swipeView at the current offset and
        // invalidates again to request the next frame.
        if (scroller.computeScrollOffset()) {
            swipeView.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        }
    }

    /**
     * Snaps the last slid row shut without animation. It does nothing before any row has been
     * touched or when the row is already closed.
     */
    public void closeSwipeMenu() {
        if (this.swipeView != null) {
            if (this.swipeView.getScrollX() != 0) {
                this.swipeView.scrollTo(0, 0);
            }
        }
    }

    /**
     * Implemented by view holders whose rows can slide. All three values are read once per
     * touch-down.
     */
    public interface SwipeItem {
        Boolean isSwipeEnabled();
        View getSwipeView();
        int getDeleteWidth();
    }
}
