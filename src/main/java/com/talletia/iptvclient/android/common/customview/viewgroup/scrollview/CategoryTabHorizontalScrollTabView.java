/*
 * Shows a horizontal strip of category tabs and draws a sliding highlight behind the current tab's
 * label as a ViewPager is dragged. The inner PageListener receives the pager's callbacks and
 * stores currentPosition and positionOffset. It also calls invalidate, so draw asks
 * computeIndicatorRect for the highlight box, which blends the current and next labels' bounds by
 * that offset. The same box drives ensureIndicatorVisible, which scrolls only when the box comes
 * within edgePadding of either viewport edge. When the pager settles, the strip snaps to its ends
 * or centres a middle tab, and page selection is passed on to an OnTabSelectedListener.
 */
package com.talletia.iptvclient.android.common.customview.viewgroup.scrollview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.customview.headview.TextDrawable;

import java.util.ArrayList;

public class CategoryTabHorizontalScrollTabView extends HorizontalScrollView
{

    /**
     * Number of tab children. It is refreshed only in ensureIndicatorVisible, and
     * computeIndicatorRect uses it to decide whether there is a next tab to blend towards.
     */
    private int tabCount;

    private Drawable indicatorDrawable;

    private Drawable leftEdgeDrawable;

    private Drawable rightEdgeDrawable;

    private LinearLayout tabContainer;

    private ArrayList<View> tabViews;

    private ViewPager viewPager;

    private final PageListener pageListener = new PageListener();

    /**
     * When true, a settled middle tab is centred by scrollViewIntoCenter; when false, it is only
     * kept inside the edge padding.
     */
    private boolean followSelection = true;

    private int currentPosition = 0;

    /**
     * Fraction between 0 and 1 of the way from currentPosition to the next page, as reported by
     * the ViewPager; 0 puts the indicator exactly on the current tab.
     */
    private float positionOffset = 0;

    private Context context;

    private LayoutInflater inflater;

    private Rect indicatorRect;

    private LinearLayout.LayoutParams tabLayoutParams;

    /**
     * Three reusable text drawables, for the tabs just before, at and just after currentPosition;
     * draw picks one by i - currentPosition + 1, which gives 0, 1 or 2.
     */
    private TextDrawable[] textDrawables;

    private OnTabSelectedListener listener;

    public CategoryTabHorizontalScrollTabView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);

    }

    public CategoryTabHorizontalScrollTabView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        textDrawables = new TextDrawable[3];
        for (int i = 0; i < textDrawables.length; i++)
        {
            textDrawables[i] = new TextDrawable(getContext());
        }
        indicatorRect = new Rect();
        // Fill viewport lets the container stretch to the strip's width when the tabs are
        // narrower. setWillNotDraw(false) keeps the overridden draw from being skipped, so the
        // indicator gets painted.
        setFillViewport(true);
        setWillNotDraw(false);
        tabContainer = new LinearLayout(context);
        tabViews = new ArrayList<View>();
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        addView(tabContainer);

        // Field initialisers run before this constructor body, so edgePadding already holds 10
        // here and is converted from dp to pixels.
        edgePadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, edgePadding,
                getResources().getDisplayMetrics());
        tabLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        indicatorDrawable = this.context.getResources().getDrawable(R.drawable.livetv_date_item_focus);
        leftEdgeDrawable = this.context.getResources().getDrawable(R.drawable.ic_category_left_edge);
        rightEdgeDrawable = this.context.getResources().getDrawable(R.drawable.ic_category_right_edge);
    }

    /**
     * Margin in pixels, after the constructor's dp conversion, that the indicator keeps from
     * either viewport edge.
     */
    private int edgePadding = 10;

    /**
     * Scroll target last applied by ensureIndicatorVisible; it is the default target, so scrollTo
     * runs only when a new value differs from it.
     */
    private int lastScrollX = 0;

    private int viewportWidth = 0;

    /**
     * Fills r with the highlight box in content coordinates: the current tab's label bounds,
     * offset by the tab's position and this view's padding. During a drag, left and right move
     * linearly towards the next label; e.g. labels spanning 100..160 and 200..280 with an offset
     * of 0.25 give 125..190. r is left unchanged when there is no tab at currentPosition.
     */
    private void computeIndicatorRect(Rect r)
    {
        ViewGroup currentTab = (ViewGroup) tabContainer.getChildAt(currentPosition);
        if (currentTab != null)
        {
            TextView tabText = (TextView) currentTab.findViewById(R.id.column_name);
            float rawRectLeft = currentTab.getLeft() + tabText.getLeft();
            float rectLeft = rawRectLeft;
            float rectRight = rawRectLeft + tabText.getWidth();

            // The last tab has no neighbour, so no blending happens there.
            if (positionOffset > 0.f && currentPosition < tabCount - 1)
            {
                ViewGroup nextTab = (ViewGroup) tabContainer.getChildAt(currentPosition + 1);
                TextView nextTabText = (TextView) nextTab.findViewById(R.id.column_name);
                float nextTabRectLeft = nextTab.getLeft() + nextTabText.getLeft();
                rectLeft = (1.f - positionOffset) * rectLeft + positionOffset * nextTabRectLeft;
                rectRight = (1.f - positionOffset) * rectRight + positionOffset
                        * (nextTabRectLeft + nextTabText.getWidth());
            }
            // Height and vertical position always come from the current label, so only the
            // horizontal edges move.
            r.set((int) rectLeft + getPaddingLeft(), currentTab.getTop() + getPaddingTop() + tabText.getTop(),
                    (int) rectRight + getPaddingLeft(), currentTab.getTop() + getPaddingTop() + tabText.getTop()
                            + tabText.getHeight());
        }
    }

    /**
     * Largest valid scroll: child width minus view width plus padding, clamped at 0 so short
     * content never scrolls; e.g. 900 wide content in a 600 wide view with no padding gives 300.
     */
    private int getMaxScrollX()
    {
        return ((getChildCount() > 0) ? Math.max(0, getChildAt(0).getWidth() - getWidth() + getPaddingLeft()
                + getPaddingRight()) : 0);
    }

    /**
     * Scrolls just far enough to keep the indicator edgePadding pixels inside the viewport. E.g.
     * with width 600, scroll 0 and padding 10, an indicator whose right edge is at 650 gives 650 -
     * 600 + 10 = 60. The box comes from the shared currentPosition and positionOffset.
     */
    private void ensureIndicatorVisible(int pos, int pixelsOffset)
    {
        // Refreshes tabCount before computeIndicatorRect reads it; an empty strip returns before
        // any tab is touched.
        tabCount = tabContainer.getChildCount();
        if (tabCount == 0)
            return;
        computeIndicatorRect(indicatorRect);

        int newScrollX = lastScrollX;

        if (indicatorRect.left < getScrollX() + edgePadding)
        {
            newScrollX = indicatorRect.left - edgePadding;
        }
        else if (indicatorRect.right > (getScrollX() + getWidth() - edgePadding))
        {
            newScrollX = indicatorRect.right - getWidth() + edgePadding;
        }
        // Comparing with lastScrollX avoids repeated scrollTo calls while the indicator stays
        // inside the margins.
        if (newScrollX != lastScrollX)
        {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }

    }

    /**
     * Draws the children, then the indicator over them, then redraws the labels near
     * currentPosition in white, clipped to the indicator. The part of a label under the highlight
     * turns white while the rest keeps its own colour.
     */
    @Override
    public void draw(Canvas canvas)
    {
        super.draw(canvas);

        computeIndicatorRect(indicatorRect);
        if (indicatorDrawable != null)
        {
            indicatorDrawable.setBounds(indicatorRect);
            indicatorDrawable.draw(canvas);
        }
        int i = 0;
        while (i < tabContainer.getChildCount())
        {
            // Only the tabs at currentPosition - 1, currentPosition and currentPosition + 1 can
            // overlap the moving indicator, which is why three text drawables are enough.
            if (i < currentPosition - 1 || i > currentPosition + 1)
            {
                i++;
                continue;
            }
            ViewGroup currentTab = (ViewGroup) tabContainer.getChildAt(i);
            TextView tabText = (TextView) currentTab.findViewById(R.id.column_name);
            if (tabText != null)
            {
                // E.g. with currentPosition 4, tab 3 uses slot 0, tab 4 slot 1 and tab 5 slot 2.
                TextDrawable textDrawable = textDrawables[i - currentPosition + 1];
                // Save and restoreToCount limit the clip to this one label; otherwise the clip
                // would carry over to later drawing.
                int nCount = canvas.save();
                computeIndicatorRect(indicatorRect);
                canvas.clipRect(indicatorRect);
                textDrawable.setText(tabText.getText());
                textDrawable.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabText.getTextSize());
                textDrawable.setTextColor(getResources().getColor(com.talletia.libstbsdk.R.color.white));
                // Centres the drawable's intrinsic size inside the label, in the same content
                // coordinates as the indicator, so the white text lies exactly over the original.
                int left = currentTab.getLeft() + tabText.getLeft()
                        + (tabText.getWidth() - textDrawable.getIntrinsicWidth()) / 2 + getPaddingLeft();
                int top = currentTab.getTop() + tabText.getTop()
                        + (tabText.getHeight() - textDrawable.getIntrinsicHeight()) / 2 + getPaddingTop();
                textDrawable.setBounds(left, top, left + textDrawable.getIntrinsicWidth(),
                        top + textDrawable.getIntrinsicHeight());
                textDrawable.draw(canvas);
                canvas.restoreToCount(nCount);
            }
            i++;
        }
    }

    /**
     * Callback for the page the ViewPager reports as selected.
     */
    public interface OnTabSelectedListener
    {
        void onTabSelected(int position);
    }

    /**
     * This tab strip's bind to the ViewPager.
     */
    public class PageListener implements ViewPager.OnPageChangeListener
    {

        /**
         * Stores the pager's position and offset as shared state, keeps the indicator in view, and
         * invalidates so the highlight follows the drag. getChildAt(position) is dereferenced, so
         * the strip needs a tab for every page.
         */
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
        {
            currentPosition = position;
            CategoryTabHorizontalScrollTabView.this.positionOffset = positionOffset;

            ensureIndicatorVisible(position, (int) (tabContainer.getChildAt(position).getWidth() * positionOffset));
            invalidate();
        }

        @Override
        public void onPageScrollStateChanged(int state)
        {
            // When scrolling settles, the first and last pages snap the strip to its ends. Middle
            // pages are either centred, when followSelection is set, or just kept in view.
            if (state == ViewPager.SCROLL_STATE_IDLE)
            {

                if (currentPosition == 0)
                {
                    // 当选中为第一个的时候直接滚动到最前方
                    scrollTo(0, 0);
                }
                else if (currentPosition == tabCount - 1)
                {
                    // 当选中为最后一个的时候直接滚到到最后方
                    scrollTo(getMaxScrollX(), 0);
                }
                else
                {
                    if (followSelection)
                    {
                        // tabViews is a separate list from the container's children; if it has no
                        // entry for this position, nothing scrolls.
                        if (currentPosition < tabViews.size())
                        {
                            scrollViewIntoCenter(tabViews.get(currentPosition));
                        }
                    }
                    else
                    {
                        ensureIndicatorVisible(currentPosition, 0);

                    }
                }
            }
        }

        /**
         * Only passes the selection to the listener, if one is set; scrolling is left to the other
         * two callbacks.
         */
        @Override
        public void onPageSelected(int position)
        {
            if (listener != null)
            {
                listener.onTabSelected(position);
            }
        }
    }

    /**
     * Smoothly scrolls viewScrollTo towards the viewport centre, using window x positions. It
     * compares the tab with the last tab when its centre is right of the middle, and with the
     * first tab when left of the middle. A tab centred exactly matches neither branch and causes
     * no scroll.
     */
    public void scrollViewIntoCenter(View viewScrollTo)
    {
        viewportWidth = getWidth();
        int itemWidth = viewScrollTo.getWidth();

        int[] location1 = new int[2];
        viewScrollTo.getLocationInWindow(location1);

        int left = location1[0];

        /***********************************************
         * 处理向左滚动的边界值
         ****************************************/
        if (itemWidth / 2 + left > viewportWidth / 2)
        {
            // label最右侧位置
            View rightView = tabViews.get(tabViews.size() - 1);
            int[] location2 = new int[2];
            rightView.getLocationInWindow(location2);
            int rigth = location2[0];

            int mDistance = itemWidth / 2 + rigth - (itemWidth / 2 + left);
            /*
             * 如果位于非边界点，则当前位于中央,则使该点移动到屏幕中央
             */
            if (viewportWidth / 2 > mDistance)
            {
                // Scrolls only enough to bring the last tab's right edge to this view's right
                // edge, so the strip stops at its end; a negative amount is skipped.
                int scrollTo = (rigth + itemWidth - getRight()); // 得到滚动值
                if (scrollTo >= 0)
                {// 如果点击的label在viewport右侧，则scrollTo >
                 // 0;如果点击的label在viewport左侧，则scrollTo < 0
                    LogEx.d("CategoryTabHorizontalScrollTabView", "scrollTo=a" + scrollTo);
                    smoothScrollBy(scrollTo, 0);
                }

            }
            else
            {
                // Full centring: e.g. viewport 600, item width 100, left 400 gives 50 + 400 - 300
                // = 150.
                int scrollTo = (itemWidth / 2 + left - viewportWidth / 2);
                if (scrollTo >= 0)
                {
                    LogEx.d("CategoryTabHorizontalScrollTabView", "scrollTo=a" + scrollTo);
                    smoothScrollBy(scrollTo, 0);
                }

            }

        }

        /***********************************************
         * 处理向右滚动的边界值
         ****************************************/
        if (itemWidth / 2 + left < viewportWidth / 2)
        {
            // label最左侧位置
            View rightView = tabViews.get(0);
            int[] location2 = new int[2];
            rightView.getLocationInWindow(location2);
            int rigth = location2[0];

            // Distance from the first tab to the selected one; under half a viewport means the
            // strip is near its start.
            int mDistance = itemWidth / 2 + left - (itemWidth / 2 + rigth);
            /*
             * 如果位于非边界点，则当前位于中央,则使该点移动到屏幕中央
             */
            if (viewportWidth / 2 > mDistance)
            {
                LogEx.d("CategoryTabHorizontalScrollTabView", "scrollTo=a" + rigth);
                smoothScrollBy(rigth, 0);
            }
            else
            {
                // This value is negative in this branch; e.g. an item centre at 100 in a 600 wide
                // viewport gives -200, a scroll to the left.
                int scrollTo = (itemWidth / 2 + left - viewportWidth / 2);
                LogEx.d("CategoryTabHorizontalScrollTabView", "scrollTo=a" + scrollTo);
                smoothScrollBy(scrollTo, 0);
            }

        }
    }

}
