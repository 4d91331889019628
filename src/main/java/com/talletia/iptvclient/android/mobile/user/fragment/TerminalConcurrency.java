/*
 * Queries the terminal list, sending the current mode as querytype, and counts entries whose
 * playstatus is "1" into totalCount. Display work is handed to its Handler through
 * ConcurrencyRunnable. A periodic refresh is kept by posting refreshTask on resume and removing it
 * on pause, and refreshConcurrency re-arms a single delayed copy. parseDevices turns the answer's
 * "data" array into TerminalDevice rows and is shared with TerminalBindingFragment.
 */
package com.talletia.iptvclient.android.mobile.user.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.SDKUserMgr4CELLC;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The account's terminals and how many of them are online now ("playstatus" 1). The list is
 * asked again every 30 seconds while the page is shown.
 */
public class TerminalConcurrency extends SupportFragment implements SDKUserMgr4CELLC.OnQueryTerminalDeviceListReturnListener {
    static final String TAG = "TerminalConcurrency";
    private static final long REFRESH_PERIOD = 30000L;

    TextView totalText;
    int totalCount;
    RecyclerView.Adapter concurrencyAdapter;
    int mode;
    private RecyclerView listView;
    private final ArrayList<TerminalDevice> devices = new ArrayList<TerminalDevice>();
    Handler handler = new ConcurrencyHandler(this);
    /**
     * A single Runnable instance, so removeCallbacks in onPause and in refreshConcurrency can find
     * and cancel the pending copy.
     */
    private final Runnable refreshTask = new ConcurrencyRefreshTask(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.terminal_concurrency, container, false);
        totalText = (TextView) view.findViewById(R.id.txt_terminal_concurrency_total);
        totalText.setText(String.format(StringResolver.getString(R.string.terminal_concurrency_total), "0"));
        listView = (RecyclerView) view.findViewById(R.id.rv_terminal_concurrency);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        ViewUtils.adaptView(totalText);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posted without delay each time the page resumes; onPause removes it again, so nothing
        // from this task stays queued while paused.
        handler.post(refreshTask);
    }

    @Override
    public void onPause() {
        handler.removeCallbacks(refreshTask);
        super.onPause();
    }

    /** Asks the server for the terminals, then again after REFRESH_PERIOD. */
    final void refreshConcurrency() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("querytype", String.valueOf(mode));
        new SDKUserMgr4CELLC().queryTerminalDeviceList(params, this);
        // Removing before postDelayed keeps at most one pending refreshTask, so an extra call,
        // such as from TerminalBindingFragment, restarts the 30-second wait instead of adding a
        // second timer.
        handler.removeCallbacks(refreshTask);
        handler.postDelayed(refreshTask, REFRESH_PERIOD);
    }

    @Override
    public void onQueryTerminalDeviceListReturn(String returncode, String errormsg, String data) {
        LogEx.d(TAG, "terminal list returncode=" + returncode);
        // A code other than "0" leaves devices and totalCount as they were.
        if (!"0".equals(returncode)) {
            return;
        }
        // The list is refilled in place because the adapter built in updateConcurrency holds this
        // same ArrayList.
        devices.clear();
        devices.addAll(parseDevices(data));
        int online = 0;
        for (TerminalDevice device : devices) {
            // Example: playstatus values "1", "0", "1" and a missing one (stored as "" by
            // parseDevices) give totalCount 2.
            if ("1".equals(device.getProperties().get("playstatus"))) {
                online++;
            }
        }
        totalCount = online;
        handler.post(new ConcurrencyRunnable(this));
    }

    /** Shows the latest list and total. */
    final void updateConcurrency() {
        // listView is set in onCreateView, so an update that arrives before the view exists is
        // dropped.
        if (listView == null) {
            return;
        }
        // The adapter is made only once, and its constructor moves the entry matching this
        // device's Android ID to the front of devices.
        if (concurrencyAdapter == null) {
            concurrencyAdapter = new TerminalConcurrencyAdapter(getContext(), devices);
            listView.setAdapter(concurrencyAdapter);
        }
        handler.sendEmptyMessage(0);
    }

    /** The "data" array of a terminal list answer as TerminalDevice rows. */
    static ArrayList<TerminalDevice> parseDevices(String data) {
        ArrayList<TerminalDevice> list = new ArrayList<TerminalDevice>();
        try {
            JSONArray array = new JSONObject(data).optJSONArray("data");
            // A missing "data" array gives null, the loop runs zero times, and an empty list is
            // returned.
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                TerminalDevice device = new TerminalDevice();
                device.setDeviceId(o.optString("deviceid"));
                // binddeviceid and uniqueid fall back to deviceid when absent; other absent keys
                // become empty strings through optString.
                device.setBindDeviceId(o.optString("binddeviceid", o.optString("deviceid")));
                device.setDeviceType(o.optString("devicetype"));
                device.setUniqueId(o.optString("uniqueid", o.optString("deviceid")));
                device.setBindTime(o.optString("bindtime"));
                device.getProperties().put("deviceName", o.optString("devicename"));
                device.getProperties().put("devicesystem", o.optString("devicesystem"));
                device.getProperties().put("playstatus", o.optString("playstatus"));
                // Entries of type "4" are marked not unbindable, and all others are marked
                // unbindable.
                device.setUnbindable(!"4".equals(device.getDeviceType()));
                list.add(device);
            }
        } catch (Exception e) {
            LogEx.e(TAG, "bad terminal list: " + e.getMessage());
        }
        return list;
    }
}
