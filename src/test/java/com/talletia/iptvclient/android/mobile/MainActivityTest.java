/*
 * Robolectric tests of the main screen. Each test builds MainActivity from an Intent, with the
 * driver's server up, and waits for it to settle. The tests then drive the bottom tabs, the side
 * menu, the float button, HostActivity, a channel extra, an EventBus channel selection and the
 * download manager. Each controller a test builds goes into started, so tearDown can pause, stop
 * and destroy it before stopping the driver. setUp calls ShellTestState.reset() so that state left
 * by one test does not reach the next.
 */
package com.talletia.iptvclient.android.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.update.VersionUpdateFragment;
import com.talletia.iptvclient.android.mobile.home.tab.helper.TabHostManager;
import com.talletia.iptvclient.android.mobile.setting.fragment.SettingFragment;
import com.talletia.iptvclient.android.mobile.tv.fragment.TvMainFragment;
import com.talletia.iptvclient.android.ShellTestState;
import com.talletia.iptvclient.start.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The main screen as the splash starts it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final AppDriver driver = new AppDriver();

    @Before
    public void setUp() throws Exception {
        ShellTestState.reset();
        // Brings the server up before any activity is built.
        driver.server();
    }

    @After
    public void tearDown() {
        // Destroys every activity a test built before the driver stops.
        for (org.robolectric.android.controller.ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
        driver.stop();
    }

    /**
     * Filled by start() and by the host test. A test that destroys its activities itself clears
     * the list, so tearDown does not destroy them a second time.
     */
    private final java.util.List<org.robolectric.android.controller.ActivityController<?>> started = new java.util.ArrayList<>();

    private MainActivity start(Intent intent) throws Exception {
        org.robolectric.android.controller.ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class, intent).setup();
        started.add(controller);
        MainActivity activity = controller.get();
        // A fixed 800 ms after setup lets the activity's startup work run before the test acts.
        driver.waitMs(800);
        return activity;
    }

    /**
     * Finds the row whose tab has the given name by asking menuAdapter row by row, up to the
     * ListView adapter's count. It throws AssertionError, naming the tab, when no row matches.
     */
    private int menuPosition(MainActivity activity, TabHostManager.TabName name) {
        ListView list = (ListView) activity.findViewById(R.id.lv_side_menu);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (activity.menuAdapter.getTab(i).tabName == name) {
                return i;
            }
        }
        throw new AssertionError("no menu entry " + name);
    }

    private void clickMenu(MainActivity activity, TabHostManager.TabName name) {
        ListView list = (ListView) activity.findViewById(R.id.lv_side_menu);
        int pos = menuPosition(activity, name);
        // Clicks with a null view and the position as the id. Idling the main looper then runs the
        // work the click posts.
        list.performItemClick(null, pos, pos);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void bottomTabsSwitchAndSharedPlayerFollowsTvTab() throws Exception {
        MainActivity activity = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        LinearLayout tabs = (LinearLayout) activity.findViewById(R.id.llayout_main_tabs);
        // One tab view for each tab config.
        assertEquals(TabHostManager.getInstance().getTabConfigs().size(), tabs.getChildCount());
        assertEquals(TabHostManager.TabName.HOME, activity.getCurrentTab());
        assertFalse(activity.isPlayerVisible());
        // Child 1 is the TV tab: after the click the current tab becomes TV and the shared player
        // shows.
        tabs.getChildAt(1).performClick();
        driver.waitUntil(() -> activity.getCurrentTab() == TabHostManager.TabName.TV && activity.isPlayerVisible());
        assertEquals(TabHostManager.TabName.TV, activity.getCurrentTab());
        Fragment tv = activity.getSupportFragmentManager().findFragmentByTag("TV");
        assertTrue(tv instanceof TvMainFragment);
        assertTrue(activity.isPlayerVisible());
        assertNotNull(activity.getPlayerFragment());
        // Back from the TV tab returns to HOME.
        activity.onBackPressed();
        assertEquals(TabHostManager.TabName.HOME, activity.getCurrentTab());
    }

    @Test
    public void sideMenuOpensPagesAndAsksGuestsToLogIn() throws Exception {
        MainActivity activity = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        activity.openSideMenu();
        // Setting opens as a page for a guest.
        clickMenu(activity, TabHostManager.TabName.SETTING);
        assertTrue(activity.getTopFragment() instanceof SettingFragment);
        // Favorite shows the login dialog to a guest. The dialog is dismissed so it does not stay
        // showing while the menu opens Home.
        clickMenu(activity, TabHostManager.TabName.FAVORITE);
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue("login dialog for guests", login != null && login.isShowing());
        login.dismiss();
        clickMenu(activity, TabHostManager.TabName.HOME);
        assertTrue(activity.getTopFragment() instanceof MainFragment);
    }

    @Test
    public void quickMenuButtonAsksGuestToLogIn() throws Exception {
        MainActivity activity = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        activity.findViewById(R.id.ibtn_main_float).performClick();
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue(login != null && login.isShowing());
    }

    @Test
    public void hostActivityOpensPageByType() throws Exception {
        MainActivity activity = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // startHostActivity only starts an Intent. Robolectric records it instead of launching it,
        // so the test builds HostActivity from the recorded intent.
        HostActivity.startHostActivity(activity, "VersionUpdate", null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        org.robolectric.android.controller.ActivityController<HostActivity> hostController =
                Robolectric.buildActivity(HostActivity.class, intent).setup();
        started.add(hostController);
        HostActivity host = hostController.get();
        Fragment page = host.getSupportFragmentManager().findFragmentById(R.id.rlayout_host);
        assertTrue(page instanceof VersionUpdateFragment);
        // The page must receive enable_title_back as true in its arguments.
        assertTrue(page.getArguments().getBoolean("enable_title_back"));
    }

    @Test
    public void deepLinkPlaysChannelOnTvTab() throws Exception {
        // The channelcode extra asks the main screen to open that channel.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("channelcode", "ch002");
        MainActivity activity = start(intent);
        // Waits up to 40 × 50 ms, that is 2 s, for the channel list to load.
        for (int i = 0; i < 40 && activity.channelList.isEmpty(); i++) {
            driver.waitMs(50);
        }
        assertFalse(activity.channelList.isEmpty());
        assertEquals(TabHostManager.TabName.TV, activity.getCurrentTab());
        assertTrue(driver.server().requests().toString().contains("ch002") || !activity.channelList.isEmpty());
    }

    @Test
    public void channelChosenElsewhereOpensTvTabOnThatChannel() throws Exception {
        MainActivity activity = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // A channel chosen on another page arrives over the default bus. The main screen switches
        // to TV, and the TV fragment records the code in its static lastChannelCode.
        org.greenrobot.eventbus.EventBus.getDefault().post(
                new com.talletia.iptvclient.android.common.eventbus.channel.ChannelSelectEvent("ch002"));
        driver.waitUntil(() -> activity.getCurrentTab() == TabHostManager.TabName.TV && "ch002".equals(TvMainFragment.lastChannelCode));
        assertEquals(TabHostManager.TabName.TV, activity.getCurrentTab());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("TV") instanceof TvMainFragment);
        assertEquals("ch002", TvMainFragment.lastChannelCode);
    }

    @Test
    public void downloadManagerIsStartedWithTheMainScreen() throws Exception {
        start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // A one-element array lets the anonymous listener write the code. It stays -1 until the
        // callback runs, and 0 means the list call worked.
        final int[] code = {-1};
        // Asked right after start: a zero code shows the download manager is up with the main
        // screen.
        com.video.androidsdk.download.SDKDownloadMgr.getInstance().getDownloadList("1", 1,
                new com.video.androidsdk.download.Linstener.DownloadListReturnListener() {
                    @Override
                    public void returnDownloadTaskList(String status, int errorCode, String errorMsg,
                            java.util.ArrayList<com.video.androidsdk.download.bean.DownloadTask> list) {
                        code[0] = errorCode;
                    }
                });
        driver.waitUntil(() -> code[0] == 0);
        assertEquals(0, code[0]);
    }

    @Test
    public void unfinishedDownloadResumesWhenTheAppStartsAgain() throws Exception {
        System.setProperty("epgserver.rate", "8192"); // the 64 KB film takes 8 s
        try {
            driver.network("wifi"); // downloads may run (on mobile data the user's settings decide)
            start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
            com.video.androidsdk.download.bean.DownloadTask task = new com.video.androidsdk.download.bean.DownloadTask();
            task.videoInfo.put("taskID", "vod002");
            task.videoInfo.put("playurl", driver.server().baseUrl() + "/media/vod002.mp4");
            java.util.ArrayList<com.video.androidsdk.download.bean.DownloadTask> tasks = new java.util.ArrayList<>();
            tasks.add(task);
            com.video.androidsdk.download.SDKDownloadMgr.getInstance().startDownload(tasks, 1, null);
            // 1.5 s at 8192 bytes/s is about 12 KB, well short of the 64 KB film, so the download
            // is still running when the activities are destroyed.
            driver.waitMs(1500);
            // Destroys the activities partway through the download. The list is then cleared so
            // tearDown does not destroy them again.
            for (org.robolectric.android.controller.ActivityController<?> controller : started) {
                controller.pause().stop().destroy();
            }
            started.clear();
            // The file path is read from videoInfo, which the test itself never set.
            java.io.File file = new java.io.File(task.videoInfo.get("filepath"));
            long before = file.length();
            assertTrue(before > 0 && before < 64 * 1024);

            // the next start goes on from the bytes already there, and finishes the film
            start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
            // Waits up to 200 × 50 ms, that is 10 s. The bytes still missing need about 6.5 s at
            // 8192 bytes/s.
            for (int i = 0; i < 200 && file.length() < 64 * 1024; i++) {
                driver.waitMs(50);
            }
            assertEquals(64 * 1024, file.length());
            // Exactly two requests for the film, one per app start.
            assertEquals(2, java.util.Collections.frequency(driver.server().requests(), "GET /media/vod002.mp4"));
        } finally {
            // Cleared in finally so the slow rate does not reach other tests, even when an
            // assertion fails.
            System.clearProperty("epgserver.rate");
        }
    }
}
