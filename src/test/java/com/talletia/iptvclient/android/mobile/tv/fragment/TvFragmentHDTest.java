/*
 * Runs under the xlarge-land qualifiers, where the TV tab must be TvFragmentHD with its channel
 * list in tv_schedule_channels. One test taps the first channel and waits for the
 * sdk_getchanneldetailwithurl, sdk_getcurrentprevue and sdk_getprevuelist requests, and for the
 * fragment to hold channels and a player launcher. The other turns IsSupportBlackout on and
 * re-initialises FeatureConfig. It then expects playback for channel 0, and for channel 2 a
 * visible blackout view with nothing playing; its finally block turns the flag off and
 * re-initialises again.
 */
package com.talletia.iptvclient.android.mobile.tv.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.function.session.FeatureConfig;
import com.video.androidsdk.common.config.ConfigMgr;
import com.talletia.iptvclient.android.mobile.tv.TvTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Tablet layout: the TV tab of a tablet shows player and channel panel side by side. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land")
public class TvFragmentHDTest {
    private final TvTestSupport t = new TvTestSupport();

    @Before
    public void setUp() throws Exception {
        t.reset();
        t.startMain();
    }

    @After
    public void tearDown() {
        t.stop();
    }

    @Test
    public void channelTappedInThePanelPlaysBesideIt() throws Exception {
        Fragment tab = t.openTvTab();
        assertTrue(tab instanceof TvFragmentHD);
        TvFragmentHD tv = (TvFragmentHD) tab;
        RecyclerView channels = (RecyclerView) tv.getView().findViewById(R.id.tv_schedule_channels);
        // At least one channel must be bound before its view holder is looked up.
        assertTrue(channels.getAdapter().getItemCount() > 0);
        // findViewHolderForAdapterPosition returns null when the row is not laid out, hence the
        // assertNotNull.
        RecyclerView.ViewHolder first = channels.findViewHolderForAdapterPosition(0);
        assertNotNull(first);
        first.itemView.findViewById(R.id.rl_channel_item).performClick();
        // The request waits run in order after the click, each allowing up to 3 s through
        // waitForRequest.
        assertTrue(t.waitForRequest("sdk_getchanneldetailwithurl.jsp"));
        assertTrue(t.waitForRequest("sdk_getcurrentprevue.jsp"));
        // Both fields are filled only after the server answers, so they are polled together before
        // the asserts.
        t.driver.waitUntil(() -> !tv.channelList.isEmpty() && tv.playerLauncher != null);
        assertFalse(tv.channelList.isEmpty());
        assertNotNull("player started", tv.playerLauncher);
        assertTrue("guide of the channel asked", t.waitForRequest("sdk_getprevuelist.jsp"));
    }

    @Test
    public void blackedOutChannelShowsTheBlackoutAndNothingPlays() throws Exception {
        ConfigMgr.writeProperties("IsSupportBlackout", "1");
        // FeatureConfig.init runs after the property write so the blackout flag is read into it
        // before the TV tab opens.
        FeatureConfig.getInstance().init(t.activity);
        try {
            TvFragmentHD tv = (TvFragmentHD) t.openTvTab();
            RecyclerView channels = (RecyclerView) tv.getView().findViewById(R.id.tv_schedule_channels);
            channels.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_channel_item).performClick();
            t.driver.waitUntil(() -> tv.playerFragment.isPlaybackStarted()); // News One: no blackout
            assertTrue("not blacked out: plays", tv.playerFragment.isPlaybackStarted());
            // The blackout view is fetched before the second tap so the wait below watches that
            // same view.
            TextView blackout = (TextView) tv.playerFragment.getView().findViewById(R.id.player_blackout);
            channels.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.rl_channel_item).performClick();
            t.driver.waitUntil(() -> blackout.getVisibility() == View.VISIBLE); // Kids Fun: blacked out all day
            // The extra 500 ms after the view appears gives any late start of playback time to
            // show before checking that nothing plays.
            t.driver.waitMs(500);
            assertEquals(View.VISIBLE, blackout.getVisibility());
            assertFalse("blacked out: nothing plays", tv.playerFragment.isPlaybackStarted());
        } finally {
            ConfigMgr.writeProperties("IsSupportBlackout", "0");
            // Re-initialising after the flag goes back to 0 keeps FeatureConfig from carrying
            // blackout into later tests.
            FeatureConfig.getInstance().init(t.activity);
        }
    }
}
