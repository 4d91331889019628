/*
 * Handles the multi-screen button on a movie detail page. It resets the shared multi-play list
 * around the movie shown, opens a live TV fragment in multi-screen mode with animation, and then
 * tells the fragment's detail listener, if one is set.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.os.Bundle;
import android.view.View;

import com.talletia.iptvclient.android.common.javabean.DetailBean;
import com.talletia.iptvclient.android.common.player.multiplay.MultiPlayManager;
import com.talletia.iptvclient.android.mobile.tv.fragment.LiveTVFragment;

class MovieMultiScreenClickListener implements View.OnClickListener
{
    final DetailMovieInfoFragment fragment;

    MovieMultiScreenClickListener(DetailMovieInfoFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        // The shared play list is emptied first, so the live screen receives at most this page's
        // movie, and none when its detail bean is null.
        com.talletia.iptvclient.android.common.player.multiplay.MultiPlayManager.getInstance().getPlayList().clear();
        DetailBean bean = fragment.getDetailBean();
        if ((bean != null) && (!MultiPlayManager.getInstance().containsItem(bean)))
        {
            MultiPlayManager.getInstance().getPlayList().add(0, bean);
            if (MultiPlayManager.getInstance().getPlayList().size() > 4)
                MultiPlayManager.getInstance().getPlayList().remove(4);
        }
        LiveTVFragment liveTV = new LiveTVFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isMultiScreenMode", true);
        bundle.putBoolean("doAnim", true);
        liveTV.setArguments(bundle);
        fragment.openFragment(liveTV);
        if (fragment.detailListener != null)
            fragment.detailListener.onMultiScreenOpened();
    }
}
