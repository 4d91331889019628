/*
 * Handles the server's answer to deleting one video from the play list. It then moves the selected
 * position to match and sends the new selection to the DLNA manager. It compares deletedPosition,
 * fixed when the request was made, with the fragment's current selectedPosition and videos size. A
 * returned answer always ends with a redraw and a ListChangedEvent. A failure only logs.
 */
package com.talletia.iptvclient.android.mobile.sowinglist.fragment;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.eventbus.EventBusMessage;
import com.talletia.iptvclient.android.mobile.dlna.control.DlnaManager;

import org.greenrobot.eventbus.EventBus;

class PlayListDeleteListener implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
    final PlayListFragment fragment;

    /**
     * Index of the video the delete request removed, set when the listener is built.
     */
    final int deletedPosition;

    PlayListDeleteListener(PlayListFragment playListFragment, int i) {
        this.fragment = playListFragment;
        this.deletedPosition = i;
    }

    @Override
    public void onDataReturn(String result) {
        LogEx.d("IPTVHttpRequest", "del return:" + result);
        // Keep the selected position in step with the removed item
        if (!(this.fragment.selectedPosition == -1 || this.fragment.videos == null)) {
            // Matches only when the deleted item was the selected one and its index equals the
            // current size of videos. With size 4 and both values at 4, the selection moves to 3.
            if (this.fragment.selectedPosition == this.deletedPosition && this.deletedPosition == this.fragment.videos.size()) {
                this.fragment.selectedPosition = this.fragment.selectedPosition - 1;
                DlnaManager.getInstance().sendCommand(1, this.fragment.listIndex, this.fragment.selectedPosition, 7, this.fragment.groupName);
            }
            else if (this.fragment.selectedPosition == this.deletedPosition && this.deletedPosition < this.fragment.videos.size()) {
                this.fragment.selectedPosition = this.deletedPosition;
                DlnaManager.getInstance().sendCommand(1, this.fragment.listIndex, this.fragment.selectedPosition, 7, this.fragment.groupName);
            }
            // A selection after the deleted item shifts down one, so 5 becomes 4 when 2 is
            // deleted. The two selected-item cases above do not reach the else branch, so they
            // send only command 7.
            else if (this.fragment.selectedPosition > this.deletedPosition) {
                this.fragment.selectedPosition = this.fragment.selectedPosition - 1;
                DlnaManager.getInstance().sendCommand(1, this.fragment.listIndex, this.fragment.selectedPosition, 7, this.fragment.groupName);
            } else {
                DlnaManager.getInstance().sendCommand(1, this.fragment.listIndex, this.fragment.selectedPosition, 6, this.fragment.groupName);
            }
        }
        this.fragment.adapter.notifyDataSetChanged();
        EventBus.getDefault().post(new EventBusMessage.ListChangedEvent());
    }

    @Override
    public void onFailReturn(int errorCode, String errorMsg) {
        LogEx.d("IPTVHttpRequest", "del fail:" + errorMsg);
    }
}
