/*
 * Opens the detail page for a tapped subscription item by starting HostActivity with a bundle that
 * names the fragment to show. The item comes from the fragment's subscribeBean, and whether it
 * counts as subscribed is looked up in subscribedColumns by its programme code. The item's pmType
 * picks between a movie detail and a series detail page.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.javabean.SubscribeListBean;
import com.talletia.iptvclient.android.common.javabean.models.MovieDetailBundleBean;
import com.talletia.iptvclient.android.mobile.HostActivity;

class SubscribeItemClickListener implements AdapterView.OnItemClickListener {
    final NewVodSubscribeFragment fragment;

    SubscribeItemClickListener(NewVodSubscribeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // An absent bean or item list, or a position past its end, ignores the tap; with 3 items,
        // position 3 returns here.
        if (null == fragment.subscribeBean || null == fragment.subscribeBean.getItems() || fragment.subscribeBean.getItems().size() <= position) {
            return;
        }
        SubscribeListBean.SubscribeItemBean item = fragment.subscribeBean.getItems().get(position);
        if (null != item) {
            Intent intent;
            Bundle bundle;
            // True only when the programme code matches a content code already added to
            // subscribedColumns, which the order query reply fills.
            boolean isSubscribe = fragment.subscribedColumns.contains(item.getProgramCode());
            String pmType = item.getPmType();
            LogEx.i(pmType, "pmtype=" + pmType);
            // A null pmType opens nothing; "1" opens a movie detail page, and any other value a
            // series detail page.
            if (null != pmType) {
                if (pmType.equals("1")) {
                    bundle = new Bundle();
                    bundle.putString(MovieDetailBundleBean.MOVIE_BUNDLEPARAMS_PROGRAMCODE, item.getProgramCode());
                    bundle.putString(MovieDetailBundleBean.MOVIE_BUNDLEPARAM_COLUMNCODE, item.getColumnCode());
                    // Only the movie path sets the recommend type, to "1".
                    bundle.putString(MovieDetailBundleBean.MOVIE_BUNDLEPARAM_RECOMMENDTYPE, "1");
                    bundle.putBoolean("doAnim", false);
                    bundle.putBoolean("isOnLine", true);
                    bundle.putBoolean("isSubscribe", isSubscribe);
                    intent = new Intent(fragment.getActivity(), HostActivity.class);
                    // The "fragmenttype" value, "moviedetail" here and "seriesdetail" below, is
                    // what separates the two launches besides the recommend type.
                    bundle.putString("fragmenttype", "moviedetail");
                    intent.putExtras(bundle);
                    fragment.getActivity().startActivity(intent);
                } else {
                    bundle = new Bundle();
                    bundle.putString(MovieDetailBundleBean.MOVIE_BUNDLEPARAMS_PROGRAMCODE, item.getProgramCode());
                    bundle.putString(MovieDetailBundleBean.MOVIE_BUNDLEPARAM_COLUMNCODE, item.getColumnCode());
                    bundle.putBoolean("isOnLine", true);
                    bundle.putBoolean("isSubscribe", isSubscribe);
                    bundle.putBoolean("doAnim", false);
                    intent = new Intent(fragment.getActivity(), HostActivity.class);
                    bundle.putString("fragmenttype", "seriesdetail");
                    intent.putExtras(bundle);
                    fragment.getActivity().startActivity(intent);
                }
            }

        }
    }
}
