/*
 * RecyclerView adapter over a list of TerminalDevice entries. On construction it reads this
 * device's Android ID and moves the matching entry to the top. Each row shows name and system,
 * marks the current device and offers an unbind control when allowed. The list is held by
 * reference, so the reorder and later removals change the caller's list too.
 */
package com.talletia.iptvclient.android.mobile.user.fragment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.common.AndroidUniqueCode;
import com.video.androidsdk.service.SDKUserMgr4CELLC;
import com.talletia.iptvclient.android.common.customview.alert.dialogs.confirm.ConfirmDialog;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;

import java.util.ArrayList;

public class TerminalConcurrencyAdapter extends RecyclerView.Adapter {
    String logTag = "TerminalBindingAdapter";
    private Context context;
    private LayoutInflater inflater;
    ArrayList<TerminalDevice> devices;
    /**
     * One SDK manager per adapter, which UnbindConfirmListener uses for the unbind request.
     */
    SDKUserMgr4CELLC userMgr = new SDKUserMgr4CELLC();
    private String androidId;

    public TerminalConcurrencyAdapter(Context context, ArrayList<TerminalDevice> list) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.devices = list;
        // This must be set before the reorder, which compares each entry against it.
        androidId = resolveAndroidId(this.context);
        moveCurrentDeviceToTop();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.terminal_loaddata, parent, false);
        return new TerminalBindingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TerminalBindingViewHolder holder = (TerminalBindingViewHolder) viewHolder;
        holder.position = position;
        TerminalDevice terminalDevice = devices.get(position);
        String deviceName = terminalDevice.getProperties().get("deviceName");
        String deviceType = terminalDevice.getDeviceType();


        String systemName = terminalDevice.getProperties().get("devicesystem");
        // A missing name, type or system falls back to "unknow". For example, a device without
        // devicesystem shows "Phone  unknow".
        if (deviceName == null)
            deviceName = "unknow";
        if (deviceType == null)
            deviceType = "unknow";
        if (systemName == null)
            systemName = "unknow";
        String uniqueId = terminalDevice.getUniqueId();
        boolean unbindable = terminalDevice.isUnbindable();


        String bindInfo = deviceName + "  " + systemName;
        holder.deviceInfoText.setText(bindInfo);
        holder.nameText.setText(deviceName);
        // Equality is checked on the entry's uniqueId, so every entry needs a non-null uniqueId.
        if (uniqueId.equals(androidId)) {
            holder.currentMarker.setVisibility(View.VISIBLE);
        } else {
            holder.currentMarker.setVisibility(View.GONE);
        }
        // Visibility is reset on each bind because holders are recycled. Type "4" rows get the TV
        // icon and hide the state text, and rows that are not unbindable hide it too.
        holder.stateText.setVisibility(View.VISIBLE);
        if ("4".equals(deviceType)) {
            holder.iconImage.setImageResource(R.drawable.icon_tv);
            holder.stateText.setVisibility(View.GONE);
        } else {
            holder.iconImage.setImageResource(R.drawable.mine_device_icon);
        }

        if (unbindable) {
            // The listener captures the holder, not the position, so a click reads the holder's
            // current position.
            holder.stateText.setOnClickListener(new ConcurrencyUnbindClickListener(this, holder));
        } else {
            holder.stateText.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return devices == null ? 0 : devices.size();
    }

    /**
     * The dialog's UnbindConfirmListener carries pos, which decides the row that is unbound on
     * confirm.
     */
    final void showUnbindDialog(int pos) {
        ConfirmDialog dialog = new ConfirmDialog(context, R.layout.common_custome_dialog, 0, R.id.common_confirm_dlg_title, R.id.common_confirm_dlg_content, R.id.more_logout_dialog_ok, R.id.more_logout_dialog_cancel, new UnbindConfirmListener(this, pos));
        dialog.setMessage(StringResolver.getString(R.string.terminal_binding_title));
        dialog.setPositiveText(StringResolver.getString(R.string.common_confirm));
        dialog.setNegativeText(StringResolver.getString(R.string.common_cancel_lower));

    }


    private String resolveAndroidId(Context context) {
        return AndroidUniqueCode.getAndroidId(context);
    }

    /**
     * Moves the first entry whose uniqueId equals androidId to index 0 and keeps the others in
     * order. For example, [A, B, C] with C current becomes [C, A, B]. With no match, or a match
     * already at 0, nothing moves.
     */
    private void moveCurrentDeviceToTop() {
        int pos = 0;
        for (int i = 0; i < devices.size(); i++) {
            TerminalDevice device = devices.get(i);
            if (device.getUniqueId().equals(androidId)) {
                pos = i;
                break;
            }
        }

        if (pos > 0) {
            TerminalDevice device = devices.get(pos);
            devices.remove(pos);
            devices.add(0, device);
        }
    }
}
