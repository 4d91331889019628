/*
 * A RelativeLayout holding a grid of draggable player windows, each child tagged with its
 * DetailBean and XingSinglePlayerFragment. Touches go through a ViewDragHelper whose
 * MultiPlayerDragCallback moves windows between cells. A LayoutStrategy from LayoutFactory places
 * the children on every layout pass. The layout shares several package-private fields with the
 * callback: the registered windows, their top-left corners from the last layout, the selected
 * window and the last drop cell. removeStaleViews and needsWindow match windows to content by
 * DetailBean summary, so callers can keep the windows in step with a content list.
 */
package com.talletia.iptvclient.android.mobile.xingmultiplay;

import android.content.Context;
import android.graphics.Point;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.javabean.DetailBean;
import com.talletia.iptvclient.android.common.player.multiplay.layout.LayoutStrategy;
import com.talletia.iptvclient.android.mobile.xingmultiplay.fragment.XingSinglePlayerFragment;
import com.talletia.iptvclient.android.mobile.xingmultiplay.manager.LayoutFactory;

import java.util.ArrayList;

public class MultiPlayerLayout extends RelativeLayout{

    /**
     * Tells the owner when a window is selected by a drag, released after a drag, or removed as
     * stale.
     */
    public interface SlotListener {
        void onPlayerSelected(XingSinglePlayerFragment sp);
        void onPlayerReleased(XingSinglePlayerFragment sp);
        void onPlayerRemoved(XingSinglePlayerFragment sp);
    }
    /**
     * Set when a drag captures a view or highlightView is called; cleared when that window is
     * removed as stale.
     */
    View selectedView;
    /**
     * Holds only views registered through addChildView, in the order added. childPositions is
     * filled in the same order on each layout pass.
     */
    ArrayList<View> childViews =  new ArrayList<>();
    ArrayList<Point> childPositions = new ArrayList<>();
    /**
     * Starts true and is set again by reset and by a cell swap; the next onLayout clears it and
     * re-applies the first child's params.
     */
    boolean needsLayout = true;
    int layoutWidth, layoutHeight;

    ViewDragHelper dragHelper;
    SlotListener listener = null;

    /**
     * The cell on which the last dragged window was dropped.
     */
    int position = 0;

    public void setListener(SlotListener listener) {
        this.listener = listener;
    }

    /**
     * Helper class for managing positioning of multiplayer slots.
     */
    LayoutStrategy positionHelper = LayoutFactory.getStrategy();

    public MultiPlayerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A sensitivity of 3f makes the helper start a drag more readily than with the normal
        // value of 1.0.
        dragHelper = ViewDragHelper.create(this, 3f, new MultiPlayerDragCallback(this));
        // Left-edge tracking is turned on, but the callback's onEdgeDragStarted does nothing.
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        final int action = MotionEventCompat.getActionMasked(ev);

        // On up or cancel the helper is reset and the event is not intercepted, so a touch that
        // ends without a drag still reaches the child windows.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            dragHelper.cancel();
            return false;
        }

        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returning true claims the whole gesture, so the helper receives the move and up events
        // that follow the down.
        return true;
    }

    @Override
    public void computeScroll() {
        // continueSettling advances the snap-back started by settleCapturedViewAt; each step
        // invalidates to schedule the next until the view has settled.
        if (dragHelper.continueSettling(true)) {
            invalidate();
        }


    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom){
        super.onLayout(changed, left, top, right, bottom);
        // The size is saved so the drag callback can pass it to findCell when a window is
        // released.
        layoutWidth = right - left;
        layoutHeight = bottom - top;
        if (positionHelper != null)
            positionHelper.layoutChildren(this, layoutWidth, layoutHeight);
        if(needsLayout) {
            needsLayout = false;
            if(getChildCount() > 0 && getChildAt(0) != null) {
                // Re-setting the first child's own params calls requestLayout, which schedules one
                // more layout pass after the strategy has changed.
                getChildAt(0).setLayoutParams(getChildAt(0).getLayoutParams());
            }
        }
        // Positions are recorded after the strategy has placed the children. They are the targets
        // for a snap-back, and index i matches childViews.
        if(childPositions != null)
            childPositions.clear();
        for(int i = 0; i < childViews.size(); i++){
            Point point = new Point();
            point.x = childViews.get(i).getLeft();
            point.y = childViews.get(i).getTop();
            if(childPositions!=null)
                childPositions.add(point);
        }

    }

    @Override
    protected void onFinishInflate(){
        super.onFinishInflate();
    }

    public void reset() {
        // A fresh strategy is fetched and a relayout forced; the registered windows in childViews
        // are kept.
        positionHelper = LayoutFactory.getStrategy();
        needsLayout = true;
    }

    public void highlightView(View view) {
        if (view != null) {
            selectedView = view;
            selectedView.setBackgroundResource(R.drawable.br_blue);
        }
    }

    public void setSelectedView(View view) {
        if (view != null) {
            selectedView = view;
        }
    }

    public View getSelectedView() {
        return selectedView;
    }

    /**
     * Builds a new list of every actual child in drawing order. This can differ from the
     * childViews field, which holds only views registered through addChildView.
     */
    public ArrayList<View> getChildViews() {
        ArrayList<View> list = new ArrayList<>();
        for (int i = 0; i < this.getChildCount(); i++) {
            list.add(this.getChildAt(i));
        }
        return list;
    }

    public void addChildView(View childView){
        childViews.add(childView);
    }

    /**
     * A window is stale when its summary matches no bean in complete. A stale window is stopped,
     * reported, removed from the layout and dropped from childViews. An empty complete list
     * removes every window.
     */
    public void removeStaleViews(ArrayList<DetailBean> complete) {
        if(childViews != null){
            for (int i = 0; i < childViews.size(); i++) {
                boolean stale = true;
                for (int j = 0; j < complete.size(); j++) {
                    if (((DetailBean)childViews.get(i).getTag(R.id.multi_player_tag1)).getSummary().equals(complete.get(j).getSummary())) {
                        stale = false;
                        break;
                    }
                }

                if (stale ) {
                    // Clears the selection so it never refers to a removed window.
                    if(selectedView != null && selectedView.equals(childViews.get(i))){
                        selectedView = null;
                    }
                    XingSinglePlayerFragment.class.cast(childViews.get(i).getTag(R.id.multi_player_tag2)).stop();
                    if (listener != null){
                        listener.onPlayerRemoved(XingSinglePlayerFragment.class.cast(childViews.get(i).getTag(R.id.multi_player_tag2)));
                    }
                    removeView(childViews.get(i));
                    childViews.remove(i);
                    // Removing shifts later entries down, so i steps back. For example, removing B
                    // at index 1 of [A, B, C] moves C to index 1, and the loop checks index 1
                    // again instead of skipping C.
                    i--;
                }
            }
        }
    }

    /**
     * Only windows registered in childViews are checked, not every child of the layout.
     */
    public boolean hasViewWithId(int id) {
        for (int i = 0; i < childViews.size(); i++) {
            if (childViews.get(i).getId() == id)
                return true;
        }
        return false;
    }

    /**
     * Returns false as soon as a window already shows content with the same summary, so a caller
     * can avoid opening a duplicate window; returns true otherwise.
     */
    public boolean needsWindow(DetailBean bundle) {
        for (int i = 0; i < childViews.size(); i++) {
            if (((DetailBean)childViews.get(i).getTag(R.id.multi_player_tag1)).getSummary().equals(bundle.getSummary()))
                return false;
        }
        return true;
    }

    public int getPosition() {
        return position;
    }
}
