/*
 * Starts the app through the driver and logs in before each test, then stops it after. The test
 * fills the shared multi-play manager's play list with two channels and launches the multi-play
 * page. It then checks that there is one player fragment per channel, that each plays its
 * channel's media URL, and that only the selected window has sound.
 */
package com.talletia.iptvclient.android.common.player.multiplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.talletia.iptvclient.android.common.javabean.DetailBean;
import com.talletia.iptvclient.android.common.javabean.models.Channel;
import com.talletia.iptvclient.android.common.player.PlayerTestSupport;
import com.talletia.iptvclient.android.common.player.fragment.SinglePlayerFragment;
import com.talletia.iptvclient.android.common.player.multiplay.activity.MultiPlayActivity;
import com.talletia.iptvclient.start.AppDriver;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The multi-screen page plays each programme of the play list in its own window. */
@RunWith(RobolectricTestRunner.class)
public class MultiPlayActivityTest {
    /**
     * JUnit makes a new test instance for each test method, so setUp, the test and tearDown all
     * use the same driver.
     */
    private final AppDriver driver = new AppDriver();

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so the test itself never logs in.
        PlayerTestSupport.startAndLogin(driver, "alice", "alice123");
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    /**
     * Builds the item through MultiPlayManager.toDetailBean, the same conversion the page's list
     * items go through. Only the code and the name are set.
     */
    static DetailBean channel(String code, String name) {
        Channel channel = new Channel();
        channel.setChannelcode(code);
        channel.setChannelname(name);
        return MultiPlayManager.toDetailBean(channel);
    }

    @Test
    public void twoChannelsPlayInTwoWindowsAndOnlyTheSelectedOneIsHeard() throws Exception {
        List<DetailBean> list = new ArrayList<>();
        list.add(channel("ch001", "News One"));
        list.add(channel("ch002", "Sport One"));
        // Set on the shared instance before the activity is built. The intent below has no extras,
        // so this list is the only input the test gives the page.
        MultiPlayManager.getInstance().setPlayList(list);
        ActivityController<MultiPlayActivity> controller = Robolectric.buildActivity(MultiPlayActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MultiPlayActivity.class)).setup();
        // The players start after setup() returns, so checking at once could see fewer than two
        // windows, or windows that are not yet playing.
        driver.waitUntil(() -> controller.get().getPlayController().getPlayers().size() == 2 && controller.get()
                .getPlayController().getPlayers().get(0).isPlaying() && controller.get().getPlayController().getPlayers().get(1).isPlaying());
        MultiPlayHelper helper = controller.get().getPlayController();
        assertEquals(2, helper.getPlayers().size());
        SinglePlayerFragment first = helper.getPlayers().get(0);
        SinglePlayerFragment second = helper.getPlayers().get(1);
        // Each URL ends in /media/<channel code>.m3u8, so window order follows list order: item 0
        // gives window 0.
        assertTrue(first.getPlayUrl().endsWith("/media/ch001.m3u8"));
        assertTrue(second.getPlayUrl().endsWith("/media/ch002.m3u8"));
        assertTrue(first.isPlaying() && second.isPlaying());
        // The first window starts out selected, and it alone is unmuted.
        assertFalse(first.isMuted());
        assertTrue(second.isMuted());

        // Selecting the second window moves the sound: it unmutes and the first one mutes, so one
        // window is heard at a time.
        helper.selectPlayer(second);
        assertTrue(first.isMuted());
        assertFalse(second.isMuted());
        // Ends the activity and its players before tearDown stops the driver.
        controller.pause().stop().destroy();
    }
}
