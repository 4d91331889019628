/*
 * Click handler that opens ColumnSortActivity, with a "From" extra of "LiveTvFragment" that names
 * the launching screen to the sort activity.
 */
package com.talletia.iptvclient.android.mobile.tv.ui;

import android.content.Intent;
import android.view.View;

import com.talletia.iptvclient.android.mobile.tv.activity.ColumnSortActivity;

class ColumnSortClickListener implements View.OnClickListener {

    final TVScheduleFragment fragment;

    ColumnSortClickListener(TVScheduleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(fragment.activity, ColumnSortActivity.class);
        intent.putExtra("From", "LiveTvFragment");
        fragment.activity.startActivity(intent);
    }
}
