/*
 * Opens the magazine-or-frame list page in frame mode (isMagazine false), then clears the shared
 * rapid-operation flag held by ForegroundTracker.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import android.os.Bundle;
import android.view.View;

import com.talletia.iptvclient.android.common.manager.ForegroundTracker;

class MagazineOrFrameClickListener implements View.OnClickListener {

    final HomeMagazineFragment magazineFragment;

    MagazineOrFrameClickListener(HomeMagazineFragment magazineFragment){
        this.magazineFragment = magazineFragment;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isMagazine", false);
        magazineFragment.startHostFragment("magazineorframe", bundle);
        // The flag is reset after the navigation call, on every click, without being checked here.
        ForegroundTracker.getInstance().setRapidOperation(false);
    }
}
