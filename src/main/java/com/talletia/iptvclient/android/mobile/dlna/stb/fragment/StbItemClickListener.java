/*
 * Makes the tapped box DlnaManager's current device. When selectDevice returns 0, the choice is
 * saved with the fragment's context and confirmed using the box's display name; any other result
 * shows the offline toast.
 */
package com.talletia.iptvclient.android.mobile.dlna.stb.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.mobile.dlna.control.DlnaManager;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;
import com.video.androidsdk.cast.bean.Device;

/** A box tapped: it becomes the box the remote controls, kept for the next start. */
class StbItemClickListener implements AdapterView.OnItemClickListener {
    final STBMgrFragment fragment;

    StbItemClickListener(STBMgrFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Device device = (Device) fragment.stbList.get(position);
        if (DlnaManager.getInstance().selectDevice(device) == 0) {
            DlnaManager.getInstance().saveCurrentDevice(fragment.context);
            ToastHelper.getInstance().show(StringResolver.getString(R.string.stb_connected) + ": " + fragment.nameOf(device));
        } else {
            ToastHelper.getInstance().show(StringResolver.getString(R.string.stb_offline));
        }
        // The list is redrawn on both outcomes, so the connected marks follow whatever device
        // DlnaManager now holds.
        fragment.stbAdapter.notifyDataSetChanged();
    }
}
