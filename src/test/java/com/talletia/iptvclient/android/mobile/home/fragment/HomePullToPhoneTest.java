package com.talletia.iptvclient.android.mobile.home.fragment;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.customview.alert.dialogs.others.DeviceSelectDialog;
import com.talletia.iptvclient.android.mobile.login.impl.LoginManager;
import com.talletia.iptvclient.android.mobile.search.AnimationClockShadow;
import com.talletia.iptvclient.android.mobile.sowinglist.fragment.MinePlayListFragment;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** B10: dragging the floating button up asks for a box, then opens what the box plays on the phone. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AnimationClockShadow.class)
public class HomePullToPhoneTest {

    private final HomeDriver driver = new HomeDriver();

    @After
    public void tearDown() {
        driver.app.stop();
    }

    @Test
    public void dragUpPicksBoxThenOpensItsPlayList() throws Exception {
        // process singletons: the home menu keeps its first activity, DLNA its box and server
        for (String name : new String[] {"com.talletia.iptvclient.android.mobile.home.cast.HomeMenuHelper",
                "com.talletia.iptvclient.android.mobile.dlna.control.DlnaManager", "com.video.androidsdk.cast.SDKCastMgr"}) {
            Field field = Class.forName(name).getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
        driver.startHome();
        LoginManager.getInstance().login("alice", "alice123");
        driver.app.waitMs(1500);
        // the profile choice that follows the login: the current profile stays
        driver.app.back();
        driver.app.waitMs(500);
        driver.app.drag("id:ibtn_main_float", 0.5f, 0.5f, 0.5f, -8f);
        driver.app.waitMs(800);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(dialog), dialog instanceof DeviceSelectDialog && dialog.isShowing());
        driver.app.tap("Living room box");
        driver.app.waitMs(300);

        driver.app.drag("id:ibtn_main_float", 0.5f, 0.5f, 0.5f, -8f);
        assertTrue(driver.waitRequest("/dlna/action"));
        driver.app.waitMs(500);
        assertTrue(String.valueOf(driver.main().getSupportFragmentManager().findFragmentById(R.id.base_container)),
                driver.main().getSupportFragmentManager().findFragmentById(R.id.base_container) instanceof MinePlayListFragment);
    }
}
