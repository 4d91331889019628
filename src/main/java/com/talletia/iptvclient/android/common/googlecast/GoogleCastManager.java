/*
 * Keeps one shared wrapper around the application's Cast context and reads or drives the remote
 * media client of the current Cast session. Each query walks the same chain: context, current
 * session, remote media client, then media status. If any link is missing, it logs a warning and
 * returns null or does nothing. playItem uses the queue read from that chain to choose one of
 * three actions: load a new queue, jump to an already queued item with the same content id, or
 * insert the item and play it. addMediaListener registers a listener and may jump to the queued
 * item that matches the given play params.
 */
package com.talletia.iptvclient.android.common.googlecast;

import android.text.TextUtils;

import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.video.androidsdk.SDKMgr;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.player.PlayParams;

import java.util.List;

public class GoogleCastManager {
    //单例对象
    private static GoogleCastManager instance;
    //保证多线程安全，锁对象
    private static final Object lock = new Object();

    /**
     * Only the constructor assigns this, yet every method still checks it for null before use.
     */
    private CastContext castContext;

    private GoogleCastManager() {
        // The application's shared Cast context: its session manager holds the Cast session.
        castContext = CastContext.getSharedInstance(SDKMgr.getApplicationContext());
    }

    /**
     * 获取单例
     *
     * @return GoogleCastManager
     */
    public static GoogleCastManager getInstance() {
        // Both the null check and the creation run under the lock, so concurrent first calls still
        // build a single instance; every later call also takes the lock.
        synchronized (lock) {
            if (instance == null)
                instance = new GoogleCastManager();
            return instance;
        }
    }

    /**
     * 添加cast session 生命周期监控
     */
    public void addSessionListener(SessionManagerListener<CastSession> sessionManagerListener) {
        if (castContext != null) {
            castContext.getSessionManager().addSessionManagerListener(sessionManagerListener, CastSession.class);
        } else {
            LogEx.d("GoogleCastManager", "CastContext is null");
        }
    }


    /**
     * 移除cast session 生命周期监控
     */
    public void removeSessionListener(SessionManagerListener<CastSession> sessionManagerListener) {
        if (castContext != null) {
            castContext.getSessionManager().removeSessionManagerListener(sessionManagerListener, CastSession.class);
        } else {
            LogEx.d("GoogleCastManager", "CastContext is null");
        }
    }

    /**
     * 获取当前Session
     *
     * @return CastSession
     */
    public CastSession getCurrentSession() {
        // Null means either no context or no connected session; callers cannot tell which.
        if (castContext != null) {
            return castContext.getSessionManager().getCurrentCastSession();
        } else {
            return null;
        }
    }

    /**
     * 获取当前队列节目项列表
     *
     * @return List<MediaQueueItem>
     */
    public List<MediaQueueItem> getQueueItems() {
        // Stays null when any link in the chain is missing, and playItem reads that null as "no
        // queue yet".
        List<MediaQueueItem> mediaQueueItems = null;
        if (castContext == null) {
            LogEx.w("GoogleCastManager", "CastContext is null");
        } else {
            CastSession castSession = castContext.getSessionManager().getCurrentCastSession();
            if (castSession == null) {
                LogEx.w("GoogleCastManager", "CastSession is null");
            } else {
                RemoteMediaClient remoteMediaClient = castSession.getRemoteMediaClient();
                if (remoteMediaClient == null) {
                    LogEx.w("GoogleCastManager", "RemoteMediaClient is null");
                } else {
                    MediaStatus mediaStatus = remoteMediaClient.getMediaStatus();
                    if (mediaStatus == null){
                        LogEx.w("GoogleCastManager", "MediaStatus is null");
                    }else{
                        mediaQueueItems = mediaStatus.getQueueItems();
                    }
                }
            }
        }
        return mediaQueueItems;
    }

    /**
     * 获取当前队列正在播放的节目项
     *
     * @return MediaQueueItem
     */
    public MediaQueueItem getCurrentItem() {
        MediaQueueItem currentMediaQueueItem = null;
        if (castContext == null) {
            LogEx.w("GoogleCastManager", "CastContext is null");
        } else {
            CastSession castSession = castContext.getSessionManager().getCurrentCastSession();
            if (castSession == null) {
                LogEx.w("GoogleCastManager", "CastSession is null");
            } else {
                RemoteMediaClient remoteMediaClient = castSession.getRemoteMediaClient();
                if (remoteMediaClient == null) {
                    LogEx.w("GoogleCastManager", "RemoteMediaClient is null");
                } else {
                    MediaStatus mediaStatus = remoteMediaClient.getMediaStatus();
                    if (mediaStatus == null){
                        LogEx.w("GoogleCastManager", "MediaStatus is null");
                    }else{
                        // Looks up the queue entry whose id equals the status's current item id,
                        // so the result depends on that id still being in the queue.
                        currentMediaQueueItem = mediaStatus.getQueueItemById(mediaStatus.getCurrentItemId());
                    }
                }
            }
        }
        return currentMediaQueueItem;
    }

    /**
     * 添加Media任务监控
     */
    public void addMediaListener(PlayParams playParams, RemoteMediaClient.Listener mediaListener) {
        if (castContext == null) {
            LogEx.w("GoogleCastManager", "CastContext is null");
        } else {
            CastSession castSession = castContext.getSessionManager().getCurrentCastSession();
            if (castSession == null) {
                LogEx.w("GoogleCastManager", "CastSession is null");//未连接投屏端
            } else {
                RemoteMediaClient remoteMediaClient = castSession.getRemoteMediaClient();
                if (remoteMediaClient == null) {
                    LogEx.w("GoogleCastManager", "RemoteMediaClient is null");
                } else {
                    // The listener is registered before the jump is requested, so it also receives
                    // the status updates that the jump causes.
                    remoteMediaClient.addListener(mediaListener);
                    // The match compares the play params name with queued content ids, and the
                    // value passed to queueJumpToItem is the params' selected index.
                    if (isItemInQueue(playParams)) {
                        remoteMediaClient.queueJumpToItem(playParams.getSelectedIndex(), null);
                    }
                }
            }
        }
    }

    /**
     * 把节目交给Cast播放：队列为空时载入队列，已在队列中（同一contentId）则跳到该项，否则加入队列并播放
     */
    public void playItem(MediaQueueItem item) {
        CastSession castSession = getCurrentSession();
        // No session and a session without a client both end in the same early return.
        RemoteMediaClient remoteMediaClient = castSession == null ? null : castSession.getRemoteMediaClient();
        if (remoteMediaClient == null) {
            LogEx.w("GoogleCastManager", "RemoteMediaClient is null");
            return;
        }
        List<MediaQueueItem> mediaQueueItems = getQueueItems();
        // With no readable status, a fresh queue of just this item is loaded, starting at index 0
        // with repeat off.
        if (mediaQueueItems == null) {
            remoteMediaClient.queueLoad(new MediaQueueItem[]{item}, 0, MediaStatus.REPEAT_MODE_REPEAT_OFF, null);
            return;
        }
        // Matching is by content id, so re-playing content that is already queued does not add a
        // duplicate. For example, a queue holding content ids "a" and "b" plus an item with id "b"
        // jumps to b's item id. Both media objects and their content ids must be non-null here.
        for (MediaQueueItem queued : mediaQueueItems) {
            if (item.getMedia().getContentId().equals(queued.getMedia().getContentId())) {
                remoteMediaClient.queueJumpToItem(queued.getItemId(), null);
                return;
            }
        }
        // This is reached when nothing matched, including when the queue list is empty;
        // INVALID_ITEM_ID as the insert-before id appends the item at the queue's end.
        remoteMediaClient.queueInsertAndPlayItem(item, MediaQueueItem.INVALID_ITEM_ID, null);
    }

    /**
     * 判断节目项是否已存在于Cast播放队列
     */
    private Boolean isItemInQueue(PlayParams playParams) {
        Boolean flag = false;
        // An empty or null name returns false without scanning, and the queue is read through the
        // full chain twice.
        if (GoogleCastManager.getInstance().getQueueItems()!=null && !TextUtils.isEmpty(playParams.getName())) {
            List<MediaQueueItem> mediaQueueItems = GoogleCastManager.getInstance().getQueueItems();
            if (mediaQueueItems != null) {
                for (int i = 0; i < mediaQueueItems.size(); i++) {
                    // The loop does not stop at the first match; the result only tells whether any
                    // queued content id equals the name.
                    if (playParams.getName().equals(mediaQueueItems.get(i).getMedia().getContentId())) {
                        flag = true;
                    }
                }
            }
        }
        return flag;
    }
}
