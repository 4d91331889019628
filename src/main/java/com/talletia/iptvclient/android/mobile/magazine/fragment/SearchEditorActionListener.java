/*
 * Runs a search from the keyboard's search action or the enter key. The word is chosen as the
 * search button chooses it: typed text first, otherwise the hint keyword. Unlike the button, there
 * is no frequent-click check.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final MagazineSearchAddFragment fragment;

    SearchEditorActionListener(MagazineSearchAddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        boolean handled = false;
        // IME search action or the enter key
        if ((actionId == EditorInfo.IME_ACTION_SEARCH) || ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
            if ((this.fragment.searchEdit.getText() != null) && (!TextUtils.isEmpty(this.fragment.searchEdit.getText().toString()))) {
                this.fragment.applySearchWord(this.fragment.searchEdit.getText().toString(), false);
            } else if (!TextUtils.isEmpty(this.fragment.hintKeyword)) {
                this.fragment.applySearchWord(this.fragment.hintKeyword, false);
            }
            // A search action or the enter key counts as handled even when no word was applied.
            // Any other action returns false, so the editor keeps its default handling.
            handled = true;
        }
        return handled;
    }
}
