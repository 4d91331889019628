/*
 * Maps the static layoutType to the singleton of one LayoutStrategy, e.g. 9 gives LeftMainLayout
 * and 8 QuadrantLayout; the result depends only on that static field.
 */
package com.talletia.iptvclient.android.common.player.multiplay.layout;

/**
 * 布局策略选择器，根据 {@link #layoutType} 返回对应的布局。
 */
public class LayoutSelector {
	/**
	 * Starts at 7, so getLayout returns FourPaneLayout until another type is set.
	 */
	public static int layoutType = 7;
	public static int defaultLayout = 1;
    
	/**
	 * 根据 layoutType 获取布局策略
	 */
	public static LayoutStrategy getLayout() {
		// Values without a case, such as 0 or 11, leave this null, which getLayout returns.
		LayoutStrategy mLayout=null;
		switch (layoutType) {
		case 3:
			mLayout = PictureInPictureLayout.getInstance();
			break;
		case 2:
			mLayout = TwoPaneLayout.getInstance();
			break;
		case 6:
			mLayout = ThreePaneLayout.getInstance();
			break;
		case 7:
			mLayout = FourPaneLayout.getInstance();
			break;
		case 1:
			mLayout = TwoRowLayout.getInstance();
			break;
		case 4:
			mLayout = ThreeRowLayout.getInstance();
			break;
		case 5:
			mLayout = TopSplitLayout.getInstance();
			break;
		case 9:
			mLayout = LeftMainLayout.getInstance();
			break;
		case 8:
			mLayout = QuadrantLayout.getInstance();
			break;
		case 10:
			mLayout = SinglePaneLayout.getInstance();
			break;
		}
		return mLayout;
	}
}
