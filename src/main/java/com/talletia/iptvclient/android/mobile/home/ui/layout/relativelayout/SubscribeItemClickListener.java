/*
 * Opens the detail screen for a tapped upcoming title in a new HostActivity. It finds the title in
 * the home view's vodList by position and marks it as subscribed when its program code is in
 * programCodes. A pm type of "1" opens movie detail, and any other non-null type opens series
 * detail. Positions past the list, null entries and null types do nothing.
 */
package com.talletia.iptvclient.android.mobile.home.ui.layout.relativelayout;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.javabean.models.MovieDetailBundleBean;
import com.talletia.iptvclient.android.mobile.HostActivity;

import it.sephiroth.android.library.widget.AdapterView;

class SubscribeItemClickListener implements AdapterView.OnItemClickListener {
    final HomeNewVodSubscribeView homeView;

    SubscribeItemClickListener(HomeNewVodSubscribeView view) {
        this.homeView = view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // vodList is null until the first reply arrives, so taps before then do nothing; the size
        // check keeps position within the list.
        if (homeView.vodList != null && homeView.vodList.getList().size() > position) {

            boolean needCheck = false;
            // needCheck becomes true only when the entry exists and its program code is one of the
            // codes in programCodes, and it is passed on as "isSubscribe".
            if (homeView.vodList.getList().get(position) != null
                    && homeView.programCodes.contains(homeView.vodList.getList().get(position).getProgramCode())) {
                needCheck = true;
            }

            if ((homeView.vodList.getList().get(position)) != null) {
                String typeString = homeView.vodList.getList().get(position).getPmType();
                // The pm type string also serves as the log tag.
                LogEx.i(typeString, "pmtype="+typeString);
                if (typeString != null) {
                    // Only "1" opens the movie detail screen; every other non-null value goes to
                    // series detail.
                    if (typeString.equals("1")) {
                        Bundle movieDetailBundle = new Bundle();
                        // Movie detail uses the MovieDetailBundleBean key constants, while the
                        // series branch below uses literal "programcode" and "columncode" keys.
                        movieDetailBundle.putString(MovieDetailBundleBean.MOVIE_BUNDLEPARAMS_PROGRAMCODE, homeView.vodList
                                .getList().get(position).getProgramCode());
                        movieDetailBundle.putString(MovieDetailBundleBean.MOVIE_BUNDLEPARAM_COLUMNCODE, homeView.vodList
                                .getList().get(position).getColumnCode());
                        // Both branches mark the title as online and pass along the subscription
                        // flag.
                        movieDetailBundle.putBoolean("isOnLine", true);
                        movieDetailBundle.putBoolean("isSubscribe", needCheck);
                        Intent intent = new Intent(homeView.context, HostActivity.class);
                        // The "fragmenttype" extra selects which screen HostActivity is asked to
                        // show.
                        movieDetailBundle.putString("fragmenttype", "moviedetail");
                        intent.putExtras(movieDetailBundle);
                        homeView.context.startActivity(intent);
                    } else {
                        String tempProgramcode = homeView.vodList.getList().get(position).getProgramCode();
                        String tempColumnCode = homeView.vodList.getList().get(position).getColumnCode();
                        Bundle serialsBundle = new Bundle();
                        serialsBundle.putString("programcode", tempProgramcode);
                        serialsBundle.putString("columncode", tempColumnCode);
                        serialsBundle.putBoolean("isOnLine", true);
                        serialsBundle.putBoolean("isSubscribe", needCheck);
                        Intent intent = new Intent(homeView.context, HostActivity.class);
                        // Same extras as the movie branch except for the keys and the screen type.
                        serialsBundle.putString("fragmenttype", "seriesdetail");
                        intent.putExtras(serialsBundle);
                        homeView.context.startActivity(intent);
                    }
                }

            }
        }
    }
}
