/*
 * Builds the series page from its arguments: parallel lists of codes, names and URLs indexed by
 * episode, a row of page ranges and a grid of the current page's names. onRefreshClick sets
 * pendingAnswers to 2 and makes three list requests; removeDownloadedTaskList clears the
 * downloading and downloaded name sets, and addDownloadedTaskList refills them and counts
 * pendingAnswers down, isBusy being true while it is above zero. playChild finds the name's index
 * and starts the download with the URL from the arguments, or with one fetched by
 * EpisodeUrlListener when the URL list is too short.
 */
package com.talletia.iptvclient.android.mobile.download.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import it.sephiroth.android.library.widget.HListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.ahmobile.android.tvclient.R;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;
import com.video.androidsdk.download.SDKDownloadMgr;
import com.video.androidsdk.download.bean.DownloadTask;
import com.video.androidsdk.service.play.SDKPlayMgr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Download page of a series (arguments seriesprogramcode, programname, ratingid, playurl and
 * the lists episodecodes / episodenames / episodeurls): episodes in pages of pageSize; a click
 * on an episode not yet downloaded downloads it (behind the parental lock password).
 */
public class SeriesDetailDownloadFragment extends SupportFragment {
    Context context;
    DownloadVideoInfo videoInfo;
    ChildLockInfo contentInfo;
    String contentRating;
    String seriesCode;
    /**
     * Names in order; index i matches episodeCodes and episodeUrls at i, and playChild relies on
     * that.
     */
    final ArrayList<String> allEpisodes = new ArrayList<String>();
    final ArrayList<String> episodeCodes = new ArrayList<String>();
    /**
     * May be shorter than the other lists or empty; playChild asks for a URL for indexes past its
     * end.
     */
    final ArrayList<String> episodeUrls = new ArrayList<String>();
    final Set<String> availableEpisodes = new HashSet<String>();
    /**
     * Filled by task name in addDownloadedTaskList: finished tasks go to downloadedEpisodes, any
     * other state here.
     */
    final Set<String> downloadingEpisodes = new HashSet<String>();
    final Set<String> downloadedEpisodes = new HashSet<String>();
    List<String> episodeList = new ArrayList<String>();
    EpisodeGridAdapter episodeAdapter;
    EpisodeGridAdapter groupAdapter;
    PageIndicator pageIndicator;
    VideoView videoView;
    int selectedPosition;
    /**
     * Episodes per page, used both for the range labels and for setSelectedEpisode.
     */
    int pageSize = 20;
    boolean isPlaying;
    /**
     * Add answers still expected after a refresh; kept from going below zero.
     */
    int pendingAnswers;

    /** "page / pages" text. */
    static class PageIndicator {
        final TextView view;
        final int pages;

        PageIndicator(TextView view, int pages) {
            this.view = view;
            this.pages = pages;
        }

        void setPage(int page) {
            // Shown 1-based against the page count, e.g. "1/3".
            view.setText(page + "/" + pages);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        View view = inflater.inflate(R.layout.download_series_detail_fragment, container, false);
        // Missing arguments become an empty bundle, so the reads below get their defaults.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        videoInfo = new DownloadVideoInfo(args);
        // Falls back to the programme's own code when no series code was passed.
        seriesCode = args.getString("seriesprogramcode", videoInfo.programcode);
        contentRating = videoInfo.getRatingid();
        contentInfo = new ChildLockInfo(context);
        addAll(episodeCodes, args.getStringArrayList("episodecodes"));
        addAll(allEpisodes, args.getStringArrayList("episodenames"));
        addAll(episodeUrls, args.getStringArrayList("episodeurls"));
        availableEpisodes.addAll(allEpisodes);
        ((TextView) view.findViewById(R.id.download_series_detail_title_txt)).setText(videoInfo.programname);
        videoView = (VideoView) view.findViewById(R.id.download_series_detail_video);
        view.findViewById(R.id.download_series_detail_play_txt).setOnClickListener(new SeriesDetailPlayClickListener(this));
        view.findViewById(R.id.download_series_detail_refresh_txt).setOnClickListener(new SeriesDetailRefreshClickListener(this));
        // Ceiling division with at least one page: 45 episodes at 20 give (45 + 19) / 20 = 3
        // pages, and 0 episodes still give 1.
        int pages = Math.max(1, (allEpisodes.size() + pageSize - 1) / pageSize);
        pageIndicator = new PageIndicator((TextView) view.findViewById(R.id.download_series_detail_page_txt), pages);
        pageIndicator.setPage(1);
        ArrayList<String> groups = new ArrayList<String>();
        for (int i = 0; i < pages; i++) {
            // Labels are 1-based and the last is clipped to the episode count: 45 episodes give
            // "1-20", "21-40", "41-45".
            groups.add((i * pageSize + 1) + "-" + Math.min(allEpisodes.size(), (i + 1) * pageSize));
        }
        groupAdapter = new EpisodeGridAdapter(context);
        groupAdapter.setData(groups);
        HListView groupGrid = (HListView) view.findViewById(R.id.download_series_detail_group_grid);
        groupGrid.setAdapter(groupAdapter);
        groupGrid.setOnItemClickListener(new SeriesEpisodeItemClickListener(this));
        episodeAdapter = new EpisodeGridAdapter(context);
        episodeList = setSelectedEpisode(0, allEpisodes, pageSize);
        episodeAdapter.setData(episodeList);
        GridView episodeGrid = (GridView) view.findViewById(R.id.download_series_detail_episode_grid);
        episodeGrid.setAdapter(episodeAdapter);
        episodeGrid.setOnItemClickListener(new SeriesEpisodeClickListener(this));
        // The download state is read as soon as the view is made, so the grid reflects tasks
        // already present.
        onRefreshClick();
        return view;
    }

    private static void addAll(ArrayList<String> to, ArrayList<String> from) {
        if (from != null) {
            to.addAll(from);
        }
    }

    /** The episodes of page index. */
    List<String> setSelectedEpisode(int index, List<String> all, int size) {
        // Both bounds are clamped, so a page past the end gives an empty list instead of throwing:
        // with 45 names and size 20, index 2 gives names 40 to 44 and index 3 none.
        int from = Math.min(all.size(), index * size);
        // Copied so the page list doesn't share the sublist view of allEpisodes.
        return new ArrayList<String>(all.subList(from, Math.min(all.size(), from + size)));
    }

    boolean isBusy() {
        return pendingAnswers > 0;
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

    /** Reads again which episodes are downloading or downloaded. */
    void onRefreshClick() {
        // Two, one for each add request; the remove request isn't counted.
        pendingAnswers = 2;
        // The unfinished list is asked for twice, once for the handler that clears the sets and
        // once for the one that adds.
        SDKDownloadMgr.getInstance().getDownloadList("1", SDKDownloadMgr.LIST_UNFINISHED, seriesCode, new SeriesDetailRemoveHandler(this));
        SDKDownloadMgr.getInstance().getDownloadList("1", SDKDownloadMgr.LIST_UNFINISHED, seriesCode, new SeriesDetailAddHandler(this));
        SDKDownloadMgr.getInstance().getDownloadList("1", SDKDownloadMgr.LIST_FINISHED, seriesCode, new SeriesDetailAddHandler(this));
    }

    void removeDownloadedTaskList(ArrayList<DownloadTask> list) {
        // Both sets are cleared whatever the list holds.
        downloadingEpisodes.clear();
        downloadedEpisodes.clear();
        episodeAdapter.notifyChanged();
    }

    void addDownloadedTaskList(ArrayList<DownloadTask> list) {
        for (DownloadTask task : list) {
            String name = task.videoInfo.get("name");
            // Any state other than finished, including null, counts as downloading.
            if (DownloadTask.STATE_FINISHED.equals(task.videoInfo.get("state"))) {
                downloadedEpisodes.add(name);
            } else {
                downloadingEpisodes.add(name);
            }
        }
        // Guarded so extra answers never push the count below zero.
        if (pendingAnswers > 0) {
            pendingAnswers--;
        }
        episodeAdapter.notifyChanged();
    }

    /** Downloads the episode of that name. */
    void playChild(String episodeName) {
        // Looked up by name, so with duplicate names the first index is used.
        int index = allEpisodes.indexOf(episodeName);
        // Stops when there is no code at that index, as when the argument lists differ in length.
        if (index < 0 || index >= episodeCodes.size()) {
            return;
        }
        // The name is marked downloading and the toast shown before any request is made.
        downloadingEpisodes.add(episodeName);
        ToastHelper.getInstance().show(getString(R.string.joined_download_sequence));
        if (index < episodeUrls.size()) {
            startEpisodeDownload(episodeCodes.get(index), episodeName, episodeUrls.get(index));
        } else {
            // opened without the episodes' addresses: the episode's play address is asked for
            HashMap<String, String> params = new HashMap<String, String>();
            // The episode code is sent as both the content code and the programme code.
            params.put("contentcode", episodeCodes.get(index));
            params.put("programcode", episodeCodes.get(index));
            new SDKPlayMgr().getMultiDefinitionUrl(params, new EpisodeUrlListener(this, episodeCodes.get(index), episodeName));
        }
    }

    void startEpisodeDownload(String code, String episodeName, String url) {
        ArrayList<DownloadTask> list = new ArrayList<DownloadTask>();
        list.add(videoInfo.toTask(code, episodeName, url, seriesCode));
        // No listener is passed, so the page learns of the new task only on the next refresh.
        SDKDownloadMgr.getInstance().startDownload(list, 1, null);
    }

    void hideKeyboard() {
        hideSoftInput();
    }
}
