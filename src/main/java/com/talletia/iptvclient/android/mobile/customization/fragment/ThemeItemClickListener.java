/*
 * Records which skin row was tapped and moves the highlight to it, without saving anything.
 */
package com.talletia.iptvclient.android.mobile.customization.fragment;

import android.widget.AdapterView;
import android.view.View;

class ThemeItemClickListener implements AdapterView.OnItemClickListener {
    final CustomThemeFragment outerFragment;

    ThemeItemClickListener(CustomThemeFragment topFragment) {
        outerFragment = topFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The position indexes skinItems directly. This works because the adapter was built from
        // the same list.
        outerFragment.selectedSkin = outerFragment.skinItems.get(position).value;
        outerFragment.skinAdapter.setSelectedTheme(outerFragment.selectedSkin);
        // Redraws the rows so that the selection mark follows the new value.
        outerFragment.skinAdapter.notifyDataSetChanged();
    }
}
