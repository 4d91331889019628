/*
 * Tracks the channel list's scrolling so that pages load on demand and the list hides itself after
 * a pause.
 */
package com.talletia.iptvclient.android.mobile.xingmultiplay.fragment;

import android.widget.AbsListView;

class ChannelScrollListener implements AbsListView.OnScrollListener {

    ChannelScrollListener(XingSinglePlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView abslistview, int i) {
        switch (i) {
        // State 1 is SCROLL_STATE_TOUCH_SCROLL: the pending message 3, which hides the list, is
        // cancelled so the list stays up while it is touched.
        case 1:
        	fragment.uiHandler.removeMessages(3);
            return;
        case 0:
        	// State 0 is idle. Pages hold 20 items, so last visible item 45 gives page 2. An
        	// unloaded page is fetched and the hide is queued again for 10 s.
        	fragment.currentPage = fragment.lastVisibleItem / 20;
            if (fragment.loadedPages[fragment.currentPage] == 0)
            	fragment.loadCurrentPage();
            fragment.uiHandler.sendEmptyMessageDelayed(3, 10000L);
            return;
        }
    }

    @Override
    public void onScroll(AbsListView abslistview, int i, int j, int k) {
    	// First visible 10 with 8 rows visible gives a last visible item of 17.
    	fragment.lastVisibleItem = (i + j) - 1;
    }
    
    final XingSinglePlayerFragment  fragment;
}
