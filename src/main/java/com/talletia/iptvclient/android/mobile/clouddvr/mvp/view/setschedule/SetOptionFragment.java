/*
 * Base for one schedule-setting page. Subclasses supply the title, the choice labels, the server
 * key and the matching values, and this class builds the list, sends the choice and handles the
 * reply. The current value is read from the arguments under the same key that save sends. It is
 * mapped to a row through its index in values(), and save maps the selected row back to a value.
 * The server reply reaches onSaved through SaveOptionReturnListener.
 */
package com.talletia.iptvclient.android.mobile.clouddvr.mvp.view.setschedule;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.mobile.clouddvr.mvp.view.adapter.SelectableListAdapter;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;
import com.video.androidsdk.service.clouddvr.SDKCloudDVRMgr;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * One setting of a recording schedule (argument "scheduleid"): a list of choices; save sends the
 * chosen value to the server under the setting's key.
 */
abstract class SetOptionFragment extends SupportFragment {
    String scheduleId;
    SelectableListAdapter adapter;

    /** Title string, choices array, the schedule field and its values (one per choice). */
    abstract int titleRes();

    abstract int optionsRes();

    abstract String key();

    abstract String[] values();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recording_set_option_fragment, container, false);
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        // The schedule id is read here and kept for save.
        scheduleId = args.getString("scheduleid", "");
        ((TextView) view.findViewById(R.id.recording_set_title_txt)).setText(titleRes());
        // A missing key falls back to the first value, and an unknown value gives -1, which
        // Math.max turns into row 0. For example, "5" in {"0","1","5","10"} selects row 2.
        int selected = Arrays.asList(values()).indexOf(args.getString(key(), values()[0]));
        adapter = new SelectableListAdapter(getActivity(),
                Arrays.asList(getResources().getStringArray(optionsRes())), Math.max(0, selected));
        RecyclerView list = (RecyclerView) view.findViewById(R.id.recording_set_option_list);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(adapter);
        view.findViewById(R.id.recording_set_save_txt).setOnClickListener(new SaveOptionClickListener(this));
        return view;
    }

    void save() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("scheduleid", scheduleId);
        // The selected row's index maps back to a value: on the start page row 2 sends "5" under
        // "rectimebefore".
        params.put(key(), values()[adapter.getSelectedPosition()]);
        // A new SDK manager is made for each save, and its answer goes to onSaved through
        // SaveOptionReturnListener.
        new SDKCloudDVRMgr().modSchedule(params, new SaveOptionReturnListener(this));
    }

    void onSaved(String returncode, String errormsg) {
        // Only "0" counts as success; any other code shows the server's error message and leaves
        // the user on the page to try again.
        if ("0".equals(returncode)) {
            ToastHelper.getInstance().show(getString(R.string.recording_saved));
            // The activity may be gone by the time the answer arrives, and going back is then
            // skipped.
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        } else {
            ToastHelper.getInstance().show(errormsg);
        }
    }
}
