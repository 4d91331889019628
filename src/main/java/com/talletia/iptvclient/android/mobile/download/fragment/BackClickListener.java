/*
 * Handles the back control of the download page: inside MainActivity the fragment closes its own
 * page, inside HostActivity the whole activity finishes, and in any other activity the tap does
 * nothing.
 */
package com.talletia.iptvclient.android.mobile.download.fragment;

import android.view.View;

import com.talletia.iptvclient.android.mobile.HostActivity;
import com.talletia.iptvclient.android.mobile.MainActivity;

class BackClickListener implements View.OnClickListener {
    final DownloadNewFragment fragment;

    BackClickListener(DownloadNewFragment downloadNewFragment) {
        this.fragment = downloadNewFragment;
    }

    @Override
    public void onClick(View view) {
        if (this.fragment.getActivity() instanceof MainActivity) {
            this.fragment.closePage();
        } else if (this.fragment.getActivity() instanceof HostActivity) {
            this.fragment.getActivity().finish();
        }
    }
}
