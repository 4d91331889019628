/*
 * Routes the menu screen's cancel and complete buttons through one listener, keyed by view id.
 */
package com.talletia.iptvclient.android.mobile.customization.fragment;

import android.view.View;

import com.ahmobile.android.tvclient.R;

class MenuClickListener implements View.OnClickListener {
    final CustomMenuFragment outerFragment;

    MenuClickListener(CustomMenuFragment topFragment) {
        outerFragment = topFragment;
    }

    @Override
    public void onClick(View v) {
        // Cancel pops without saving and complete calls saveMenu(). Any other id is ignored.
        switch (v.getId()) {
            case R.id.tv_cancel:
                outerFragment.pop();
                break;
            case R.id.tv_complete:
                outerFragment.saveMenu();
                break;
        }
    }
}
