/*
 * Forwards a tap on a download list row to the owning page's onItemClick, passing only the row
 * position and dropping the view and id.
 */
package com.talletia.iptvclient.android.mobile.download.fragment;

import android.view.View;
import android.widget.AdapterView;

class DownloadItemClickListener implements AdapterView.OnItemClickListener {
    final DownloadBaseFragment fragment;

    DownloadItemClickListener(DownloadBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.onItemClick(position);
    }
}
