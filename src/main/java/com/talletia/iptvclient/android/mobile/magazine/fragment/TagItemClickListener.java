/*
 * Item clicks on the tag list are accepted but have no effect.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import android.view.View;
import android.widget.AdapterView;

class TagItemClickListener implements AdapterView.OnItemClickListener {
    final MagazineTagFragment fragment;

    TagItemClickListener(MagazineTagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

    }
}
