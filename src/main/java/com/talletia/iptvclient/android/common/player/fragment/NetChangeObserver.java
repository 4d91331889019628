/*
 * Network listener for the control player fragment that reacts to connectivity changes by reading
 * and writing that fragment's fields directly. A change is first debounced using the fragment's
 * last-change timestamp. It is then acted on only when the fragment is not in its local play mode.
 * Wifi and mobile data (CMNET/CMWAP) run the same recovery path: clear the no-network state, reset
 * a started player and restart or reselect a channel. No network, or a lost connection, pauses the
 * player and hides the loading view.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import android.view.View;

import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.eventbus.channel.ChannelSelectEvent;
import com.talletia.iptvclient.android.common.netstate.NetWorkUtil;
import com.talletia.iptvclient.android.common.netstate.NetworkStateListener;

import org.greenrobot.eventbus.EventBus;

/**
 * ControlPlayerFragment内部class
 *
 */
class NetChangeObserver extends NetworkStateListener {
    final ControlPlayerFragment controlFragment;

    NetChangeObserver(ControlPlayerFragment fragment) {
        controlFragment = fragment;

    }

    @Override
    public void onNetworkChanged(NetWorkUtil.netType currentNetType) {
        super.onNetworkChanged(currentNetType);
        // ignore network changes arriving within 1.5s of the previous one
        if (System.currentTimeMillis() - controlFragment.lastNetChangeTime < 1500) {
            return;
        }
        // The timestamp is updated only after the check passes, so it marks the last accepted
        // change. With changes at 0, 1000 and 2000 ms, the one at 1000 is dropped (1000 < 1500)
        // and the one at 2000 is accepted (2000 ≥ 1500).
        controlFragment.lastNetChangeTime = System.currentTimeMillis();
        // When playMode equals localPlayMode the change is consumed without any action, though the
        // timestamp above has already moved.
        if (!controlFragment.playMode.equals(controlFragment.localPlayMode)) {
            if (currentNetType.equals(NetWorkUtil.netType.wifi)) {
                {
                    LogEx.d("PlayerFragment", "mnetChangeObserver is wifi");
                    controlFragment.setNoNetwork(false);
                    controlFragment.noNetwork = false;
                    // Only a player that has already started is reset and switched to the local
                    // play mode before playback resumes.
                    if (controlFragment.playStarted) {

                        controlFragment.resetPlayer();
                        controlFragment.setPlayMode(controlFragment.localPlayMode);
                    }

                    // A current channel with index -1 is restarted in place. Any other case,
                    // including a null channel, posts a ChannelSelectEvent with an empty string on
                    // the default EventBus.
                    if (controlFragment.currentChannel != null && controlFragment.currentChannel.getChannelIndex() == -1) {
                        controlFragment.restartPlay();
                    } else {
                        EventBus.getDefault().post(new ChannelSelectEvent(""));
                    }
                    controlFragment.onNetworkAvailable();
                }

            } else if (currentNetType.equals(NetWorkUtil.netType.CMNET)
                    || currentNetType.equals(NetWorkUtil.netType.CMWAP)) {
                // Same recovery sequence as the wifi branch; any other network type not matched
                // here falls through with no action.
                LogEx.d("PlayerFragment", "mnetChangeObserver is CMNET or CMWAP  ,4G/5G");
                controlFragment.setNoNetwork(false);
                controlFragment.noNetwork = false;
                if (controlFragment.playStarted) {
                    controlFragment.resetPlayer();
                    controlFragment.setPlayMode(controlFragment.localPlayMode);
                }
                if (controlFragment.currentChannel != null && controlFragment.currentChannel.getChannelIndex() == -1) {
                    controlFragment.restartPlay();
                } else {
                    EventBus.getDefault().post(new ChannelSelectEvent(""));
                }
                controlFragment.onNetworkAvailable();
            } else if (currentNetType.equals(NetWorkUtil.netType.noneNet)) {
                LogEx.d("PlayerFragment", "mnetChangeObserver is noneNet");
                controlFragment.onNetworkUnavailable();

                // playController may be null, for example before a player exists, so pause is
                // guarded; loadingView below is used without a check.
                if (controlFragment.playController != null) {
                    controlFragment.playController.pause();
                }
                controlFragment.loadingView.setVisibility(View.GONE);
            }


        }

    }


    /**
     * Unlike onNetworkChanged, this path is neither debounced nor gated on play mode, and it calls
     * super after its own handling rather than before.
     */
    @Override
    public void onNetworkLost() {
        LogEx.d("PlayerFragment", "mnetChangeObserver is DisConnect");
        controlFragment.onNetworkUnavailable();
        if (controlFragment.playController != null) {
            controlFragment.playController.pause();
        }
        controlFragment.loadingView.setVisibility(View.GONE);
        super.onNetworkLost();
    }
}
