/*
 * Drives PlayerFragment, the player MainActivity hosts, on a signed-in session against the
 * driver's server. It covers live and film start, on-screen controls, gestures and the dialogs
 * swipes open, definition and audio-track choice, clip sharing, adverts before a channel, parental
 * and order checks, device limits, bookmarks and Google Cast. Most tests start playback through
 * PlayerActivity.startPlay via playChannel, or through handlePlayEvent for a film, then read the
 * fragment's package-visible fields and the shadows of the looper, dialogs and popups. Each test
 * gets a freshly built main screen, and tearDown dismisses shown dialogs before taking the
 * activity down and stopping the driver.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.ahmobile.epgserver.EpgServer;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talletia.iptvclient.android.ShellTestState;
import com.talletia.iptvclient.android.common.customview.alert.dialogs.common.InputDialog;
import com.talletia.iptvclient.android.common.customview.alert.dialogs.playcontrol.BrightControlDialog;
import com.talletia.iptvclient.android.common.customview.alert.dialogs.playcontrol.PlayControlDialog;
import com.talletia.iptvclient.android.common.customview.alert.dialogs.playcontrol.VoiceControlDialog;
import com.talletia.iptvclient.android.common.eventbus.player.PlayContentEvent;
import com.talletia.iptvclient.android.common.eventbus.player.PlayRequestEvent;
import com.talletia.iptvclient.android.common.googlecast.GoogleCastManager;
import com.talletia.iptvclient.android.common.googlecast.ui.MediaQueueActivity;
import com.talletia.iptvclient.android.common.player.PlayerActivity;
import com.talletia.iptvclient.android.common.player.PlayerTestSupport;
import com.talletia.iptvclient.android.common.player.adapter.ProgramEditPanel;
import com.talletia.iptvclient.android.common.player.param.PlayerParam;
import com.talletia.iptvclient.android.common.player.param.PlayerParamTvod;
import com.talletia.iptvclient.android.mobile.tv.history.WatchHistoryDao;
import com.talletia.iptvclient.android.mobile.tv.history.WatchHistoryItem;
import com.talletia.iptvclient.android.mobile.MainActivity;
import com.talletia.iptvclient.start.AppDriver;
import com.video.androidsdk.player.DeviceMediaPlayerShadow;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The main screen's shared player (audio: the device stand-in DeviceMediaPlayerShadow), driven by the play controller as the TV page and
 * the detail pages drive it, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerFragmentTest {
    private final AppDriver driver = new AppDriver();
    private EpgServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private PlayerFragment player;

    @Before
    public void setUp() throws Exception {
        // Shared shell state is reset before login and before the screen is built, so each test's
        // screen starts alike.
        ShellTestState.reset();
        server = PlayerTestSupport.startAndLogin(driver, "alice", "alice123");
        controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        activity = controller.get();
        // Up to 40 polls of 50 ms, about 2 seconds, for the main screen to add its player
        // fragment.
        for (int i = 0; i < 40 && activity.getPlayerFragment() == null; i++) {
            driver.waitMs(50);
        }
        player = activity.getPlayerFragment();
        assertNotNull("the main screen adds the shared player", player);
        // A further 200 ms before any test starts playback.
        driver.waitMs(200);
    }

    @After
    public void tearDown() {
        // InputDialog lets one show at a time (a static): close what this test left open
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }
        // The activity goes through its whole teardown before the driver, and with it the server,
        // stops.
        controller.pause().stop().destroy();
        driver.stop();
    }

    /**
     * Plays a channel as the TV page does: a PlayerParam with the code and column tv_all, a bundle
     * carrying checks such as isprotection or authid, the main player container id and this
     * fragment. The 1.5 s wait covers the lookup, the checks and the start; callers then check
     * what plays or which dialog shows instead.
     */
    private void playChannel(String code, Bundle bundle) throws Exception {
        PlayerParam param = new PlayerParam();
        param.setContentCode(code);
        param.setColumnCode("tv_all");
        new PlayerActivity().startPlay(param, bundle, activity, activity.getSupportFragmentManager(),
                R.id.rlayout_main_player, player);
        driver.waitMs(1500);
    }

    @Test
    public void liveChannelPlaysWithControlsAndFullScreenChannelList() throws Exception {
        playChannel("ch001", new Bundle());
        assertTrue(player.getPlayingUrl().endsWith("/media/ch001.m3u8"));
        assertTrue(player.isPlaying());

        // The play/pause button toggles: one click pauses, the next resumes.
        player.rootView.findViewById(R.id.player_play_pause).performClick();
        assertFalse(player.isPlaying());
        player.rootView.findViewById(R.id.player_play_pause).performClick();
        assertTrue(player.isPlaying());

        // Full screen also makes the channel list visible.
        player.rootView.findViewById(R.id.player_full_screen).performClick();
        assertTrue(player.fullScreen);
        assertEquals(View.VISIBLE, player.channelListView.getVisibility());
    }

    @Test
    public void doubleTapTogglesFullScreenAndSingleTapShowsControls() throws Exception {
        playChannel("ch001", new Bundle());
        // The gestures are built around this fragment; their callbacks get null events here, so
        // the handlers shown to work do not read them.
        PlayerGestures gestures = new PlayerGestures(player);
        gestures.onDoubleTap(null);
        assertTrue(player.fullScreen);
        gestures.onDoubleTap(null);
        assertFalse(player.fullScreen);
        // the controls hide by themselves after 5 s; a single tap shows them again
        player.showControls();
        // 5100 ms is just past the 5 s hide delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5100));
        assertEquals(View.INVISIBLE, player.overlayView.getVisibility());
        gestures.onSingleTapConfirmed(null);
        assertEquals(View.VISIBLE, player.overlayView.getVisibility());
    }

    /** A finger drag over the player, points as fractions of it. */
    private void swipe(float x1, float y1, float x2, float y2) {
        // Touches go to playerContainer, with points scaled by its current width and height.
        View view = player.playerContainer;
        long down = SystemClock.uptimeMillis();
        // Eleven samples, i from 0 to 10, 20 ms apart: DOWN at the start point, then MOVE steps a
        // tenth of the way each; for y from 0.8 to 0.2 on a view 1000 pixels high, y runs 800, 740
        // and so on to 200.
        for (int i = 0; i <= 10; i++) {
            MotionEvent e = MotionEvent.obtain(down, down + i * 20, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE,
                    view.getWidth() * (x1 + (x2 - x1) * i / 10f), view.getHeight() * (y1 + (y2 - y1) * i / 10f), 0);
            view.dispatchTouchEvent(e);
            // After the last MOVE the same event is sent again as UP, at the end point.
            if (i == 10) {
                e.setAction(MotionEvent.ACTION_UP);
                view.dispatchTouchEvent(e);
            }
            // Recycled only after both of its dispatches.
            e.recycle();
        }
    }

    @Test
    public void swipesOnThePlayerSetBrightnessVolumeAndThePositionInTheirDialogs() throws Exception {
        // the TV tab shows the player
        ((ViewGroup) activity.findViewById(R.id.llayout_main_tabs)).getChildAt(1).performClick();
        // A film, so the sideways swipe below has a length to seek across.
        PlayContentEvent event = new PlayContentEvent();
        event.setContentCode("vod001");
        event.setPlayType("1");
        player.handlePlayEvent(event);
        driver.waitMs(2000);
        // the swipes are on the picture, the controls hidden (they fade out in 200 ms)
        player.hideControls();
        // 250 ms covers the 200 ms fade.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));

        // Upward on the left quarter opens the brightness dialog and raises the window brightness
        // above 0.5.
        swipe(0.25f, 0.8f, 0.25f, 0.2f);
        assertTrue("up on the left half", ShadowDialog.getLatestDialog() instanceof BrightControlDialog
                && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(activity.getWindow().getAttributes().screenBrightness > 0.5f);

        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // Volume starts at 1 so that a rise can be seen.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 1, 0);
        swipe(0.75f, 0.8f, 0.75f, 0.2f);
        assertTrue("up on the right half", ShadowDialog.getLatestDialog() instanceof VoiceControlDialog);
        assertTrue(audio.getStreamVolume(AudioManager.STREAM_MUSIC) > 1);

        // The position before a rightward drag over half the width, 0.1 to 0.6; 300 ms lets the
        // seek land before the position is read again.
        long position = player.videoPlayer.getCurrentPosition();
        swipe(0.1f, 0.5f, 0.6f, 0.5f);
        assertTrue("sideways", ShadowDialog.getLatestDialog() instanceof PlayControlDialog);
        driver.waitMs(300);
        assertTrue("half the width ahead: half the film", player.videoPlayer.getCurrentPosition() >= position + 250000);
        // 1200 ms more and the dialog has closed by itself.
        driver.waitMs(1200);
        assertFalse("the dialog closes after the swipe", ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void choosingAnotherDefinitionPlaysItsUrl() throws Exception {
        playChannel("ch001", new Bundle());
        // Only code 2 gets a URL; code 1 is the current one, and before any choice the button
        // shows its label, SD.
        String hd = server.baseUrl() + "/media/ch001_hd.m3u8";
        // definition codes as the detail pages hand them on; the button shows the portal's title of each
        player.setRates(Arrays.asList("1", "2"), "1");
        player.setRateUrl("2", hd);
        assertEquals("SD", ((TextView) player.rootView.findViewById(R.id.player_rate)).getText().toString());
        // Position 1 of the popup's list is code 2; choosing it plays the URL set for that code
        // and relabels the button HD.
        player.rootView.findViewById(R.id.player_rate).performClick();
        ((ListView) player.rateSelectPopup.getContentView().findViewById(R.id.listvew_player_video))
                .performItemClick(null, 1, 1);
        // The switch happens after the click returns, so URL and label are polled together.
        driver.waitUntil(() -> hd.equals(player.getPlayingUrl())
                && "HD".equals(((TextView) player.rootView.findViewById(R.id.player_rate)).getText().toString()));
        assertEquals(hd, player.getPlayingUrl());
        assertEquals("HD", ((TextView) player.rootView.findViewById(R.id.player_rate)).getText().toString());
    }

    @Test
    public void sharedClipLinkCarriesTheChannelThenTheProgramme() throws Exception {
        // The channel starts directly, and a programme of its guide is then played over it.
        player.playChannel("ch001");
        PlayRequestEvent programme = new PlayRequestEvent(); // a programme of its guide, as the TV page hands it
        programme.setPrevueCode("ch001_midday");
        player.play(programme);
        driver.waitMs(500);
        // Share opens a popup; the half-minute length and then the chat share are picked from the
        // latest popup window, and the half minute shows in the link as 30.
        player.rootView.findViewById(R.id.player_share).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.ll_recordtime_half_minute).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.ll_wechat).performClick();
        // The share intent may be wrapped in a chooser; the text is on the inner intent.
        Intent sent = shadowOf(activity).getNextStartedActivity();
        if (Intent.ACTION_CHOOSER.equals(sent.getAction())) {
            sent = sent.getParcelableExtra(Intent.EXTRA_INTENT);
        }
        // channel, type, start, length, then the programme and its times
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT), sent.getStringExtra(Intent.EXTRA_TEXT).matches("(?s).*\\?pcode=ch001,2,\\d+,30,ch001_midday,.*"));
    }

    @Test
    public void audioRowListsTheStreamsLanguagesAndATapSelectsItsTrack() throws Exception {
        playChannel("ch001", new Bundle());
        // The audio row holds one child per language the stream reports.
        ProgramEditPanel audio = (ProgramEditPanel) player.rootView.findViewById(R.id.player_audio_tracks);
        assertEquals("the stream's two languages", 2, audio.getChildCount());
        // The fragment's player wraps an Android MediaPlayer in its mediaPlayer field;
        // DeviceMediaPlayerShadow, extracted from it, records which track was selected.
        MediaPlayer media = ReflectionHelpers.getField(player.videoPlayer, "mediaPlayer");
        DeviceMediaPlayerShadow device = Shadow.extract(media);
        // For each of the two rows, the click marks that row selected and the selected track's
        // language matches the row's label.
        for (int i = 0; i < 2; i++) {
            audio.getChildAt(i).performClick();
            assertEquals(i, audio.getSelectedIndex());
            assertEquals(((TextView) audio.getChildAt(i)).getText().toString(),
                    media.getTrackInfo()[device.getSelectedTrack()].getLanguage());
        }
    }

    @Test
    public void forwardAdvertPlaysBeforeTheChannel() throws Exception {
        // For ch002 the server sends an advert first, so ad001.mp4 plays before the channel.
        playChannel("ch002", new Bundle());
        assertTrue("the advert first", player.isPlayingAd());
        assertTrue(player.getPlayingUrl().endsWith("/media/ad001.mp4"));
        // State 5 is fed in as if the player reported it; after it the channel's stream replaces
        // the advert.
        player.onStateChanged(5);
        driver.waitUntil(() -> !player.isPlayingAd() && player.getPlayingUrl().endsWith("/media/ch002.m3u8"));
        assertFalse(player.isPlayingAd());
        assertTrue(player.getPlayingUrl().endsWith("/media/ch002.m3u8"));
    }

    @Test
    public void advertThatFailsToPlayGivesWayToTheChannel() throws Exception {
        playChannel("ch002", new Bundle());
        assertTrue("the advert first", player.isPlayingAd());
        // An error during the advert also moves on to the channel rather than ending playback.
        player.onError("1", "the advert's stream failed");
        driver.waitUntil(() -> !player.isPlayingAd() && player.getPlayingUrl().endsWith("/media/ch002.m3u8"));
        assertFalse(player.isPlayingAd());
        assertTrue(player.getPlayingUrl().endsWith("/media/ch002.m3u8"));
    }

    @Test
    public void imageAdvertShowsInItsCornerWhileTheVideoAdvertPlays() throws Exception {
        // ch003 has an image advert as well as the video one.
        playChannel("ch003", new Bundle());
        assertTrue(player.isPlayingAd());
        assertTrue(player.getPlayingUrl().endsWith("/media/ad001.mp4"));
        // The image goes to secondAdContainer, and firstAdContainer stays empty.
        assertEquals("the image advert's corner (place 1): top right", 1, player.secondAdContainer.getChildCount());
        assertEquals(0, player.firstAdContainer.getChildCount());
    }

    @Test
    public void protectedChannelNeedsTheParentalPassword() throws Exception {
        Bundle bundle = new Bundle();
        // isprotection 1 in the bundle asks for the parental password first: an InputDialog shows
        // and no URL is set.
        bundle.putString("isprotection", "1");
        playChannel("ch001", bundle);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof InputDialog && dialog.isShowing());
        assertTrue("nothing plays before the password", player.getPlayingUrl() == null);
    }

    @Test
    public void channelNotOrderedOpensTheOrderDialogInsteadOfPlaying() throws Exception {
        Bundle bundle = new Bundle();
        // authid -1 in the bundle opens the order dialog instead; the fragment still records ch003
        // as its content code.
        bundle.putInt("authid", -1);
        playChannel("ch003", bundle);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof InputDialog && dialog.isShowing());
        assertEquals("ch003", player.contentCode);
        assertTrue(player.getPlayingUrl() == null);
    }

    @Test
    public void catchUpNotOrderedOpensTheOrderDialogForItsChannel() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putInt("authid", -1);
        // as the TV page hands a catch-up programme: its channel, no content code
        PlayerParamTvod param = new PlayerParamTvod();
        // A catch-up parameter carries only the channel code, and it goes through launch rather
        // than startPlay.
        param.setChannelCode("ch003");
        param.setColumnCode("tv_all");
        new PlayerActivity().launch(param, bundle, activity, activity.getSupportFragmentManager(),
                R.id.rlayout_main_player, player);
        driver.waitMs(1500);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof InputDialog && dialog.isShowing());
        assertEquals("ch003", player.contentCode);
    }

    @Test
    public void tooManyDevicesPlayingStopsPlayback() throws Exception {
        // Two terminals, tv1 and pad1, each with playstatus 1, are added to alice's record; with
        // them the start is refused with an AlertDialog and no URL.
        JsonArray terminals = new JsonArray();
        for (String id : new String[] {"tv1", "pad1"}) {
            JsonObject terminal = new JsonObject();
            terminal.addProperty("deviceid", id);
            terminal.addProperty("playstatus", "1");
            terminals.add(terminal);
        }
        synchronized (server.data()) {
            server.find("users", "userid", "alice").add("terminals", terminals);
        }
        playChannel("ch001", new Bundle());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AlertDialog && dialog.isShowing());
        assertTrue(player.getPlayingUrl() == null);
    }

    @Test
    public void vodResumesAtItsBookmarkAndKeepsTheNewPosition() throws Exception {
        // A bookmark at 90, in seconds, for vod001 replaces alice's bookmark list; playback must
        // then reach 90000 ms.
        JsonObject mark = new JsonObject();
        mark.addProperty("contentcode", "vod001");
        mark.addProperty("breakpoint", "90");
        synchronized (server.data()) {
            JsonObject alice = server.find("users", "userid", "alice");
            JsonArray marks = new JsonArray();
            marks.add(mark);
            alice.add("bookmarks", marks);
        }
        PlayContentEvent event = new PlayContentEvent();
        event.setContentCode("vod001");
        event.setPlayType("1");
        player.handlePlayEvent(event);
        driver.waitUntil(() -> player.getPlayingUrl().endsWith("/media/vod001.mp4") && player.videoPlayer.getCurrentPosition() >= 90000);
        assertTrue(player.getPlayingUrl().endsWith("/media/vod001.mp4"));
        assertTrue(player.videoPlayer.getCurrentPosition() >= 90000);
        // The signed-in user's watch history must hold no row for the film.
        for (WatchHistoryItem row : WatchHistoryDao.getInstance().<WatchHistoryItem>queryHistory(
                com.video.androidsdk.login.SDKLoginMgr.getInstance().getUserID())) {
            assertFalse("a film stays out of the TV history", "vod001".equals(row.getChannelCode()));
        }

        // A seek to 200000 ms, then stopPlayback; the server must then hold breakpoint 200 (200000
        // / 1000).
        player.videoPlayer.seek(200000);
        driver.waitMs(300);
        player.stopPlayback();
        driver.waitUntil(() -> {
            synchronized (server.data()) {
                return "200".equals(EpgServer.find(server.find("users", "userid", "alice").getAsJsonArray("bookmarks"),
                        "contentcode", "vod001").get("breakpoint").getAsString());
            }
        });
        synchronized (server.data()) {
            JsonObject saved = EpgServer.find(server.find("users", "userid", "alice").getAsJsonArray("bookmarks"),
                    "contentcode", "vod001");
            assertEquals("200", saved.get("breakpoint").getAsString());
        }
    }

    @Test
    public void castButtonWithAGoogleCastSessionQueuesTheProgrammeAndOpensTheCastQueue() throws Exception {
        // tv_name becomes the cast item's title.
        Bundle bundle = new Bundle();
        bundle.putString("tv_name", "News One 1");
        playChannel("ch001", bundle);
        // The shared CastContext's session manager, read back after the route button to check a
        // session is connected.
        SessionManager sessions = CastContext.getSharedInstance(activity).getSessionManager();
        // the player's route button connects the receiver
        player.rootView.findViewById(R.id.player_media_route).performClick();
        assertNotNull(sessions.getCurrentCastSession());
        // try/finally ends the cast session even when an assert fails, so the shared CastContext
        // holds no session afterwards.
        try {
            player.rootView.findViewById(R.id.player_cast).performClick();
            // the playing channel is the receiver's one queued and current item
            List<MediaQueueItem> queue = GoogleCastManager.getInstance().getQueueItems();
            // The queue holds just the playing channel, with its stream, title, code and column,
            // and it is also the current item.
            assertEquals(1, queue.size());
            JSONObject media = queue.get(0).toJson().getJSONObject("media");
            assertTrue(media.getString("contentId").endsWith("/media/ch001.m3u8"));
            assertEquals("News One 1", media.getJSONObject("metadata").getString("title"));
            assertEquals("ch001", media.getJSONObject("customData").getString("id"));
            assertEquals("tv_all", media.getJSONObject("customData").getString("columncode"));
            assertEquals(queue.get(0).getItemId(), GoogleCastManager.getInstance().getCurrentItem().getItemId());

            // The cast button also opens the cast queue page.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertNotNull("the cast queue page opens", started);
            assertEquals(MediaQueueActivity.class.getName(), started.getComponent().getClassName());
            // The page is built from that intent; its list shows the one item with its title and a
            // visible play state.
            MediaQueueActivity page = Robolectric.buildActivity(MediaQueueActivity.class, started).setup().get();
            ListView list = (ListView) page.findViewById(R.id.cast_list_view);
            assertEquals(1, list.getAdapter().getCount());
            View row = list.getAdapter().getView(0, null, list);
            assertEquals("News One 1", ((TextView) row.findViewById(R.id.txt_media_name)).getText().toString());
            assertEquals(View.VISIBLE, row.findViewById(R.id.txt_media_play_state).getVisibility());
        } finally {
            sessions.endCurrentSession(true);
        }
    }
}
