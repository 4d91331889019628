/*
 * Moves a tapped tab from the unselected list into the selected list of CustomMenuFragment, then
 * refreshes both adapters and sets the changed flag.
 */
package com.talletia.iptvclient.android.mobile.customization.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;
import com.talletia.iptvclient.android.mobile.home.tab.config.TabConfig;
import com.talletia.iptvclient.android.mobile.home.tab.helper.TabHostManager;

class MenuBottomItemClickListener implements AdapterView.OnItemClickListener {
    final CustomMenuFragment outerFragment;

    MenuBottomItemClickListener(CustomMenuFragment topFragment) {
        outerFragment = topFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The cap is checked first. Once five tabs are selected, every tap, including SHARE or
        // ACCOUNT, shows tip one and nothing moves.
        if (outerFragment.selectedMenus.size() >= 5) {
            ToastHelper.getInstance().show(outerFragment.getString(R.string.custom_menu_tips_one));
            return;
        }
        TabConfig tabConfigUnselected = outerFragment.unselectedMenus.get(position);
        // SHARE and ACCOUNT cannot be added, and both show tip two.
        if (tabConfigUnselected.tabName == TabHostManager.TabName.SHARE) {
            ToastHelper.getInstance().show(outerFragment.getString(R.string.custom_menu_tips_two));
        } else if (tabConfigUnselected.tabName == TabHostManager.TabName.ACCOUNT) {
            ToastHelper.getInstance().show(outerFragment.getString(R.string.custom_menu_tips_two));
        } else {
            // Removes the same object that was read at this position.
            outerFragment.unselectedMenus.remove(tabConfigUnselected);
            outerFragment.unselectedAdapter.notifyDataSetChanged();
            // Insert before the last selected tab so that it stays at the end
            outerFragment.selectedMenus.add(outerFragment.selectedMenus.size() - 1, tabConfigUnselected);
            outerFragment.selectedAdapter.notifyDataSetChanged();
            // Records that the menu lists were edited.
            outerFragment.changed = true;
        }
    }
}
