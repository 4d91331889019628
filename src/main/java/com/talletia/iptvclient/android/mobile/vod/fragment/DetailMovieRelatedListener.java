package com.talletia.iptvclient.android.mobile.vod.fragment;

import com.talletia.iptvclient.android.common.javabean.models.ProgramBean;

import java.util.ArrayList;

/**
 * The movie page's related programmes (same column) fill its "you may also like" row.
 */
class DetailMovieRelatedListener implements DetailMovieFragment.RelatedListListener {
    final DetailMovieFragment fragment;

    DetailMovieRelatedListener(DetailMovieFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onListReturn(int type, ArrayList<ProgramBean> list) {
        fragment.relatedList.clear();
        fragment.relatedList.addAll(list);
        fragment.relatedAdapter.notifyDataSetChanged();
    }
}
