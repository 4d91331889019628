/*
 * Checks how the download helper's mobile-download and Wi-Fi-only settings, together with the
 * active network type, decide whether downloads may run, and that a second helper instance reads
 * the settings back. The private network method replaces the active network on the shadowed
 * connectivity manager, so each assertion sees the type that was set last. In both tests the
 * helper is initialised with the application before any of its setters is called.
 */
package com.talletia.iptvclient.android.mobile.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.talletia.iptvclient.android.mobile.download.helper.DownloadHelper;
import com.talletia.iptvclient.android.mobile.download.helper.config.DownloadConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Downloads use mobile data only when allowed and not set to Wi-Fi only; settings are kept. */
@RunWith(RobolectricTestRunner.class)
public class DownloadRulesTest {

    private static void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is always reported as connected, available and with subtype 0, so only the
        // type argument changes between calls.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void mobileDataNeedsPermissionAndNotWifiOnly() {
        network(ConnectivityManager.TYPE_MOBILE);
        DownloadHelper helper = DownloadHelper.getInstance();
        helper.init(RuntimeEnvironment.getApplication());
        // On a mobile network, mobile download set to 1 is asserted to forbid downloads and to
        // give download setting 0, while set to 0 below it allows them.
        helper.setMobileDownload(1);
        helper.setOverWifiOnly(0);
        assertFalse(DownloadConfig.isNetworkAllowed());
        assertEquals(0, DownloadConfig.getDownloadSetting());
        helper.setMobileDownload(0);
        assertTrue(DownloadConfig.isNetworkAllowed());
        assertEquals(DownloadConfig.SETTING_ALLOWED, DownloadConfig.getDownloadSetting());
        // Wi-Fi only forbids the mobile network again even though mobile download is 0, and it
        // stops doing so once the active network becomes Wi-Fi.
        helper.setOverWifiOnly(1);
        assertFalse(DownloadConfig.isNetworkAllowed());
        network(ConnectivityManager.TYPE_WIFI);
        assertTrue(DownloadConfig.isNetworkAllowed());
    }

    @Test
    public void settingsSurviveARestart() {
        DownloadHelper helper = DownloadHelper.getInstance();
        helper.init(RuntimeEnvironment.getApplication());
        helper.setStoragePathType(1);
        helper.setMobileDownload(0);
        helper.setOverWifiOnly(0);
        // A new helper rather than the singleton plays the app after a restart, so its init has to
        // read back what the singleton stored.
        DownloadHelper other = new DownloadHelper();
        other.init(RuntimeEnvironment.getApplication());
        // setStoragePathType is read back through getStorageType, and setMobileDownload through
        // getDownloadNetworkMode.
        assertEquals(1, other.getStorageType());
        assertEquals(0, other.getDownloadNetworkMode());
        assertEquals(0, other.getOverWifiOnly());
    }
}
