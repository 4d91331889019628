/*
 * Runs on its own thread for one task: it reads the play address and file path under the manager's
 * lock, asks for the bytes after those already in the file, streams the answer into the file while
 * updating the task's sizes, and hands the end state to the manager's onWorkerEnd. The manager
 * stops it through cancel, which ends the copy loop after the current chunk. All changes to the
 * task's values are made under the manager's lock, the same lock the manager holds while reading
 * or saving tasks.
 */
package com.video.androidsdk.download;

import com.video.androidsdk.download.bean.DownloadTask;
import com.video.androidsdk.log.LogEx;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches one task's play address into its file, resuming after the bytes already there, and
 * keeps the task's sizes and progress up to date.
 */
class DownloadWorker implements Runnable {

    final SDKDownloadMgr manager;
    final DownloadTask task;
    /**
     * Volatile so the copy loop sees a cancel set from the manager's thread.
     */
    private volatile boolean cancelled;

    DownloadWorker(SDKDownloadMgr manager, DownloadTask task) {
        this.manager = manager;
        this.task = task;
    }

    void cancel() {
        cancelled = true;
    }

    @Override
    public void run() {
        String url;
        File file;
        synchronized (manager) {
            url = task.videoInfo.get("playurl");
            file = new File(manager.getFilePath(task));
        }
        String endState = DownloadTask.STATE_FAILED;
        try {
            // The file's length is the resume point; a missing file starts from 0.
            long done = file.exists() ? file.length() : 0;
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            if (done > 0) {
                conn.setRequestProperty("Range", "bytes=" + done + "-");
            }
            int status = conn.getResponseCode();
            // 416 means the range starts past the end, so the existing bytes are taken as the
            // whole file.
            if (status == 416) {
                // Nothing left to fetch: the file is whole.
                conn.disconnect();
                setSizes(done, done);
                manager.onWorkerEnd(this, DownloadTask.STATE_FINISHED);
                return;
            }
            if (status != 200 && status != 206) {
                throw new java.io.IOException("HTTP " + status);
            }
            // 206 appends after the existing bytes; 200 means the server sent the whole file, so
            // writing starts over and the file is overwritten.
            boolean append = status == 206;
            if (!append) {
                done = 0;
            }
            long length = conn.getContentLength();
            // e.g. 400 bytes on disk and a Content-Length of 600 give a total of 1000; an unknown
            // length gives -1.
            long total = length < 0 ? -1 : done + length;
            try (InputStream in = conn.getInputStream();
                 FileOutputStream out = new FileOutputStream(file, append)) {
                byte[] buf = new byte[16384];
                int n;
                while ((n = in.read(buf)) > 0 && !cancelled) { // a chunk read after a cancel is not written
                    out.write(buf, 0, n);
                    done += n;
                    setSizes(done, total);
                }
            } finally {
                conn.disconnect();
            }
            // The canceller has already taken this worker off the map and set the state, so no end
            // is reported.
            if (cancelled) {
                return;
            }
            setSizes(done, done);
            endState = DownloadTask.STATE_FINISHED;
        } catch (Exception e) {
            LogEx.w(SDKDownloadMgr.TAG, "download " + task.videoId + " failed: " + e);
        }
        manager.onWorkerEnd(this, endState);
    }

    /**
     * e.g. done 250 and total 1000 give progress 25; an unknown total (-1) is stored as totalsize
     * 0 and progress 0.
     */
    private void setSizes(long done, long total) {
        synchronized (manager) {
            task.videoInfo.put("downloadsize", String.valueOf(done));
            task.videoInfo.put("totalsize", String.valueOf(total < 0 ? 0 : total));
            task.videoInfo.put("progress", String.valueOf(total > 0 ? done * 100 / total : 0));
        }
    }
}
