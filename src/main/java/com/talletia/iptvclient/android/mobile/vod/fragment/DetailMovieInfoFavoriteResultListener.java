package com.talletia.iptvclient.android.mobile.vod.fragment;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.eventbus.favorite.FavoriteChangedEvent;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.common.video.VoD;

import org.greenrobot.eventbus.EventBus;

/**
 * Reply to adding or removing the movie's favourite: the heart shows the new state and
 * FavoriteChangedEvent tells the favourite lists; a failure only shows a toast.
 */
class DetailMovieInfoFavoriteResultListener implements VoD.FavoriteListener, VoD.FavoriteResultCallback {
    final DetailMovieInfoFragment fragment;

    DetailMovieInfoFavoriteResultListener(DetailMovieInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int returnCode, String errorMsg) {
        LogEx.d("DetailMovieInfoFragment", "favourite returncode=" + returnCode + " " + errorMsg);
        if (returnCode == 0) {
            fragment.refreshFavouriteView();
            EventBus.getDefault().post(new FavoriteChangedEvent());
        } else {
            ToastHelper.getInstance().show(StringResolver.getString(R.string.add_favourite_msg5));
        }
    }
}
