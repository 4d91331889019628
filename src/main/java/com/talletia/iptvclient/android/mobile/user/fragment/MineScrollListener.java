/*
 * Maps the vertical scroll of the mine screen to the opacity of three layouts, using the
 * fragment's cardWidth as the fade distance. It also copies the account name into the top bar on
 * every scroll.
 */
package com.talletia.iptvclient.android.mobile.user.fragment;

import android.view.View;

import com.video.androidsdk.log.LogEx;

/**
 * As the view scrolls vertically, account details fade out and the top hint bars fade in.
 */
class MineScrollListener implements View.OnScrollChangeListener {

    final MineFragment fragment;

    MineScrollListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

        fragment.topUsername.setText(fragment.accountUsername.getText());
        // With cardWidth 400 and scrollY 300, percent here is (300 - 200) / 200 = 0.5, but the
        // block below sets the same alphas again in the same call, so its values are the ones that
        // remain.
        if (scrollY - fragment.cardWidth / 2.0f >= 0 && scrollY <= fragment.cardWidth) {
            float percent = (scrollY - fragment.cardWidth / 2.0f) / (fragment.cardWidth / 2.0f);
            LogEx.d("MineFragment", "percent = " + percent);
            fragment.accountDetailsLayout.setAlpha(1 - percent);
            fragment.userHintLayout.setVisibility(View.VISIBLE);
            fragment.userHintLayout.setAlpha(percent);
            fragment.statusTopHintLayout.setVisibility(View.VISIBLE);
            fragment.statusTopHintLayout.setAlpha(percent);
        } else if (scrollY - fragment.cardWidth / 2.0f < 0) {
            fragment.accountDetailsLayout.setAlpha(1.0f);
            fragment.userHintLayout.setVisibility(View.GONE);
            fragment.statusTopHintLayout.setVisibility(View.GONE);
        } else {
            fragment.userHintLayout.setAlpha(1.0f);
            fragment.statusTopHintLayout.setAlpha(1.0f);
        }

        if (fragment.cardWidth >= scrollY) {
            // A linear fade over the whole card width: scrollY 300 with cardWidth 400 gives 0.75,
            // so the details end at alpha 0.25 and both hint bars at 0.75.
            float percent = scrollY / fragment.cardWidth;
            LogEx.d("MineFragment", "percent = " + percent);
            fragment.accountDetailsLayout.setAlpha(1 - percent);
            fragment.userHintLayout.setAlpha(percent);
            fragment.statusTopHintLayout.setAlpha(percent);
            // At the very top, the hint bars are hidden outright instead of being left visible at
            // alpha 0.
            if (scrollY == 0) {
                fragment.userHintLayout.setAlpha(0.0f);
                fragment.userHintLayout.setVisibility(View.GONE);
                fragment.statusTopHintLayout.setAlpha(0.0f);
                fragment.statusTopHintLayout.setVisibility(View.GONE);
            } else {
                fragment.userHintLayout.setVisibility(View.VISIBLE);
                fragment.userHintLayout.setAlpha(percent);
                fragment.statusTopHintLayout.setVisibility(View.VISIBLE);
                fragment.statusTopHintLayout.setAlpha(percent);
            }
        } else {
            // Past the card width, the details are fully transparent and the hint bars opaque.
            // This path sets no visibility, so the bars keep whatever visibility an earlier call
            // gave them.
            fragment.userHintLayout.setAlpha(1.0f);
            fragment.statusTopHintLayout.setAlpha(1.0f);
            fragment.accountDetailsLayout.setAlpha(0.0f);
        }
    }
}
