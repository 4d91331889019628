/*
 * Checks rules the shared bean classes keep, built directly with no server or driver. MessageEvent
 * and ProfileChangeBean reach a subscriber of AdInfo with their values, and
 * Channel.getChannelFromJSon maps the channel-list fields. CommentBean gives an empty reply list
 * when the field is absent and parses replies when present. SortableItem sorts by its count as a
 * number, highest first. The Robolectric runner supplies Android's org.json classes.
 */
package com.talletia.iptvclient.android.common.javabean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.talletia.iptvclient.android.common.javabean.models.Channel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The rules the profile, live TV, comment and statistics pages rest on in the shared beans. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class BeanRulesTest {

    /**
     * Collects each AdInfo posted; since EventBus delivers to subscribers of an event's supertypes
     * by default, MessageEvent and ProfileChangeBean arrive here only if they extend AdInfo.
     */
    public static class AdInfoCollector {
        /**
         * Left package-visible so the test reads the received events in posting order.
         */
        final List<AdInfo> received = new ArrayList<AdInfo>();

        @Subscribe
        public void onEvent(AdInfo info) {
            received.add(info);
        }
    }

    @Test
    public void profileMessagesReachAdInfoSubscribers() {
        AdInfoCollector collector = new AdInfoCollector();
        // A private bus rather than EventBus.getDefault(), so no other subscriber in the process
        // sees these posts.
        EventBus bus = EventBus.builder().build();
        bus.register(collector);
        bus.post(new MessageEvent("pwd", "1234"));
        ProfileChangeBean photo = new ProfileChangeBean("detail_photo_change", "photo.png");
        photo.setProfileCode("p01");
        bus.post(photo);

        // Two posts give two deliveries, in the order posted.
        assertEquals(2, collector.received.size());
        assertEquals("pwd", collector.received.get(0).getType());
        assertEquals("1234", collector.received.get(0).getValue());
        // MineFragment compares the title of every event, so it is never null.
        assertEquals("", collector.received.get(0).getTitle());
        // ProfileChangeBean reports the profile code p01 as both image URL and extra, not the file
        // name passed to its constructor.
        assertEquals("p01", collector.received.get(1).getImageUrl());
        assertEquals("p01", collector.received.get(1).getExtra());
    }

    @Test
    public void channelIsReadFromTheChannelListAnswer() throws Exception {
        // One item of the channel-list answer, every value a string, the index included.
        JSONObject item = new JSONObject("{\"channelcode\":\"ch001\",\"channelname\":\"News\",\"mixno\":\"1\","
                + "\"columncode\":\"c01\",\"adflag\":\"0\",\"channelindex\":\"3\",\"isfavourite\":\"1\"}");
        Channel channel = Channel.getChannelFromJSon(item);
        assertEquals("ch001", channel.getChannelcode());
        // The TV code is read from the same channelcode field.
        assertEquals("ch001", channel.getTvCode());
        assertEquals("News", channel.getChannelName());
        // adflag is read into the ad content.
        assertEquals("0", channel.getAdContent());
        // channelindex arrives as the string 3 and comes back as the int 3.
        assertEquals(3, channel.getChannelIndex());
        assertEquals("1", channel.getIsfavourite());
    }

    @Test
    public void commentRepliesAreNeverNull() throws Exception {
        // Without listreply the bean still gives a list, empty, so callers can iterate it without
        // a null check.
        CommentBean bare = CommentBean.parseJsonToBean(new JSONObject("{\"commentid\":\"1\"}"));
        assertNotNull(bare.getListReply());
        assertTrue(bare.getListReply().isEmpty());

        // A listreply array of one reply becomes one reply bean with its content and owner id.
        CommentBean full = CommentBean.parseJsonToBean(new JSONObject(
                "{\"commentid\":\"2\",\"listreply\":[{\"userid\":\"u1\",\"content\":\"hi\",\"ownerid\":\"2\"}]}"));
        assertEquals(1, full.getListReply().size());
        assertEquals("hi", full.getListReply().get(0).getContent());
        assertEquals("2", full.getListReply().get(0).getOwnerId());
    }

    @Test
    public void statisticsSortByPlayCountHighestFirst() {
        List<SortableItem> items = new ArrayList<SortableItem>();
        // Counts 3, 12, x and 5, each titled p plus its count; sorted by number highest first they
        // run 12, 5, 3, with the non-number x last, while a text sort highest first would give x,
        // 5, 3, 12.
        for (String count : new String[] {"3", "12", "x", "5"}) {
            SortableItem item = new SortableItem();
            item.setSortOrder(count);
            item.setTitle("p" + count);
            items.add(item);
        }
        // Collections.sort uses SortableItem's own compareTo.
        Collections.sort(items);
        assertEquals("p12", items.get(0).getTitle());
        assertEquals("p5", items.get(1).getTitle());
        assertEquals("p3", items.get(2).getTitle());
        assertEquals("px", items.get(3).getTitle());
    }
}
