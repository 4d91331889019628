/*
 * Builds the film's page from its arguments and keeps the download button in step with the
 * download manager. refreshTasks clears a shared one-element flag and asks for the programme's
 * unfinished and finished lists, handing the same array to both listeners; showTaskState turns the
 * flag into the button's text and enabled state. isChecking is set between the two and read by
 * isBusy. startDownload queues one task built from the arguments.
 */
package com.talletia.iptvclient.android.mobile.download.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.ahmobile.android.tvclient.R;
import com.talletia.fragmentlib.SupportFragment;
import com.video.androidsdk.download.SDKDownloadMgr;
import com.video.androidsdk.download.bean.DownloadTask;

import java.util.ArrayList;

/**
 * Download page of one film (arguments programcode, programname, playurl, ratingid): preview
 * it, and download it (behind the parental lock password when its rating is blocked).
 */
public class VideoDetailDownloadFragment extends SupportFragment {
    Context context;
    DownloadVideoInfo videoInfo;
    ChildLockInfo userInfo;
    TextView downloadButton;
    VideoView videoView;
    /** Add answers seen; the first one shows a toast. */
    int addCount;
    boolean isPlaying;
    boolean isChecking;
    /**
     * An array so that both listeners and this page share one flag; refreshTasks resets it before
     * each check.
     */
    final boolean[] taskFound = new boolean[1];

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        View view = inflater.inflate(R.layout.download_detail_fragment, container, false);
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        videoInfo = new DownloadVideoInfo(args);
        userInfo = new ChildLockInfo(context);
        ((TextView) view.findViewById(R.id.download_detail_title_txt)).setText(videoInfo.programname);
        videoView = (VideoView) view.findViewById(R.id.download_detail_video);
        view.findViewById(R.id.download_detail_play_txt).setOnClickListener(new VideoDetailPlayClickListener(this));
        view.findViewById(R.id.download_detail_refresh_txt).setOnClickListener(new VideoDetailRefreshClickListener(this));
        downloadButton = (TextView) view.findViewById(R.id.download_detail_download_txt);
        downloadButton.setOnClickListener(new ChildLockClickListener(this));
        // The state is read once when the view is made; the refresh button repeats the check.
        refreshTasks();
        return view;
    }

    boolean isBusy() {
        return isChecking;
    }

    void play() {
        videoView.setVideoURI(Uri.parse(videoInfo.playurl));
        videoView.start();
        isPlaying = true;
    }

    void pause() {
        videoView.pause();
        isPlaying = false;
    }

    void onRefreshClick() {
        refreshTasks();
    }

    void resetPasswordState() {
        hideSoftInput();
    }

    /** Adds the film to the downloads. */
    void startDownload() {
        ArrayList<DownloadTask> list = new ArrayList<DownloadTask>();
        list.add(videoInfo.toTask(videoInfo.programcode, videoInfo.programname, videoInfo.playurl, null));
        // Reset on each start, so each download request begins its count again.
        addCount = 1;
        SDKDownloadMgr.getInstance().startDownload(list, 1, new DetailTaskAddListener(this));
    }

    /** Checks whether the film is already being downloaded, then the finished list. */
    void refreshTasks() {
        // isBusy reports true from here until showTaskState clears it.
        isChecking = true;
        taskFound[0] = false;
        SDKDownloadMgr.getInstance().getDownloadList("1", SDKDownloadMgr.LIST_UNFINISHED, videoInfo.programcode,
                new TaskExistenceListener(this, videoInfo.programcode, taskFound));
        SDKDownloadMgr.getInstance().getDownloadList("1", SDKDownloadMgr.LIST_FINISHED, videoInfo.programcode,
                new TaskExistenceCheckListener(this, videoInfo.programcode, taskFound));
        // Posted on the button's view queue, so it runs later on the main thread, after this
        // method returns.
        downloadButton.post(new DownloadStateRunnable(this));
    }

    /** Shows whether the film is in the downloads (after both list answers). */
    void showTaskState() {
        isChecking = false;
        // Found in either list means added: the button shows the added text and is disabled;
        // otherwise it offers the download action.
        downloadButton.setText(taskFound[0] ? R.string.download_state_added : R.string.download_action);
        downloadButton.setEnabled(!taskFound[0]);
    }
}
