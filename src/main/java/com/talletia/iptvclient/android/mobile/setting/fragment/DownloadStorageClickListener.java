/*
 * Opens the download storage screen from the settings fragment. When BaseApp.isHostActivity
 * accepts the owner's host activity, a DownloadSetStorageFragment is pushed in place with
 * owner.start. Otherwise a new HostActivity is started with a "fragmenttype" extra that names the
 * screen.
 */
package com.talletia.iptvclient.android.mobile.setting.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talletia.iptvclient.android.common.BaseApp;
import com.talletia.iptvclient.android.mobile.HostActivity;
import com.talletia.iptvclient.android.mobile.download.fragment.DownloadSetStorageFragment;

class DownloadStorageClickListener implements View.OnClickListener
{
    final SettingsFragment owner;
    
    DownloadStorageClickListener(final SettingsFragment owner)
    {
        this.owner = owner;
    }
    
    @Override
    public void onClick(final View v)
    {
        if (BaseApp.isHostActivity(this.owner.hostActivity))
        {
            this.owner.start(new DownloadSetStorageFragment());
        }
        else
        {
            Intent intent = new Intent(this.owner.getActivity(),
                    HostActivity.class);
            Bundle bundle = new Bundle();
            // Only this key and value pair goes into the intent; no fragment instance crosses into
            // the new activity.
            bundle.putString(
                    "fragmenttype",
                    "DownloadSetStorage");
            intent.putExtras(bundle);
            this.owner.startActivity(intent);
        }
    }
}
