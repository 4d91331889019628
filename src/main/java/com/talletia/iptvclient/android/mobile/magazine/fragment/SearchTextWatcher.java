/*
 * Reacts to edits in the search box after each change is applied; the before and during callbacks
 * do nothing.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {
    final MagazineSearchAddFragment fragment;

    SearchTextWatcher(MagazineSearchAddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // When the box is empty, the same reset as the clear button runs: flags are reset, a hint
        // reset is requested, and focus and keyboard are restored. Other text only triggers
        // onSearchTextChanged. The check reads searchEdit, not the passed Editable.
        if (TextUtils.isEmpty(this.fragment.searchEdit.getText().toString())) {
            this.fragment.hasSearched = false;
            this.fragment.needsHintReset = true;
            this.fragment.onSearchTextChanged();
            this.fragment.searchEdit.requestFocus();
            this.fragment.showSoftInput(this.fragment.searchEdit);
            return;
        }
        this.fragment.onSearchTextChanged();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
