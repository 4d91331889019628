package com.talletia.iptvclient.android.mobile.magazine.fragment;

import android.view.View;

/**
 * Flips the history list between expanded and folded.
 */
class ExpandToggleClickListener implements View.OnClickListener {
    final MagazineSearchAddFragment fragment;

    ExpandToggleClickListener(MagazineSearchAddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.historyAdapter.setExpanded(!this.fragment.historyAdapter.isExpanded());
        // Only with more than 8 entries does expanding hide the more button and
        // mark history unfolded. Every other case defers to updateHistoryVisibility.
        if ((this.fragment.searchHistory.size() > 8) && (this.fragment.historyAdapter.isExpanded())) {
            this.fragment.moreHistoryButton.setVisibility(View.GONE);
            if (this.fragment.historyAdapter != null) {
                this.fragment.historyAdapter.notifyDataSetChanged();
                this.fragment.needsHintReset = false;
            }
        } else {
            this.fragment.updateHistoryVisibility();
        }
    }
}
