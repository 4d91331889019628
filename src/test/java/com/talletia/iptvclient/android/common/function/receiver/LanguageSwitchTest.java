/*
 * Checks that a system locale change makes the app store the user's language on the server first,
 * and only then reload the channel and column lists. Only requests logged after the change are
 * inspected. Their order is compared by their positions in the request log.
 */
package com.talletia.iptvclient.android.common.function.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.talletia.iptvclient.android.mobile.search.LibraryPages;
import java.util.List;
import java.util.Locale;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A system language change tells the server the user's language, then reloads channels and columns. */
@RunWith(RobolectricTestRunner.class)
public class LanguageSwitchTest {
    private final LibraryPages pages = new LibraryPages();
    /**
     * Locale.getDefault is JVM-wide, so it is saved here and restored in tearDown for the tests
     * that follow.
     */
    private final Locale before = Locale.getDefault();

    @After
    public void tearDown() {
        Locale.setDefault(before);
        pages.close();
    }

    @Test
    public void localeChangeSetsLanguageAndReloadsLists() throws Exception {
        pages.logIn();
        // Requests before this point come from login and are excluded from the checks.
        int from = pages.server.requests().size();
        Locale.setDefault(Locale.FRENCH);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
        pages.driver.waitUntil(() -> {
            List<String> log = pages.server.requests().subList(from, pages.server.requests().size());
            int set = indexOf(log, "sdk_setuserlanguage.jsp");
            // The stored language and the order are awaited together; a list page missing from the
            // log gives -1, which can never be greater than set.
            return "fr".equals(pages.alice().get("languagetype").getAsString()) && set >= 0
                    && indexOf(log, "sdk_getchannellist.jsp") > set && indexOf(log, "sdk_getcolumnlist.jsp") > set;
        });
        assertEquals("fr", pages.alice().get("languagetype").getAsString());
        List<String> after = pages.server.requests().subList(from, pages.server.requests().size());
        int language = indexOf(after, "sdk_setuserlanguage.jsp");
        assertTrue(after.toString(), language >= 0);
        assertTrue(after.toString(), indexOf(after, "sdk_getchannellist.jsp") > language);
        assertTrue(after.toString(), indexOf(after, "sdk_getcolumnlist.jsp") > language);
    }

    /**
     * Returns the position of the first request whose text contains page, or -1 if there is none.
     * For example, in ["GET /sdk_setuserlanguage.jsp", "GET /sdk_getchannellist.jsp"], the
     * language request is at 0 and the channel list at 1.
     */
    private static int indexOf(List<String> requests, String page) {
        for (int i = 0; i < requests.size(); i++) {
            if (requests.get(i).contains(page)) {
                return i;
            }
        }
        return -1;
    }
}
