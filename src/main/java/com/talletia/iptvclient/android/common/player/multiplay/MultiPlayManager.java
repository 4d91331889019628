package com.talletia.iptvclient.android.common.player.multiplay;

import android.text.TextUtils;

import com.talletia.iptvclient.android.common.javabean.DetailBean;
import com.talletia.iptvclient.android.common.javabean.models.Channel;
import com.talletia.iptvclient.android.common.javabean.models.ChannelDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * The programmes chosen for multi-screen play, shared by the pages that pick them and the
 * multi-screen pages that play them, in one list: the play list of the multi-screen player (at
 * most 4), the live channels of the "Xing" page and the programmes picked in search are the same
 * list. Items are the same when their summary (the content's code) is the same.
 */
public class MultiPlayManager {
    /** At least two windows stay open. */
    static final int MIN_WINDOWS = 2;

    private static MultiPlayManager instance;

    private final ArrayList<DetailBean> playList = new ArrayList<>();

    public static synchronized MultiPlayManager getInstance() {
        if (instance == null) {
            instance = new MultiPlayManager();
        }
        return instance;
    }

    public ArrayList<DetailBean> getPlayList() {
        return playList;
    }

    public void setPlayList(List<DetailBean> list) {
        if (list == playList) {
            return;
        }
        playList.clear();
        if (list != null) {
            playList.addAll(list);
        }
    }

    /** The live channels of the multi-channel page, in window order. */
    public ArrayList<DetailBean> getChannels() {
        return playList;
    }

    public ArrayList<DetailBean> getSelectedPrograms() {
        return playList;
    }

    /** The programmes picked in search: they are what the multi-screen player plays. */
    public void setPrograms(List<DetailBean> programs) {
        setPlayList(programs);
    }

    public boolean contains(DetailBean item) {
        return indexOf(playList, item) >= 0;
    }

    public boolean containsItem(DetailBean item) {
        return contains(item);
    }

    /** A window can be closed while more than the minimum stay. */
    public boolean canRemove(DetailBean item) {
        return item != null && playList.size() > MIN_WINDOWS && contains(item);
    }

    private static int indexOf(List<DetailBean> list, DetailBean item) {
        if (item == null) {
            return -1;
        }
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(list.get(i).getSummary(), item.getSummary())) {
                return i;
            }
        }
        return -1;
    }

    /** A live channel as a multi-screen item. */
    public static DetailBean toDetailBean(Channel channel) {
        if (channel == null) {
            return null;
        }
        DetailBean bean = new DetailBean();
        bean.setChannelCode(channel.getChannelcode());
        bean.setChannelName(channel.getChannelname());
        bean.setMixNo(channel.getMixno());
        bean.setTelecomCode(channel.getTvCode());
        bean.setCoverUrl(channel.getChannelname()); // the name the programme lists show (ProgramEditAdapter, PrevueEditAdapter)
        bean.setTitle(channel.getPrevuename());
        bean.setSummary(channel.getChannelcode());
        return bean;
    }

    public static DetailBean fromChannel(Channel channel) {
        return toDetailBean(channel);
    }

    /** A searched content as a multi-screen item. */
    public static DetailBean toPlayBundle(ChannelDetail detail) {
        if (detail == null) {
            return null;
        }
        DetailBean bean = new DetailBean();
        bean.setChannelCode(detail.getContentCode());
        bean.setChannelName(detail.getContentName());
        bean.setTitle(detail.getTitle());
        bean.setCoverUrl(detail.getContentName()); // the name the programme lists show
        bean.setSummary(detail.getContentCode());
        return bean;
    }
}
