/*
 * Enables or disables both send buttons of a CommentEditFragment after each edit, depending on
 * whether the text holds anything but whitespace.
 */
package com.talletia.iptvclient.android.mobile.vod.detailinfo.comment.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * The send buttons of the comment edit page work only while the text holds more than blanks.
 */
class ContentTextWatcher implements TextWatcher {
    /**
     * The fragment's sendButton and sendBottomButton are used directly, so both must be set before
     * the first edit reaches this watcher.
     */
    final CommentEditFragment commentEditFragment;

    ContentTextWatcher(CommentEditFragment commentEditFragment) {
        this.commentEditFragment = commentEditFragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The text is trimmed first, so "  " gives false and " a " gives true.
        boolean hasText = !TextUtils.isEmpty(s.toString().trim());
        commentEditFragment.sendButton.setEnabled(hasText);
        commentEditFragment.sendBottomButton.setEnabled(hasText);
    }
}
