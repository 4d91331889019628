/*
 * Switches the direction remote between the disk layout and the four-key direction layout, using
 * the disk layout's current visibility as the state. It records the choice in diskShown and swaps
 * the toggle button's artwork. When the isShow property is "1" it picks drawables from nightMode;
 * otherwise it uses a themed or fixed drawable.
 */
package com.talletia.iptvclient.android.mobile.remote.listeners;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import skin.loader.base.core.manager.ThemeManager;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.common.config.ConfigMgr;

class ToggleDirectionClickListener implements View.OnClickListener {

    final RemoteDirectionLayout layout;

    ToggleDirectionClickListener(RemoteDirectionLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        if (layout.diskLayout.getVisibility() == View.VISIBLE) {// 切换到四键

            layout.diskShown = false;

            // INVISIBLE rather than GONE keeps the hidden panel's space in the layout.
            layout.diskLayout.setVisibility(View.INVISIBLE);
            layout.directionLayout.setVisibility(View.VISIBLE);
            if (TextUtils.equals("1", ConfigMgr.readPropertie("isShow"))) {
                if (layout.nightMode) {
                    layout.toggleButton.setBackgroundResource(R.drawable.remote_btn_direction);
                } else {
                    layout.toggleButton.setBackgroundResource(R.drawable.remote_btn_direction_night);
                }
            } else {
                // Here the themed drawable is set as the button's image, while the isShow branch
                // replaces its background instead, so the property decides which slot carries the
                // artwork.
                Drawable background = ThemeManager.getInstance().getDrawable(R.drawable.remote_btn_direction);
                layout.toggleButton.setImageDrawable(background);
            }

        } else {   // 切换到手势面板
            layout.diskShown = true;
            layout.diskLayout.setVisibility(View.VISIBLE);
            layout.directionLayout.setVisibility(View.INVISIBLE);
            if (TextUtils.equals("1", ConfigMgr.readPropertie("isShow"))) {
                if (layout.nightMode) {
                    layout.diskLayout.setBackgroundResource(R.drawable.remote_btn_disk_normal);
                    layout.toggleButton.setBackgroundResource(R.drawable.remote_btn_gesture);
                } else {
                    layout.diskLayout.setBackgroundResource(R.drawable.remote_btn_ok_normal_night);
                    layout.toggleButton.setBackgroundResource(R.drawable.remote_btn_gesture_night);
                }
            } else {
                // Without isShow set to "1", the disk and button always get the non-night
                // drawables, whatever nightMode holds.
                layout.diskLayout.setBackgroundResource(R.drawable.remote_btn_disk_normal);
                layout.toggleButton.setBackgroundResource(R.drawable.remote_btn_gesture);
            }

        }
    }
}
