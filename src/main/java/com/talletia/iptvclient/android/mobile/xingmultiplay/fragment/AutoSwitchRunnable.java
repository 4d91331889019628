/*
 * Moves the fragment's banner pager one page forward without animation, then reposts the
 * fragment's banner runnable to repeat after the banner interval in seconds.
 */
package com.talletia.iptvclient.android.mobile.xingmultiplay.fragment;

import com.talletia.iptvclient.android.common.util.ListUtil;

class AutoSwitchRunnable implements Runnable{

    AutoSwitchRunnable(XingSinglePlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!ListUtil.isEmpty(fragment.bannerList)) {
            int i = fragment.getBannerInterval();
            // The modulo wraps the pager: with 3 banners, page 2 goes back to page 0.
            fragment.bannerPager.setCurrentItem((fragment.bannerPager.getCurrentItem() + 1) % fragment.bannerList.size(), false);
            fragment.uiHandler.postDelayed(fragment.bannerRunnable, i * 1000);
        }
    }
    final XingSinglePlayerFragment  fragment;
}
