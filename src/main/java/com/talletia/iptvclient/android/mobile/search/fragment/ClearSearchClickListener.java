/*
 * Resets the search box when tapped: drops the results state, empties the text, switches to
 * history mode and refreshes suggestions, then returns focus and the soft keyboard to the input.
 */
package com.talletia.iptvclient.android.mobile.search.fragment;

import android.view.View;

class ClearSearchClickListener implements View.OnClickListener
{
    final SearchFragmentNew searchFragment;

    ClearSearchClickListener(SearchFragmentNew fragment)
    {
        this.searchFragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        searchFragment.showingResults = false;
        searchFragment.searchEditText.setText("");
        searchFragment.showingHistory = true;
        searchFragment.refreshSuggestions();

        searchFragment.searchEditText.requestFocus();
        searchFragment.showSoftKeyboard(searchFragment.searchEditText);
    }
}
