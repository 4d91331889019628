/*
 * Runs the windows of the multi-screen page. loadPlayer registers each window, picks the URL query
 * from the item's summary and lets the callbacks call back into playVod, playChannel or
 * processTvodPlayback, which set the window's lock and start it. The players list and selected are
 * shared state: selectPlayer leaves only the selected window active, and onPlayerClosed prunes
 * detached windows and moves the selection. The pause, resume and stop methods act on every window
 * still in the list.
 */
package com.talletia.iptvclient.android.common.player.multiplay;

import android.app.Activity;
import android.text.TextUtils;

import com.talletia.iptvclient.android.common.javabean.DetailBean;
import com.talletia.iptvclient.android.common.javabean.models.ChannelProgramBean;
import com.talletia.iptvclient.android.common.player.fragment.SinglePlayerFragment;
import com.video.androidsdk.download.bean.DownloadTask;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.channel.SDKChannelMgr;
import com.video.androidsdk.service.play.SDKPlayMgr;
import com.video.androidsdk.service.prevue.SDKPrevueMgr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Players of the multi-screen page: fetches each window's play URL (a channel's live URL, or a
 * programme's catch-up URL when the item is a programme), keeps the selected window audible and
 * pauses, resumes or stops them together.
 */
public class MultiPlayHelper {
    public static final String TAG = "MultiPlayHelper";

    final Activity activity;
    ArrayList<DownloadTask> downloadTasks = new ArrayList<>();
    /**
     * Windows in the order they were loaded. onPlayerClosed is what removes them.
     */
    private final List<SinglePlayerFragment> players = new ArrayList<>();
    private SinglePlayerFragment selected;

    public MultiPlayHelper(Activity activity) {
        this.activity = activity;
    }

    /** Asks the server for bean's URL; the window plays it when it answers. */
    public void loadPlayer(SinglePlayerFragment fragment, DetailBean bean) {
        players.add(fragment);
        // The first window loaded becomes the selected one.
        if (selected == null) {
            selectPlayer(fragment);
        }
        String summary = bean.getSummary();
        Map<String, String> params = new HashMap<>();
        // A summary that differs from the channel code marks a catch-up programme. For example,
        // summary "P1" with channel "C1" queries prevuecode P1. An empty summary, or one equal to
        // the channel code, queries the channel.
        if (!TextUtils.isEmpty(summary) && !TextUtils.equals(summary, bean.getChannelCode())) {
            params.put("prevuecode", summary);
            new SDKPrevueMgr().getPrevueDetailWithUrl(params, new TvodQueryCallback(this, new ArrayList(), fragment, bean));
        } else {
            params.put("channelcode", bean.getChannelCode());
            new SDKChannelMgr().getChannelDetailWithURl(params, new ChannelUrlCallback(this, fragment));
        }
    }

    void processTvodPlayback(ArrayList results, SinglePlayerFragment fragment, DetailBean program) {
        // Only the first result is used. An empty list throws here, so results must hold a
        // ChannelProgramBean first.
        ChannelProgramBean bean = (ChannelProgramBean) results.get(0);
        LogEx.d(TAG, "programme " + bean.getPrevueCode() + " url " + bean.getUrl());
        // The lock is set before the URL check, so a programme without a URL still gets its
        // protection state.
        fragment.setLocked("1".equals(bean.getIsProtection()));
        if (!TextUtils.isEmpty(bean.getUrl())) {
            fragment.play(bean.getUrl());
        }
    }

    /** A VOD's window: the address of its content (first definition) plays. */
    void playVod(SinglePlayerFragment fragment, String contentCode) {
        Map<String, String> params = new HashMap<>();
        params.put("contentcode", contentCode);
        // The answer, the first definition's address, arrives in VodUrlCallback.
        new SDKPlayMgr().getMultiDefinitionUrl(params, new VodUrlCallback(this, fragment));
    }

    void playChannel(SinglePlayerFragment fragment, String url, boolean locked) {
        fragment.setLocked(locked);
        if (!TextUtils.isEmpty(url)) {
            fragment.play(url);
        }
    }

    public void selectPlayer(SinglePlayerFragment fragment) {
        selected = fragment;
        // At most one window is active: the one passed in. If it is not in players, none is.
        for (SinglePlayerFragment player : players) {
            player.setPlayerActive(player == fragment);
        }
    }

    public SinglePlayerFragment getSelectedPlayer() {
        return selected;
    }

    public List<SinglePlayerFragment> getPlayers() {
        return players;
    }

    public void onPlayerSelected(SinglePlayerFragment fragment) {
        LogEx.d(TAG, "selected window " + players.indexOf(fragment));
    }

    public void onPlayerOpened(SinglePlayerFragment fragment) {
        LogEx.d(TAG, "window opened");
    }

    /** A window was closed: the first left takes the sound. */
    public void onPlayerClosed() {
        List<SinglePlayerFragment> open = new ArrayList<>();
        for (SinglePlayerFragment player : players) {
            // Windows no longer attached to their activity count as closed.
            if (player.isAdded()) {
                open.add(player);
            }
        }
        players.retainAll(open);
        // When the selected window was removed, the first remaining one takes over. With no
        // windows left, selected keeps its old value.
        if (!players.contains(selected) && !players.isEmpty()) {
            selectPlayer(players.get(0));
        }
    }

    public void onPayResult(SinglePlayerFragment fragment, int result) {
        if (fragment != null) {
            fragment.handlePayResult(result);
        }
    }

    public void pauseAll(boolean keepSelected) {
        for (SinglePlayerFragment player : players) {
            // With keepSelected, the selected window keeps playing while the others pause.
            if (!(keepSelected && player == selected)) {
                player.pause();
            }
        }
    }

    public void resumeAll(boolean onlySelected) {
        for (SinglePlayerFragment player : players) {
            // With onlySelected, only the selected window resumes; otherwise all do.
            if (!onlySelected || player == selected) {
                player.resume();
            }
        }
    }

    public void stopAll() {
        for (SinglePlayerFragment player : players) {
            // Players are released but stay in the list.
            player.releasePlayer();
        }
    }
}
