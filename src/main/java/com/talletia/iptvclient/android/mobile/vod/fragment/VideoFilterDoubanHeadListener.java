/*
 * Reacts to changes from the douban-style filter header and restarts the filter list from its
 * first page. A type of "douban" turns on douban mode and loads the douban top list. Any other
 * type stores the map as filterMap, resets column paging and the no-more-data flag, and loads the
 * column filter. Both paths build the selectedText summary the same way and clear filterItems
 * before loading. All state is written to the VideoFilterFragment reached through the condition
 * listener's fragment field.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.text.TextUtils;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.mobile.vod.videofilter.ui.VideoFilterHeadViewDouban;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

class VideoFilterDoubanHeadListener implements VideoFilterHeadViewDouban.FilterChangeListener {
    /**
     * Holder whose fragment field is the VideoFilterFragment that every change is written to.
     */
    final VideoFilterConditionListener filterListener;

    VideoFilterDoubanHeadListener(VideoFilterConditionListener conditionListener) {
        filterListener = conditionListener;
    }

    @Override
    public void onFilterChanged(HashMap<String, String> filterMap, String type) {
        if ("douban".equals(type)) {
            //豆瓣评分
            filterListener.fragment.isDouban = true;
            //显示已选筛选条件
            StringBuffer stringBuffer = new StringBuffer();
            // Entries are joined in HashMap iteration order, not in selection order. Example:
            // values "a", "" and "-2" give "a • " followed by other_txt, because the empty value
            // is skipped.
            Iterator<Map.Entry<String, String>> iterator = filterMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                if (!TextUtils.isEmpty(entry.getValue())) {
                    // A separator is added before a value whenever text has already been shown.
                    if (stringBuffer.length() > 0) {
                        stringBuffer.append(" \u2022 ");
                    }
                    // Any value starting with "-" is shown as the localized other_txt string
                    // instead of its raw text.
                    if (entry.getValue().startsWith("-")) {
                        stringBuffer.append(StringResolver.getString(R.string.other_txt));
                    } else {
                        stringBuffer.append(entry.getValue());
                    }
                }
            }
            filterListener.fragment.selectedText.setText(stringBuffer.toString());

            //清空列表数据
            filterListener.fragment.filterItems.clear();
            //查询豆瓣评分的电影数据
            filterListener.fragment.doubanPage = 1;
            // With doubanMaxPage at 0, a load-more that arrives before the first response finds
            // page 1 beyond the maximum and stops instead of sending another request.
            filterListener.fragment.doubanMaxPage = 0;
            filterListener.fragment.loadDoubanTop(filterListener.fragment.doubanPage);
        } else {
            // isDouban false routes later load-more calls in VideoFilterRefreshListener to the
            // column filter.
            filterListener.fragment.isDouban = false;
            //保存筛选条件
            filterListener.fragment.filterMap = filterMap;
            //显示已选筛选条件
            StringBuffer stringBuffer = new StringBuffer();
            // The map is read back through the field just assigned, so it is the same map that was
            // passed in.
            Iterator<Map.Entry<String, String>> iterator = filterListener.fragment.filterMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                if (!TextUtils.isEmpty(entry.getValue())) {
                    if (stringBuffer.length() > 0) {
                        stringBuffer.append(" \u2022 ");
                    }
                    if (entry.getValue().startsWith("-")) {
                        stringBuffer.append(StringResolver.getString(R.string.other_txt));
                    } else {
                        stringBuffer.append(entry.getValue());
                    }
                }
            }
            filterListener.fragment.selectedText.setText(stringBuffer.toString());
            //清空列表数据
            filterListener.fragment.filterItems.clear();
            //重置页码
            filterListener.fragment.columnPage = 1;
            // columnMaxPage 0 makes load-more stop until a response sets a real page count.
            filterListener.fragment.columnMaxPage = 0;
            // Clearing the flag lets the refresh layout ask for more pages again under the new
            // filter.
            filterListener.fragment.refreshLayout.setNoMoreData(false);
            filterListener.fragment.loadFilter(filterListener.fragment.columnPage);
        }
    }
}
