/*
 * Logs in, opens the share page and its sheet, and picks one platform row. It then inspects the
 * next activity intent started by the host activity. A chooser intent is unwrapped first, so the
 * same checks hold whether or not the app wraps the send. The send must be ACTION_SEND to one app
 * package, with the share subject and a text made of the app name, a newline and the share page
 * under the server's base URL.
 */
package com.talletia.iptvclient.android.mobile.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.mobile.search.LibraryPages;
import com.talletia.iptvclient.android.mobile.share.fragment.ShareFragment;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The share page opens the platform sheet; a platform sends the app link to that app. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    private final LibraryPages pages = new LibraryPages();

    @After
    public void tearDown() {
        pages.close();
    }

    @Test
    public void shareToWechat() throws Exception {
        pages.logIn();
        Fragment page = pages.open("share", null);
        assertTrue(page instanceof ShareFragment);
        page.getView().findViewById(R.id.share_btn_share).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.ll_wechat).performClick();
        // Picking a platform must close the sheet before anything is sent.
        assertTrue(!sheet.isShowing());
        Intent sent = shadowOf(pages.controller.get()).getNextStartedActivity();
        // A chooser carries the real send intent in EXTRA_INTENT; without one, sent is already
        // that intent.
        if (Intent.ACTION_CHOOSER.equals(sent.getAction())) {
            sent = sent.getParcelableExtra(Intent.EXTRA_INTENT);
        }
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.tencent.mm", sent.getPackage());
        // The expected subject is read through the page, so it resolves the share_app_text
        // resource the same way the app does.
        assertEquals(page.getString(R.string.share_app_text), sent.getStringExtra(Intent.EXTRA_SUBJECT));
        // the app's name, then the portal's share link (APP_Share_URL)
        assertEquals(page.getString(R.string.app_name) + "\n" + pages.server.baseUrl() + "/web/share.html",
                sent.getStringExtra(Intent.EXTRA_TEXT));
    }
}
