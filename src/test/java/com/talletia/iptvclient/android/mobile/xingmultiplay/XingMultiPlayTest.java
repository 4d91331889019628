package com.talletia.iptvclient.android.mobile.xingmultiplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.talletia.iptvclient.android.common.javabean.DetailBean;
import com.talletia.iptvclient.android.common.javabean.models.Channel;
import com.talletia.iptvclient.android.common.player.PlayerTestSupport;
import com.talletia.iptvclient.android.common.player.multiplay.MultiPlayManager;
import com.talletia.iptvclient.android.mobile.xingmultiplay.activity.XingMultiPlayActivity;
import com.talletia.iptvclient.android.mobile.xingmultiplay.fragment.XingSinglePlayerFragment;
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

/** F14: the multi-channel page plays three live channels at once; the selected window is heard. */
@RunWith(RobolectricTestRunner.class)
public class XingMultiPlayTest {
    private final AppDriver driver = new AppDriver();

    @Before
    public void setUp() throws Exception {
        PlayerTestSupport.startAndLogin(driver, "alice", "alice123");
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    @Test
    public void threeChannelsPlayAtOnceAndSelectionMovesTheSound() throws Exception {
        List<DetailBean> list = new ArrayList<>();
        for (String code : new String[] {"ch001", "ch002", "ch003"}) {
            Channel channel = new Channel();
            channel.setChannelcode(code);
            channel.setChannelname(code);
            list.add(MultiPlayManager.toDetailBean(channel));
        }
        MultiPlayManager.getInstance().setPlayList(list);
        ActivityController<XingMultiPlayActivity> controller = Robolectric.buildActivity(XingMultiPlayActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), XingMultiPlayActivity.class)).setup();
        driver.waitMs(1500);
        XingMultiPlayController players = controller.get().getPlayerController();
        assertEquals(3, players.getPlayers().size());
        for (XingSinglePlayerFragment window : players.getPlayers()) {
            assertTrue(window.getPlayUrl().endsWith("/media/" + window.getDetailBean().getChannelCode() + ".m3u8"));
            assertTrue(window.isPlaying());
        }
        XingSinglePlayerFragment second = players.getPlayers().get(1);
        players.selectPlayer(second);
        assertTrue(second.isSelected());
        assertFalse(players.getPlayers().get(0).isSelected());
        controller.pause().stop().destroy();
    }
}
