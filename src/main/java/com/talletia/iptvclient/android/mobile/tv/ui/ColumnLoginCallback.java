/*
 * Login-dialog callback used by ColumnSelectListener when a guest picks a column that needs login.
 * Starting login pauses the player through a PlayerControlEvent. Confirm and cancel do nothing, so
 * the column strip stays where ColumnSelectListener reverted it.
 */
package com.talletia.iptvclient.android.mobile.tv.ui;

import com.talletia.iptvclient.android.common.eventbus.player.PlayerControlEvent;
import com.talletia.iptvclient.android.common.util.AlertDialogs;

import org.greenrobot.eventbus.EventBus;

    class ColumnLoginCallback implements AlertDialogs.LoginCallback{

        final ColumnSelectListener columnListener;

        ColumnLoginCallback(ColumnSelectListener columnListener) {
            this.columnListener = columnListener;
        }

        @Override
        public void onConfirm() {

        }

        @Override
        public void onLoginStarted() {
            EventBus.getDefault().post(new PlayerControlEvent("pause"));
        }

        @Override
        public void onCancel() {

        }

    }
