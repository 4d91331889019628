/*
 * Opens the detail page for a VOD search result when its detail area is tapped. Taps rejected by
 * the 500 ms operate limit, or made while the fragment is in multi-screen edit mode, are dropped.
 * Otherwise the keyboard is hidden and content type "1" starts HostActivity with a movie detail
 * bundle, while "14" starts it with a series detail bundle. Both bundles carry the program code,
 * the play number under the column code key, a recommend type of "1" and doAnim false; any other
 * content type opens nothing.
 */
package com.talletia.iptvclient.android.mobile.search.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.talletia.iptvclient.android.common.javabean.models.ChannelDetail;
import com.talletia.iptvclient.android.common.javabean.models.MovieDetailBundleBean;
import com.talletia.iptvclient.android.mobile.HostActivity;

class VodDetailClickListener implements View.OnClickListener {

    final SearchVodFragment.VodAdapter holder;
    final ChannelDetail vodItem;

    VodDetailClickListener(SearchVodFragment.VodAdapter holder, ChannelDetail vodItem) {
        this.holder = holder;
        this.vodItem = vodItem;
    }

    @Override
    public void onClick(View view) {
        // 操作限制
        if (SearchVodFragment.isOperateLimited(holder.fragment, 500)) {
            return;
        }
        // 编辑模式下返回空
        if (holder.fragment.multiScreenEdit) {
            return;
        }
        holder.fragment.hideKeyboard();
        // Only the exact strings "1" and "14" are handled; a null content type matches neither.
        if (TextUtils.equals(vodItem.getContentType(), "1")) {
            // 点播
            Bundle detailBundle = new Bundle();
            detailBundle.putString(MovieDetailBundleBean.MOVIE_BUNDLEPARAMS_PROGRAMCODE, vodItem.getProgramCode());
            detailBundle.putString(MovieDetailBundleBean.MOVIE_BUNDLEPARAM_COLUMNCODE, vodItem.getPlayNum());
            detailBundle.putString(MovieDetailBundleBean.MOVIE_BUNDLEPARAM_RECOMMENDTYPE, "1");
            detailBundle.putBoolean("doAnim", false);
            Intent intent = new Intent(holder.fragment.getActivity(), HostActivity.class);
            // The "fragmenttype" value is what separates the movie and series launches of the same
            // activity.
            detailBundle.putString("fragmenttype", "moviedetail");
            intent.putExtras(detailBundle);
            holder.fragment.getActivity().startActivity(intent);
        } else if (TextUtils.equals(vodItem.getContentType(), "14")) {
            // 连续剧
            Bundle detailBundle = new Bundle();
            detailBundle.putString(MovieDetailBundleBean.MOVIE_BUNDLEPARAMS_PROGRAMCODE, vodItem.getProgramCode());
            detailBundle.putString(MovieDetailBundleBean.MOVIE_BUNDLEPARAM_COLUMNCODE, vodItem.getPlayNum());
            // This branch writes the recommend type under the literal key "recommendtype".
            detailBundle.putString("recommendtype", "1");
            detailBundle.putBoolean("doAnim", false);
            Intent intent = new Intent(holder.fragment.getActivity(), HostActivity.class);
            detailBundle.putString("fragmenttype", "seriesdetail");
            intent.putExtras(detailBundle);
            holder.fragment.getActivity().startActivity(intent);
        }
    }
}
