/*
 * Keeps the list of XingSinglePlayerFragment windows on the multi-play page and tracks which one
 * is selected. initPlayers or addPlayer puts a FrameLayout per window into the activity's
 * MultiPlayerLayout, attaches a fragment to it and asks SDKChannelMgr for the channel detail. The
 * answer comes back through showChannels, which gives the window its channel so it can start.
 * Select, pause, resume and stop calls then fan out over the list, and release stops every window
 * and forgets them.
 */
package com.talletia.iptvclient.android.mobile.xingmultiplay;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.ahmobile.android.tvclient.R;
import com.talletia.fragmentlib.SupportActivity;
import com.talletia.iptvclient.android.common.javabean.DetailBean;
import com.talletia.iptvclient.android.common.javabean.models.ChannelBean;
import com.talletia.iptvclient.android.common.player.multiplay.MultiPlayManager;
import com.talletia.iptvclient.android.mobile.xingmultiplay.fragment.XingSinglePlayerFragment;
import com.video.androidsdk.download.bean.DownloadTask;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.channel.SDKChannelMgr;
import com.video.androidsdk.service.prevue.SDKPrevueMgr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Players of the "Xing" multi-channel page: one XingSinglePlayerFragment per window, each given
 * its channel's play URL from the server; the selected window plays with sound.
 */
public class XingMultiPlayController {
    public static final String TAG = "XingMultiPlayController";

    Activity activity;
    ArrayList<DownloadTask> downloadTasks = new ArrayList<>();
    private final List<XingSinglePlayerFragment> players = new ArrayList<>();
    /**
     * Null when no window is selected; pauseAll and resumeAll then treat every window as
     * unselected.
     */
    private XingSinglePlayerFragment selectedPlayer;

    /** One window per channel of the shared list, in the given window ids. */
    public void initPlayers(SupportActivity activity, int[] windowIds) {
        this.activity = activity;
        ArrayList<DetailBean> channels = MultiPlayManager.getInstance().getChannels();
        // Windows are paired with channels by index and stop at the shorter of the two: 4 ids and
        // 3 channels make 3 windows, and the fourth id is unused.
        for (int i = 0; i < windowIds.length && i < channels.size(); i++) {
            addPlayer(activity, windowIds[i], channels.get(i));
        }
        if (!players.isEmpty()) {
            // The first window starts selected, so it alone plays with sound.
            selectPlayer(players.get(0));
        }
    }

    /** Adds a window with id windowId to the page's player layout, playing bean's channel. */
    public void addPlayer(SupportActivity activity, int windowId, DetailBean bean) {
        this.activity = activity;
        MultiPlayerLayout layout = (MultiPlayerLayout) activity.findViewById(R.id.layout_multi_play);
        FrameLayout window = new FrameLayout(activity);
        // The fragment is added into the container with this id, so each windowId must be unique
        // in the activity.
        window.setId(windowId);
        layout.addView(window);
        layout.addChildView(window);
        XingSinglePlayerFragment fragment = XingSinglePlayerFragment.newInstance(bean, windowId);
        window.setTag(R.id.multi_player_tag1, bean);
        window.setTag(R.id.multi_player_tag2, fragment);
        // commitAllowingStateLoss lets the add go through even after the activity has saved its
        // state, but then the add is not part of that saved state.
        activity.getSupportFragmentManager().beginTransaction().add(windowId, fragment).commitAllowingStateLoss();
        players.add(fragment);
        // The request is sent after the fragment is queued. setChannel copes with either order: it
        // starts at once if the view exists, otherwise onCreateView starts it.
        requestChannel(fragment, bean);
    }

    private void requestChannel(XingSinglePlayerFragment fragment, DetailBean bean) {
        Map<String, String> params = new HashMap<>();
        params.put("channelcode", bean.getChannelCode());
        // The callback gets a fresh list together with the window and the bean it answers for.
        new SDKChannelMgr().getChannelDetailWithURl(params, new ChannelDetailCallback(this, new ArrayList(), fragment, bean));
    }

    /** The channel's detail answered: the window plays its URL. */
    void showChannels(ArrayList results, XingSinglePlayerFragment fragment, DetailBean program) {
        // Only the first result is used, and only if it is a ChannelBean; an empty list or another
        // type leaves the window without a URL.
        if (results.isEmpty() || !(results.get(0) instanceof ChannelBean)) {
            return;
        }
        ChannelBean bean = (ChannelBean) results.get(0);
        LogEx.d(TAG, "channel " + bean.getChannelCode() + " url " + bean.getUrl());
        // A detail with no URL is logged but not given to the window.
        if (!TextUtils.isEmpty(bean.getUrl())) {
            fragment.setChannel(bean);
        }
    }

    /** A programme's detail answered (catch-up in a window): the window plays it. */
    void showPrevues(ArrayList results, XingSinglePlayerFragment fragment, DetailBean program) {
        // Takes the same path as a channel detail, so the programme must come back as a
        // ChannelBean to play.
        showChannels(results, fragment, program);
    }

    void requestPrevue(XingSinglePlayerFragment fragment, DetailBean bean, String prevueCode) {
        Map<String, String> params = new HashMap<>();
        params.put("prevuecode", prevueCode);
        new SDKPrevueMgr().getPrevueDetailWithUrl(params, new PrevueDetailCallback(this, new ArrayList(), fragment, bean));
    }

    public void selectPlayer(XingSinglePlayerFragment fragment) {
        if (fragment == null) {
            return;
        }
        selectedPlayer = fragment;
        // Every window is told, so the previous selection loses its sound in the same pass.
        for (XingSinglePlayerFragment player : players) {
            player.setSelected(player == fragment);
        }
    }

    public XingSinglePlayerFragment getSelectedPlayer() {
        return selectedPlayer;
    }

    public List<XingSinglePlayerFragment> getPlayers() {
        return players;
    }

    public void activatePlayer(XingSinglePlayerFragment fragment) {
        selectPlayer(fragment);
    }

    public void refreshPlayer(XingSinglePlayerFragment fragment) {
        if (fragment != null) {
            fragment.resume();
        }
    }

    public void refreshPlayers() {
        for (XingSinglePlayerFragment player : players) {
            refreshPlayer(player);
        }
    }

    public void removePlayer(XingSinglePlayerFragment fragment) {
        if (fragment == null) {
            return;
        }
        fragment.stop();
        players.remove(fragment);
        // Removing the selected window hands the selection to the first remaining one; removing
        // any other window keeps the selection.
        if (fragment == selectedPlayer) {
            selectedPlayer = null;
            if (!players.isEmpty()) {
                selectPlayer(players.get(0));
            }
        }
    }

    public void resetSelection() {
        selectedPlayer = null;
        for (XingSinglePlayerFragment player : players) {
            player.setSelected(false);
        }
    }

    /** Pauses every window; with keepSelected the selected one goes on. */
    public void pauseAll(boolean keepSelected) {
        for (XingSinglePlayerFragment player : players) {
            // With keepSelected false, or with nothing selected, every window pauses.
            if (!(keepSelected && player == selectedPlayer)) {
                player.pause();
            }
        }
    }

    /** Resumes every window; with onlySelected just the selected one. */
    public void resumeAll(boolean onlySelected) {
        for (XingSinglePlayerFragment player : players) {
            // With onlySelected true and nothing selected, no window resumes; each window's own
            // resume also skips windows that were stopped.
            if (!onlySelected || player == selectedPlayer) {
                player.resume();
            }
        }
    }

    public void stopAll() {
        for (XingSinglePlayerFragment player : players) {
            player.stop();
        }
    }

    /** An order from a window ended: 0 paid, the window plays. */
    public void onPayResult(XingSinglePlayerFragment fragment, int result) {
        if (fragment != null) {
            fragment.handlePayResult(result);
        }
    }

    /** New play information for the selected window (channel code, url). */
    public void updatePlayer(Bundle info) {
        if (selectedPlayer == null || info == null) {
            return;
        }
        // Bundle keys become JSON field names, so the bundle must use the names
        // ChannelBean.fromJson reads.
        ChannelBean bean = ChannelBean.fromJson(toJson(info));
        if (bean != null && !TextUtils.isEmpty(bean.getUrl())) {
            selectedPlayer.setChannel(bean);
        }
    }

    private static org.json.JSONObject toJson(Bundle info) {
        org.json.JSONObject json = new org.json.JSONObject();
        for (String key : info.keySet()) {
            try {
                // Every value is stored as a string: an int 5 becomes "5" and a null value becomes
                // the text "null".
                json.put(key, String.valueOf(info.get(key)));
            } catch (org.json.JSONException e) {
                LogEx.w(TAG, e.getMessage());
            }
        }
        return json;
    }

    public void release() {
        // Players are stopped before the list is cleared, because after that this controller can
        // no longer reach them.
        stopAll();
        players.clear();
        selectedPlayer = null;
    }
}
