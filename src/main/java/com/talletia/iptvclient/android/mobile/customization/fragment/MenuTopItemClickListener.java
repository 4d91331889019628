/*
 * Moves a tapped tab from the selected list back to the unselected list of CustomMenuFragment,
 * then refreshes both adapters.
 */
package com.talletia.iptvclient.android.mobile.customization.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;
import com.talletia.iptvclient.android.mobile.home.tab.config.TabConfig;
import com.talletia.iptvclient.android.mobile.home.tab.helper.TabHostManager;

class MenuTopItemClickListener implements AdapterView.OnItemClickListener {
    final CustomMenuFragment outerFragment;

    MenuTopItemClickListener(CustomMenuFragment topFragment) {
        outerFragment = topFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        TabConfig tabConfigSelected = outerFragment.selectedMenus.get(position);
        // HOME and MINE cannot be removed, and both show tip two. No minimum count is checked
        // here, so every other tab can be removed.
        if (tabConfigSelected.tabName == TabHostManager.TabName.HOME) {
            ToastHelper.getInstance().show(outerFragment.getString(R.string.custom_menu_tips_two));
        } else if (tabConfigSelected.tabName == TabHostManager.TabName.MINE) {
            ToastHelper.getInstance().show(outerFragment.getString(R.string.custom_menu_tips_two));
        } else {
            // remove(Object) drops the first equal element.
            outerFragment.selectedMenus.remove(tabConfigSelected);
            outerFragment.selectedAdapter.notifyDataSetChanged();
            // Removed tabs are appended to the end of the unselected list, so their original order
            // is not restored.
            outerFragment.unselectedMenus.add(tabConfigSelected);
            outerFragment.unselectedAdapter.notifyDataSetChanged();
            // Records that the menu lists were edited.
            outerFragment.changed = true;
        }
    }
}
