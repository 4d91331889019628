/*
 * Opens the read-only magazine preview for a magazine clicked in the recommend view, passing the
 * bean under "MagazineBean" with IsEdit false.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import android.os.Bundle;

import com.talletia.iptvclient.android.mobile.magazine.bean.MagazineBean;
import com.talletia.iptvclient.android.mobile.magazine.ui.RecommendMagazineView;

class MagazinePreviewCallback implements RecommendMagazineView.OnMagazineClickListener {

    final HomeMagazineFragment magazineFragment;

    MagazinePreviewCallback(HomeMagazineFragment magazineFragment) {
        this.magazineFragment = magazineFragment;
    }

    @Override
    public void onMagazineClick(MagazineBean v) {
        // A null bean is ignored, so such a click opens nothing.
        if (null != v) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("MagazineBean", v);
            bundle.putBoolean("IsEdit", false);
            magazineFragment.startHostFragment("magazine_preview", bundle);
        }
    }
}
