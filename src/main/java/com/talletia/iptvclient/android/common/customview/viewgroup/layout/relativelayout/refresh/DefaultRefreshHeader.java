/*
 * Pull-to-refresh header for the SmartRefresh layout that combines a title text, a progress bar
 * and a frame animation on a themed background. The refresh layout drives it through
 * onStateChanged: each state sets the title from string resources, the animation shows its first
 * frame while pulling and runs while refreshing. onFinish shows the result text, hides the
 * progress bar and stops the animation. In FixedBehind spinner style, ReleaseToRefresh copies the
 * header background onto the refresh layout through a HeaderBackgroundRestorer held in
 * pendingRestore, and the None state puts the old background back.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.talletia.fragmentlib.SupportActivity;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.common.uiframe.ViewUtils;
import skin.loader.base.core.manager.ThemeManager;

public class DefaultRefreshHeader extends RelativeLayout implements RefreshHeader {

    public static String PULL_DOWN_TEXT = "下拉刷新";
    public static String LOADING_TEXT = "加载中...";
    public static String RELEASE_TEXT = "松开刷新";
    public static String COMPLETE_TEXT = "刷新完成";
    public static String FAILED_TEXT = "刷新失败";

    private TextView subText;
    private TextView titleText;
    /**
     * Non-null only between a ReleaseToRefresh save and the following None state.
     */
    private Runnable pendingRestore;
    private AnimationDrawable animationDrawable;

    /**
     * 布局
     */
    private FrameLayout innerLayout;
    protected ProgressBar progressBar;
    protected SupportActivity supportActivity;
    private SpinnerStyle spinnerStyle = SpinnerStyle.Translate;

    private RelativeLayout rootLayout;
    private ImageView animationView;
    public DefaultRefreshHeader(@NonNull Context context) {
        super(context);
        init(context, null, 0);
    }

    public DefaultRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public DefaultRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }
    /**
     * 初始化
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        //头部加载动画的最小高度
        this.setMinimumHeight(new com.scwang.smartrefresh.layout.util.DensityUtil().dip2px(80));
        LayoutInflater.from(context).inflate(R.layout.default_refresh_header, this);
        //设置Header的背景色
        rootLayout = (RelativeLayout) findViewById(R.id.rl_refresh);
        // The background comes from ThemeManager at creation time; resetBackground later overrides
        // it with a fixed resource color.
        rootLayout.setBackgroundColor(ThemeManager.getInstance().getColor(R.color.default_refresh_header_bg));
        // Registration for theme changes happens only when supportActivity is already set at this
        // point of construction.
        if (supportActivity != null) {
            supportActivity.registerThemeAttr(rootLayout, "background", R.color.default_refresh_header_bg);
        }
        innerLayout = (FrameLayout) findViewById(R.id.fl_inner);
        // These three views are looked up inside the inner frame layout rather than in the whole
        // header.
        this.titleText = (TextView) innerLayout.findViewById(R.id.pull_to_refresh_text);
        this.progressBar = (ProgressBar) innerLayout.findViewById(R.id.pull_to_refresh_progress);
        this.subText = (TextView) innerLayout.findViewById(R.id.pull_to_refresh_sub_text);
        //初始文字
        this.titleText.setText(StringResolver.getString(R.string.pull_down_to_refresh));
        //文字初始颜色
        this.titleText.setTextColor(0XFF666666);
        //加载文字大小
        this.titleText.setTextSize(12);
        //头部加载动画
        animationView = (ImageView) findViewById(R.id.animation_iv);
        ViewUtils.adaptView(animationView);
        // The drawable must be an AnimationDrawable, otherwise this cast throws
        // ClassCastException.
        animationDrawable = (AnimationDrawable) animationView.getDrawable();

        // In the layout editor preview, the title shows the loading text instead of the pull-down
        // prompt.
        if (isInEditMode()) {
            this.titleText.setText(StringResolver.getString(R.string.loading));
        }
        // Attributes are read by raw index from the ClassicsHeader styleable: 1 holds the spinner
        // style ordinal, 2 the primary color and 0 the accent color.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ClassicsHeader);

        // When the attribute is absent, the Translate ordinal is kept; an ordinal outside the enum
        // range throws ArrayIndexOutOfBoundsException.
        spinnerStyle = SpinnerStyle.values()[typedArray.getInt(1, spinnerStyle.ordinal())];
        int primaryColorId = typedArray.getColor(2, 0);
        int accentColorId = typedArray.getColor(0, 0);
        // A color of 0 counts as unset; only primary passes one color, and only accent passes 0 as
        // the background with the accent as the title color.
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

    public void resetBackground() {
        // Replaces the themed background with a fixed resource color; nothing in this class
        // restores the theme color afterwards.
        rootLayout.setBackgroundColor(getResources().getColor(R.color.multiplayer_theme_bg_dark));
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
        // Two or more colors set the background and the title color directly; any extra entries
        // are ignored.
        if (colors.length > 1) {
            this.setBackgroundColor(colors[0]);
            titleText.setTextColor(colors[1]);
        } else if (colors.length > 0) {
            this.setBackgroundColor(colors[0]);
            // With one color, the title is grey on exact opaque white and white on anything else:
            // 0xffffffff gives grey, 0xfffafafa gives white; an empty array changes nothing.
            if (colors[0] == 0xffffffff) {
                titleText.setTextColor(0XFF666666);
            } else {
                titleText.setTextColor(0xffffffff);
            }
        }
    }

    @Override
    public void onPulling(float percent, int offset, int height, int maxDragHeight) {
        // Called repeatedly during a pull, so it shows the progress bar again after onFinish has
        // hidden it.
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReleasing(float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case None:
                runPendingRestore();
                break;
            case PullDownToRefresh:
                titleText.setText(StringResolver.getString(R.string.pull_down_to_refresh));
                // Resetting to frame 0 shows the first animation frame while pulling, since
                // onFinish stopped the animation on whatever frame it had reached.
                animationDrawable.selectDrawable(0);
                break;
            case Refreshing:
                //进度条图片变为一直转的状态
                titleText.setText(StringResolver.getString(R.string.loading));
                animationDrawable.start();
                break;
            case ReleaseToRefresh:
                titleText.setText(StringResolver.getString(R.string.refresh_release));
                saveBackground(layout);
                break;
            default:
                break;
        }
    }

    private void runPendingRestore() {
        if (pendingRestore != null) {
            pendingRestore.run();
            pendingRestore = null;
        }
    }

    private void saveBackground(RefreshLayout layout) {
        // The null check keeps the first saved background if ReleaseToRefresh repeats before None;
        // other spinner styles never swap backgrounds.
        if (pendingRestore == null && spinnerStyle == SpinnerStyle.FixedBehind) {
            // The restorer is built before the swap so that it captures the refresh layout's
            // background as it was.
            pendingRestore = new HeaderBackgroundRestorer(this, layout);
            layout.getLayout().setBackgroundDrawable(getBackground());
        }
    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int fromHeight, int toHeight) {

    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // The result text stays until the next state change sets the title again.
        if (success) {
            titleText.setText(StringResolver.getString(R.string.refresh_complete));
        } else {
            titleText.setText(StringResolver.getString(R.string.refresh_failed));
        }
        progressBar.setVisibility(GONE);
        animationDrawable.stop();
        // Returning 0 asks for no extra delay before the header closes.
        return 0;
    }

}
