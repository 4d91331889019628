/*
 * Drives the message centre pages through the shared LibraryPages helper against the test server.
 * One test opens the list and taps the first message. It then checks that the app both moves to
 * the detail-info page and posts the read mark, and that a resume lowers the unread counter. The
 * other test opens each kind of detail page directly, passing its arguments in a bundle. Each test
 * logs in first, and tearDown closes the helper after every test.
 */
package com.talletia.iptvclient.android.mobile.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;
import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.function.session.UnreadCounter;
import com.talletia.iptvclient.android.mobile.message.fragment.MessageCenterFragment;
import com.talletia.iptvclient.android.mobile.message.fragment.MessageDetailInfoFragment;
import com.talletia.iptvclient.android.mobile.search.LibraryPages;
import com.talletia.iptvclient.android.mobile.webview.fragment.MessageDetailWebFragment;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The message centre lists the server's messages, a tap opens the detail and marks it read. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own helper.
     */
    private final LibraryPages pages = new LibraryPages();

    @After
    public void tearDown() {
        pages.close();
    }

    @Test
    public void listOpenAndMarkRead() throws Exception {
        pages.logIn();
        Fragment page = pages.open("messagecenter", null);
        assertTrue(page instanceof MessageCenterFragment);
        ListView list = (ListView) page.getView().findViewById(R.id.message_list);
        assertEquals(2, list.getAdapter().getCount());
        // The unread counter is checked against the same count of two before any message is
        // tapped.
        assertEquals(2, UnreadCounter.getInstance().getCount());

        list.performItemClick(list.getChildAt(0), 0, 0);
        // Both conditions are awaited together, since the page change and the read request finish
        // on their own and either may come first.
        pages.driver.waitUntil(() -> "messagecenter_detail_info".equals(pages.driver.current().getIntent().getStringExtra("fragmenttype"))
                && pages.driver.server().requests().contains("POST /mes/setmsgread"));
        // the driver launches what the app started: the detail page is on top
        assertEquals("messagecenter_detail_info", pages.driver.current().getIntent().getStringExtra("fragmenttype"));
        assertTrue(pages.driver.server().requests().contains("POST /mes/setmsgread"));

        ((MessageCenterFragment) page).onResume();
        // After the hand-called onResume above runs the fragment's resume path again, the counter
        // is expected to fall from two to one.
        pages.driver.waitUntil(() -> UnreadCounter.getInstance().getCount() == 1);
        assertEquals(1, UnreadCounter.getInstance().getCount());
    }

    @Test
    public void detailPages() throws Exception {
        pages.logIn();
        Bundle info = new Bundle();
        info.putString("title", "Welcome");
        info.putString("content", "Hello");
        Fragment detail = pages.open("messagecenter_detail_info", info);
        assertTrue(detail instanceof MessageDetailInfoFragment);
        assertEquals("Hello", ((TextView) detail.getView().findViewById(R.id.message_detail_content)).getText().toString());
        // The activity holding the info page is paused, stopped and destroyed in that order before
        // the web page is opened.
        pages.controller.pause().stop().destroy();

        Bundle web = new Bundle();
        // The URL is built on the test server's own base URL, so loading the page shows up in its
        // request log as the GET checked below.
        web.putString("url", pages.driver.server().baseUrl() + "/web/news.html");
        Fragment page = pages.open("messagecenter_detail_web", web);
        assertTrue(page instanceof MessageDetailWebFragment);
        assertTrue(pages.driver.server().requests().contains("GET /web/news.html"));
    }
}
