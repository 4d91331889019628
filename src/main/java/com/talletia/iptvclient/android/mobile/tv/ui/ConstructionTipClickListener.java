/*
 * Click handler that shows an under-construction dialog when the config property
 * isShowInConstructionTip reads "1". Otherwise it toggles the seek bar for the clicked view,
 * unless NetworkUtil.isOperateTooFrequent() is true.
 */
package com.talletia.iptvclient.android.mobile.tv.ui;

import android.view.View;

import com.video.androidsdk.common.config.ConfigMgr;
import com.talletia.iptvclient.android.common.util.AlertDialogs;
import com.talletia.iptvclient.android.common.util.NetworkUtil;

/**
     * 功能建设中时给出提示，否则处理点击
     */
    class ConstructionTipClickListener implements View.OnClickListener {

        final TVScheduleFragment fragment;

        ConstructionTipClickListener(TVScheduleFragment fragment) {

            this.fragment = fragment;

        }

        @Override
        public void onClick(View view) {
            // 提示
            if ("1".equals(ConfigMgr.readPropertie("isShowInConstructionTip"))) {
                AlertDialogs.showInConstructionDialog(fragment.activity);
            } else if(!NetworkUtil.isOperateTooFrequent()) {
                fragment.showOrHideSeekBar(view);
            }

        }
    }
