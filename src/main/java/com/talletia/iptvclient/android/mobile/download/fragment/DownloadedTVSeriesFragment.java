/*
 * Shows the finished episodes of one series, named in the arguments, in a pull-to-refresh list
 * with an edit mode for deleting them. refreshSeries empties episodeList and asks the download
 * manager for the series' finished tasks. setEpisodeDownloadInfo adds tasks to the list without
 * duplicates, and showDownloadTaskList puts it on screen. In edit mode a row tap toggles that row
 * in the adapter, and the delete count and select-all text follow the adapter's selection.
 * deleteSelected confirms and deleteTasks sends the chosen tasks to the manager, and the storage
 * bars are recomputed each time the list is shown.
 */
package com.talletia.iptvclient.android.mobile.download.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.customview.alert.dialogs.others.CustomDialog;
import com.talletia.iptvclient.android.common.util.ActivityNavigator;
import com.talletia.iptvclient.android.mobile.download.helper.DownloadHelper;
import com.talletia.iptvclient.android.mobile.download.helper.storage.StorageUtil;
import com.video.androidsdk.download.SDKDownloadMgr;
import com.video.androidsdk.download.bean.DownloadTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The downloaded episodes of one series (argument "seriesprogramcode"): play one, or select
 * and delete. The bars show how full the download storage is. Messages: 11/15 show the list,
 * 12 a delete ended.
 */
public class DownloadedTVSeriesFragment extends SupportFragment {
    Handler handler;
    String seriesData;
    ArrayList<DownloadTask> downloadTaskList = new ArrayList<DownloadTask>();
    /**
     * The episodes this page shows. The adapter copies it on each setData, so clearing it on
     * refresh leaves the screen unchanged until the next show.
     */
    final ArrayList<DownloadTask> episodeList = new ArrayList<DownloadTask>();
    ArrayList<DownloadTask> selectedTaskList = new ArrayList<DownloadTask>();
    DownloadListAdapter episodeAdapter;
    SmartRefreshLayout refreshLayout;
    ProgressBar progressBar;
    ProgressBar subProgressBar;
    TextView deleteButton;
    TextView selectAllButton;
    View editBar;
    View editButton;
    TextView emptyView;
    int progress;
    boolean isEditMode;
    boolean isAllSelected;
    boolean isDeleting;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.download_series_fragment, container, false);
        handler = new DownloadedTVSeriesHandler(this);
        Bundle args = getArguments();
        // Without arguments, the series code is null and the title is empty.
        seriesData = args == null ? null : args.getString("seriesprogramcode");
        TextView title = (TextView) view.findViewById(R.id.download_series_title_txt);
        title.setText(args == null ? "" : args.getString("seriesname", ""));
        view.findViewById(R.id.download_series_back_img).setOnClickListener(new DownloadedTVSeriesActionClickListener(this));
        editButton = view.findViewById(R.id.download_series_edit_txt);
        editButton.setOnClickListener(new EnterEditModeClickListener(this));
        view.findViewById(R.id.download_series_edit_img).setOnClickListener(new EnterEditModeAltClickListener(this));
        view.findViewById(R.id.download_series_cancel_txt).setOnClickListener(new ExitEditModeClickListener(this));
        editBar = view.findViewById(R.id.download_series_edit_layout);
        selectAllButton = (TextView) view.findViewById(R.id.download_series_select_all_txt);
        selectAllButton.setOnClickListener(new EditToggleClickListener(this));
        deleteButton = (TextView) view.findViewById(R.id.download_series_delete_txt);
        deleteButton.setOnClickListener(new SeriesDeleteClickListener(this));
        progressBar = (ProgressBar) view.findViewById(R.id.download_series_storage_progress);
        subProgressBar = (ProgressBar) view.findViewById(R.id.download_series_storage_sub_progress);
        emptyView = (TextView) view.findViewById(R.id.download_series_empty_txt);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.download_series_refresh);
        refreshLayout.setOnRefreshListener(new DownloadedTVSeriesRefreshListener(this));
        ListView listView = (ListView) view.findViewById(R.id.download_series_list);
        episodeAdapter = new DownloadListAdapter(getActivity());
        listView.setAdapter(episodeAdapter);
        listView.setOnItemClickListener(new EpisodeItemClickListener(this));
        // Starts outside edit mode, so the edit bar is hidden and the delete button reads a zero
        // count and is disabled.
        setEditMode(false);
        refreshSeries(seriesData);
        return view;
    }

    /** Loads the series' finished episodes. */
    void refreshSeries(String seriesCode) {
        episodeList.clear();
        SDKDownloadMgr.getInstance().getDownloadList("1", SDKDownloadMgr.LIST_FINISHED, seriesCode,
                new DownloadListCallback(this));
    }

    void setEpisodeDownloadInfo(DownloadTask task) {
        // Tasks already held, matched by equals, are not added a second time.
        if (!episodeList.contains(task)) {
            episodeList.add(task);
        }
    }

    void showDownloadTaskList(List<DownloadTask> list) {
        refreshLayout.finishRefresh();
        // Shows episodeList, which holds every task gathered since the last refresh.
        episodeAdapter.setData(episodeList);
        emptyView.setVisibility(episodeList.isEmpty() ? View.VISIBLE : View.GONE);
        // The storage bars are recomputed on every show, so they follow deletes and refreshes.
        refreshViews();
    }

    void onEpisodeClick(int position) {
        // In edit mode a tap only changes the selection; playback needs edit mode to be off.
        if (isEditMode) {
            episodeAdapter.toggle(position);
            setSelectedCount(episodeAdapter.getSelected().size());
            setAllSelected(episodeAdapter.isAllSelected());
            return;
        }
        String path = episodeAdapter.getItem(position).videoInfo.get("filepath");
        if (path != null) {
            ActivityNavigator.startCloudDvrPlay(getActivity(), Uri.fromFile(new File(path)).toString());
        }
    }

    void setEditMode(boolean editMode) {
        isEditMode = editMode;
        editBar.setVisibility(editMode ? View.VISIBLE : View.GONE);
        editButton.setVisibility(editMode ? View.GONE : View.VISIBLE);
        // Leaving select mode also empties the adapter's selection, so a later edit starts with
        // nothing chosen.
        episodeAdapter.setSelectMode(editMode);
        setSelectedCount(0);
    }

    void setAllSelected(boolean allSelected) {
        isAllSelected = allSelected;
        selectAllButton.setText(allSelected ? R.string.download_deselect_all : R.string.download_select_all);
        // Example with 5 episodes: choosing all sets the count to 5. After unchecking one, the
        // count set by the caller stays, and with nothing chosen the count returns to 0.
        if (allSelected) {
            setSelectedCount(episodeList.size());
        } else if (episodeAdapter.getSelected().isEmpty()) {
            setSelectedCount(0);
        }
    }

    void setSelectedCount(int count) {
        deleteButton.setText(getString(R.string.download_delete_count, count));
        // A zero count disables the button, and deleteSelected also returns early when nothing is
        // chosen.
        deleteButton.setEnabled(count > 0);
    }

    /** Asks before deleting the selected episodes. */
    void deleteSelected() {
        // The adapter hands out a copy, so later taps do not change the list saved for the dialog.
        selectedTaskList = episodeAdapter.getSelected();
        if (selectedTaskList.isEmpty()) {
            return;
        }
        CustomDialog dialog = new CustomDialog(getActivity(), R.drawable.custom_dialog_outlogin_img, 0,
                R.drawable.custom_dialog_button_blue, R.string.common_ok, 0,
                R.drawable.custom_dialog_button_blue, R.string.common_cancel_lower, 0, new DeleteConfirmCallback(this));
        dialog.setMessage(getString(R.string.download_delete_confirm));
        dialog.refresh();
    }

    void deleteTasks(ArrayList<DownloadTask> list) {
        // The list is copied before it goes to the manager, whose answers return to
        // TaskOperCallback.
        SDKDownloadMgr.getInstance().deleteDownload(new ArrayList<DownloadTask>(list), 1, new TaskOperCallback(this));
    }

    /** Storage bars: share of the download storage in use. */
    void refreshViews() {
        // The SD type reads path index 1 and any other type index 0, the same mapping
        // DownloadSetStorageFragment uses for its two rows.
        int type = DownloadHelper.getInstance().getStorageType() == DownloadHelper.STORAGE_SD ? 1 : 0;
        File dir = new File(StorageUtil.getStoragePath(getActivity(), type));
        long total = dir.getTotalSpace();
        if (total > 0) {
            // Used share in percent: 64 GB total with 16 GB usable gives 100 - 1600/64 = 75.
            // Integer division rounds the free part down, so the used part rounds up. When total
            // is 0, the last value, initially 0, is kept.
            progress = (int) (100 - dir.getUsableSpace() * 100 / total);
        }
        progressBar.setProgress(progress);
        subProgressBar.setProgress(progress);
    }

    void onActionClick() {
        // A detached fragment has no activity, so back is pressed only while the fragment is
        // attached.
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }
}
