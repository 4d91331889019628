/*
 * Home row with two tiles, a magazine tile with an animated icon and a play list tile. It inflates
 * its layout, sizes the child views with ViewUtils, and gives each tile a click listener that can
 * launch HostActivity through openFragment. While attached to a window it is registered on the
 * default EventBus, so a LaterlyWatchEvent starts the icon animation. Detaching unregisters it and
 * stops a running animation, and resumeAnimation and stopAnimation let the host drive the
 * animation directly.
 */
package com.talletia.iptvclient.android.mobile.home.ui.layout.linearLayout;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.eventbus.history.LaterlyWatchEvent;
import com.talletia.iptvclient.android.mobile.HostActivity;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MagazineAndPlayView extends LinearLayout {
    private static String logTag = "MagazineAndPlayView";
    Context context;
    private LinearLayout magazineLayout;
    private ImageView magazineIcon;
    private LinearLayout playListLayout;

    public MagazineAndPlayView(Context context) {
        super(context);
        init(context);
    }

    public MagazineAndPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MagazineAndPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    //子view
    private void init(Context context) {
        // The context must be stored before bindViews, which reads resources through it.
        this.context = context;

        // Inflating with this view as root adds the layout's children directly under it, and the
        // returned view is this view itself.
        View baseView = View.inflate(context, R.layout.magazine_play_view, this);
        bindViews(baseView);
        // Listeners are set after bindViews because they need both tile layouts already found.
        setClickListeners();
    }

    private void bindViews(View baseView) {
        magazineLayout = (LinearLayout) baseView.findViewById(R.id.ll_magz);
        magazineIcon = (ImageView) baseView.findViewById(R.id.img_magz_icon);

        playListLayout = (LinearLayout) baseView.findViewById(R.id.ll_play_list);


        //设置播放回放图片背景.
        magazineIcon.setBackground(context.getResources().getDrawable(R.drawable.home_jiating_anim));
        // The drawable set just above must be an animation-list resource; any other drawable type
        // makes this cast throw during construction.
        animationDrawable = (AnimationDrawable)magazineIcon.getBackground();

        ViewUtils.adaptView(magazineLayout);
        ViewUtils.adaptView(playListLayout);
        ViewUtils.adaptView(baseView.findViewById(R.id.img_magz_icon));
        ViewUtils.adaptView(baseView.findViewById(R.id.img_mplay_icon));
        TextView textView = (TextView) baseView.findViewById(R.id.txt_magz);
        textView.setText(StringResolver.getString(R.string.family_magazines));
        ViewUtils.adaptView(textView);
        textView = (TextView) baseView.findViewById(R.id.txt_play);
        textView.setText(StringResolver.getString(R.string.common_play_list));
        ViewUtils.adaptView(textView);
    }


    /**
     * Set once in bindViews. Afterwards it is only started and stopped: by the methods below, by a
     * LaterlyWatchEvent, and on detach.
     */
    private AnimationDrawable animationDrawable;
    public void startAnimation()
    {
        // The else branch runs only when animationDrawable is null. A running animation is left
        // as it is, and only a missing animation falls back to the static image.
        if (animationDrawable != null && !animationDrawable.isRunning()) {
            //开始动画
            LogEx.d(logTag, "handle mAnimationDrawable.start()");
            animationDrawable.start();
        }
        else if (animationDrawable == null) {
            // No animation drawable is available here, so the static image is shown instead.
            magazineIcon.setBackground(context.getResources().getDrawable(R.drawable.jiatingzaizhi26));
            LogEx.d(logTag, "handle mAnimationDrawable.start() fail");
        }
    }


    @Subscribe
    public void onEventMainThread(LaterlyWatchEvent event) {
        LogEx.d(logTag, "recv LaterlyWatherEvent event");
        startAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        LogEx.d(logTag, "onDetachedFromWindow");
        // Unregistering before stopping means no later event can restart the animation after
        // detach.
        EventBus.getDefault().unregister(this);

        if (animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        LogEx.d(logTag, "onAttachedToWindow");
        // EventBus throws when the same subscriber registers twice, so registration is kept paired
        // with the unregister in onDetachedFromWindow.
        EventBus.getDefault().register(this);

    }

    private void setClickListeners() {
        // Both listeners get this view so they can call openFragment.
        magazineLayout.setOnClickListener(new MagazineWatchClickListener(this));
        playListLayout.setOnClickListener(new MagazineMovieClickListener(this));
    }

    /**
     * Starts HostActivity with the fragment name stored under "fragmenttype". A null bundle is
     * replaced by an empty one, and a caller's bundle has the key added to it.
     */
    final void openFragment(String fragment, Bundle bundle) {
        if (null == bundle) {
            bundle = new Bundle();
        }
        Intent intent = new Intent(context, HostActivity.class);
        bundle.putString("fragmenttype", fragment);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /** 恢复背景动画 **/
    public void resumeAnimation(){
        // Unlike startAnimation, this does nothing when there is no animation drawable; there is
        // no static-image fallback.
        if (animationDrawable != null && !animationDrawable.isRunning()) {
            //开始动画
            LogEx.d(logTag, "handle mAnimationDrawable.start()");
            animationDrawable.start();
        }
    }

    /** 停止背景动画 **/
    public void stopAnimation(){
        if(animationDrawable != null){
            LogEx.d(logTag, "handle mAnimationDrawable.start()");
            animationDrawable.stop();
        }
    }
}
