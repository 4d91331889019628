/*
 * Submits a search from the search button: nothing happens while a search is busy; otherwise the
 * typed text is searched if present, or failing that the previous keyword.
 */
package com.talletia.iptvclient.android.mobile.search.fragment;

import android.text.TextUtils;
import android.view.View;

class SearchSubmitClickListener implements View.OnClickListener
{
    final SearchFragmentNew searchFragment;

    SearchSubmitClickListener(SearchFragmentNew fragment)
    {
        this.searchFragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        if (searchFragment.isSearchBusy())
        {
            return;
        }

        if (searchFragment.searchEditText.getText() != null &&
                !TextUtils.isEmpty(searchFragment.searchEditText.getText().toString()))
        {
            // Submissions pass false as the second argument, where the list tap listeners pass
            // true.
            searchFragment.search(searchFragment.searchEditText.getText().toString(), false);
        }
        else if (!TextUtils.isEmpty(searchFragment.lastKeyword))
        {
            searchFragment.search(searchFragment.lastKeyword, false);
        }
    }
}
