/*
 * Starts ColumnSortActivity from the fragment's activity, with the extra "From" set to
 * "LiveTvFragment" so the sort screen knows the TV tab opened it.
 */
package com.talletia.iptvclient.android.mobile.tv.fragment;

import android.content.Intent;
import android.view.View;

import com.talletia.iptvclient.android.mobile.tv.activity.ColumnSortActivity;

/**
 * Opens the column sort screen for the TV columns.
 */
class LiveTVColumnSortClickListener implements View.OnClickListener {
    final LiveTVFragment fragment;

    LiveTVColumnSortClickListener(LiveTVFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.activity, ColumnSortActivity.class);
        intent.putExtra("From", "LiveTvFragment");
        fragment.activity.startActivity(intent);
    }
}
