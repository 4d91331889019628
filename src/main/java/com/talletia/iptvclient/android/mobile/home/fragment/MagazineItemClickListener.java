/*
 * Opens the read-only preview for the recommended magazine at the clicked position.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import android.os.Bundle;

import com.talletia.iptvclient.android.mobile.home.adapter.MagazineAdapter;

class MagazineItemClickListener implements MagazineAdapter.MagazineItemListener {

    final HomeMagazineFragment magazineFragment;

    MagazineItemClickListener(HomeMagazineFragment magazineFragment){
        this.magazineFragment = magazineFragment;
    }

    @Override
    public void onItemClick(int pos) {
        Bundle bundle = new Bundle();
        // pos indexes recommendMagazines directly, so the list must match the adapter's order and
        // size, or get() throws.
        bundle.putSerializable("MagazineBean", magazineFragment.recommendMagazines.get(pos));
        bundle.putBoolean("IsEdit", false);
        magazineFragment.startHostFragment("magazine_preview", bundle);
    }
}
