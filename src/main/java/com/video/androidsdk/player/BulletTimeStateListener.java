/*
 * Runs a multi-player bullet-time sweep in response to state changes from the VR library. When
 * bulletMode is 0, an end-of-bullet state (2) restarts playback and is passed on. Otherwise each
 * end-of-bullet event advances bulletTimeAllCfg.curId by one, waits interval ms, switches to the
 * next rendered player and restarts the library in a one-direction mode. The first mlistURL.size()
 * steps go right, and later steps go left only if back is set. The sweep ends when the step count
 * runs out or a target player is unusable: every player is stopped, state 2 is passed on and
 * bulletTimeAllCfg is cleared.
 */
package com.video.androidsdk.player;

import com.render.vrlib.MDVRLibrary;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.player.multi.PlayerHolder;

import java.util.Iterator;

class BulletTimeStateListener implements MDVRLibrary.m {
    BulletTimeStateListener(MultiVrPlayer player) {
        this.player = player;
    }

    /**
     * Blocks the calling thread with Thread.sleep for each step interval, and for up to 500 ms
     * more while a player renders. States other than 2 and 3 are ignored.
     */
    public void onStateChanged(int state) {
        int j;
        switch (state) {
            default:
                break;

            case 2: // '\002'
                LogEx.d("MultiVrPlayer", "STATUS_BULLET_END ");
                if (0 == player.bulletMode) {
                    // With no sweep running, the end of a bullet resumes normal playback before
                    // listeners are told.
                    player.start();
                    if (player.stateListener != null)
                        player.stateListener.onStateChanged(2);
                } else {
                    // Each callback is one step. With mlistURL.size() of 4, curId below 4 steps
                    // right, 4 to 7 steps left, and 8 or more ends the sweep, so 2 * size steps
                    // make one out-and-back pass. bulletTimeAllCfg must be set whenever bulletMode
                    // is non-zero.
                    player.bulletTimeAllCfg.curId++;
                    j = player.bulletTimeAllCfg.curId;
                    LogEx.d("MultiVrPlayer", (new StringBuilder()).append("bulletTimeAllCfg.curId : ").append(j).toString());
                    if (player.bulletTimeAllCfg.curId >= 2 * player.mlistURL.size()) {
                        PlayerHolder holder;
                        for (Iterator iterator = player.players.iterator(); iterator.hasNext(); holder.getPlayer().stop())
                            holder = (PlayerHolder) iterator.next();

                        if (player.stateListener != null) {
                            LogEx.d("MultiVrPlayer", "onStateChanged");
                            player.stateListener.onStateChanged(2);
                        }
                        player.bulletTimeAllCfg = null;
                        LogEx.d("MultiVrPlayer", "bulletTimeAllCfg.curId >= 2 * mlistURL.size()");
                    } else {
                        try {
                            // Delays the switch so the next player takes over interval ms after
                            // the previous bullet ended.
                            Thread.sleep(player.bulletTimeAllCfg.interval);
                        }
                        catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        if (player.bulletTimeAllCfg.curId >= player.mlistURL.size()) {
                            // Second half of the sweep: walk back towards the left
                            LogEx.d("MultiVrPlayer", (new StringBuilder()).append("bulletTimeAllCfg.back: ").append(player.bulletTimeAllCfg.back).toString());
                            if (player.bulletTimeAllCfg.back) {
                                // Maps the step onto a player index walking down from the right.
                                // With playerCount and size both 4, curId 4, 5, 6, 7 gives j = 3,
                                // 2, 1, 0. With fewer players than URLs the result can go negative
                                // (playerCount 2, size 4, curId 7 gives -2), so it is clamped to
                                // 0.
                                j = (player.playerCount - player.bulletTimeAllCfg.curId) + player.mlistURL.size() - 1;
                                if (j < 0)
                                    j = 0;
                                LogEx.d("MultiVrPlayer", (new StringBuilder()).append("<--: ").append(player.bulletTimeAllCfg.curId).append("   id:").append(j).toString());
                                // A player that is neither rendered nor failed gets a single 500
                                // ms grace period. If it is still unusable at the check below, the
                                // sweep stops.
                                if (!player.players.get(j).isRendered && !player.players.get(j).isError())
                                    try {
                                        Thread.sleep(500L);
                                    }
                                    catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                if (player.players.get(j).isRendered && !player.players.get(j).isError()) {
                                    player.setPlayerId(j);
                                    LogEx.d("MultiVrPlayer", "setBulletIndexChanged ");
                                    // Makes j the current player, passes the library's m() result
                                    // minus one as the bullet index, then restarts the library
                                    // left-only at the same interval.
                                    player.changeBulletIndex(player.vrLibrary.m() - 1);
                                    if (player.vrLibrary != null && player.bulletTimeAllCfg != null)
                                        player.vrLibrary.a(player.bulletTimeAllCfg.interval, MDVRLibrary.BulletTimeMode.MODE_TO_LEFT_ONLY);
                                } else {
                                    LogEx.d("MultiVrPlayer", (new StringBuilder()).append("player ").append(j).append(" isRendered  === ").append(player.players.get(j).isRendered).toString());
                                    LogEx.d("MultiVrPlayer", (new StringBuilder()).append("player ").append(j).append(" isErr  === ").append(player.players.get(j).isError()).toString());
                                    // The target failed or never rendered, so the sweep is
                                    // abandoned: every player stops, listeners get state 2 and the
                                    // config is cleared.
                                    for (Iterator iterator = player.players.iterator(); iterator.hasNext();) {
                                        PlayerHolder holder = (PlayerHolder) iterator.next();
                                        holder.getPlayer().stop();
                                    }
                                    if (player.stateListener != null)
                                        player.stateListener.onStateChanged(2);
                                    player.bulletTimeAllCfg = null;
                                    LogEx.e("MultiVrPlayer", (new StringBuilder()).append("player ").append(j).append(" is not rendered or got error").toString());
                                }
                            } else {
                                // No walk back: the sweep ends after the first half.
                                for (Iterator iterator = player.players.iterator(); iterator.hasNext();) {
                                    PlayerHolder holder = (PlayerHolder) iterator.next();
                                    holder.getPlayer().stop();
                                }
                                if (player.stateListener != null)
                                    player.stateListener.onStateChanged(2);
                                player.bulletTimeAllCfg = null;
                            }
                        } else {
                            // First half of the sweep: walk towards the right
                            PlayerHolder holder;
                            int l;
                            // Clamps to the last player when there are fewer players than URLs.
                            // For example, playerCount 3 and curId 3 gives l = 2, so that player
                            // is reused rather than indexing past the list.
                            if (player.bulletTimeAllCfg.curId >= player.playerCount)
                                l = player.playerCount - 1;
                            else
                                l = player.bulletTimeAllCfg.curId;
                            LogEx.d("MultiVrPlayer", (new StringBuilder()).append("-->: ").append(player.bulletTimeAllCfg.curId).append("   id:").append(l).toString());
                            if (!player.players.get(l).isRendered && !player.players.get(l).isError())
                                try {
                                    Thread.sleep(500L);
                                }
                                catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            // On success, index 0 is passed and the library runs right-only. The
                            // break leaves the switch, so the stop-all code below runs only on
                            // failure.
                            if (player.players.get(l).isRendered && !player.players.get(l).isError()) {
                                player.setPlayerId(l);
                                LogEx.d("MultiVrPlayer", "setBulletIndexChanged ");
                                player.changeBulletIndex(0);
                                if (player.vrLibrary != null && player.bulletTimeAllCfg != null)
                                    player.vrLibrary.a(player.bulletTimeAllCfg.interval, MDVRLibrary.BulletTimeMode.MODE_TO_RIGHT_ONLY);
                                break;
                            }
                            Iterator iterator;
                            for (iterator = player.players.iterator(); iterator.hasNext(); holder.getPlayer().stop())
                                holder = (PlayerHolder) iterator.next();

                            if (player.stateListener != null)
                                player.stateListener.onStateChanged(2);
                            player.bulletTimeAllCfg = null;
                            LogEx.e("MultiVrPlayer", (new StringBuilder()).append("player ").append(l).append(" is not rendered or got error").toString());
                            // These logs run after the config is cleared and read only player l's
                            // flags, recording why it was rejected.
                            holder = player.players.get(l);
                            LogEx.d("MultiVrPlayer", (new StringBuilder()).append("player ").append(l).append(" isRendered  === ").append(holder.isRendered).toString());
                            holder = player.players.get(l);
                            LogEx.d("MultiVrPlayer", (new StringBuilder()).append("player ").append(l).append(" isErr  === ").append(holder.isError()).toString());
                        }
                    }
                }
                break;

            case 3: // '\003'
                if (player.stateListener != null)
                    player.stateListener.onStateChanged(3);
                break;
        }
    }

    final MultiVrPlayer player;
}
