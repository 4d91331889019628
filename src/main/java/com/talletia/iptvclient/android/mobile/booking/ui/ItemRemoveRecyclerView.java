/*
 * A RecyclerView that lets one row at a time slide sideways to uncover a delete button, while taps
 * and vertical scrolling still pass through. On ACTION_DOWN, onTouchEvent picks the touched row
 * and stores its content layout, adapter position and button width. ACTION_MOVE drags that layout
 * within 0..deleteWidth, and ACTION_UP flings or snaps it fully open or shut with the Scroller.
 * computeScroll runs that animation and, when it ends, turns swipeState into closed or pending.
 * The delete listeners read contentView, position, swipeState and itemActionListener directly, so
 * setItemType must set the listener and holder type before any touch.
 */
package com.talletia.iptvclient.android.mobile.booking.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.mobile.booking.listener.ReminderActionListener;
import com.talletia.iptvclient.android.mobile.booking.ui.adapter.TypeOneViewHolder;
import com.talletia.iptvclient.android.mobile.booking.ui.adapter.TypeThreeViewHolder;
import com.talletia.iptvclient.android.mobile.booking.ui.adapter.TypeTwoViewHolder;
import com.talletia.iptvclient.android.mobile.profilemanager.ProfileViewHolder;

public class ItemRemoveRecyclerView extends RecyclerView {

    /**
     * Open-left and open-right mark a settle animation toward shut or open; computeScroll turns
     * them into closed and pending when the animation ends.
     */
    private final int stateClosed = 0;
    private final int stateOpenLeft = 1;
    private final int stateOpenRight = 2;
    private final int statePending = 3;

    /**
     * setItemType value that selects ProfileViewHolder rows, which carry an extra delete area and
     * icon.
     */
    private final int viewTypeProfile = 4;

    private int lastX;
    private int lastY;
    private TextView deleteButton;
    private RelativeLayout profileDeleteView;
    /**
     * Content layout of the swiped row; its horizontal scroll offset is how far the row is open.
     * It is package-private so the delete listeners can reset it.
     */
    LinearLayout contentView;

    /**
     * Current swipe state, one of the state constants; it is package-private so the delete
     * listeners can set it back to closed.
     */
    int swipeState;
    /**
     * Set once a horizontal move happens in the current gesture, so that ACTION_UP does not report
     * a click.
     */
    private boolean scrolled;
    /**
     * True while an ACTION_UP settle animation runs, so computeScroll updates swipeState once,
     * when that animation ends.
     */
    private boolean settling;
    private boolean dragging;
    private VelocityTracker velocityTracker;
    private Scroller scroller;
    /**
     * Width in pixels of the delete button, which is the furthest the content may scroll.
     */
    private int deleteWidth;
    /**
     * Adapter position of the swiped row, passed to the listener on click or on removal.
     */
    int position;
    private ImageView deleteIcon;

    private TypeOneViewHolder typeOneHolder;
    private TypeTwoViewHolder typeTwoHolder;
    private TypeThreeViewHolder typeThreeHolder;
    private ProfileViewHolder profileHolder;

    private Context context;

    /**
     * Selects the view holder class that touched rows are cast to; setItemType sets it.
     */
    private int viewType = 0;
    ReminderActionListener itemActionListener;

    public ItemRemoveRecyclerView(Context context) {
        this(context, null);
    }

    public ItemRemoveRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemRemoveRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The linear interpolator gives the 200 ms open and close animations a constant speed.
        scroller = new Scroller(context, new LinearInterpolator());
        // Recycled in onDetachedFromWindow and obtained again in onAttachedToWindow.
        velocityTracker = VelocityTracker.obtain();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Each event reaching this method feeds the tracker, so ACTION_UP can read the velocity of
        // the whole gesture.
        velocityTracker.addMovement(event);

        int x = (int) event.getX();
        int y = (int) event.getY();

        boolean dealt = false;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new row is picked only while nothing is open; otherwise this touch closes the
                // open row.
                if (swipeState == stateClosed) {
                    View downView = findChildViewUnder((float) x, (float) y);

                    if (null == downView) {
                        // Returning false from ACTION_DOWN means the rest of this gesture is not
                        // delivered here.
                        return false;
                    }

                    // Values 0 and 2 use TypeOneViewHolder, 1 uses TypeTwoViewHolder, 4 uses the
                    // profile holder, and any other value uses TypeThreeViewHolder.
                    if (viewType == 0) {
                        typeOneHolder = (TypeOneViewHolder) getChildViewHolder(downView);
                        contentView = typeOneHolder.itemLayout;
                        position = typeOneHolder.getAdapterPosition();
                    } else if (viewType == 1) {
                        typeTwoHolder = (TypeTwoViewHolder) getChildViewHolder(downView);
                        contentView = typeTwoHolder.itemLayout;
                        position = typeTwoHolder.getAdapterPosition();
                    } else if (viewType == 2) {
                        typeOneHolder = (TypeOneViewHolder) getChildViewHolder(downView);
                        contentView = typeOneHolder.itemLayout;
                        position = typeOneHolder.getAdapterPosition();
                    } else if (viewType == viewTypeProfile) {
                        profileHolder = (ProfileViewHolder) getChildViewHolder(downView);
                        deleteIcon = profileHolder.recycleImage;
                        contentView = profileHolder.itemLayout;
                        position = profileHolder.getAdapterPosition();

                        profileDeleteView = (RelativeLayout) contentView.findViewById(
                                R.id.profile_delete);
                        deleteWidth = profileDeleteView.getWidth();
                        profileDeleteView.setOnClickListener(new ProfileDeleteListener(this));
                    } else {
                        typeThreeHolder = (TypeThreeViewHolder) getChildViewHolder(downView);
                        contentView = typeThreeHolder.itemLayout;
                        position = typeThreeHolder.getAdapterPosition();
                    }
                    // The row layout is expected to hold an item_delete TextView; its width sets
                    // how far the row can slide.
                    deleteButton = (TextView) contentView.findViewById(R.id.item_delete);
                    deleteWidth = deleteButton.getWidth();

                    // The listener is bound to this view, so it reads position and contentView
                    // when the click happens.
                    deleteButton.setOnClickListener(new ItemDeleteListener(this));
                } else {
                    // Close an item whose delete button is open
                    if (swipeState == statePending) {
                        // Animates the content back by deleteWidth, from the fully open offset to
                        // 0, and sets the state to closed directly without settling.
                        scroller.startScroll(contentView.getScrollX(), 0, -deleteWidth, 0, 200);
                        invalidate();

                        if (null != deleteIcon) {
                            deleteIcon.setAlpha(225);
                        }
                        swipeState = stateClosed;
                    }
                    // Returning false drops the rest of the gesture, so a touch while a row is
                    // open or settling only closes or is ignored.
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap means the gesture moved nothing horizontally while the list itself was not
                // being dragged.
                if (!scrolled && !dragging && itemActionListener != null) {
                    itemActionListener.onItemClick(contentView, position);
                }

                scrolled = false;

                // Velocity is measured in pixels per second.
                velocityTracker.computeCurrentVelocity(1000);
                float xVelocity = velocityTracker.getXVelocity();
                float yVelocity = velocityTracker.getYVelocity();
                int scrollX = contentView.getScrollX();
                int finalPosition = 0;

                // A fast, mostly horizontal fling decides by direction: for example, xVelocity
                // -800 opens the row and +800 shuts it.
                if (Math.abs(xVelocity) > 100 && Math.abs(xVelocity) > Math.abs(yVelocity)) {

                    if (xVelocity <= -100) {
                        // startScroll takes a distance, so this is what remains to reach
                        // deleteWidth; for example, width 200 and scrollX 120 give 80.
                        finalPosition = deleteWidth - scrollX;
                        swipeState = stateOpenRight;
                        if (null != deleteIcon) {
                            deleteIcon.setAlpha(0);
                        }
                    } else if (xVelocity > 100) {
                        finalPosition = -scrollX;
                        swipeState = stateOpenLeft;
                        if (null != deleteIcon) {
                            deleteIcon.setAlpha(225);
                        }
                    }
                } else {
                    // 以移动一半为结果
                    if (scrollX >= (deleteWidth / 2)) {
                        // A slow release snaps to the nearer end: with width 200, a scrollX of 100
                        // or more opens the row, while 60 scrolls back by -60 to 0.
                        finalPosition = deleteWidth - scrollX;
                        swipeState = stateOpenRight;
                        if (null != deleteIcon) {
                            deleteIcon.setAlpha(0);
                        }
                    } else if (scrollX < (deleteWidth / 2)) {
                        finalPosition = -scrollX;
                        swipeState = stateOpenLeft;
                        if (null != deleteIcon) {
                            deleteIcon.setAlpha(225);
                        }
                    }
                }

                // Settles over 200 ms; computeScroll moves the row each frame and updates
                // swipeState when it finishes.
                scroller.startScroll(scrollX, 0, finalPosition, 0, 200);
                settling = true;
                invalidate();
                // Clearing keeps this gesture's samples out of the next gesture's velocity.
                velocityTracker.clear();
                break;

            case MotionEvent.ACTION_MOVE:
                //x轴方向切换
                int deltaX = lastX - x;
                int deltaY = lastY - y;
                int contentScrollX = contentView.getScrollX();

                // Moving the finger left gives a positive deltaX, which scrolls the content right
                // to uncover the delete button; moves that are mostly vertical are left to the
                // list.
                if (Math.abs(deltaX) > Math.abs(deltaY)) {
                    scrolled = true;

                    // Left boundary
                    if ((contentScrollX + deltaX) <= 0) {
                        // Clamped at 0; returning true consumes the move, so the list does not
                        // scroll with it.
                        contentView.scrollTo(0, 0);
                        return true;
                        // Right boundary
                    } else if ((contentScrollX + deltaX) >= deleteWidth) {
                        // Clamped at deleteWidth; for example, scrollX 190 plus delta 30 with
                        // width 200 stops at 200.
                        contentView.scrollTo(deleteWidth, 0);
                        return true;
                    }

                    contentView.scrollBy(deltaX, 0);
                    // Hide delete icon
                    if (null != deleteIcon) {
                        deleteIcon.setAlpha(0);
                    }
                }

                break;

            case MotionEvent.ACTION_CANCEL:
                break;
            default:
                break;
        }

        // Saved as the reference point for the next move's delta.
        lastX = x;
        lastY = y;

        if (!dealt) {
            // dealt is still false on every path that reaches here, so RecyclerView's own handling
            // runs and decides the result.
            dealt = super.onTouchEvent(event);
        }

        return dealt;
    }

    @Override
    public void computeScroll() {
        // Called during drawing: each step scrolls the swiped row, and invalidate asks for another
        // frame until the Scroller finishes.
        if (scroller.computeScrollOffset()) {
            contentView.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        } else if (settling) {
            // When an ACTION_UP settle ends, a row that shut becomes closed and a row that opened
            // becomes pending, so the next touch closes it.
            settling = false;
            if (swipeState == stateOpenLeft) {
                swipeState = stateClosed;
            }
            if (swipeState == stateOpenRight) {
                swipeState = statePending;
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (velocityTracker != null) {
            // Returns the tracker to the pool; onAttachedToWindow obtains a new one so
            // onTouchEvent has a tracker again.
            velocityTracker.recycle();
            velocityTracker = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        // State 1 is RecyclerView.SCROLL_STATE_DRAGGING; idle and settling both clear the flag.
        super.onScrollStateChanged(state);
        // Keeps a drag of the list from counting as an item click
        dragging = state == 1;
    }

    /**
     * Call before touch handling: itemType picks the holder class cast on ACTION_DOWN, and the
     * listener receives clicks and removals.
     */
    public void setItemType(int itemType, ReminderActionListener actionListener) {
        viewType = itemType;
        itemActionListener = actionListener;
    }
}
