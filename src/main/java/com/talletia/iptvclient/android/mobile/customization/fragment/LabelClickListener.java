/*
 * Routes the label screen's two title buttons through one listener, keyed by view id.
 */
package com.talletia.iptvclient.android.mobile.customization.fragment;

import android.view.View;

import com.ahmobile.android.tvclient.R;

class LabelClickListener implements View.OnClickListener {
    final CustomLabelFragment outerFragment;

    LabelClickListener(CustomLabelFragment topFragment) {
        outerFragment = topFragment;
    }

    @Override
    public void onClick(View v) {
        // Cancel pops the fragment and complete saves the labels. Any other id falls through and
        // does nothing.
        switch (v.getId()) {
            case R.id.tv_cancel:
                outerFragment.pop();
                break;
            case R.id.tv_complete:
                outerFragment.saveLabels();
                break;
        }
    }
}
