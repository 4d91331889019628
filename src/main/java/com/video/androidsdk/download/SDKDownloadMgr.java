/*
 * Keeps one shared list of download tasks and runs a DownloadWorker thread for each task it
 * starts. Each call that touches tasks takes the manager's lock, changes task states in the tasks
 * list and the workers map, and where needed calls schedule to start waiting tasks in list order
 * up to maxRunning and saveTasks to rewrite the whole list as JSON. Workers report back through
 * onWorkerEnd, which is ignored once a pause, delete or uninit has taken the worker off the map.
 * Tasks can be started only after a successful init, and every answer to a listener is posted to
 * the main looper.
 */
package com.video.androidsdk.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.video.androidsdk.SDKMgr;
import com.video.androidsdk.download.Linstener.DownloadListReturnListener;
import com.video.androidsdk.download.Linstener.OnInitReturnListener;
import com.video.androidsdk.download.Linstener.OnTaskOperReturnListener;
import com.video.androidsdk.download.bean.DownloadTask;
import com.video.androidsdk.log.LogEx;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Offline downloads: tasks fetch their "playurl" over HTTP into the download folder (resuming a
 * partial file), at most the set number at once; the task list is kept in the folder
 * ("downloadtasks.json") so it survives a restart. Answers come on the main looper.
 * <p>
 * States of a task: see {@link DownloadTask}. A task paused by the user gets "isHandStop" "true";
 * pauseALL (network change) leaves it "false" so the app may restart it later.
 */
public class SDKDownloadMgr {

    static final String TAG = "SDKDownloadMgr";
    static final String LIST_FILE = "downloadtasks.json";
    /** List state asked for: tasks not yet finished, and finished tasks. */
    public static final int LIST_UNFINISHED = 1;
    public static final int LIST_FINISHED = 2;

    /**
     * Made on the first getInstance and never reset, so uninit and a later init reuse the same
     * object.
     */
    private static SDKDownloadMgr instance;

    /**
     * Guarded by the manager's lock, which workers also take while changing a task's values; list
     * order is the order schedule starts tasks in.
     */
    final ArrayList<DownloadTask> tasks = new ArrayList<DownloadTask>();
    /**
     * Keyed by videoId; a task is running exactly while its id maps to a worker here, and taking
     * the entry out before cancel is what makes onWorkerEnd ignore that worker.
     */
    final Map<String, DownloadWorker> workers = new HashMap<String, DownloadWorker>();
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Null until an init finds a folder; it holds both the downloaded files and the task list
     * file.
     */
    File saveDir;
    /**
     * One download at a time until setRate changes it.
     */
    private int maxRunning = 1;
    private String downloadParam = "";
    /**
     * Set by a successful init and cleared by uninit; while false, schedule does nothing and
     * startDownload answers "1".
     */
    private boolean inited;

    public static synchronized SDKDownloadMgr getInstance() {
        if (instance == null) {
            instance = new SDKDownloadMgr();
        }
        return instance;
    }

    /**
     * Starts the manager. config is JSON; its "savepath" names the download folder (else the app's
     * files folder "download").
     */
    public void init(String config, final OnInitReturnListener listener) {
        // A config without "savepath" gives null through optString's default; bad JSON is logged
        // and also falls back to the default folder.
        String path = null;
        try {
            if (!TextUtils.isEmpty(config)) {
                path = new JSONObject(config).optString("savepath", null);
            }
        } catch (Exception e) {
            LogEx.w(TAG, "bad init config " + config);
        }
        final String code;
        synchronized (this) {
            if (TextUtils.isEmpty(path)) {
                Context context = SDKMgr.getApplicationContext();
                // Without an application context the path stays null and saveDir keeps its earlier
                // value, which on a first init is null and gives code "1".
                path = context == null ? null : new File(context.getFilesDir(), "download").getPath();
            }
            if (path != null) {
                saveDir = new File(path);
                // The mkdirs result is not used; the isDirectory check below decides success.
                saveDir.mkdirs();
            }
            if (saveDir == null || !saveDir.isDirectory()) {
                code = "1";
            } else {
                // Replaces the list with the saved one; tasks that were downloading come back
                // waiting, but none is started here, only at the next call that schedules.
                loadTasks();
                inited = true;
                code = "0";
            }
        }
        LogEx.d(TAG, "init " + code + " " + path);
        // The code is worked out under the lock and delivered later on the main looper, with an
        // empty message for "0".
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onInitReturn(code, "0".equals(code) ? "" : "no download folder");
                }
            }
        });
    }

    /** Stops every running download and forgets the tasks until the next init. */
    public synchronized void uninit() {
        // Cancelling and clearing the map makes each worker stop after its current chunk and its
        // end call be ignored.
        for (DownloadWorker worker : workers.values()) {
            worker.cancel();
        }
        workers.clear();
        if (inited) {
            // Downloading tasks are saved as waiting so a later init can restart them; the list is
            // then emptied until that init.
            for (DownloadTask task : tasks) {
                if (DownloadTask.STATE_DOWNLOADING.equals(task.videoInfo.get("state"))) {
                    task.videoInfo.put("state", DownloadTask.STATE_WAITING);
                }
            }
            saveTasks();
        }
        tasks.clear();
        inited = false;
    }

    /** Keeps the download parameters (JSON: downloadscope, downloadbandwidthindex). */
    public synchronized void setDownloadParam(String param) {
        downloadParam = param == null ? "" : param;
        LogEx.d(TAG, "download param " + downloadParam);
    }

    /** Sets how many downloads run at once (value, at least 1). */
    public synchronized void setRate(int type, String value) {
        try {
            // e.g. "3" allows three, "0" or "-2" gives 1, and "abc" keeps the old value; raising
            // the limit starts more tasks at once, while lowering it stops none of the running
            // ones.
            maxRunning = Math.max(1, Integer.parseInt(value));
        } catch (NumberFormatException e) {
            LogEx.w(TAG, "bad rate " + value);
        }
        schedule();
    }

    /**
     * Same query without a programme filter.
     */
    public void getDownloadList(String listType, int state, DownloadListReturnListener listener) {
        getDownloadList(listType, state, null, listener);
    }

    /**
     * The tasks in state (LIST_UNFINISHED / LIST_FINISHED), of the programme programcode when it is
     * given (its own code or its series' "seriesprogramcode").
     */
    public void getDownloadList(final String listType, int state, String programcode,
            final DownloadListReturnListener listener) {
        final ArrayList<DownloadTask> result = new ArrayList<DownloadTask>();
        final int code;
        synchronized (this) {
            // Without init the code is 1 and the list is normally empty, since uninit clears the
            // tasks.
            code = inited ? 0 : 1;
            for (DownloadTask task : tasks) {
                boolean finished = DownloadTask.STATE_FINISHED.equals(task.videoInfo.get("state"));
                // Any state other than LIST_FINISHED asks for every task not in STATE_FINISHED.
                if (finished != (state == LIST_FINISHED)) {
                    continue;
                }
                if (!TextUtils.isEmpty(programcode)
                        && !programcode.equals(task.videoInfo.get("programcode"))
                        && !programcode.equals(task.videoInfo.get("seriesprogramcode"))) {
                    continue;
                }
                // A copy, as the running download keeps changing the task's values.
                DownloadTask copy = new DownloadTask();
                copy.videoId = task.videoId;
                copy.videoInfo.putAll(task.videoInfo);
                result.add(copy);
            }
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.returnDownloadTaskList(listType, code, code == 0 ? "" : "not initialised", result);
                }
            }
        });
    }

    /** Adds the tasks that are new and (re)starts them all. */
    public void startDownload(ArrayList<DownloadTask> list, int location, OnTaskOperReturnListener listener) {
        StringBuilder ids = new StringBuilder();
        String code = "0";
        synchronized (this) {
            if (!inited) {
                code = "1";
            } else if (list != null) {
                for (DownloadTask task : list) {
                    // A task without id or play address gives code "2"; the others are still
                    // handled and the code stays "2".
                    DownloadTask own = findOrAdd(task, location);
                    if (own == null) {
                        code = "2";
                        continue;
                    }
                    // Marks the task as not stopped by the user, since it is being started again.
                    own.videoInfo.put("isHandStop", "false");
                    // Finished tasks stay finished and running ones keep their worker; every other
                    // task becomes waiting, so e.g. a paused task with a partial file resumes from
                    // its last byte.
                    if (!DownloadTask.STATE_FINISHED.equals(own.videoInfo.get("state"))
                            && !workers.containsKey(own.videoId)) {
                        own.videoInfo.put("state", DownloadTask.STATE_WAITING);
                    }
                    appendId(ids, own.videoId);
                }
                // Scheduling before saving means started tasks are saved as downloading; loadTasks
                // turns those back into waiting after a restart.
                schedule();
                saveTasks();
            }
        }
        answer(listener, code, ids.toString());
    }

    /** Pauses the tasks at the user's request. */
    public void pauseDownload(ArrayList<DownloadTask> list, int location, OnTaskOperReturnListener listener) {
        StringBuilder ids = new StringBuilder();
        synchronized (this) {
            if (list != null) {
                for (DownloadTask task : list) {
                    // Tasks are matched by videoId only; unknown ids are skipped and left out of
                    // the answered ids.
                    DownloadTask own = find(task.videoId);
                    if (own != null) {
                        pause(own);
                        own.videoInfo.put("isHandStop", "true");
                        appendId(ids, own.videoId);
                    }
                }
                // A paused running task frees a slot, so the next waiting task can start.
                schedule();
                saveTasks();
            }
        }
        // "0" even when no id matched; "1" only without init.
        answer(listener, inited ? "0" : "1", ids.toString());
    }

    /** Deletes the tasks and their files. */
    public void deleteDownload(ArrayList<DownloadTask> list, int location, OnTaskOperReturnListener listener) {
        StringBuilder ids = new StringBuilder();
        synchronized (this) {
            if (list != null) {
                for (DownloadTask task : list) {
                    DownloadTask own = find(task.videoId);
                    if (own != null) {
                        // Off the map first, so the worker's later end call is ignored and cannot
                        // put the task back.
                        DownloadWorker worker = workers.remove(own.videoId);
                        if (worker != null) {
                            worker.cancel();
                        }
                        tasks.remove(own);
                        // The file named by the task's "filepath" is deleted; a failed delete is
                        // not reported.
                        new File(getFilePath(own)).delete();
                        appendId(ids, own.videoId);
                    }
                }
                schedule();
                saveTasks();
            }
        }
        answer(listener, inited ? "0" : "1", ids.toString());
    }

    /** Pauses every unfinished task of the location (1 this device, 2 the set-top box). */
    public void pauseALL(int location, OnTaskOperReturnListener listener) {
        StringBuilder ids = new StringBuilder();
        synchronized (this) {
            for (DownloadTask task : tasks) {
                String state = task.videoInfo.get("state");
                // The location is compared as text, e.g. 1 matches "1"; only waiting and
                // downloading tasks are paused, and schedule is not called, so no other task
                // starts here.
                if (String.valueOf(location).equals(task.videoInfo.get("location"))
                        && (DownloadTask.STATE_WAITING.equals(state) || DownloadTask.STATE_DOWNLOADING.equals(state))) {
                    pause(task);
                    appendId(ids, task.videoId);
                }
            }
            if (inited) {
                saveTasks();
            }
        }
        answer(listener, inited ? "0" : "1", ids.toString());
    }

    /**
     * Any code but "0" carries the message "operation failed".
     */
    private void answer(final OnTaskOperReturnListener listener, final String code, final String ids) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onTaskOperReturn(code, "0".equals(code) ? "" : "operation failed", ids);
                }
            }
        });
    }

    /**
     * e.g. "a" then "b" gives "a,b".
     */
    private static void appendId(StringBuilder ids, String id) {
        if (ids.length() > 0) {
            ids.append(',');
        }
        ids.append(id);
    }

    /**
     * A waiting task with no worker also becomes paused; a finished one keeps its state.
     */
    private void pause(DownloadTask task) {
        DownloadWorker worker = workers.remove(task.videoId);
        if (worker != null) {
            worker.cancel();
        }
        if (!DownloadTask.STATE_FINISHED.equals(task.videoInfo.get("state"))) {
            task.videoInfo.put("state", DownloadTask.STATE_PAUSED);
        }
    }

    private DownloadTask find(String id) {
        for (DownloadTask task : tasks) {
            // TextUtils.equals also matches two null ids.
            if (TextUtils.equals(task.videoId, id)) {
                return task;
            }
        }
        return null;
    }

    /** The manager's task of the same video; a new one is added when it has a play address. */
    private DownloadTask findOrAdd(DownloadTask task, int location) {
        // The id is videoId, else "taskID", else "programcode".
        if (TextUtils.isEmpty(task.videoId)) {
            task.videoId = task.videoInfo.get("taskID");
        }
        if (TextUtils.isEmpty(task.videoId)) {
            task.videoId = task.videoInfo.get("programcode");
        }
        // A known task is returned as it is; the new task's values are not merged into it.
        DownloadTask own = find(task.videoId);
        if (own != null) {
            return own;
        }
        // A task without an id or play address cannot be downloaded and is not added.
        if (TextUtils.isEmpty(task.videoId) || TextUtils.isEmpty(task.videoInfo.get("playurl"))) {
            LogEx.w(TAG, "task without id or playurl: " + task.videoInfo);
            return null;
        }
        // The caller's own object becomes the manager's task, and its map is filled in here.
        task.videoInfo.put("taskID", task.videoId);
        task.videoInfo.put("location", String.valueOf(location));
        // The file name is the id with every character outside letters, digits, '_', '.' and '-'
        // replaced, e.g. "vod:12/3" gives "vod_12_3".
        task.videoInfo.put("filepath", new File(saveDir, task.videoId.replaceAll("[^A-Za-z0-9_.-]", "_")).getPath());
        // Sizes given by the caller are kept; otherwise they start at "0".
        if (!task.videoInfo.containsKey("downloadsize")) {
            task.videoInfo.put("downloadsize", "0");
            task.videoInfo.put("totalsize", "0");
            task.videoInfo.put("progress", "0");
        }
        tasks.add(task);
        return task;
    }

    String getFilePath(DownloadTask task) {
        return task.videoInfo.get("filepath");
    }

    /** Starts waiting tasks, in list order, while fewer than maxRunning run. */
    synchronized void schedule() {
        if (!inited) {
            return;
        }
        for (DownloadTask task : tasks) {
            // e.g. with maxRunning 2, one running and waiting tasks A then B, A is started and the
            // loop returns before B.
            if (workers.size() >= maxRunning) {
                return;
            }
            if (DownloadTask.STATE_WAITING.equals(task.videoInfo.get("state")) && !workers.containsKey(task.videoId)) {
                // State and map entry are set before the thread starts, so the worker's end call
                // finds itself in the map.
                task.videoInfo.put("state", DownloadTask.STATE_DOWNLOADING);
                DownloadWorker worker = new DownloadWorker(this, task);
                workers.put(task.videoId, worker);
                new Thread(worker, "download-" + task.videoId).start();
            }
        }
    }

    /** Called by a worker when it stops: records the result and starts the next task. */
    synchronized void onWorkerEnd(DownloadWorker worker, String state) {
        // Identity, not just the id, is checked, as a newer worker may run for the same id.
        if (workers.get(worker.task.videoId) != worker) {
            // Paused, deleted or stopped meanwhile: the state was set there.
            return;
        }
        workers.remove(worker.task.videoId);
        // The worker's result, STATE_FINISHED or STATE_FAILED, is stored and saved, then the freed
        // slot is filled.
        worker.task.videoInfo.put("state", state);
        saveTasks();
        schedule();
    }

    private void loadTasks() {
        tasks.clear();
        File file = new File(saveDir, LIST_FILE);
        if (!file.exists()) {
            return;
        }
        try {
            // The whole file is read into one buffer; the loop is needed because read can return
            // fewer bytes than asked.
            byte[] buf = new byte[(int) file.length()];
            int off = 0;
            int n;
            try (InputStream in = new FileInputStream(file)) {
                while (off < buf.length && (n = in.read(buf, off, buf.length - off)) > 0) {
                    off += n;
                }
            }
            // Decoded as UTF-8, the encoding saveTasks writes.
            JSONArray array = new JSONArray(new String(buf, 0, off, "UTF-8"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                DownloadTask task = new DownloadTask();
                Iterator<String> keys = item.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // optString turns every value into text, as the task's map holds strings.
                    task.videoInfo.put(key, item.optString(key));
                }
                // videoId comes back from "taskID", which findOrAdd sets to the id.
                task.videoId = task.videoInfo.get("taskID");
                // No worker survives a restart, so a task saved as downloading is queued again.
                if (DownloadTask.STATE_DOWNLOADING.equals(task.videoInfo.get("state"))) {
                    task.videoInfo.put("state", DownloadTask.STATE_WAITING);
                }
                tasks.add(task);
            }
        } catch (Exception e) {
            // Tasks read before the bad item stay in the list, and init still reports success.
            LogEx.w(TAG, "task list unreadable: " + e);
        }
    }

    synchronized void saveTasks() {
        if (saveDir == null) {
            return;
        }
        JSONArray array = new JSONArray();
        // Copies of the list and of each task's map are written, taken under the lock that workers
        // also need to change them.
        List<DownloadTask> copy = new ArrayList<DownloadTask>(tasks);
        for (DownloadTask task : copy) {
            array.put(new JSONObject(new HashMap<String, String>(task.videoInfo)));
        }
        // The whole file is rewritten on each save; a failure is only logged and the list in
        // memory is unchanged.
        try (FileOutputStream out = new FileOutputStream(new File(saveDir, LIST_FILE))) {
            out.write(array.toString().getBytes("UTF-8"));
        } catch (Exception e) {
            LogEx.w(TAG, "task list not saved: " + e);
        }
    }
}
