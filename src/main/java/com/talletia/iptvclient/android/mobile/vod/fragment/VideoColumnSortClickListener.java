/*
 * Click handler for the VOD home sort button that opens a ColumnSortFragment by posting a
 * FragmentOpenEvent on the default EventBus. Clicks that NetworkUtil reports as too frequent are
 * dropped. Nothing is posted unless VideoFragment has a non-null column fragment at
 * currentPosition.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.os.Bundle;
import android.view.View;

import com.talletia.iptvclient.android.common.eventbus.navigation.FragmentOpenEvent;
import com.talletia.iptvclient.android.common.util.NetworkUtil;
import com.talletia.iptvclient.android.mobile.tv.fragment.ColumnSortFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * 点播首页 分类 点击
 */
class VideoColumnSortClickListener implements View.OnClickListener {
    private final VideoFragment videoFragment;

    VideoColumnSortClickListener(VideoFragment fragment) {
        videoFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // 快速操作时过滤
        if (NetworkUtil.isOperateTooFrequent()) {
            return;
        }
        // Guards against a missing column list or a position at or beyond its end.
        if (videoFragment.columnFragments != null && videoFragment.currentPosition < videoFragment.columnFragments.size() && videoFragment.columnFragments.get(videoFragment.currentPosition) != null) {
            // 点播点击分类按钮
            FragmentOpenEvent eventVOD = new FragmentOpenEvent();
            ColumnSortFragment columnSortFragment = new ColumnSortFragment();
            Bundle bundle = new Bundle();
            bundle.putString("mFrom", "VideoFragment");
            columnSortFragment.setArguments(bundle);
            eventVOD.setFragment(columnSortFragment);
            eventVOD.setOpenType(0);
            // Open type 0 and the new fragment go out as one event; the subscriber to
            // FragmentOpenEvent performs the actual opening.
            EventBus.getDefault().post(eventVOD);
        }
    }
}
