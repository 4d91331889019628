/*
 * Runs the download manager against an EpgServer and a new temporary folder in each test. init
 * passes the save path as JSON and expects code "0". list fetches the tasks in one state through
 * the callback and returns null if none arrives within about 5 s. The first test downloads one
 * task, then checks its file size and progress. It then calls uninit and init to stand for a
 * restart and expects the task back from that folder. The second test sends a task without a play
 * address alongside one whose URL the server does not serve.
 */
package com.video.androidsdk.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.ahmobile.epgserver.EpgServer;
import com.video.androidsdk.download.bean.DownloadTask;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Offline downloads: a task fetches its play address into the folder, and the list survives a restart. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SDKDownloadMgrTest {

    private EpgServer server;
    private File folder;

    @Before
    public void setUp() throws Exception {
        server = EpgServer.start();
        // A fresh empty directory per test, so after the restart only this test's tasks can be
        // read back. It is not deleted afterwards.
        folder = Files.createTempDirectory("downloads").toFile();
    }

    @After
    public void tearDown() {
        // uninit runs before the server stops, and each test calls init again on the same
        // singleton.
        SDKDownloadMgr.getInstance().uninit();
        server.stop();
    }

    /**
     * 250 rounds of 20 ms with main-looper idling, since the callbacks are posted there.
     */
    private static void waitFor(AtomicReference<?> result) throws InterruptedException {
        for (int i = 0; i < 250 && result.get() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private ArrayList<DownloadTask> list(int state) throws InterruptedException {
        AtomicReference<ArrayList<DownloadTask>> tasks = new AtomicReference<ArrayList<DownloadTask>>();
        SDKDownloadMgr.getInstance().getDownloadList("1", state, (type, code, msg, list) -> tasks.set(list));
        waitFor(tasks);
        return tasks.get();
    }

    private void init() throws InterruptedException {
        AtomicReference<String> code = new AtomicReference<String>();
        // The configuration is a JSON object whose savepath is the temporary folder.
        SDKDownloadMgr.getInstance().init("{\"savepath\":\"" + folder.getPath() + "\"}", (c, m) -> code.set(c));
        waitFor(code);
        assertEquals("0", code.get());
    }

    @Test
    public void taskDownloadsItsPlayAddressAndIsKeptAcrossRestart() throws Exception {
        init();
        DownloadTask task = new DownloadTask();
        task.videoInfo.put("taskID", "vod001");
        task.videoInfo.put("name", "The Long Road");
        task.videoInfo.put("playurl", server.baseUrl() + "/media/vod001.mp4");
        ArrayList<DownloadTask> tasks = new ArrayList<DownloadTask>();
        tasks.add(task);
        AtomicReference<String> started = new AtomicReference<String>();
        SDKDownloadMgr.getInstance().startDownload(tasks, 1, (c, m, ids) -> started.set(c + ":" + ids));
        waitFor(started);
        // "0:vod001" means code 0 and the started ids printing as the single task id.
        assertEquals("0:vod001", started.get());

        ArrayList<DownloadTask> finished = new ArrayList<DownloadTask>();
        // Polls up to 100 times, sleeping 50 ms before each list request, until the task shows up
        // as finished.
        for (int i = 0; i < 100 && finished.isEmpty(); i++) {
            Thread.sleep(50);
            finished = list(SDKDownloadMgr.LIST_FINISHED);
        }
        assertEquals(1, finished.size());
        File file = new File(finished.get(0).videoInfo.get("filepath"));
        // totalsize must equal the bytes on disk, and the file must not be empty.
        assertEquals(file.length(), Long.parseLong(finished.get(0).videoInfo.get("totalsize")));
        assertTrue(file.length() > 0);
        assertEquals("100", finished.get(0).videoInfo.get("progress"));

        // uninit followed by init restarts the manager. The finished task must then be read back
        // from the folder, with nothing left unfinished.
        SDKDownloadMgr.getInstance().uninit();
        init();
        assertEquals("vod001", list(SDKDownloadMgr.LIST_FINISHED).get(0).videoId);
        assertTrue(list(SDKDownloadMgr.LIST_UNFINISHED).isEmpty());
    }

    @Test
    public void taskWithoutPlayAddressIsRefusedAndAFailedFetchEndsFailed() throws Exception {
        init();
        DownloadTask noUrl = new DownloadTask();
        noUrl.videoInfo.put("taskID", "x1");
        DownloadTask missing = new DownloadTask();
        missing.videoInfo.put("taskID", "x2");
        missing.videoInfo.put("playurl", server.baseUrl() + "/nothing/here.mp4");
        ArrayList<DownloadTask> tasks = new ArrayList<DownloadTask>();
        tasks.add(noUrl);
        tasks.add(missing);
        AtomicReference<String> started = new AtomicReference<String>();
        SDKDownloadMgr.getInstance().startDownload(tasks, 1, (c, m, ids) -> started.set(c + ":" + ids));
        waitFor(started);
        // Code 2 with only x2 in the ids: the task without a playurl is left out of what started.
        assertEquals("2:x2", started.get());

        String state = null;
        // Only the first unfinished task is checked, which is x2 because x1 never started. Calling
        // equals on the constant lets a null state just continue the loop.
        for (int i = 0; i < 100 && !DownloadTask.STATE_FAILED.equals(state); i++) {
            Thread.sleep(50);
            ArrayList<DownloadTask> open = list(SDKDownloadMgr.LIST_UNFINISHED);
            state = open.isEmpty() ? null : open.get(0).videoInfo.get("state");
        }
        assertEquals(DownloadTask.STATE_FAILED, state);
    }
}
