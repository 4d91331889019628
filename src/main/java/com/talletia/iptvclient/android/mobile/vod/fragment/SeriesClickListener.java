/*
 * Handles clicks in the series detail fragment, switching on the clicked view's id to close the
 * embedded player, finish the host activity or start login.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.view.View;

import com.ahmobile.android.tvclient.R;

class SeriesClickListener
    implements android.view.View.OnClickListener
{

    SeriesClickListener(DetailSeriesFragment detailseriesfragment)
    {
        fragment = detailseriesfragment;
    }

    public void onClick(View view)
    {
        switch(view.getId())
        {
        case R.id.img_close: 
        case R.id.tv_img_close: 
            // The player is closed and the shown flag cleared on every close click. The cover and
            // container are hidden, and the detail layout restored, only when the container
            // exists, and the listener is told either way.
            fragment.closePlayer();
            fragment.isPlayerShown = false;
            if(fragment.playerContainer != null)
            {
                fragment.playerCover.setVisibility(View.GONE);
                fragment.playerContainer.setVisibility(View.GONE);
                fragment.restoreDetailLayout();
            }
            if(fragment.listener != null)
                fragment.listener.onPlayerClosed();
            return;

        case R.id.series_back: 
            fragment.hostActivity.finish();
            return;

        case R.id.btn_login: 
            fragment.doLogin();
            return;

        // Clicks from any other view id are ignored.
        default:
            return;
        }
    }

    final DetailSeriesFragment fragment;
}
