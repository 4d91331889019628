/*
 * Starts a search with the word tapped in the search history list.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

class HistoryItemClickListener implements AdapterView.OnItemClickListener {
    final MagazineSearchAddFragment fragment;

    HistoryItemClickListener(MagazineSearchAddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A position equal to the history size has no word and is ignored. With five saved words,
        // positions 0 to 4 search and position 5 does nothing. Empty words are skipped as well.
        if (position != this.fragment.searchHistory.size()) {
            String word = this.fragment.searchHistory.get(position);
            if (!TextUtils.isEmpty(word)) {
                this.fragment.applySearchWord(word, true);
            }
        }
    }
}
