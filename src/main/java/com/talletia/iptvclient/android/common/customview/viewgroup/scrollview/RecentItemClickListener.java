/*
 * Handles a click on one recent item according to the item's type string. Type "2" posts two
 * EventBus events: one selects the channel by code, the other switches to the TV tab. Types "1"
 * and "14" start HostActivity with the programme and column codes, plus a fragmenttype of
 * moviedetail or seriesdetail. Clicks that NetworkUtil reports as too frequent are ignored.
 */
package com.talletia.iptvclient.android.common.customview.viewgroup.scrollview;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.talletia.iptvclient.android.common.eventbus.channel.ChannelSelectEvent;
import com.talletia.iptvclient.android.common.eventbus.tab.TabSwitchEvent;
import com.talletia.iptvclient.android.common.util.NetworkUtil;
import com.talletia.iptvclient.android.common.javabean.ProgramInfoBean;
import com.talletia.iptvclient.android.common.javabean.models.MovieDetailBundleBean;
import com.talletia.iptvclient.android.mobile.HostActivity;
import com.talletia.iptvclient.android.mobile.home.tab.helper.TabHostManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

class RecentItemClickListener implements View.OnClickListener {
    final RecentHorizontalScrollView view;
    /**
     * Raw list shared with the scroll view; each element is cast to ProgramInfoBean when read.
     */
    final ArrayList items;
    final int position;

    RecentItemClickListener(RecentHorizontalScrollView recentHorizontalScrollView, ArrayList items,
                            int position) {
        view = recentHorizontalScrollView;
        this.items = items;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (!NetworkUtil.isOperateTooFrequent()) {
            if ("2".equals((((ProgramInfoBean) items.get(position)).getType()))) {
                EventBus.getDefault().post(
                        new ChannelSelectEvent(((ProgramInfoBean) items.get(position)).getChannelCode()));
                // The channel selection is posted before the tab switch, in that fixed order.
                EventBus.getDefault().post(new TabSwitchEvent(TabHostManager.TabName.TV));
            }
            // Types other than "2", "1" and "14" do nothing.
            if (TextUtils.equals(((ProgramInfoBean) items.get(position)).getType(), "1")) {
                Bundle programbundle = new Bundle();
                programbundle.putString(MovieDetailBundleBean.MOVIE_BUNDLEPARAMS_PROGRAMCODE,
                        ((ProgramInfoBean) items.get(position)).getProgramCode());
                programbundle.putString(MovieDetailBundleBean.MOVIE_BUNDLEPARAM_COLUMNCODE,
                        ((ProgramInfoBean) items.get(position)).getColumnCode());
                Intent intent = new Intent(view.context, HostActivity.class);
                // HostActivity picks the detail screen from this fragmenttype extra; the same
                // activity serves both movies and series.
                programbundle.putString("fragmenttype", "moviedetail");
                intent.putExtras(programbundle);
                view.context.startActivity(intent);
            }
            if (TextUtils.equals(((ProgramInfoBean) items.get(position)).getType(), "14")) {
                Bundle programbundle = new Bundle();
                programbundle.putString(MovieDetailBundleBean.MOVIE_BUNDLEPARAMS_PROGRAMCODE,
                        ((ProgramInfoBean) items.get(position)).getProgramCode());
                programbundle.putString(MovieDetailBundleBean.MOVIE_BUNDLEPARAM_COLUMNCODE,
                        ((ProgramInfoBean) items.get(position)).getColumnCode());
                Intent intent = new Intent(view.context, HostActivity.class);
                programbundle.putString("fragmenttype", "seriesdetail");
                intent.putExtras(programbundle);
                view.context.startActivity(intent);
            }
        }
    }
}
