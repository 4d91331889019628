/*
 * Thin wrapper around the AnimationDrawable supplied at construction. Start, stop, the running
 * state and the frame queries all delegate straight to that drawable. An ImageView can be attached
 * and read back through its setter and getter, but the playback methods work on the drawable
 * alone.
 */
package com.talletia.iptvclient.android.common.animation;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class FrameAnimation {

    private ImageView imageView;
    private AnimationDrawable animation;

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public FrameAnimation(AnimationDrawable animation) {
        this.animation = animation;
    }

    public void start() {
        animation.start();
    }

    public void stop() {
        animation.stop();
    }
    public int getFrameCount(){
        return animation.getNumberOfFrames();
    }
    //获取当前帧
    public Drawable getCurrentFrame(){
        return animation.getCurrent();
    }

    //是否正在动画加载中
    public boolean isRunning(){
        return animation.isRunning();
    }
    public Drawable getFrame(int index){
       return  animation.getFrame(index);
    }
}
