/*
 * Starts an explicit search from the search box's keyboard. Every editor action updates the
 * fragment's last input time; a search action or Enter key also sets searchRequested and, when the
 * box holds text, calls doSearch with that text and false.
 */
package com.talletia.iptvclient.android.mobile.search.fragment;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * 搜索编辑操作监听器
 * 
 */
class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final SearchFragmentNew fragment;

    SearchEditorActionListener(SearchFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        fragment.lastInputTime = System.currentTimeMillis();
        boolean handled = false;
        // The KeyEvent is null for plain IME actions, so the null check keeps the Enter test from
        // throwing.
        if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            // 显式搜索
            fragment.searchRequested = true;
            if (fragment.searchInput.getText() != null &&
                    !TextUtils.isEmpty(fragment.searchInput.getText().toString())) {
                SearchFragmentNew.doSearch(fragment, fragment.searchInput.getText().toString(), false);
            }
            // Returning true marks the action as consumed even when the box was empty and no
            // search ran.
            handled = true;
        }
        return handled;
    }
}
