/*
 * Turns a tap on a suggestion row into a search for that suggestion's title.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;


class HintItemClickListener implements AdapterView.OnItemClickListener {
    final MagazineSearchAddFragment fragment;

    HintItemClickListener(MagazineSearchAddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is checked against the adapter's count, and the entry must be non-null. An
        // empty title is skipped. The word is applied with true, whereas typed searches pass
        // false.
        if ((this.fragment.resultAdapter != null) && (position < this.fragment.resultAdapter.getCount()) && (this.fragment.searchResults.get(position) != null)) {
            String word = this.fragment.searchResults.get(position).getTitle();
            if (!TextUtils.isEmpty(word)) {
                this.fragment.applySearchWord(word, true);
            }
        }
    }
}
