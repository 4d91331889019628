/*
 * Shows the cast receiver's media queue as a list of PlayParams rows and marks the item the cast
 * manager reports as current. The rows are built from the queue items the manager returns.
 * onCreate finds the views, binds the listeners and then loads the queue. The helper listener
 * classes share the queueItems, adapter and currentItem fields through package access, and call
 * syncWithRemoteQueue or clearQueue when a session starts, resumes or ends. Session callbacks are
 * registered only between onResume and onPause.
 */
package com.talletia.iptvclient.android.common.googlecast.ui;

import android.os.Bundle;
import android.support.v7.app.MediaRouteButton;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.video.androidsdk.log.LogEx;
import com.talletia.fragmentlib.SupportActivity;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.googlecast.GoogleCastManager;
import com.talletia.iptvclient.android.common.player.PlayParams;
import com.talletia.iptvclient.android.common.player.adapter.MediaQueueAdapter;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MediaQueueActivity extends SupportActivity {

    /**
     * Rows built by loadQueueItems; ItemClickListener reads them by list position, so their order
     * must match the adapter's.
     */
    ArrayList<PlayParams> queueItems;
    private ImageView closeButton;
    private TextView titleView;
    MediaQueueAdapter adapter;
    private ListView queueListView;
    private MediaRouteButton mediaRouteButton;
    /**
     * Queue item the cast manager last reported as current; the listeners refresh it and hand it
     * to the adapter as the playing item.
     */
    MediaQueueItem currentItem;
    /**
     * Handed to the cast manager when a row is tapped; its callbacks update the playing-row
     * highlight.
     */
    RemoteMediaClient.Listener remoteListener = new StatusListener(this);
    private SessionManagerListener<CastSession> sessionListener = new SessionListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout
                .googlecast_media_queue_activity);
        // Views must be found before listeners are bound and before loadQueueItems writes the
        // title and sets the adapter.
        initViews();
        bindListeners();
        currentItem = null;
        loadQueueItems();
    }

    private void bindListeners() {
        this.closeButton.setOnClickListener(new CloseClickListener(this));
        this.queueListView.setOnItemClickListener(new ItemClickListener(this));
    }

    // Rebuilds the list from the JSON form of the remote cast queue.
    private void loadQueueItems() {
        // When the manager has no queue, only the plain title is set and no adapter is attached;
        // on a first load the adapter stays null, so the listeners skip their refreshes.
        List mediaQueueItems = GoogleCastManager.getInstance().getQueueItems();
        // A fresh list is created on each load, and the new adapter built below wraps it.
        this.queueItems = new ArrayList();
        if (mediaQueueItems == null) {
            this.titleView.setText(StringResolver.getString(R.string.queue_txt));
            LogEx.d("MediaQueueActivity", "MediaQueueItem is null");
        } else {
            LogEx.d("MediaQueueActivity", "MediaQueueItem size:" + mediaQueueItems.size());
            for (int i = 0; i < mediaQueueItems.size(); i++) {
                LogEx.d("MediaQueueActivity", "@@@MediaQueueItem=" + ((MediaQueueItem) mediaQueueItems.get(i)).toJson().toString());
                // Each item is parsed in its own try block, so one malformed entry is logged and
                // skipped while the rest still load. A missing "media" object, for example, makes
                // getJSONObject throw.
                try {
                    PlayParams item = new PlayParams();
                    // The cast item id is kept in selectedIndex so a tapped row can be matched
                    // against the current item's id.
                    item.setSelectedIndex(((MediaQueueItem) mediaQueueItems.get(i)).getItemId());
                    JSONObject itemJson = ((MediaQueueItem) mediaQueueItems.get(i)).toJson();
                    if (itemJson != null) {
                        JSONObject moObj = itemJson.getJSONObject("media");
                        if (moObj != null) {
                            // JSON keys map onto PlayParams setters whose names differ from the
                            // keys; optString does not throw on a missing key.
                            item.setName(moObj.optString("contentId"));
                            item.setProgramCode(moObj.optString("streamType"));
                            item.setTvodId(moObj.optString("contentTypMe"));
                            if (moObj.getJSONObject("metadata") != null) {
                                item.setType(moObj.getJSONObject("metadata").optString("title"));
                                item.setStreamUrl(moObj.getJSONObject("metadata").optString("studio"));
                                // duration is read as text, so a missing key or a JSON null
                                // written out as "null" is skipped. Otherwise it is floored, so
                                // "125.7" is stored as bookmark position 125.
                                if (!TextUtils.isEmpty(moObj.optString("duration")) && !moObj.optString("duration").equals("null")) {
                                    item.setBookmarkPosition((long) Math.floor(Double.parseDouble(moObj.optString
                                            ("duration"))));
                                }
                                item.setId(moObj.getJSONObject("metadata").optString("posterUrl"));
                            }
                            JSONObject pObj;
                            // customData is optional, hence the has check before getJSONObject,
                            // which throws when the key is absent.
                            if (moObj.has("customData")) {
                                pObj = moObj.getJSONObject("customData");
                                if (pObj != null) {
                                    item.setDuration(pObj.optString("id"));
                                    item.setExtra(pObj.optString("columncode"));
                                }
                            }
                        }
                        // Items whose parsing threw are never added, so the row count can be lower
                        // than the remote queue size.
                        this.queueItems.add(item);
                    }
                } catch (Exception e) {
                    LogEx.e("MediaQueueActivity", "getMediaQueueItem get Exception=" + e.getMessage());
                }
            }
            // An adapter is built even for an empty queue, so the list shows no rows instead of
            // keeping old ones.
            this.adapter = new MediaQueueAdapter(this, this.queueItems);
            if (this.queueItems.size() > 0) {
                // For example, three items give the base queue text followed by the queue_title
                // format filled with 3.
                this.titleView.setText(StringResolver.getString(R.string.queue_txt) + String.format(StringResolver
                        .getString(R.string.queue_title), new Object[]{Integer.valueOf(this.queueItems.size())}));
            } else {
                this.titleView.setText(StringResolver.getString(R.string.queue_txt));
            }
            this.queueListView.setAdapter(this.adapter);
            // The current item is fetched after the adapter is attached, so the playing row is
            // highlighted on the first draw.
            this.currentItem = GoogleCastManager.getInstance().getCurrentItem();
            this.adapter.setPlayingItem(this.currentItem);
            this.adapter.notifyDataSetChanged();
        }
    }

    private void initViews() {
        this.closeButton = (ImageView) findViewById(R.id.img_close);
        this.titleView = (TextView) findViewById(R.id.txt_title_for_media);
        this.queueListView = (ListView) findViewById(R.id.cast_list_view);
        this.mediaRouteButton = (MediaRouteButton) findViewById(R.id.media_route_button);
        ViewUtils.adaptView(this.closeButton);
        ViewUtils.adaptView(this.titleView);
        ViewUtils.adaptView(this.queueListView);
        ViewUtils.adaptView(findViewById(R.id.rl_media_title));
        // Binds the route button to the cast framework so a receiver can be picked from this
        // screen.
        CastButtonFactory.setUpMediaRouteButton(getApplicationContext(), this.mediaRouteButton);
    }

    protected void onResume() {
        super.onResume();
        // Registered here and removed in onPause, so session changes reload the list only while
        // the screen is in the foreground.
        GoogleCastManager.getInstance().addSessionListener(this.sessionListener);
    }

    protected void onPause() {
        super.onPause();
        GoogleCastManager.getInstance().removeSessionListener(this.sessionListener);
    }

    /**
     * Empties the rows and redraws before reloading, so stale rows are gone while the new queue is
     * read; it does nothing if the queue list was never created.
     */
    final void syncWithRemoteQueue() {
        LogEx.d("MediaQueueActivity", "syncWithRemoteQueue");
        if (this.queueItems != null) {
            this.queueItems.clear();
            if (this.adapter != null) {
                this.adapter.notifyDataSetChanged();
            }
            loadQueueItems();
        }
    }

    /**
     * Empties the rows without reloading; the session-ended handler uses it, so the list stays
     * empty until a later session syncs it.
     */
    final void clearQueue() {
        if (this.queueItems != null) {
            this.queueItems.clear();
            if (this.adapter != null) {
                this.adapter.notifyDataSetChanged();
            }
        }
    }
}
