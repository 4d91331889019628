/*
 * Applies a change from the plain filter header. It clears douban mode, stores the map as
 * filterMap, shows the selection through showSelectInfo, empties filterItems and restarts the
 * column filter at page 1. columnMaxPage is set to 0 and the no-more-data flag is cleared, so
 * paging starts over until the new response arrives.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import com.talletia.iptvclient.android.mobile.vod.videofilter.ui.VideoFilterHeadView;

import java.util.HashMap;

class VideoFilterHeadListener implements VideoFilterHeadView.FilterListener {
    final VideoFilterConditionListener filterListener;

    VideoFilterHeadListener(VideoFilterConditionListener conditionListener) {
        filterListener = conditionListener;
    }

    @Override
    public void onFilterChanged(HashMap<String, String> filterMap) {
        filterListener.fragment.isDouban = false;
        //保存筛选条件
        filterListener.fragment.filterMap = filterMap;
        //显示已选筛选条件
        filterListener.fragment.showSelectInfo(filterMap);
        //清空列表数据
        filterListener.fragment.filterItems.clear();
        //重置页码
        filterListener.fragment.columnPage = 1;
        filterListener.fragment.columnMaxPage = 0;
        filterListener.fragment.refreshLayout.setNoMoreData(false);
        filterListener.fragment.loadFilter(filterListener.fragment.columnPage);
    }
}
