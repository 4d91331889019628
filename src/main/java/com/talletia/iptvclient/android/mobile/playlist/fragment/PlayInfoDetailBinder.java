/*
 * Shows a VideoDetailBean on PlayInfoFragment's text views, acting as the detail callback
 * PlayDetailFragment invokes. The title is shown as is; genre, director, starring and introduction
 * are each prefixed by a resolved label and a tab. A null bean clears all five views, which
 * PlayDetailVodDetailCallback uses before binding each new bean.
 */
package com.talletia.iptvclient.android.mobile.playlist.fragment;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.javabean.models.VideoDetailBean;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;

class PlayInfoDetailBinder implements PlayDetailFragment.PlayDetailDataCallback {
    final PlayInfoFragment fragment;

    PlayInfoDetailBinder(PlayInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void bindDetail(VideoDetailBean detail) {
        if (detail != null) {
            fragment.titleView.setText(detail.getProgramname());
            // For example, a genre of "Drama" reads as the common_genre string, a tab, then Drama.
            fragment.genreView.setText(StringResolver.getString(R.string.common_genre) + "\t" + detail.getGenre());
            fragment.directorView.setText(StringResolver.getString(R.string.common_director) + "\t" + detail.getDirector());
            fragment.starView.setText(StringResolver.getString(R.string.record_detail_starring) + "\t" + detail.getActor());
            fragment.descView.setText(StringResolver.getString(R.string.detail_introduction) + "\t" + detail.getDescription());
        } else {
            fragment.titleView.setText("");
            fragment.genreView.setText("");
            fragment.directorView.setText("");
            fragment.starView.setText("");
            fragment.descView.setText("");
        }
    }
}
