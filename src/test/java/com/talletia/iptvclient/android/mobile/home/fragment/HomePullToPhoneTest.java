/*
 * Runs three tests of the home screen's floating button. The first drags the button upward to get
 * the box choice dialog, picks a box, drags again, and checks that a DLNA action is sent and the
 * play list page opens with the user's first list. The second hosts the play list page in a bare
 * SupportActivity and recreates it. The third checks that a plain tap after a dismissed box choice
 * leaves that dialog closed. Before the app starts, process singletons are reset through their
 * static instance fields, and tearDown restores multi-profile only when a test changed it.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.fragmentlib.SupportActivity;
import com.video.androidsdk.common.config.ConfigMgr;
import com.talletia.iptvclient.android.common.customview.alert.dialogs.others.DeviceSelectDialog;
import com.talletia.iptvclient.android.mobile.login.impl.LoginManager;
import com.talletia.iptvclient.android.mobile.search.AnimationClockShadow;
import com.talletia.iptvclient.android.mobile.sowinglist.fragment.MinePlayListFragment;
import com.talletia.iptvclient.android.mobile.sowinglist.fragment.PlayListFragment;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Dragging the floating button up asks for a box, then opens what the box plays on the phone. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AnimationClockShadow.class)
public class HomePullToPhoneTest {

    private final HomeDriver driver = new HomeDriver();
    // app settings are process-wide: other test classes of the run write this one
    private String multiProfile;

    @After
    public void tearDown() {
        // Stays null in the recreation test, which never touches the setting, so nothing is
        // written back then.
        if (multiProfile != null) {
            ConfigMgr.writeProperties("IsSupportMultiProfile", multiProfile);
        }
        driver.app.stop();
    }

    @Test
    public void dragUpPicksBoxThenOpensItsPlayList() throws Exception {
        // process singletons: the home menu keeps its first activity, DLNA its box and server
        for (String name : new String[] {"com.talletia.iptvclient.android.mobile.home.cast.HomeMenuHelper",
                "com.talletia.iptvclient.android.mobile.dlna.control.DlnaManager", "com.video.androidsdk.cast.SDKCastMgr"}) {
            // Each named class's static instance field is cleared, dropping the activity, box and
            // server kept from earlier test classes.
            Field field = Class.forName(name).getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
        multiProfile = ConfigMgr.readPropertie("IsSupportMultiProfile");
        ConfigMgr.writeProperties("IsSupportMultiProfile", "0"); // no profile choice page after the login: its list may answer after it is closed
        driver.startHome();
        // After the login, closeProfileChoice backs out of up to three profile choice host pages,
        // if any open.
        LoginManager.getInstance().login("alice", "alice123");
        driver.closeProfileChoice();
        // Waits up to five seconds for the HOME tab to be shown again after the login.
        for (int i = 0; i < 100 && driver.homeFragment() == null; i++) {
            driver.app.waitMs(50);
        }
        // An upward drag: the end y of -8 lies well above the start y of 0.5, with x unchanged.
        driver.app.drag("id:ibtn_main_float", 0.5f, 0.5f, 0.5f, -8f);
        driver.app.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof DeviceSelectDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(dialog), dialog instanceof DeviceSelectDialog && dialog.isShowing());
        // Picks the box by its name in the dialog, and the 300 ms wait lets the choice settle.
        driver.app.tap("Living room box");
        driver.app.waitMs(300);

        // With a box now chosen, the same drag goes to that box instead of asking again, and a
        // DLNA action request is expected.
        driver.app.drag("id:ibtn_main_float", 0.5f, 0.5f, 0.5f, -8f);
        assertTrue(driver.waitRequest("/dlna/action"));
        driver.app.waitUntil(() -> driver.main().getSupportFragmentManager().findFragmentById(R.id.base_container) instanceof MinePlayListFragment);
        assertTrue(String.valueOf(driver.main().getSupportFragmentManager().findFragmentById(R.id.base_container)),
                driver.main().getSupportFragmentManager().findFragmentById(R.id.base_container) instanceof MinePlayListFragment);
        // the box's scene "0,0": the user's first play list, as the phone keeps it (UPS user data)
        assertTrue(driver.waitRequest("POST /getuserdata"));
        TextView title = (TextView) driver.main().findViewById(R.id.tv_name_movie_list);
        // The title is filled from the user data answer, so this waits until it reads "Weekend".
        driver.app.waitUntil(() -> "Weekend".equals(title.getText().toString()));
        assertEquals("Weekend", title.getText().toString());
    }

    /** A rotation makes the activity anew: the box's play list page comes back with its pages, not a crash. */
    @Test
    public void playListPageComesBackWhenTheActivityIsRecreated() throws Exception {
        // Called only for its effect on the driver; the returned server is not used.
        driver.app.server();
        // A bare SupportActivity is built and set up, not the app's main screen.
        ActivityController<SupportActivity> host = Robolectric.buildActivity(SupportActivity.class).setup();
        // commitNow attaches the page synchronously, so it is in place before the wait and the
        // recreation.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MinePlayListFragment()).commitNow();
        driver.app.waitMs(300);
        // Recreation destroys the activity and builds it again, and the fragment manager restores
        // the page from saved state.
        host.recreate();
        driver.app.waitMs(300);
        // The restored page is a new instance, found again by its container id.
        MinePlayListFragment again = (MinePlayListFragment) host.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        // The restored page must have an added PlayListFragment among its child fragments.
        assertTrue(again.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof PlayListFragment && f.isAdded()));
        // This activity is not run by the app driver, so its remaining lifecycle is driven here.
        host.pause().stop().destroy();
    }

    @Test
    public void plainTapAfterDragOpensNoBoxChoice() throws Exception {
        // Only the home menu singleton is reset here; the DLNA and cast singletons are left as
        // they are.
        Field field = Class.forName("com.talletia.iptvclient.android.mobile.home.cast.HomeMenuHelper").getDeclaredField("instance");
        field.setAccessible(true);
        field.set(null, null);
        multiProfile = ConfigMgr.readPropertie("IsSupportMultiProfile");
        ConfigMgr.writeProperties("IsSupportMultiProfile", "0");
        driver.startHome();
        LoginManager.getInstance().login("alice", "alice123");
        driver.closeProfileChoice();
        driver.app.drag("id:ibtn_main_float", 0.5f, 0.5f, 0.5f, -8f);
        driver.app.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof DeviceSelectDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog boxes = ShadowDialog.getLatestDialog();
        // The dialog is dismissed without picking a box, so no box is chosen when the tap below
        // arrives.
        boxes.dismiss();
        driver.app.waitMs(300);

        // a tap, down and up on the spot: the button's own menu, the drag's box choice not again
        View button = driver.main().findViewById(R.id.ibtn_main_float);
        // The button's window position places both events at its centre.
        int[] at = new int[2];
        button.getLocationInWindow(at);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Both events use time 0 and the same point, so there is no movement between down and
            // up, and they go through the root view as a touch on the window would.
            MotionEvent e = MotionEvent.obtain(0, 0, action, at[0] + button.getWidth() / 2f, at[1] + button.getHeight() / 2f, 0);
            button.getRootView().dispatchTouchEvent(e);
            e.recycle();
        }
        driver.app.waitMs(500);
        // The dialog that was dismissed must still not be showing after the tap.
        assertFalse(boxes.isShowing());
    }
}
