/*
 * Click handler on a magazine cover that opens the "magazine_preview" host fragment for the
 * magazine bound at construction.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import android.os.Bundle;
import android.view.View;

import com.talletia.iptvclient.android.mobile.magazine.bean.MagazineBean;

class MagazineCoverClickListener implements View.OnClickListener {
    final HomeMagazineFragment.MagazineAdapter adapter;
    final MagazineBean magazine;

    MagazineCoverClickListener(HomeMagazineFragment.MagazineAdapter adapter, MagazineBean magazine) {
        this.adapter = adapter;
        this.magazine = magazine;
    }

    @Override
    public void onClick(View v) {
        // The bundle carries the bean under "MagazineBean" with IsEdit set to false. The magazine
        // comes from the field, not from the clicked view.
        Bundle bundle = new Bundle();
        bundle.putSerializable("MagazineBean", magazine);
        bundle.putBoolean("IsEdit", false);
        adapter.fragment.startHostFragment("magazine_preview", bundle);
    }
}
