/*
 * Handles a tap on an episode in the series grid. When the episode number is listed, the fragment
 * is not blocked, programme info is loaded and the user is logged in, the fragment's selection and
 * navigation tab are updated and the episode's media code goes to the click callback; a logged-out
 * user gets the login dialog instead.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.view.View;

import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.util.AlertDialogs;
import com.talletia.iptvclient.android.mobile.login.impl.LoginManager;

import it.sephiroth.android.library.widget.AdapterView;

class SeriesItemClickListener implements AdapterView.OnItemClickListener {
    final DetailSeriesInfoFragment fragment;

    SeriesItemClickListener(DetailSeriesInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int index = -1;
        // Grid positions start at 0 and episode numbers at 1, so position 2 looks up "3"; index
        // stays -1 when that episode is not listed.
        if (fragment.episodeNumbers.contains(String.valueOf((position+1))))
        {
            index = fragment.episodeNumbers
                    .indexOf(String.valueOf(String.valueOf((position+1))));
        }
        if (!fragment.isBlocked() && null != fragment.programInfo && index >= 0 && LoginManager.isLoggedIn()) {
            fragment.currentPosition = position;
            fragment.currentNavFlag = fragment.getNavIndexBySeriesIndex(fragment.currentPosition + 1);

            LogEx.d("DetailSeriesInfoFragment", "mCurGVewPosition=" + fragment.currentPosition + ";mCurrNavFlag=" + fragment.currentNavFlag + ";index" + index);
            if (null != fragment.navAdapter) {
                LogEx.d("AccountPersonDetailInfoFragment", "mHListViewShowAdapter.notifyDataSetChanged();");
                fragment.navAdapter.refresh();
            }
            if (null != fragment.clickCallback) {
                fragment.clickCallback.onEpisodeSelected(fragment.currentNavFlag,
                        fragment.getMediaCodeByIndex(fragment.currentPosition));
            }
        } else if (!LoginManager.isLoggedIn()) {
            AlertDialogs.showLoginDialog(fragment.activity, false);
        }
    }
}
