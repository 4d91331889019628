/*
 * Load-more footer for the SmartRefresh layout that shows a frame animation instead of text. The
 * refresh layout calls onStateChanged as the gesture progresses: pulling up resets the animation
 * to its first frame, loading starts it, and onFinish stops it. In FixedBehind spinner style,
 * reaching ReleaseToLoad paints the footer's background onto the refresh layout and keeps a
 * FooterBackgroundRestorer in pendingRestore, which the None state runs to put the old background
 * back.
 */
package com.talletia.iptvclient.android.common.customview.viewgroup.layout.relativelayout.refresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ahmobile.android.tvclient.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

public class DefaultRefreshFooter extends RelativeLayout implements RefreshFooter {

    private AnimationDrawable animationDrawable;

    /**
     * Non-null only between a ReleaseToLoad save and the next None state.
     */
    private Runnable pendingRestore;
    /**
     * 布局
     */
    private ImageView animationView;
    private SpinnerStyle spinnerStyle = SpinnerStyle.Translate;

    public DefaultRefreshFooter(@NonNull Context context) {
        super(context);
        init(context, null, 0);
    }

    public DefaultRefreshFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public DefaultRefreshFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * 初始化
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        //加载动画
        LayoutInflater.from(context).inflate(R.layout.default_refresh_rooter, this);
        animationView = (ImageView) findViewById(R.id.animation_iv);
        // The image's drawable in the inflated layout must be an AnimationDrawable, otherwise this
        // cast throws ClassCastException.
        animationDrawable = (AnimationDrawable) animationView.getDrawable();
        ViewUtils.adaptView(animationView);
        // Attributes are read by raw index from the ClassicsHeader styleable: 1 holds the spinner
        // style ordinal, 2 the primary color and 0 the accent color.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ClassicsHeader);

        // When the attribute is absent, the Translate ordinal is kept; an ordinal outside the enum
        // range throws ArrayIndexOutOfBoundsException.
        spinnerStyle = SpinnerStyle.values()[typedArray.getInt(1, spinnerStyle.ordinal())];
        int primaryColorId = typedArray.getColor(2, 0);
        int accentColorId = typedArray.getColor(0, 0);
        // A color of 0 counts as unset, so fully transparent cannot be chosen through these
        // attributes.
        if (primaryColorId != 0) {
            if (accentColorId != 0) {
                this.setPrimaryColors(primaryColorId, accentColorId);
            } else {
                this.setPrimaryColors(primaryColorId);
            }
        } else if (accentColorId != 0) {
            this.setPrimaryColors(0, accentColorId);
        }
        // Recycled only after the last read, because a TypedArray must not be used once it is
        // returned.
        typedArray.recycle();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return spinnerStyle;
    }

    @Override
    public void setPrimaryColors(@NonNull @ColorInt int... colors) {

    }

    @Override
    public void onPulling(float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onReleasing(float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public boolean setNoMoreData(boolean success) {
        // Always reports the no-more-data request as handled, without changing the view.
        return true;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case None:
                restoreBackground();
                break;
            case PullToUpLoad:
                animationDrawable.selectDrawable(0);
                break;
            case Loading:
                animationDrawable.start();
                break;
            case ReleaseToLoad:
                saveBackground(refreshLayout);
                break;
            default:
                break;
        }
    }

    private void restoreBackground() {
        if (pendingRestore != null) {
            pendingRestore.run();
            pendingRestore = null;
        }
    }

    private void saveBackground(RefreshLayout refreshLayout) {
        // The null check keeps the first saved background if ReleaseToLoad repeats before None;
        // other spinner styles never swap backgrounds.
        if (pendingRestore == null && spinnerStyle == SpinnerStyle.FixedBehind) {
            // The restorer is built before the swap so that it captures the refresh layout's
            // background as it was.
            pendingRestore = new FooterBackgroundRestorer(this, refreshLayout);
            refreshLayout.getLayout().setBackgroundDrawable(getBackground());
        }
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int oldState, int newState) {

    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        animationDrawable.stop();
        // Returning 0 asks for no extra delay before the footer closes.
        return 0;
    }


}
