/*
 * Multi-screen player area whose windows are placed by the current LayoutStrategy and dragged
 * through a ViewDragHelper. addPlayItem and removePlayItem keep the child views, the childViews
 * and playItems lists and the layout listener in step, using the SinglePlayerFragment stored in
 * each view's multi_player_tag2 tag. Touches are routed to the drag helper, and settling
 * animations run through computeScroll. onLayout applies the strategy after RelativeLayout's own
 * pass and then records each window's top-left corner in childPoints, so these points are valid
 * only after a layout.
 */
package com.talletia.iptvclient.android.common.player.multiplay;

import android.content.Context;
import android.graphics.Point;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.player.fragment.SinglePlayerFragment;
import com.talletia.iptvclient.android.common.player.multiplay.layout.LayoutSelector;
import com.talletia.iptvclient.android.common.player.multiplay.layout.LayoutStrategy;

import java.util.ArrayList;
import java.util.List;

/**
 * Multi-screen player area: its windows are placed by the current LayoutStrategy (single, split,
 * picture in picture, quad...) and can be dragged onto another cell to swap places; the focused
 * window is framed in blue.
 */
public class VDHLayout extends RelativeLayout {

    /** Windows of the layout opened, closed or chosen. */
    public interface VDHLayoutListener {
        void onFragmentClosed(SinglePlayerFragment fragment);

        void onFragmentSelected(SinglePlayerFragment fragment);

        void onFragmentOpened(SinglePlayerFragment fragment);
    }

    /** A window touched or picked up by a drag. */
    public interface PlayerListener {
        void onPlayerTouched(SinglePlayerFragment fragment);

        void onPlayerSelected(SinglePlayerFragment fragment);
    }

    /**
     * A sensitivity of 3f divides the touch slop by three, so a drag starts after a shorter move.
     */
    final ViewDragHelper dragHelper;
    /**
     * Read once here and again on each refreshLayout.
     */
    LayoutStrategy layoutStrategy = LayoutSelector.getLayout();
    /**
     * childViews and playItems are always changed together, so they hold the same windows in the
     * same order.
     */
    final List<View> childViews = new ArrayList<>();
    /**
     * One top-left point per entry of childViews, in the same order, rebuilt at the end of every
     * layout.
     */
    final List<Point> childPoints = new ArrayList<>();
    final List<View> playItems = new ArrayList<>();
    View currentView;
    int currentPosition;
    int layoutWidth;
    int layoutHeight;
    /**
     * Both flags are cleared at the end of each onLayout.
     */
    boolean isForceLayout;
    boolean layoutChanged;
    PlayerListener playerListener;
    VDHLayoutListener layoutListener;

    public VDHLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, 3f, new DragCallback(this));
    }

    public void setPlayerListener(PlayerListener listener) {
        this.playerListener = listener;
    }

    public void setLayoutListener(VDHLayoutListener listener) {
        this.layoutListener = listener;
    }

    /** Adds a window; its SinglePlayerFragment is kept in the view's tag multi_player_tag2. */
    public void addPlayItem(View item) {
        // The view is attached before the listener hears of it. The tag must hold a
        // SinglePlayerFragment, or the cast fails.
        addView(item);
        childViews.add(item);
        playItems.add(item);
        if (layoutListener != null) {
            layoutListener.onFragmentOpened((SinglePlayerFragment) item.getTag(R.id.multi_player_tag2));
        }
    }

    public void removePlayItem(View item) {
        removeView(item);
        childViews.remove(item);
        playItems.remove(item);
        if (layoutListener != null) {
            layoutListener.onFragmentClosed((SinglePlayerFragment) item.getTag(R.id.multi_player_tag2));
        }
    }

    public List<View> getPlayItems() {
        return playItems;
    }

    /** Frames view as the focused window and tells the listener. */
    public void setFocusItem(View view) {
        // The old focus goes back to the black background, and the new one gets the blue frame.
        if (currentView != null) {
            currentView.setBackgroundResource(R.drawable.black);
        }
        currentView = view;
        // Passing null only clears the frame and tells no listener.
        if (view != null) {
            view.setBackgroundResource(R.drawable.br_blue);
            if (layoutListener != null) {
                layoutListener.onFragmentSelected((SinglePlayerFragment) view.getTag(R.id.multi_player_tag2));
            }
        }
    }

    public View getFocusItem() {
        return currentView;
    }

    /** Takes the layout chosen in LayoutSelector and lays the windows out again. */
    public void refreshLayout() {
        layoutStrategy = LayoutSelector.getLayout();
        isForceLayout = true;
        // requestLayout leads to onLayout, where the new strategy places the windows.
        requestLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // A finished or cancelled gesture stops any drag and is not intercepted, so the children
        // still receive it.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            dragHelper.cancel();
            return false;
        }
        // The layout takes over the gesture only once the drag helper claims it.
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returning true keeps move events coming to the drag helper.
        return true;
    }

    @Override
    public void computeScroll() {
        // Each frame advances the settle animation and invalidates until it ends.
        if (dragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // RelativeLayout places the children first, then the strategy moves them to their cells.
        super.onLayout(changed, left, top, right, bottom);
        layoutWidth = right - left;
        layoutHeight = bottom - top;
        // With no children the strategy is skipped, but the flags and points are still reset.
        if (layoutStrategy != null && getChildCount() > 0) {
            layoutStrategy.layoutChildren(this, layoutWidth, layoutHeight);
        }
        isForceLayout = false;
        layoutChanged = false;
        childPoints.clear();
        // Recorded after the strategy ran, so the points are the windows' final positions.
        for (View child : childViews) {
            childPoints.add(new Point(child.getLeft(), child.getTop()));
        }
    }
}
