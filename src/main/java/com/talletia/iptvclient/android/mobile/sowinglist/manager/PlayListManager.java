package com.talletia.iptvclient.android.mobile.sowinglist.manager;

import android.text.TextUtils;

import com.talletia.iptvclient.android.common.javabean.models.ChannelDetail;
import com.talletia.iptvclient.android.common.javabean.models.VideoDetailBean;

import java.util.ArrayList;

/**
 * @brief 歌单选片: the programmes picked on the play list search page before they are added to a list.
 */
public class PlayListManager {
    /** At most this many programmes are picked at once. */
    public static final int MAX_SELECTED = 20;
    private static PlayListManager instance;
    private final ArrayList<VideoDetailBean> selected = new ArrayList<>();

    public static synchronized PlayListManager getInstance() {
        if (instance == null) {
            instance = new PlayListManager();
        }
        return instance;
    }

    public ArrayList<VideoDetailBean> getSelected() {
        return selected;
    }

    public boolean isSelected(VideoDetailBean item) {
        if (item == null) {
            return false;
        }
        for (VideoDetailBean bean : selected) {
            if (TextUtils.equals(bean.getProgramcode(), item.getProgramcode())) {
                return true;
            }
        }
        return false;
    }

    public boolean canAdd() {
        return selected.size() < MAX_SELECTED;
    }

    /** A search result as a play list entry (programme code, name, poster list). */
    public static VideoDetailBean toVideoDetailBean(ChannelDetail channelDetail) {
        String code = TextUtils.isEmpty(channelDetail.getProgramCode()) ? channelDetail.getContentCode() : channelDetail.getProgramCode();
        if (TextUtils.isEmpty(code)) {
            return null;
        }
        VideoDetailBean bean = new VideoDetailBean();
        bean.setProgramcode(code);
        bean.setProgramname(TextUtils.isEmpty(channelDetail.getContentName()) ? channelDetail.getProgramName() : channelDetail.getContentName());
        bean.setPosterfilelist(channelDetail.getPostFileList() == null ? "" : channelDetail.getPostFileList());
        return bean;
    }
}
