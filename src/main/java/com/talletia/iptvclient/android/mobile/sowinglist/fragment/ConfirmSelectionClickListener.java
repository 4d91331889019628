/*
 * Confirms the picked videos. On a click that is not too frequent, it trims each selected bean's
 * poster list to one entry, posts the beans as a PlaylistEvent on the default EventBus, clears the
 * selection and closes the host activity.
 */
package com.talletia.iptvclient.android.mobile.sowinglist.fragment;

import android.view.View;

import com.talletia.iptvclient.android.common.eventbus.EventBusMessage.PlaylistEvent;
import com.talletia.iptvclient.android.common.javabean.models.VideoDetailBean;
import com.talletia.iptvclient.android.common.util.NetworkUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

class ConfirmSelectionClickListener implements View.OnClickListener{
    final SearchPlayListFragment fragment;

    ConfirmSelectionClickListener(SearchPlayListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // A click that NetworkUtil.isOperateTooFrequent rejects does nothing at all.
        if (!NetworkUtil.isOperateTooFrequent()) {
            ArrayList<VideoDetailBean> list = new ArrayList<>();
            for (VideoDetailBean bean : fragment.selectedVideos) {
                // Keeps only the fourth semicolon-separated part, so "a;b;c;d;e" becomes "d"; with
                // fewer than four parts, such as "a;b", the value becomes empty. The bean itself
                // is changed.
                String[] posterParts = bean.getPosterfilelist().split(";");
                if (posterParts.length >= 4) {
                    bean.setPosterfilelist(posterParts[3]);
                } else {
                    bean.setPosterfilelist("");
                }
                list.add(bean);
            }
            // The event list holds the same bean objects just edited, and clearing selectedVideos
            // afterwards does not empty it.
            EventBus.getDefault().post(new PlaylistEvent(list));
            fragment.selectedVideos.clear();
            if (null != fragment.getActivity()) {
                fragment.getActivity().finish();
            }
        }
    }
}
