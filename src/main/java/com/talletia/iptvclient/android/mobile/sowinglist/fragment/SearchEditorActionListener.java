/*
 * Starts a search when the keyboard's search action fires or any Enter key event arrives. It uses
 * the same text-then-hint choice as the search button but has no repeat-click guard.
 */
package com.talletia.iptvclient.android.mobile.sowinglist.fragment;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener{

    final SearchPlayListFragment fragment;

    SearchEditorActionListener(SearchPlayListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // event can be null for IME actions, so it is checked before its key code is read.
        if ((actionId == EditorInfo.IME_ACTION_SEARCH)
                || ((null != event)
                && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            if (null != fragment.searchEditText.getText() && !TextUtils.isEmpty(fragment.searchEditText.getText().toString())) {
                fragment.addHistory(fragment.searchEditText.getText().toString(), false);
            } else if (!TextUtils.isEmpty(fragment.hintKeyword)) {
                fragment.addHistory(fragment.hintKeyword, false);
            }
            // The action is reported as handled even when text and hint were both empty and no
            // search ran; other actions return false so default handling continues.
            return true;
        }
        return false;
    }
}
