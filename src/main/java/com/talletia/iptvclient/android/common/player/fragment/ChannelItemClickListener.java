/*
 * Handles a tap on a channel row. It hides the channel list and moves the adapter's selection.
 * Under MainActivity it then posts a ChannelSelectEvent with the channel code; otherwise it plays
 * the channel itself, after checking the child lock.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.talletia.iptvclient.android.common.eventbus.channel.ChannelSelectEvent;
import com.talletia.iptvclient.android.mobile.MainActivity;
import com.talletia.iptvclient.android.mobile.childlock.props.ChildLockHelper;

import org.greenrobot.eventbus.EventBus;

class ChannelItemClickListener implements AdapterView.OnItemClickListener {
   final PlayerFragment fragment;

       ChannelItemClickListener(PlayerFragment fragment) {
           this.fragment = fragment;
       }

       @Override
       public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
           // Tapping the row that is already selected does nothing.
           if (fragment.channelAdapter.getSelectedPosition() == position) {
               return;
           }
           fragment.hideChannelList();
           fragment.channelAdapter.setSelectedPosition(position);
           fragment.channelAdapter.notifyDataSetChanged();

           // A position past the end of channelList still moves the selection but plays nothing.
           if (position < fragment.channelList.size()) {
               if (fragment.activity instanceof MainActivity) {
                   EventBus.getDefault().post(new ChannelSelectEvent(fragment.channelList.get(position).getChannelcode()));
               } else {
                   // The lock applies only when the fragment flag, the user-config flag and the
                   // channel's locked state all hold; a null userConfig lets the channel play.
                   if (fragment.childLockEnabled) {
                       if (fragment.userConfig != null && fragment.userConfig.isChildLockEnabled() && ChildLockHelper.isChannelLocked(fragment.channelList.get(position).getChannelcode())) {
                           fragment.setLockDialogShowing(true);
                           // Full screen is left only when the player is also shown. The dialog
                           // receives the row position, so a correct password can play that row.
                           if (fragment.fullScreen && fragment.playerShown) {
                               fragment.exitFullScreen();
                           }
                           fragment.showChildLockDialog(fragment.activity, position);
                       } else {
                           fragment.setLockDialogShowing(false);
                           String code = fragment.channelList.get(position).getChannelcode();
                           fragment.playChannel(code);
                       }

                   } else {
                       fragment.setLockDialogShowing(false);
                       String code = fragment.channelList.get(position).getChannelcode();
                       fragment.playChannel(code);
                   }
               }
           }
       }

   }
