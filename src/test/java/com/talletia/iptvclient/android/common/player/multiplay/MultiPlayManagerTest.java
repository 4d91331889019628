/*
 * Checks the play list rules on a new MultiPlayManager rather than the shared instance. contains
 * matches items by channel content, not by object identity, and getChannels has one entry per
 * listed item. canRemove refuses when the item is not listed, or when removing it would leave
 * fewer than two windows.
 */
package com.talletia.iptvclient.android.common.player.multiplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talletia.iptvclient.android.common.javabean.DetailBean;
import com.talletia.iptvclient.android.common.javabean.models.Channel;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Rules of the multi-screen play list: same item by content, at least two windows stay open. */
@RunWith(RobolectricTestRunner.class)
public class MultiPlayManagerTest {

    /**
     * Each call makes a new bean, so the contains checks compare different objects that carry
     * equal codes.
     */
    private static DetailBean item(String code) {
        Channel channel = new Channel();
        channel.setChannelcode(code);
        channel.setChannelname("name " + code);
        return MultiPlayManager.toDetailBean(channel);
    }

    @Test
    public void itemsAreTheSameByContentAndTwoWindowsAlwaysStay() {
        MultiPlayManager manager = new MultiPlayManager();
        manager.setPlayList(Arrays.asList(item("ch001"), item("ch002")));
        assertTrue("another bean of the same channel is in the list", manager.contains(item("ch001")));
        assertFalse(manager.contains(item("ch003")));
        assertEquals(2, manager.getChannels().size());
        assertFalse("two windows are the least", manager.canRemove(item("ch001")));

        // getPlayList hands back the live list: after this add it holds three items, so removing
        // one would still leave two.
        manager.getPlayList().add(item("ch003"));
        assertTrue(manager.canRemove(item("ch001")));
        assertFalse("only listed items can be removed", manager.canRemove(item("ch009")));
    }
}
