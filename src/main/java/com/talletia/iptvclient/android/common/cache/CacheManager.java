package com.talletia.iptvclient.android.common.cache;

import com.talletia.iptvclient.android.common.javabean.MagazineTagInfoBean;

import java.util.List;

/**
 * Told the magazine tags last loaded by the home magazine tab; nothing reads them back.
 */
public class CacheManager {
    private static final CacheManager INSTANCE = new CacheManager();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public void cacheTags(List<MagazineTagInfoBean> list) {
    }
}
