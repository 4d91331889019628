/*
 * Click handler for a row's delete action. It reports onItemDelete for its fixed position only
 * outside selection mode, when a listener is set and the rate check passes.
 */
package com.talletia.iptvclient.android.mobile.npvr.view;

import android.view.View;

import com.talletia.iptvclient.android.common.util.NetworkUtil;

class PositionClickListener implements View.OnClickListener {

    final RecordingsAdapter adapter;

    final int position;

    PositionClickListener(RecordingsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtil.isOperateTooFrequent()) {
            return;
        }
        // Per-row delete is ignored while the adapter is in check mode.
        if (adapter.checkMode || adapter.itemActionListener == null) {
            return;
        }
        adapter.itemActionListener.onItemDelete(position);
    }
}
