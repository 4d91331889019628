/*
 * Draws a horizontal tab strip for a ViewPager, with a highlight drawable that slides between tab
 * titles as pages scroll. The nested page listener records the current page and scroll fraction,
 * keeps the highlight inside the visible area and redraws. When scrolling stops, it snaps to the
 * first tab, the last tab or a centred tab. Each draw computes the highlight rectangle from the
 * current and next title positions and paints the indicator. It then repaints the titles of the
 * current tab and its two neighbours in white, clipped to that rectangle, so only the covered text
 * changes colour. Page selections are passed on to an optional tab-selected listener.
 */
package com.talletia.iptvclient.android.mobile.search.ui;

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

public class SearchTabView extends HorizontalScrollView {

	private LayoutInflater inflater;

	private ViewPager viewPager;

	private int pageCount;

	/**
	 * Single listener instance that feeds the pager's scroll position into currentPosition and
	 * positionOffset; those two fields drive both scrolling and drawing.
	 */
	private final PageListener pageListener = new PageListener();

	private LinearLayout tabContainer;

	/**
	 * When true, an idle pager centres the current tab instead of only bringing it into view.
	 */
	private boolean scrollToCenter = true;
	private int currentPosition = 0;
	/**
	 * Fraction in 0..1 of the way from currentPosition toward the next page, as reported by the
	 * pager.
	 */
	private float positionOffset = 0;

	private Rect indicatorRect;

	/**
	 * Three reusable text drawables, one each for the previous, current and next tab, indexed by i
	 * - currentPosition + 1.
	 */
	private TextDrawable[] titleDrawables;

	/** 指示器的drawable */
	private Drawable indicatorDrawable;

	private Drawable leftEdgeDrawable;

	private Drawable rightEdgeDrawable;

	/**
	 * Given in dp here and converted to pixels in the constructor; the initializer runs first, so
	 * 10 is the value converted.
	 */
	private int edgeMargin = 10;

	/**
	 * Last scroll position requested by scrollToTab; used to skip scrollTo when the position has
	 * not changed.
	 */
	private int targetScrollX = 0;

	private LinearLayout.LayoutParams tabLayoutParams;

	/** 切换栏目的监听 */
	private SearchTabView.OnTabSelectedListener tabSelectedListener;

	private Context context;

	public SearchTabView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	private int screenWidth = 0;
	private ArrayList<View> tabViews;

	public SearchTabView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		this.inflater = LayoutInflater.from(context);

		titleDrawables = new TextDrawable[3];
		for (int i = 0; i < titleDrawables.length; i++) {
			titleDrawables[i] = new TextDrawable(getContext());
		}
		indicatorRect = new Rect();

		// Stretches the tab container to the viewport width when the tabs are narrower.
		setFillViewport(true);
		// Lets the overridden draw run for this container; without it the framework may skip it
		// and the indicator would not appear.
		setWillNotDraw(false);

		tabContainer = new LinearLayout(context);
		tabViews = new ArrayList<View>();
		tabContainer.setOrientation(LinearLayout.HORIZONTAL);
		tabContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(tabContainer);

		edgeMargin = (int) TypedValue
				.applyDimension(TypedValue.COMPLEX_UNIT_DIP, edgeMargin, getResources().getDisplayMetrics());

		// Zero width with weight 1, so tabs laid out with these params split the container width
		// evenly.
		tabLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);

		indicatorDrawable = this.context.getResources().getDrawable(R.drawable.livetv_date_item_focus);
		leftEdgeDrawable = this.context.getResources().getDrawable(R.drawable.ic_category_left_edge);
		rightEdgeDrawable = this.context.getResources().getDrawable(R.drawable.ic_category_right_edge);
	}

	/**
	 * Fills rect with the highlight bounds in padded content coordinates: the current title's
	 * horizontal span and height, blended toward the next title by positionOffset. Leaves rect
	 * unchanged when there is no tab at currentPosition.
	 */
	private void calculateIndicatorRect(Rect rect) {
		ViewGroup currentTab = (ViewGroup) tabContainer.getChildAt(currentPosition);
		if (currentTab == null)
			return;
		TextView currentTitle = (TextView) currentTab.findViewById(R.id.search_tv_title);
		float lineLeft = currentTab.getLeft() + currentTitle.getLeft(); // 线条左端的x坐标
		float lineRight = lineLeft + currentTitle.getWidth(); // 线条右端的x坐标

		// No blending on the last page, since there is no next tab.
		if (positionOffset > 0 && currentPosition < pageCount - 1) {
			//偏移量大于及非最后一个主页被选中
			ViewGroup nextTab = (ViewGroup) tabContainer.getChildAt(currentPosition + 1);
			final TextView nextTitle = (TextView) nextTab.findViewById(R.id.search_tv_title);
			float nextLineLeft = nextTab.getLeft() + nextTitle.getLeft();
			float nextLineRight = nextLineLeft + nextTitle.getWidth();
			// Linear blend: with offset 0.25, current left 100 and next left 300, left becomes
			// 0.25*300 + 0.75*100 = 150.
			lineLeft = (positionOffset * nextLineLeft + (1f - positionOffset) * lineLeft);
			lineRight = (positionOffset * nextLineRight + (1f - positionOffset) * lineRight);
		}
		LogEx.d("SearchTabView",
				"calculateIndicatorRect left=" + (int) lineLeft + getPaddingLeft() + ";top=" + getPaddingTop()
						+ currentTab.getTop() + currentTitle.getTop() + ";right=" + (int) lineRight + getPaddingLeft()
						+ ";bottom=" + currentTab.getTop() + getPaddingTop() + currentTitle.getTop()
						+ currentTitle.getHeight());
		rect.set((int) lineLeft + getPaddingLeft(), getPaddingTop() + currentTab.getTop() + currentTitle.getTop(),
				(int) lineRight + getPaddingLeft(), currentTab.getTop() + getPaddingTop() + currentTitle.getTop()
						+ currentTitle.getHeight());
	}

	public class PageListener implements ViewPager.OnPageChangeListener{
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			currentPosition = position;
			SearchTabView.this.positionOffset = positionOffset;

			if (tabContainer != null) {
				// Tab count is refreshed on every scroll callback; scrollToTab does nothing until
				// it is non-zero.
				pageCount = tabContainer.getChildCount();
				View selectedTitle=tabContainer.getChildAt(position);
				// Pixels scrolled across the current tab, e.g. 0.5 of a 200px tab gives 100.
				int offset=(int)(positionOffset*selectedTitle.getWidth());
				scrollToTab(position, offset);
			}

			invalidate();
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			// Once the pager settles, the first page scrolls fully left, the last fully right, and
			// others are centred or just kept in view.
			if (state == ViewPager.SCROLL_STATE_IDLE) {
				if (currentPosition == 0) {
					scrollTo(0, 0);
				} else if (currentPosition == pageCount - 1) {
					scrollTo(getMaxScrollX(), 0);
				} else if (scrollToCenter) {
					if (currentPosition < tabViews.size()) {
						centerView(tabViews.get(currentPosition));
					}
				} else {
					scrollToTab(currentPosition, 0);
				}
			}
		}

		@Override
		public void onPageSelected(int position) {
			// Forward the newly selected page index to the listener, if one is set.
			if (tabSelectedListener != null) {
				tabSelectedListener.onTabSelected(position);
			}
		}
	}

	/**
	 * Largest scroll offset: container width minus visible width plus padding, never below 0; e.g.
	 * 1200 content, 720 view and no padding give 480.
	 */
	private int getMaxScrollX() {
		return getChildCount() > 0 ? Math.max(0,
				getChildAt(0).getWidth() - getWidth() + getPaddingLeft() + getPaddingRight()) : 0;
	}

	private void scrollToTab(int tabPosition, int positionOffsetPixels) {
		if (pageCount == 0) {
			return;
		}

		//计算当前的indicator的矩形
		calculateIndicatorRect(indicatorRect);

		int newScrollX = targetScrollX;

		//指示器的区域在屏幕内即不滚动，否则滚动
		if (indicatorRect.left < getScrollX() + edgeMargin) {
			newScrollX = indicatorRect.left - edgeMargin;
		} else if (indicatorRect.right > getScrollX() + getWidth() - edgeMargin) {
			newScrollX = indicatorRect.right - getWidth() + edgeMargin;
		}

		if (newScrollX != targetScrollX) {
			targetScrollX = newScrollX;
			scrollTo(targetScrollX, 0);
		}
	}

	@Override
	public void draw(Canvas canvas) {
		// Children are drawn first so the indicator and white titles paint over them.
		super.draw(canvas);
		calculateIndicatorRect(indicatorRect);

		//画栏目指示器
		if (indicatorDrawable != null) {
			indicatorDrawable.setBounds(indicatorRect);
			indicatorDrawable.draw(canvas);
		}

		//栏目标题的编写
		for (int i = 0; i < tabContainer.getChildCount(); i++) {
			// Only the current tab and its neighbours can overlap the highlight, and only three
			// text drawables exist.
			if (i < currentPosition - 1 || i > currentPosition + 1) {
				continue;
			}
			ViewGroup parent = (ViewGroup) tabContainer.getChildAt(i);
			TextView title = (TextView) parent.findViewById(R.id.search_tv_title);
			if (title == null) { 
				continue;
			}
			TextDrawable drawable = titleDrawables[i - currentPosition + 1];
			// Save before clipping so the clip to the highlight is undone before the next tab.
			int restoreCount = canvas.save();

			calculateIndicatorRect(indicatorRect);
			
			canvas.clipRect(indicatorRect);
			drawable.setText(title.getText());
			drawable.setTextSize(TypedValue.COMPLEX_UNIT_PX, title.getTextSize());
			drawable.setTextColor(getResources().getColor(com.talletia.libstbsdk.R.color.white));
			
			// Centres the text drawable on the original title, in the same padded content
			// coordinates as the highlight, so the white copy lines up with the text beneath.
			final int left= parent.getLeft() + title.getLeft() + (title.getWidth() - drawable.getIntrinsicWidth()) / 2
					+ getPaddingLeft();
			final int top=parent.getTop() + title.getTop() + (title.getHeight() - drawable.getIntrinsicHeight()) / 2
					+ getPaddingTop();
			final int bottom=parent.getBottom() + title.getBottom() + (title.getHeight() - drawable.getIntrinsicHeight()) / 2
					+ getPaddingBottom();
			drawable.setBounds(left, top, left+drawable.getIntrinsicWidth(),
					top+drawable.getIntrinsicHeight());
			LogEx.d("SearchTabView", "textDrawable left=" + left + ";top=" + top + ";right="
					+drawable.getIntrinsicWidth() + ";left" + left + ";bottom="
					+ drawable.getIntrinsicHeight()+top);
			drawable.draw(canvas);
			canvas.restoreToCount(restoreCount);
		}
	}

	/**
	 * 切换栏目的监听器
	 */
	public interface OnTabSelectedListener {
		/**
		 * Receives the index of the newly selected page.
		 */
		void onTabSelected(int category);
	}

	/**
	 * Scrolls smoothly so the view moves toward the horizontal middle, comparing window x
	 * positions against half of this view's width. Near either end it stops early so the first or
	 * last tab stays at the edge.
	 */
	public void centerView(View view) {
		screenWidth = getWidth();

		int viewWidth = view.getWidth();
		int[] location = new int[2];
		view.getLocationInWindow(location);
		int x = location[0];  // 得到控件距离屏幕左边的距离

		if (viewWidth/2 + x >  screenWidth/2) {
			View lastView = tabViews.get(tabViews.size() - 1);
			int[] lastLocation = new int[2];
			lastView.getLocationInWindow(lastLocation);
			int lastX = lastLocation[0];
			// Distance from this view to the last tab; if less than half the width remains, align
			// the last tab's right edge with this view's right instead of centring.
			int remainWidth = lastX +  viewWidth/2 - (viewWidth/2 + x);
			if (screenWidth/2 > remainWidth) {
				int scrollX = lastX + viewWidth - getRight();
				if (scrollX >= 0) {
					LogEx.d("SearchTabView", "scrollTo=a" + scrollX);
					smoothScrollBy(scrollX, 0);
				}
			} else {
				// Shift that brings the view's centre to the middle; e.g. width 720 and a 200-wide
				// view at x 500 give 100 + 500 - 360 = 240.
				int scrollX = viewWidth/2 + x - screenWidth/2;
				if (scrollX >= 0) {
					LogEx.d("SearchTabView", "scrollTo=a" + scrollX);
					smoothScrollBy(scrollX, 0);
				}
			}
		}

		if (viewWidth/2 + x  <  screenWidth/2) {
			View firstView  = tabViews.get(0);
			int[] firstLocation = new int[2];
			firstView.getLocationInWindow(firstLocation);
			int firstX = firstLocation[0];
			int remainWidth = viewWidth/2 + x - (viewWidth/2 + firstX);
			if (screenWidth/2 > remainWidth) {
				LogEx.d("SearchTabView", "scrollTo=a" + firstX);
				// Scrolling by the first tab's window x brings that tab back to window x 0.
				smoothScrollBy(firstX, 0);
			} else {
				int scrollX = viewWidth/2 + x - screenWidth/2;
				LogEx.d("SearchTabView", "scrollTo=a" + scrollX);
				smoothScrollBy(scrollX, 0);
			}
		}
	}

}
