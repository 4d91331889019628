package com.talletia.iptvclient.android.mobile.magazine.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.talletia.iptvclient.android.mobile.search.bean.ChannelInfo;

/**
 * Tapping a suggestion row searches for its title.
 */
class HintItemClickListener implements AdapterView.OnItemClickListener {
    final MagazineSearchAddFragment fragment;

    HintItemClickListener(MagazineSearchAddFragment paramMagazineSearchAddFragment) {
        this.fragment = paramMagazineSearchAddFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        // The position must be within the adapter count and the row non-null. Rows with an empty
        // title do nothing.
        if ((this.fragment.resultAdapter != null) && (paramInt < this.fragment.resultAdapter.getCount()) && (this.fragment.searchResults.get(paramInt) != null)) {
            String str = this.fragment.searchResults.get(paramInt).getTitle();
            if (!TextUtils.isEmpty(str)) {
                this.fragment.applySearchWord(str, true);
            }
        }
    }
}
