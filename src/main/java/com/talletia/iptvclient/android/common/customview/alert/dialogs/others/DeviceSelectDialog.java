/*
 * Shows a single-choice list of the devices that DlnaManager has found, with the current device
 * checked. The list is rebuilt from DlnaManager when the dialog is built, on every show and after
 * searchDevices. A tap goes through DeviceClickListener to onDevicePicked. That method makes the
 * device current in DlnaManager, saves it, closes the dialog and then notifies the listener.
 */
package com.talletia.iptvclient.android.common.customview.alert.dialogs.others;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.mobile.dlna.control.DlnaManager;
import com.video.androidsdk.cast.bean.Device;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the set-top boxes / renderers found on the network; picking one makes it the device the
 * app casts to and controls.
 */
public class DeviceSelectDialog extends Dialog {
    public interface DeviceSelectListener {
        void onDeviceSelected();
    }

    final Context context;
    /**
     * Snapshot of DlnaManager's list taken by refreshList. Its indices match the adapter rows, so
     * a clicked position indexes straight into it until the next refresh.
     */
    final List<Device> devices = new ArrayList<Device>();
    DeviceSelectListener listener;
    private final ListView listView;
    private final TextView emptyView;
    private final ArrayAdapter<String> adapter;

    public DeviceSelectDialog(Context context) {
        this(context, false);
    }

    /** fromMenu: opened from the home menu rather than from a player. */
    public DeviceSelectDialog(Context context, boolean fromMenu) {
        super(context);
        this.context = context;
        setContentView(R.layout.dialog_device_select);
        setTitle(R.string.device_select_title);
        listView = (ListView) findViewById(R.id.lv_device_list);
        emptyView = (TextView) findViewById(R.id.txt_device_empty);
        adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_single_choice);
        listView.setAdapter(adapter);
        // Single choice lets refreshList mark just the current device with a radio check.
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener(new DeviceClickListener(this));
        // Filled at once, so the list has rows even before show is called.
        refreshList();
    }

    public void setDeviceSelectListener(DeviceSelectListener listener) {
        this.listener = listener;
    }

    /** Searches the network again and shows what is found. */
    public void searchDevices() {
        // Asks DlnaManager to search again, then redraws from whatever list it holds at that
        // moment.
        DlnaManager.getInstance().refresh();
        refreshList();
    }

    @Override
    public void show() {
        // Rebuilt before showing, so devices found or lost since the last show appear.
        refreshList();
        super.show();
    }

    void refreshList() {
        devices.clear();
        List<Device> found = DlnaManager.getInstance().getDeviceList();
        // A null list counts as no devices, which brings up the empty text.
        if (found != null) {
            devices.addAll(found);
        }
        adapter.clear();
        Device current = DlnaManager.getInstance().getCurrentDevice();
        for (int i = 0; i < devices.size(); i++) {
            Device device = devices.get(i);
            adapter.add(device.getFriendlyName());
            // Devices are matched by UDN; a current device without a UDN leaves every row
            // unchecked.
            if (current != null && current.getUDN() != null && current.getUDN().equals(device.getUDN())) {
                listView.setItemChecked(i, true);
            }
        }
        emptyView.setVisibility(devices.isEmpty() ? View.VISIBLE : View.GONE);
    }

    void onDevicePicked(int position) {
        Device device = devices.get(position);
        DlnaManager.getInstance().selectDevice(device);
        // The device is selected before it is saved, so the saved device is the one just picked.
        // The listener runs only after the dialog is gone, and a null listener is skipped.
        DlnaManager.getInstance().saveCurrentDevice(context);
        dismiss();
        if (listener != null) {
            listener.onDeviceSelected();
        }
    }

    /**
     * Forwards the tapped row's position to onDevicePicked.
     */
    static class DeviceClickListener implements AdapterView.OnItemClickListener {
        final DeviceSelectDialog dialog;

        DeviceClickListener(DeviceSelectDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            dialog.onDevicePicked(position);
        }
    }
}
