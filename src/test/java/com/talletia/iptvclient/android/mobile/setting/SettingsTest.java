/*
 * Opens the settings page through LibraryPages. One test logs in and checks three flows in turn: a
 * confirmed clear-data request reaches the server, the protect switch stores "1" under
 * settings_switch, and the FAQ list fills with 17 items. The other test does not log in; it writes
 * isShow=1 and checks how the dialog opened by clear-cache lays out its buttons. Each test gets
 * its own LibraryPages, which tearDown closes.
 */
package com.talletia.iptvclient.android.mobile.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.LinearLayout;
import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.ShellTestState;
import com.talletia.iptvclient.android.common.prefs.UserProfile;
import com.talletia.iptvclient.android.mobile.search.LibraryPages;
import com.talletia.iptvclient.android.mobile.setting.fragment.SettingsFragment;
import com.video.androidsdk.common.config.ConfigMgr;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The settings page clears the user's data on the server after a confirmation, saves its switch and opens
 * its FAQ; in the isShow=1 look its dialogs are CustomDialog's own layout.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final LibraryPages pages = new LibraryPages();

    @After
    public void tearDown() {
        pages.close();
    }

    @Test
    public void clearDataAndSwitch() throws Exception {
        pages.logIn();
        Fragment page = pages.open("setting", null);
        assertTrue(page instanceof SettingsFragment);
        page.getView().findViewById(R.id.settings_clear_data).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("OK", ((Button) confirm.findViewById(R.id.more_logout_dialog_ok)).getText().toString());
        confirm.findViewById(R.id.more_logout_dialog_ok).performClick();
        // The request can arrive after the click returns, so the test waits until the recorded
        // requests mention the path.
        pages.driver.waitUntil(() -> pages.driver.server().requests().toString().contains("/sdk_clearuserdata.jsp"));
        boolean cleared = false;
        // The loop is stricter than the wait: a request must end with the path, so a path followed
        // by a query string would pass the wait but fail here.
        for (String request : pages.driver.server().requests()) {
            cleared |= request.endsWith("/sdk_clearuserdata.jsp");
        }
        assertTrue(cleared);

        page.getView().findViewById(R.id.settings_switch_protect).performClick();
        // The preference reads as "0" when unset; a single click must store "1".
        assertEquals("1", UserProfile.getString(RuntimeEnvironment.getApplication(), "settings_switch", "0"));

        page.getView().findViewById(R.id.settings_faq).performClick();
        // The FAQ list lives in the activity held by pages.controller and fills later, so the test
        // polls until it holds 17 items.
        pages.driver.waitUntil(() -> ((RecyclerView) pages.controller.get().findViewById(R.id.rv_faq_content)).getAdapter().getItemCount() == 17);
        RecyclerView faq = (RecyclerView) pages.controller.get().findViewById(R.id.rv_faq_content);
        assertEquals(17, faq.getAdapter().getItemCount());
    }

    @Test
    public void clearCacheAsksGuestToLogInInShowLook() throws Exception {
        ShellTestState.reset();
        pages.driver.server();
        // isShow is written before the page is opened; the finally block writes it back to 0 so
        // later tests in the same run see the default look even if an assertion fails.
        ConfigMgr.writeProperties("isShow", "1");
        try {
            Fragment page = pages.open("setting", null);
            page.getView().findViewById(R.id.settings_clear_cache).performClick();
            Dialog ask = ShadowDialog.getLatestDialog();
            assertTrue(ask.isShowing());
            // with its icon the dialog stacks its buttons in customdialog_ll
            LinearLayout buttons = (LinearLayout) ask.findViewById(R.id.customdialog_ll);
            // A vertical orientation, together with the cancel button sitting directly in
            // customdialog_ll, is what marks the stacked layout.
            assertEquals(LinearLayout.VERTICAL, buttons.getOrientation());
            assertEquals(buttons, ask.findViewById(R.id.rl_button_cancel).getParent());
        } finally {
            ConfigMgr.writeProperties("isShow", "0");
        }
    }
}
