/*
 * Drives the download manager screens end to end. Tasks are started through the SDK download
 * manager with media URLs on the test server, the host pages "download" and "DownloadSetStorage"
 * are opened through OrdersDriver, and results are checked both on screen and in the SDK's
 * finished list. setUp clears the DLNA singleton before the driver starts, and tearDown
 * uninitialises the download manager before the driver shuts down. The download, finishedCount and
 * confirmDialog helpers each wait on the driver, which lets the asynchronous SDK and dialog work
 * settle before the assertions run.
 */
package com.talletia.iptvclient.android.mobile.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.widget.ListView;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.mobile.dlna.control.DlnaManager;
import com.talletia.iptvclient.android.mobile.download.helper.DownloadHelper;
import com.talletia.iptvclient.android.mobile.download.helper.config.DownloadConfig;
import com.talletia.iptvclient.android.mobile.order.OrdersDriver;
import com.talletia.iptvclient.android.mobile.search.AnimationClockShadow;
import com.video.androidsdk.download.Linstener.DownloadListReturnListener;
import com.video.androidsdk.download.SDKDownloadMgr;
import com.video.androidsdk.download.bean.DownloadTask;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;

/** The download manager's tabs, a series' episodes, the storage choice. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AnimationClockShadow.class)
public class DownloadsTest {
    /**
     * Holds the app driver and its server, and is set up and torn down once for each test.
     */
    private final OrdersDriver d = new OrdersDriver();

    @Before
    public void setUp() throws Exception {
        // a box chosen by an earlier test class of the run stays current in this static: the
        // edit toolbar would then ask for the network setting (see DownloadPermissionCallback)
        Field dlna = DlnaManager.class.getDeclaredField("instance");
        dlna.setAccessible(true);
        // A static field is set through a null target, so the next lookup of the DLNA manager
        // finds no box from an earlier class.
        dlna.set(null, null);
        d.setUp();
    }

    @After
    public void tearDown() {
        // The SDK download manager is uninitialised before the driver is torn down, so the next
        // test does not find it already started.
        SDKDownloadMgr.getInstance().uninit();
        d.tearDown();
    }

    /** Downloads a channel's stand-in media under the given code (through the app's download manager). */
    private void download(String code, String name, String series) throws Exception {
        DownloadTask task = new DownloadTask();
        // One code serves as task id and program code and also names the media file, so for
        // example film01 gives the URL base plus /media/film01.mp4.
        task.videoInfo.put("taskID", code);
        task.videoInfo.put("programcode", code);
        task.videoInfo.put("name", name);
        task.videoInfo.put("playurl", d.server.baseUrl() + "/media/" + code + ".mp4");
        // With a series given, the task also gets a series code and the fixed series name "Drama",
        // which the series test taps to open the episode list.
        if (series != null) {
            task.videoInfo.put("seriesprogramcode", series);
            task.videoInfo.put("seriesname", "Drama");
        }
        ArrayList<DownloadTask> list = new ArrayList<DownloadTask>();
        list.add(task);
        SDKDownloadMgr.getInstance().startDownload(list, 1, null);
        // No completion callback is used: a fixed 800 ms wait gives the download time to finish
        // before the caller checks.
        d.driver.waitMs(800);
    }

    private int finishedCount() throws Exception {
        // The count starts at -1 so the wait can tell "no answer yet" apart from an empty list of
        // 0, and the one-element array lets the anonymous listener write it.
        final int[] count = {-1};
        SDKDownloadMgr.getInstance().getDownloadList("1", SDKDownloadMgr.LIST_FINISHED, new DownloadListReturnListener() {
            @Override
            public void returnDownloadTaskList(String listType, int errorCode, String errorMsg, ArrayList<DownloadTask> taskList) {
                count[0] = taskList.size();
            }
        });
        // Stops waiting as soon as the listener has stored any size, 0 included.
        d.driver.waitUntil(() -> count[0] >= 0);
        return count[0];
    }

    private void confirmDialog() throws Exception {
        // Takes the last dialog Robolectric recorded and asserts that it is showing before
        // pressing OK, so a missing dialog fails here and not with a null pointer.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("a confirm dialog shows", dialog != null && dialog.isShowing());
        dialog.findViewById(R.id.rl_button_ok).performClick();
        d.driver.waitMs(800);
    }

    @Test
    public void downloadManagerListsAndDeletes() throws Exception {
        d.startLoggedIn();
        download("film01", "First Film", null);
        d.openHost("download", null);
        d.driver.waitUntil(() -> d.driver.find("First Film") != null);
        assertNotNull("the finished film is listed", d.driver.find("First Film"));
        // Enters edit mode, selects the film row by its text, deletes it, and then the confirm
        // dialog is accepted.
        d.driver.tap("id:download_edit_txt");
        d.driver.tap("First Film");
        d.driver.tap("id:download_delete_txt");
        confirmDialog();
        // The deletion is checked twice: no finished task is left in the SDK, and the empty-list
        // text is shown.
        assertEquals(0, finishedCount());
        assertTrue(d.driver.find("id:download_list_empty_txt").isShown());
    }

    @Test
    public void seriesEpisodesListedAndDeleted() throws Exception {
        d.startLoggedIn();
        download("ep01", "Episode 1", "ser001");
        download("ep02", "Episode 2", "ser001");
        d.openHost("download", null);
        d.driver.tap("Drama");
        // Waits until both episodes of series ser001 are listed before editing starts.
        d.driver.waitUntil(() -> ((ListView) d.driver.find("id:download_series_list")).getAdapter().getCount() == 2);
        ListView list = (ListView) d.driver.find("id:download_series_list");
        assertEquals(2, list.getAdapter().getCount());
        d.driver.tap("id:download_series_edit_txt");
        d.driver.tap("Episode 1");
        d.driver.tap("id:download_series_delete_txt");
        confirmDialog();
        // Deleting Episode 1 leaves exactly one finished task and one row in the same adapter.
        assertEquals(1, finishedCount());
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void storageSwitchMovesTheDownloadFolder() throws Exception {
        d.startLoggedIn();
        // Starts from storage type 0, so tapping the external option below is a real change that
        // the confirm dialog guards.
        DownloadHelper.getInstance().setStorageType(0);
        d.openHost("DownloadSetStorage", null);
        d.driver.tap("id:download_storage_external_layout");
        confirmDialog();
        assertEquals(1, DownloadHelper.getInstance().getStorageType());
        Context context = RuntimeEnvironment.getApplication();
        // The init config for type 1 is JSON whose savepath must begin with the app's external
        // files directory.
        assertTrue(new JSONObject(DownloadConfig.getInitConfig(context, 1)).getString("savepath").startsWith(context.getExternalFilesDir(null).getPath()));
        // A download made after the switch still finishes, and the finished list holds exactly one
        // task.
        download("film02", "Second Film", null);
        assertEquals(1, finishedCount());
    }
}
