/*
 * Moves the poster carousel of a SinglePlayerFragment forward one page and then reposts the
 * fragment's autoScrollRunnable on its handler, so the carousel keeps looping while posters exist.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import com.talletia.iptvclient.android.common.util.ListUtil;

class AutoScrollTask implements Runnable
{
    final SinglePlayerFragment singlePlayerFragment;

    AutoScrollTask(SinglePlayerFragment _singlePlayerFragment)
    {
        singlePlayerFragment = _singlePlayerFragment;
    }
    
    @Override
    public void run()
    {
        // With no posters nothing is posted again, so the loop stops here.
        if (!ListUtil.isEmpty(singlePlayerFragment.posterList))
        {
            // The interval is in seconds and is multiplied by 1000 for postDelayed. The modulo
            // wraps the last page to the first, so page 4 of 5 goes to 0.
            int duration = singlePlayerFragment.getCarouselInterval();
            // 使用setCurrentItem更新
            singlePlayerFragment.carouselPager.setCurrentItem(
                    (singlePlayerFragment.carouselPager.getCurrentItem() + 1) % singlePlayerFragment.posterList.size(), false);
            // mm秒之后在执行run方法
            singlePlayerFragment.handler.postDelayed(singlePlayerFragment.autoScrollRunnable, duration * 1000);
        }
    }
}
