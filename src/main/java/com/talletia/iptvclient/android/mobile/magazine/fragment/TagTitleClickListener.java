/*
 * Tab click handler: it jumps the pager to its tab without animation and calls lazyLoad on the tag
 * fragment at the same index. Indices that are no longer within tagInfos are ignored.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import android.view.View;

class TagTitleClickListener implements View.OnClickListener {
    final MagazineTagNavigatorAdapter adapter;
    final int index;

    TagTitleClickListener(MagazineTagNavigatorAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        if (index < adapter.magazineFragment.tagInfos.size()) {
            adapter.magazineFragment.viewPager.setCurrentItem(index, false);
            MagazineTagFragment tagFragment = adapter.magazineFragment.tagFragments.get(index);
            tagFragment.lazyLoad();
        }
    }
}
