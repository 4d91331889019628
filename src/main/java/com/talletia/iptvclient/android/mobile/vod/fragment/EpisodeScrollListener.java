/*
 * Drives lazy page loading for the owner's horizontal episode list. onScroll records the first
 * visible index and visible count on the owner. When scrolling goes idle, onScrollStateChanged
 * turns those values into page numbers, using owner.totalCount as the page size, and asks
 * owner.needsLoad before each owner.loadPage. Fling and touch-scroll states do nothing, so loading
 * waits until motion stops.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import it.sephiroth.android.library.widget.AbsHListView;

class EpisodeScrollListener implements  AbsHListView.OnScrollListener {
  final DetailSeriesInfoFragment owner;

  EpisodeScrollListener(DetailSeriesInfoFragment fragment) {
    owner = fragment;
  }
    /**
     * 监听集合滑动开始、停止动作
     */
    @Override
    public void onScrollStateChanged(AbsHListView view, int scrollState) {
        switch (scrollState) {
            case AbsHListView.OnScrollListener.SCROLL_STATE_FLING:
                // 只有在惯性滑动结束后再做加载
                break;
            case AbsHListView.OnScrollListener.SCROLL_STATE_IDLE:
                // 在这里触发数据加载动作
                // 屏幕包含的第一项与最后一项所在的页都加载
                int first = owner.firstVisible +1;
                int last = owner.firstVisible + owner.visibleCount;
                // 都处于第一页之内，不加载
                if (first < owner.totalCount && last < owner.totalCount) {
                    // 这里是处于两页之间的情况
                } else if (last > owner.totalCount && first < owner.totalCount) {
                    // 判断next是否需要加载
                    if (owner.needsLoad(last)) {
                        // The window crosses the end of the first page, so page 2 is requested
                        // when the last visible item needs it.
                        owner.loadPage(2);
                    }
                    // 其余情况按页数计算
                } else {
                    // Integer division turns positions into page indexes; with totalCount 20,
                    // firstVisible 25 and visibleCount 5, first 26 and last 30 both give 1.
                    int page = first / owner.totalCount;
                    int nextPage = last / owner.totalCount;
                    if (page == nextPage) {
                        // 一个页面
                        int mod = first % owner.totalCount;
                        // Continuing that example, mod is 6, so page becomes 2 and is loaded if
                        // needsLoad(30) is true.
                        if (mod > 0) {
                            page += 1;
                            if (owner.needsLoad(last)) {
                                owner.loadPage(page);
                            }
                        } else {
                            // 判断page是否需要加载
                            if (owner.needsLoad(first)) {
                                // When first is an exact multiple of totalCount, the quotient
                                // stays as the page number and first is checked instead of last.
                                owner.loadPage(page);
                            }
                        }
                    } else {
                        // 两页
                        // 判断page是否需要加载
                        if (owner.needsLoad(first)) {
                            // The window spans two page indexes; each end is checked on its own,
                            // so both loadPage calls can fire in one idle event.
                            owner.loadPage(page);
                        }
                        // 判断nextpage是否需要加载
                        if (owner.needsLoad(last)) {
                            owner.loadPage(nextPage);
                        }
                    }
                }
                break;
            case AbsHListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                // 只有在惯性滑动结束后再做加载
                break;
        }
    }

    /**
     * 监听集合滑动中的移动动作
     */
    @Override
    public void onScroll(AbsHListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // 得到滑动快照信息
        owner.firstVisible = firstVisibleItem;
        // Only these two values are stored; totalItemCount is ignored and the page size comes from
        // owner.totalCount.
        owner.visibleCount = visibleItemCount;
    }
};
