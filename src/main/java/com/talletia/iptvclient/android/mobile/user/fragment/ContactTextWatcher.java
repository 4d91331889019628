/*
 * After every edit of the contact field, shows the clear icon only while the field has text and
 * asks the fragment to check the input again. For phone contacts it also shows the phone format
 * notice and caps the input length.
 */
package com.talletia.iptvclient.android.mobile.user.fragment;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;

class ContactTextWatcher implements TextWatcher {

    final ChangeContactFragment fragment;

    ContactTextWatcher(ChangeContactFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (editable.length() > 0) {
            fragment.clearIcon.setVisibility(View.VISIBLE);
        } else {
            fragment.clearIcon.setVisibility(View.GONE);
        }
        fragment.checkInput();
        if (TextUtils.equals(fragment.contactType, "phone")) {
            fragment.noticeText.setVisibility(View.VISIBLE);
            fragment.noticeText.setText(StringResolver.getString(R.string.changecontact_notice_format_phone));
            // The filter is set again after each phone-mode edit and replaces any filters already
            // on the field. LengthFilter(10) drops input past the tenth character, so pasting 12
            // digits into an empty field keeps the first 10.
            InputFilter[] Filters = {new InputFilter.LengthFilter(10)};
            fragment.contactEdit.setFilters(Filters);
        }

    }

}
