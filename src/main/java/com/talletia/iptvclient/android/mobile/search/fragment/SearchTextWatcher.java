/*
 * Keeps suggestions in step with the search box after each edit; only afterTextChanged does any
 * work.
 */
package com.talletia.iptvclient.android.mobile.search.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher
{
    final SearchFragmentNew searchFragment;

    SearchTextWatcher(SearchFragmentNew fragment)
    {
        this.searchFragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public void afterTextChanged(Editable s)
    {
        // The text is read from searchEditText rather than from the Editable passed in.
        if (TextUtils.isEmpty(searchFragment.searchEditText.getText().toString()))
        {
            // An emptied box returns to history mode, refocuses and reopens the keyboard, the same
            // steps ClearSearchClickListener takes.
            searchFragment.showingResults = false;
            searchFragment.showingHistory = true;
            searchFragment.refreshSuggestions();

            searchFragment.searchEditText.requestFocus();
            searchFragment.showSoftKeyboard(searchFragment.searchEditText);
        }
        else
        {
            // Non-empty text only refreshes suggestions; the mode flags stay as they were.
            searchFragment.refreshSuggestions();
        }
    }
}
