/*
 * Tracks the last visible channel row. When scrolling stops, it requests the prevue page holding
 * that row if the page is not yet loaded, and schedules message 3, which hides the channel list 10
 * seconds later. Starting a touch scroll cancels the pending hide.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import android.widget.AbsListView;

class PlayerScrollListener implements AbsListView.OnScrollListener {
   final PlayerFragment fragment;
   PlayerScrollListener(PlayerFragment fragment) {
           this.fragment = fragment;
   }
       @Override
       public void onScrollStateChanged(AbsListView view, int scrollState) {
           switch (scrollState) {
               case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                   /* 无滚动 */
                   /* 在第几节目 */
                   /**
                    * 节目单滑动停止后，每个页面只请求一次；
                    * 每次请求一页节目单，20个节目
                    */
                   fragment.prevuePageIndex = fragment.lastVisibleItem / 20;
                   // Pages hold 20 rows, so a last visible row of 45 gives page 2. A page index
                   // past the prevuePageLoaded array skips both the request and the hide timer.
                   if (fragment.prevuePageIndex < fragment.prevuePageLoaded.length) {
                       if (fragment.prevuePageLoaded[fragment.prevuePageIndex] == 0) {
                           fragment.requestPrevuePage();
                       }
                       fragment.playerHandler.sendEmptyMessageDelayed(3, 10 * 1000);
                   }
                   break;
               case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                   /* 滚动 */
                   fragment.playerHandler.removeMessages(3);
                   break;
               case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                   break;
               default:
                   break;
           }
       }

       /**
        * The last visible row is first plus count minus one, for example 10 + 8 - 1 = 17. It is
        * read later, when scrolling stops.
        */
       @Override
       public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
           // 最后一个可见项的位置
           fragment.lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
       }
   }
