/*
 * ListView that lets the user press a row, drag a snapshot of it up or down, and reorder rows one
 * step at a time. dispatchTouchEvent drives the gesture: DOWN captures a bitmap of the row, MOVE
 * moves it and calls updateDragPosition, and UP, CANCEL or OUTSIDE call stopDrag.
 * updateDragPosition walks toward the row under the finger and calls swapDragPosition at each
 * step, then autoScroll, which scrolls near the edges and reposts AutoScrollRunnable. All
 * decisions and visual effects go through a DragCallback, which must be set before any drag can
 * start. A non-null dragBitmap marks a drag in progress, and dispatchDraw paints it over the rows.
 */
package com.talletia.iptvclient.android.mobile.tv.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ListView;

public class DragListView extends ListView {

    /**
     * Non-null only during a drag; package-private so AutoScrollRunnable can check it.
     */
    Bitmap dragBitmap;
    /**
     * dragPosition is the adapter position now holding the dragged item, targetPosition the row it
     * should move to, and touchOffsetY the distance from the row's top to the press point.
     */
    private int downY, downX, dragPosition, touchX, touchY, touchOffsetY, targetPosition;
    private View dragView;

    private DragCallback dragCallback;
    /**
     * Edges of the auto-scroll bands, set in onSizeChanged; both stay 0 until the first layout.
     */
    private int topEdge;
    private int bottomEdge;
    /**
     * Keeps onDragStart to one call per drag; it is sent on the first MOVE rather than on DOWN.
     */
    private boolean callbackNotified = false;

    public DragListView(Context context) {
        this(context, null);
    }

    public DragListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Drawing caches are read from the row views in software; API 11 is the first level with
        // setLayerType.
        if (Build.VERSION.SDK_INT >= 11) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        autoScrollTask = new AutoScrollRunnable(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Ends any drag left over from an earlier gesture before a new press is handled.
                stopDrag();

                downX = (int) ev.getX();
                downY = (int) ev.getY();

                // A press between or below rows falls through to normal ListView handling.
                int pos = pointToPosition(downX, downY);
                if (pos == INVALID_POSITION) {
                    return super.dispatchTouchEvent(ev);
                }

                targetPosition = pos;
                dragPosition = pos;

                // Child indexes count from the first visible row, so the visible offset is
                // subtracted from the adapter position.
                ViewGroup itemView = (ViewGroup) getChildAt((targetPosition - getFirstVisiblePosition()));
                // Breaking here hands the event to ListView at the end, so rows the callback
                // refuses scroll and click as usual.
                if (itemView == null || dragCallback == null || !dragCallback.canDrag(itemView, downX, downY)) {
                    break;
                }

                // Example: a press at y 250 on a row whose top is 220 gives an offset of 30, which
                // keeps the grabbed point under the finger while drawing.
                touchOffsetY = downY - itemView.getTop();

                /* 截取当前 item (ViewGroup) 的 Bitmap (即 Drawing Cache)，用于拖动
                    截取之前先调用 prepareDragView(item) 回调 */
                dragCallback.prepareDragView(itemView);
                // Build the image for the ListItem to display during drag and
                // drop
                itemView.setDrawingCacheEnabled(true);
                // Turning the cache off again at the step after next lets the view drop it, so the
                // bitmap is taken from it first.
                Bitmap cache = itemView.getDrawingCache();
                if (cache != null) {// the drawing cache may be null
                    dragBitmap = Bitmap.createBitmap(cache);
                }
                itemView.setDrawingCacheEnabled(false);

                /* 调用 DragCallback 回调来对生成的 dragBitmap 进行装饰 */
                Bitmap decorateBitmap = dragCallback.decorateDragBitmap(itemView, dragBitmap);
                if (decorateBitmap != null) {
                    dragBitmap = decorateBitmap;
                }

                // Because onDragStart waits for the first MOVE, a press released without moving
                // gets onDragEnd without onDragStart.
                callbackNotified = false;

                touchY = downY;
                touchX = downX;

                dragView = itemView;
                invalidate();
                // Consuming DOWN without calling ListView keeps the list from handling the press
                // itself while a drag may start.
                return true;
            }

            case MotionEvent.ACTION_MOVE: {
                if (dragBitmap != null) {
                    if (!callbackNotified) {
                        dragCallback.onDragStart(targetPosition, dragView);
                        callbackNotified = true;
                    }

                    int moveY = (int) ev.getY();
                    // Clamping keeps the finger inside the view so the edge checks in autoScroll
                    // still fire; with a height of 800, y -20 becomes 0 and y 900 becomes 800.
                    if (moveY < 0) {
                        moveY = 0;
                    } else if (moveY > getHeight()) {
                        moveY = getHeight();
                    }

                    // Saved so AutoScrollRunnable can repeat updateDragPosition at the same y when
                    // no new MOVE arrives.
                    lastTouchY = moveY;

                    // 交换顺序
                    updateDragPosition(moveY);
                    // 更新 拖动项 绘制坐标
                    touchY = moveY;
                    touchX = (int) ev.getX();

                    invalidate();
                    return true;
                }
                break;
            }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE: {
                if (dragBitmap != null) {
                    touchX = (int) ev.getX();
                    // The release point reaches the callback through stopDrag's onDragEnd
                    // arguments.
                    touchY = (int) ev.getY();
                    stopDrag();
                    invalidate();
                    return true;
                }
                break;
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        // 绘制 拖动项
        if (dragBitmap != null && !dragBitmap.isRecycled()) {
            // The snapshot is drawn at x 0 with its top at touchY minus touchOffsetY; with an
            // offset of 30 and the finger at 400, its top is 370.
            canvas.drawBitmap(dragBitmap, 0, (touchY - touchOffsetY), null);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: at density 2, 80dp is 160px, so in a view 1000px tall the bands are y below 160
        // and y above 840.
        topEdge = dpToPx(getContext(), 80);
        bottomEdge = h - topEdge;
    }

    /**
     * Steps from dragPosition toward the row under the list's horizontal center, swapping once per
     * row so every row in between moves.
     */
    public void updateDragPosition(int touchY) {
        int position = pointToPosition(getWidth() / 2, touchY);
        // Off any row, no swap is tried, but edge scrolling still runs.
        if (position == INVALID_POSITION) {
            autoScroll(touchY);
            return;
        }

        int step = (dragPosition > position) ? -1 : 1;
        // Example: dragPosition 2 and row 5 under the finger visit 2, 3, 4 and 5; from 5 to 2 the
        // loop counts down.
        for (int i = dragPosition; step > 0 ? i <= position : i >= position; i += step) {

            int ipos = i - getFirstVisiblePosition();
            // Positions not laid out as children are skipped, since getChildAt would return null
            // for them.
            if (ipos >= getChildCount() || ipos < 0) {
                continue;
            }
            int top = getChildAt(ipos).getTop();
            // The adapter position at the child's top edge becomes the new target for this step.
            int topPos = pointToPosition(0, top);
            if (topPos != INVALID_POSITION) {
                targetPosition = topPos;
            }
            if (top < getChildAt(0).getTop()) {
                targetPosition = 0;
            } else if (top > getChildAt((getChildCount() - 1)).getBottom()) {
                targetPosition = getAdapter().getCount() - 1;
            }
            swapDragPosition(top);
        }

        autoScroll(touchY);
    }

    private Runnable autoScrollTask;
    long lastScrollTime;
    float lastTouchY;
    boolean scrollScheduled = false;
    private int touchSlop;

    /**
     * Auto-scroll moves 6dp per step, at most about once every 15 ms.
     */
    private static final int scrollOffset = 6;
    private static final int scrollInterval = 15;

    public void autoScroll(int y) {

        int dy = 0;
        // Scrolling starts only inside an edge band and only after the finger has moved touchSlop
        // past the press point in that direction; with downY 300 and slop 16, the top band scrolls
        // only at y 284 or less.
        if (y < topEdge) {
            if (y <= downY - touchSlop) {
                // A positive dy pushes the target row down, which brings earlier rows into view.
                dy = dpToPx(getContext(), scrollOffset);
            }
        } else if (y > bottomEdge) {
            if (y >= downY + touchSlop) {
                dy = -dpToPx(getContext(), scrollOffset);
            }
        }

        if (dy != 0) {
            // Scrolling is done by repositioning the target row, so nothing happens if that row is
            // not laid out.
            View child = getChildAt(targetPosition - getFirstVisiblePosition());
            if (child != null) {
                int top = child.getTop();
                setSelectionFromTop(targetPosition, top + dy);
                if (!scrollScheduled) {
                    scrollScheduled = true;
                    // Keeps about 15 ms between scroll steps: 5 ms after the last step the delay
                    // is 10, and after 40 ms or more it is the full 15.
                    long interval = System.currentTimeMillis() - lastScrollTime;
                    postDelayed(autoScrollTask, interval > scrollInterval ? scrollInterval : scrollInterval - interval);
                }
            }
        }
    }

    /**
     * Recycles the snapshot before onDragEnd runs, so dispatchDraw's isRecycled check skips it;
     * onDragEnd gets the image's last top as its dy argument.
     */
    public void stopDrag() {
        if (dragBitmap != null) {
            dragBitmap.recycle();
            dragBitmap = null;

            if (dragCallback != null) {
                dragCallback.onDragEnd(targetPosition, dragView, (touchY - touchOffsetY), touchX, touchY);
            }
        }

        if (dragView != null) {
            dragView = null;
        }
        // Cancels any pending auto-scroll and resets the flag so the next drag can post a new
        // task.
        scrollScheduled = false;
        removeCallbacks(autoScrollTask);
    }

    /**
     * 交换两项位置
     */
    private void swapDragPosition(int touchY) {

        // When the target is unchanged or canSwap refuses, dragPosition stays where it is and no
        // animation runs.
        if (targetPosition == dragPosition) {
            return;
        }

        if (dragCallback == null || !dragCallback.canSwap(dragPosition, targetPosition)) {
            return;
        }

        View first = dragView;
        // The view at the target row becomes the dragged view; animateSwap gets the old and new
        // views before dragPosition moves to the target.
        dragView = getChildAt((targetPosition - getFirstVisiblePosition()));
        dragCallback.animateSwap(dragPosition, targetPosition, first, dragView);

        // swap
        dragPosition = targetPosition;
    }

    public void setDragCallback(DragCallback dragCallback) {
        this.dragCallback = dragCallback;
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel: 6dp at density 2.625 is 15.75,
     * which gives 16.
     */
    public int dpToPx(Context context, float dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int px = (int) (0.5f + dp * displayMetrics.density);
        return px;
    }

    /**
     * Call order within one drag: canDrag on DOWN, then prepareDragView and decorateDragBitmap
     * while the snapshot is made, onDragStart on the first MOVE, canSwap and animateSwap at each
     * row step, and onDragEnd from stopDrag.
     */
    public interface DragCallback {

        /**
         * 准备拖动
         * 
         * @param dragChild
         *            按下的 视图
         * @return true 可以 ；false 不可以
         */
        boolean canDrag(View dragChild, int x, int y);

        /**
         * 是否可以交换位置
         */
        boolean canSwap(int from, int to);

        /**
         * 装饰拖动项 View
         * 
         * @param item
         *            拖动项 View
         * @param bitmap
         *            拖动项 View Image
         * @return 装饰后的 View Image
         */
        public Bitmap decorateDragBitmap(View item, Bitmap bitmap);

        /** 截取拖动项图像之前调用 */
        public void prepareDragView(View dragView);

        /**
         * 开始拖动
         */
        public void onDragStart(int from, View dragView);

        /**
         * 拖动结束
         * 
         * @param dragView
         *            拖动项 view
         * @param dy
         *            拖动后的 位置
         */
        public void onDragEnd(int from, View dragView, int dy, int touchX, int touchY);

        /**
         * 进行动画
         * 
         * @param dragView
         *            原拖动项 view
         * @param toView
         *            新的拖动项 view
         */
        public void animateSwap(int from, int to, View dragView, View toView);

    }

    /**
     * Supplies the visual part of a drag: the dragged row is hidden while its snapshot moves, rows
     * slide as they swap, and it fades back in at the end; subclasses decide canDrag, canSwap,
     * prepareDragView and decorateDragBitmap.
     */
    public abstract static class DefaultDragCallback implements DragCallback {
        /**
         * 拖动结束
         */
        @Override
        public void onDragEnd(int from, View dragView, int dragViewY, int x, int y) {
            dragView.setVisibility(View.VISIBLE);
            // A fade from half opacity plays only if the snapshot ended more than a fifth of the
            // row height from the row; for a 100px row, a 30px gap fades and a 15px gap does not.
            int gap = Math.abs(dragViewY - dragView.getTop());
            if (gap > dragView.getHeight() / 5) {
                AlphaAnimation animation = new AlphaAnimation(0.5f, 1.0f);
                animation.setDuration(150L);
                dragView.clearAnimation();
                dragView.startAnimation(animation);
            }
        }

        /** 开始拖动 */
        @Override
        public void onDragStart(int from, View dragView) {
            if (dragView != null) {
                dragView.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void animateSwap(int from, int to, View dragView, View toView) {

            if (dragView != null) {
                // Moving up (from greater than to), the old row starts one row height above its
                // place and slides down into it; moving down, it starts one row height below.
                int y = from > to ? -dragView.getHeight() : dragView.getHeight();
                TranslateAnimation anim = new TranslateAnimation(0, 0, y, 0);
                anim.setDuration(200L);

                dragView.clearAnimation();
                dragView.startAnimation(anim);
                // The old row shows again while the new target row is hidden, so the empty slot
                // follows the dragged snapshot.
                dragView.setVisibility(View.VISIBLE);
            }

            if (toView != null) {
                toView.setVisibility(View.INVISIBLE);
            }

        }

    }

}
