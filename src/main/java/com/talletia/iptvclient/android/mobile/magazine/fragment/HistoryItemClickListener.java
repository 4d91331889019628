package com.talletia.iptvclient.android.mobile.magazine.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

/**
 * Tapping a history entry searches it again.
 */
class HistoryItemClickListener implements AdapterView.OnItemClickListener {
    final MagazineSearchAddFragment fragment;

    HistoryItemClickListener(MagazineSearchAddFragment paramMagazineSearchAddFragment) {
        this.fragment = paramMagazineSearchAddFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        // The position equal to searchHistory.size() is past the last entry and starts no search.
        // Empty entries are skipped.
        if (paramInt != this.fragment.searchHistory.size()) {
            String str = this.fragment.searchHistory.get(paramInt);
            if (!TextUtils.isEmpty(str)) {
                this.fragment.applySearchWord(str, true);
            }
        }
    }
}
