/*
 * Toggles a chosen channel in the playlist selection. The ChannelDetail is converted with
 * PlayListManager.toVideoDetailBean, removed from selectedVideos if PlayListManager reports it
 * selected, and otherwise added when PlayListManager allows another item. After a change the
 * selected adapter is refreshed and a SelectionChangedEvent is posted on the default EventBus.
 */
package com.talletia.iptvclient.android.mobile.sowinglist.fragment;

import android.text.TextUtils;

import com.talletia.iptvclient.android.common.eventbus.playlist.SelectionChangedEvent;
import com.talletia.iptvclient.android.common.javabean.models.ChannelDetail;
import com.talletia.iptvclient.android.common.javabean.models.VideoDetailBean;
import com.talletia.iptvclient.android.mobile.sowinglist.manager.PlayListManager;

import org.greenrobot.eventbus.EventBus;

class SelectionChangedListener implements SearchPlayVodFragment.VodSelectionListener{
    final SearchPlayListFragment fragment;

    SelectionChangedListener(SearchPlayListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemChosen(ChannelDetail channelDetail) {
        // A null input or a failed conversion does nothing and posts no event.
        if (channelDetail == null) {
            return;
        }
        VideoDetailBean item = PlayListManager.toVideoDetailBean(channelDetail);
        if (item != null) {
            // Not selected yet and no room left for another item
            if (!PlayListManager.getInstance().isSelected(item) && !PlayListManager.getInstance().canAdd()) {
                return;
            }
            if (PlayListManager.getInstance().isSelected(item)) {
                // Removal matches on program code and drops only the first match; if nothing
                // matches, the list is unchanged but the event is still posted.
                for (int i = 0; i < fragment.selectedVideos.size(); ++i) {
                    if (TextUtils.equals(item.getProgramcode(), fragment.selectedVideos.get(i).getProgramcode())) {
                        fragment.selectedVideos.remove(i);
                        break;
                    }
                }
            } else {
                fragment.selectedVideos.add(item);
            }
            if (fragment.selectedAdapter != null) {
                fragment.selectedAdapter.notifyDataSetChanged();
            }
            EventBus.getDefault().post(new SelectionChangedEvent());
        }
    }
}
