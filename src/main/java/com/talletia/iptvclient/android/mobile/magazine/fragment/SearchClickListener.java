/*
 * Runs a search from the search button, ignoring the click when isFrequentClick reports a rapid
 * repeat.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import android.text.TextUtils;
import android.view.View;

class SearchClickListener implements View.OnClickListener {
    final MagazineSearchAddFragment fragment;

    SearchClickListener(MagazineSearchAddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (!this.fragment.isFrequentClick()) {
            // Typed text takes priority. When the box is empty the hint keyword is used, and if
            // both are empty the click does nothing. Either way applySearchWord gets false.
            if ((this.fragment.searchEdit.getText() != null) && (!TextUtils.isEmpty(this.fragment.searchEdit.getText().toString()))) {
                this.fragment.applySearchWord(this.fragment.searchEdit.getText().toString(), false);
            } else if (!TextUtils.isEmpty(this.fragment.hintKeyword)) {
                this.fragment.applySearchWord(this.fragment.hintKeyword, false);
            }
        }
    }
}
