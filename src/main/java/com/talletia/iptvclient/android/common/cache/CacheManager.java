package com.talletia.iptvclient.android.common.cache;

import com.talletia.iptvclient.android.common.javabean.MagazineTagInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The magazine tags last loaded by the home magazine tab, kept for the session.
 */
public class CacheManager {
    private static final CacheManager INSTANCE = new CacheManager();
    private ArrayList<MagazineTagInfoBean> tags = new ArrayList<MagazineTagInfoBean>();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public synchronized void cacheTags(List<MagazineTagInfoBean> list) {
        tags = list == null ? new ArrayList<MagazineTagInfoBean>() : new ArrayList<MagazineTagInfoBean>(list);
    }
}
