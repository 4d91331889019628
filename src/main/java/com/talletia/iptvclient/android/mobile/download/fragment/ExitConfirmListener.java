/*
 * Exit dialog confirm: inside MainActivity it pops the top entry of the fragment back stack and
 * then shows the home tab; in any other activity the button does nothing, and the dialog itself is
 * not dismissed here.
 */
package com.talletia.iptvclient.android.mobile.download.fragment;

import android.content.DialogInterface;

import com.talletia.iptvclient.android.mobile.MainActivity;

class ExitConfirmListener implements android.content.DialogInterface.OnClickListener {
    final DownloadNewFragment fragment;

    ExitConfirmListener(DownloadNewFragment downloadNewFragment) {
        this.fragment = downloadNewFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (this.fragment.activity instanceof MainActivity) {
            this.fragment.activity.getSupportFragmentManager().popBackStack();
            ((MainActivity) this.fragment.activity).showHomeTab();
        }
    }
}
