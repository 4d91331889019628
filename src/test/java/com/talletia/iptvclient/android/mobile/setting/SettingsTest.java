package com.talletia.iptvclient.android.mobile.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.prefs.UserProfile;
import com.talletia.iptvclient.android.mobile.search.LibraryPages;
import com.talletia.iptvclient.android.mobile.setting.fragment.SettingsFragment;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** P1: the settings page clears the user's data on the server after a confirmation, and saves its switch. */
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
        confirm.findViewById(R.id.more_logout_dialog_ok).performClick();
        pages.driver.waitMs(1000);
        boolean cleared = false;
        for (String request : pages.driver.server().requests()) {
            cleared |= request.endsWith("/sdk_clearuserdata.jsp");
        }
        assertTrue(cleared);

        page.getView().findViewById(R.id.settings_switch_protect).performClick();
        assertEquals("1", UserProfile.getString(RuntimeEnvironment.getApplication(), "settings_switch", "0"));
    }
}
