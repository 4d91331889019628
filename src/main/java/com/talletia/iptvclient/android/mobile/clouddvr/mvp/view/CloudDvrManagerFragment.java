/*
 * Shows recorded programmes (listtype "1") through the shared record list page, with its own
 * adapter, listeners and modes in the same shape as the history page. A row click asks the server
 * for the recording's play address within the logged-in session, and the answer goes to
 * CloudDvrManagerPlayUrlCallback. Editing a row opens the modify page with the row's schedule id
 * and its current keep-until value.
 */
package com.talletia.iptvclient.android.mobile.clouddvr.mvp.view;

import android.os.Bundle;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.mobile.clouddvr.mvp.view.adapter.CloudDvrManagerAdapter;
import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.login.SDKLoginMgr;
import com.video.androidsdk.service.comm.ServiceRequest;

/**
 * Recorded programmes: play one, see how many there are, change how long one is kept, delete.
 */
public class CloudDvrManagerFragment extends RecordFileListFragment {
    static final String TAG = "CloudDvrManagerFragment";
    CloudDvrManagerAdapter adapter;

    /** Plain list: the edit button enters edit mode. */
    class NormalMode implements Mode {
        final CloudDvrManagerFragment fragment = CloudDvrManagerFragment.this;

        @Override
        public void apply() {
            applyMode(false, adapter, new CloudDvrManagerEditModeClickListener(this));
        }
    }

    /** Check boxes and the delete button: the edit button leaves edit mode. */
    class EditMode implements Mode {
        final CloudDvrManagerFragment fragment = CloudDvrManagerFragment.this;

        @Override
        public void apply() {
            applyMode(true, adapter, new CloudDvrManagerNormalModeClickListener(this));
        }
    }

    @Override
    void initPage() {
        titleView.setText(R.string.recording_manager);
        adapter = new CloudDvrManagerAdapter(getActivity(), recordList, selectedPositions);
        adapter.setOnItemActionListener(new CloudDvrManagerItemListener(this));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new CloudDvrManagerRefreshListener(this));
        deleteButton.setOnClickListener(new CloudDvrManagerDeleteListener(this));
        infoButton.setOnClickListener(new CloudDvrManagerInfoClickListener(this));
        normalMode = new NormalMode();
        editMode = new EditMode();
        currentMode = normalMode;
        currentMode.apply();
    }

    @Override
    String listType() {
        // Sent as listtype in the list and delete requests. The history page uses "2".
        return "1";
    }

    @Override
    void loadChannelIcons() {
        new CloudDvrManagerChannelIconTask(this).run();
    }

    /** Plays the recording: asks the server for its address. */
    void handleItemClick(int position) {
        // A position at or past the end of the list is ignored rather than read out of range.
        if (position >= recordList.size()) {
            return;
        }
        activity.showLoading();
        SDKNetHTTPRequest request = new SDKNetHTTPRequest();
        // The SDK login's HTTP session id is sent as JSESSIONID, so the request runs in the
        // logged-in session.
        request.setHeader("Cookie", "JSESSIONID=" + SDKLoginMgr.getInstance().getHTTPSessionID());
        request.setParam("scheduleid", idOf(position));
        // POST to the URL the service builds for this JSP. The answer goes to
        // CloudDvrManagerPlayUrlCallback along with this page.
        request.startRequest(ServiceRequest.getPageUrl("sdk_getclouddvrplayurl.jsp"), "POST",
                new CloudDvrManagerPlayUrlCallback(this));
    }

    /** Changes how long the recording is kept. */
    @Override
    void editItem(int position) {
        // The modify page gets the row's schedule id and its current keep-until value through the
        // bundle.
        Bundle bundle = new Bundle();
        bundle.putString("scheduleid", idOf(position));
        bundle.putString("keepuntil", recordList.get(position).getKeepuntil());
        startInHostActivity("recording_manager_modify", bundle);
    }
}
