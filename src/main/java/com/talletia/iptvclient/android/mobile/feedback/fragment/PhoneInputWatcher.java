package com.talletia.iptvclient.android.mobile.feedback.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/** Contact field of the feedback form: marks the field when the entry is neither a phone nor an e-mail. */
class PhoneInputWatcher implements TextWatcher {
    final HelpFeedBackNewFragment feedbackFragment;

    PhoneInputWatcher(HelpFeedBackNewFragment feedbackFragment) {
        this.feedbackFragment = feedbackFragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String text = editable.toString().trim();
        boolean valid = text.isEmpty() || feedbackFragment.isValidPhone(text)
                || feedbackFragment.isValidEmail(text);
        feedbackFragment.phoneEdit.setError(valid ? null : "?");
    }
}
