/*
 * Shows the history list (listtype "2") through the shared record list page, with its own adapter
 * and listeners. initPage wires them, builds both modes and applies normal mode first, so the page
 * opens with the edit views hidden. Each mode's apply gives the edit button a new listener built
 * around that mode.
 */
package com.talletia.iptvclient.android.mobile.clouddvr.mvp.view;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.mobile.clouddvr.mvp.view.adapter.CloudDvrHistoryAdapter;

/**
 * Recording history: recordings that failed or were deleted, with the reason; delete rows.
 */
public class CloudDvrHistoryFragment extends RecordFileListFragment {
    static final String TAG = "CloudDvrHistoryFragment";
    CloudDvrHistoryAdapter adapter;

    /** Plain list: the edit button enters edit mode. */
    class NormalMode implements Mode {
        final CloudDvrHistoryFragment fragment = CloudDvrHistoryFragment.this;

        @Override
        public void apply() {
            // false hides the edit views and clears the selection. The listener built here then
            // takes the edit button's clicks.
            applyMode(false, adapter, new CloudDvrHistoryEditModeClickListener(this));
        }
    }

    /** Check boxes and the delete button: the edit button leaves edit mode. */
    class EditMode implements Mode {
        final CloudDvrHistoryFragment fragment = CloudDvrHistoryFragment.this;

        @Override
        public void apply() {
            applyMode(true, adapter, new CloudDvrHistoryNormalModeClickListener(this));
        }
    }

    @Override
    void initPage() {
        titleView.setText(R.string.recording_history);
        adapter = new CloudDvrHistoryAdapter(getActivity(), recordList, selectedPositions);
        adapter.setOnItemActionListener(new CloudDvrHistoryItemListener(this));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new CloudDvrHistoryRefreshListener(this));
        deleteButton.setOnClickListener(new CloudDvrHistoryDeleteListener(this));
        infoButton.setOnClickListener(new DvrInfoClickListener(this));
        normalMode = new NormalMode();
        editMode = new EditMode();
        // Normal mode is applied once here so that the edit button gets its first listener.
        currentMode = normalMode;
        currentMode.apply();
    }

    @Override
    String listType() {
        // Sent as listtype with both the list query and the delete request.
        return "2";
    }

    @Override
    void loadChannelIcons() {
        new CloudDvrHistoryChannelIconTask(this).run();
    }
}
