/*
 * Before each test, TvTestSupport resets state, starts the main screen and logs in. The tests then
 * build HostActivity with a fragmenttype extra to show a lock page. One test checks the first
 * channel in edit mode, applies, confirms, and waits until the server stores the lock in the
 * user's locks list and the page marks its first lock state true. The other writes isShow=1, opens
 * the parental page, follows its channel row to the next started intent and checks that this
 * intent selects AtTvChannelsLockFragment.
 */
package com.talletia.iptvclient.android.mobile.tv.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.mobile.HostActivity;
import com.talletia.iptvclient.android.mobile.childlock.fragment.AtTvChannelsLockFragment;
import com.talletia.iptvclient.android.mobile.tv.TvTestSupport;
import com.video.androidsdk.common.config.ConfigMgr;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The channel lock list (HostActivity "lock_channels", "lock_channels_at" under the AT look): check channels, lock them on the server. */
@RunWith(RobolectricTestRunner.class)
public class TvChannelsLockFragmentTest {
    private final TvTestSupport t = new TvTestSupport();
    /**
     * Set inside each test and destroyed in tearDown before t.stop, so the host activity ends
     * before the main one.
     */
    private ActivityController<HostActivity> host;

    @Before
    public void setUp() throws Exception {
        t.reset();
        t.startMain();
        t.login("alice", "alice123");
    }

    @After
    public void tearDown() {
        if (host != null) {
            host.pause().stop().destroy();
        }
        t.stop();
    }

    @Test
    public void checkedChannelIsLockedOnTheServer() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HostActivity.class);
        intent.putExtra("fragmenttype", "lock_channels");
        host = Robolectric.buildActivity(HostActivity.class, intent).setup();
        // The short wait after setup gives the fragment time to fill its list before the test
        // reads channelList.
        t.driver.waitMs(100);
        TvChannelsLockFragment fragment = (TvChannelsLockFragment) host.get().getSupportFragmentManager()
                .findFragmentById(R.id.rlayout_host);
        // The first channel's code is captured before editing so it can be looked for in the
        // server's lock list.
        String code = fragment.channelList.get(0).getChannelcode();
        fragment.getView().findViewById(R.id.lock_edit).performClick();
        ListView edit = (ListView) fragment.getView().findViewById(R.id.lock_edit_list);
        // The adapter builds a fresh row view for position 0, and clicking it checks that channel
        // in the edit list.
        fragment.getAdapter().getView(0, null, edit).performClick();
        fragment.getView().findViewById(R.id.lock_apply).performClick();
        // Apply shows a confirmation, and the request awaited below follows its OK click.
        ShadowDialog.getLatestDialog().findViewById(R.id.more_logout_dialog_ok).performClick();
        assertTrue(t.waitForRequest("sdk_addlock.jsp"));
        t.driver.waitUntil(() -> fragment.lockStateList.get(0)); // the answer reaches the page after the server has served it
        // userList returns a copy of the user's locks array; its string form containing the code
        // is enough to match.
        assertTrue(t.userList("alice", "locks").toString().contains(code));
        assertTrue("marked locked", fragment.lockStateList.get(0));
    }

    @Test
    public void atLookOpensItsOwnChannelLockPage() throws Exception {
        ConfigMgr.writeProperties("isShow", "1"); // the AT look
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), HostActivity.class);
            intent.putExtra("fragmenttype", "parentcontral");
            host = Robolectric.buildActivity(HostActivity.class, intent).setup();
            host.get().findViewById(R.id.parental_channel_row).performClick();
            // The channel row starts a new activity rather than swapping fragments, so the started
            // intent is read and its fragmenttype checked.
            Intent next = shadowOf(host.get()).getNextStartedActivity();
            assertEquals("lock_channels_at", next.getStringExtra("fragmenttype"));
            // The parental host is destroyed before the next host is built from the captured
            // intent; host then refers to the new activity, which tearDown destroys.
            host.pause().stop().destroy();
            host = Robolectric.buildActivity(HostActivity.class, next).setup();
            assertTrue(host.get().getSupportFragmentManager().findFragmentById(R.id.rlayout_host)
                    instanceof AtTvChannelsLockFragment);
        } finally {
            // The finally block writes null to isShow even when an assertion fails, so later tests
            // do not run in the AT look.
            ConfigMgr.writeProperties("isShow", null);
        }
    }
}
