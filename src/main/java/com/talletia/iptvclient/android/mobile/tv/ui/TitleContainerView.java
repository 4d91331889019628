/*
 * FrameLayout that serves as a tab in a MagicIndicator CommonNavigator and holds one content view.
 * The navigator's selection and scroll callbacks go to an optional IndicatorListener and are
 * ignored when none is set. The content bounds the navigator asks for come from an optional
 * PositionDataProvider, or else from this view's own left, top, right and bottom. setContentLayout
 * inflates a layout and installs it through setContentView, which replaces any earlier content.
 */
package com.talletia.iptvclient.android.mobile.tv.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class TitleContainerView extends FrameLayout implements net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView {

    /**
     * When null, the getContent* methods report this view's own bounds.
     */
    private PositionDataProvider positionProvider;

    /**
     * Receives all four navigator callbacks; when null they are dropped.
     */
    private IndicatorListener listener;

    public TitleContainerView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        if (listener != null) {
            listener.onSelect(index, totalCount);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (listener != null) {
            listener.onDeselect(index, totalCount);
        }
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        if (listener != null) {
            listener.onEnter(index, totalCount, enterPercent, leftToRight);
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        if (listener != null) {
            listener.onLeave(index, totalCount, leavePercent, leftToRight);
        }
    }

    @Override
    public int getContentLeft() {
        return positionProvider != null ? positionProvider.getContentLeft() : getLeft();
    }

    @Override
    public int getContentTop() {
        return positionProvider != null ? positionProvider.getContentTop() : getTop();
    }

    @Override
    public int getContentRight() {
        return positionProvider != null ? positionProvider.getContentRight() : getRight();
    }

    @Override
    public int getContentBottom() {
        return positionProvider != null ? positionProvider.getContentBottom() : getBottom();
    }

    public void setContentView(View contentView, LayoutParams layoutParams) {
        // Earlier content is always removed, so a null contentView leaves the container empty.
        removeAllViews();
        if (contentView != null) {
            if (layoutParams == null) {
                // Without layout params the content fills the container.
                layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            addView(contentView, layoutParams);
        }
    }

    public void setContentLayout(int layoutId) {
        // Inflating with a null root drops the layout root's own params, so setContentView gives
        // it MATCH_PARENT params instead.
        View customView = LayoutInflater.from(getContext()).inflate(layoutId, null);
        setContentView(customView, null);
    }

    public void setIndicatorListener(IndicatorListener listener) {
        this.listener = listener;
    }

    /**
     * Each method matches the navigator callback of the same kind on this view, with arguments
     * passed through unchanged.
     */
    public interface IndicatorListener {
        void onSelect(int index, int totalCount);

        void onDeselect(int index, int totalCount);

        void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);

        void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);
    }

    /**
     * Lets an outside object report the content bounds in place of the container's own.
     */
    public interface PositionDataProvider {
        int getContentLeft();

        int getContentTop();

        int getContentRight();

        int getContentBottom();
    }
}
