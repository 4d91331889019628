/*
 * Tracks the last visible row of the channel list. When scrolling stops, it loads the program page
 * for that row if the page is not loaded yet, then queues message 3 on the fragment's handler for
 * ten seconds later. A new touch scroll removes that pending message.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import android.widget.AbsListView;

/**
 * 频道列表滑动监听
 * 
 */
class ChannelListScrollListener implements AbsListView.OnScrollListener
{
    final SinglePlayerFragment singlePlayerFragment;

    ChannelListScrollListener(SinglePlayerFragment _singlePlayerFragment)
    {
        singlePlayerFragment = _singlePlayerFragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
        switch (scrollState)
        {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                // Pages are 20 rows each, so row 45 gives page 2. A 0 entry in programPageLoaded
                // marks a page that has not been fetched.
                singlePlayerFragment.programPageIndex = singlePlayerFragment.lastVisiblePosition / 20;
                if (singlePlayerFragment.programPageLoaded[singlePlayerFragment.programPageIndex] == 0)
                {
                    // 获取对应节目单
                    singlePlayerFragment.loadProgramPage();
                }
                singlePlayerFragment.handler.sendEmptyMessageDelayed(3, 10 * 1000);
                break;
            
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                singlePlayerFragment.handler.removeMessages(3);
                break;
            
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        // Index of the last row on screen, so a first row of 10 with 8 rows visible gives 17.
        singlePlayerFragment.lastVisiblePosition = firstVisibleItem + visibleItemCount - 1;
    }
}
