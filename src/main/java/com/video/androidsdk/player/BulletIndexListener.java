/*
 * Forwards each bullet index reported by the VR library callback to the owning MultiVrPlayer's
 * changeBulletIndex, logging the call first.
 */
package com.video.androidsdk.player;

import com.render.vrlib.MDVRLibrary;
import com.video.androidsdk.log.LogEx;

class BulletIndexListener implements MDVRLibrary.l {

    BulletIndexListener(MultiVrPlayer player) {
        this.player = player;
    }

    public void OnBulletIndexChanged(int index) {
        LogEx.d("MultiVrPlayer", "setBulletIndexChanged ");
        player.changeBulletIndex(index);
    }

    final MultiVrPlayer player;
}
