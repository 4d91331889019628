/*
 * Types codes into the magazine search page's field after logging in through LibraryPages. Today's
 * code must open the diagnostics popup, and its OK button must upload a debug log to the server's
 * logfiles list. A code with another date must leave the text in the field and show no panel.
 * "$$STOPDEBUG" must lower LogEx to error level and clear the field.
 */
package com.talletia.iptvclient.android.common.customview.alert.interactive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.PopupWindow;
import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.mobile.search.LibraryPages;
import com.video.androidsdk.log.LogEx;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The day's code typed into the magazine search field opens the diagnostics panel; OK uploads the debug log. */
@RunWith(RobolectricTestRunner.class)
public class DiagnosticsPanelTest {
    private final LibraryPages pages = new LibraryPages();

    @After
    public void tearDown() {
        // LogEx's level is static and the second test sets it to error, so it is put back to debug
        // for later tests.
        LogEx.setLogLevel(LogEx.LogLevelType.TYPE_LOG_LEVEL_DEBUG);
        pages.close();
    }

    @Test
    public void dayCodeOpensPanelAndOkUploadsDebugLog() throws Exception {
        pages.logIn();
        Fragment page = pages.open("magazine_search_add", null);
        EditText search = page.getView().findViewById(R.id.edtSearch);
        // The code is "zxiptv" followed by today's date as yyyyMMdd, so it changes each day.
        search.setText("zxiptv" + new SimpleDateFormat("yyyyMMdd").format(new Date()));
        // A recognised code is cleared from the field at once.
        assertEquals("", search.getText().toString());
        pages.driver.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        PopupWindow panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(panel.isShowing());
        panel.getContentView().findViewById(R.id.btn_configure_ok).performClick();
        // OK both closes the panel and uploads the log; both are awaited because the upload ends
        // later.
        pages.driver.waitUntil(() -> !panel.isShowing() && pages.server.list("logfiles").toString().contains("Debug_"));
        assertFalse(panel.isShowing());
        assertTrue(pages.server.requests().toString(), pages.server.list("logfiles").toString().contains("Debug_"));
    }

    @Test
    public void wrongCodeOpensNothingAndDebugCommandsSetLogLevel() throws Exception {
        pages.logIn();
        Fragment page = pages.open("magazine_search_add", null);
        EditText search = page.getView().findViewById(R.id.edtSearch);
        // A date that is not today is treated as ordinary search text: no panel after 1.5 s, and
        // the text stays.
        search.setText("zxiptv19700101");
        pages.driver.waitMs(1500);
        PopupWindow panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(panel == null || !panel.isShowing());
        assertEquals("zxiptv19700101", search.getText().toString());
        // The command acts and clears the field right away, so no wait is needed.
        search.setText("$$STOPDEBUG");
        assertEquals(LogEx.LogLevelType.TYPE_LOG_LEVEL_ERROR, LogEx.getLogLevel());
        assertEquals("", search.getText().toString());
    }
}
