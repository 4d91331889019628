package com.talletia.iptvclient.android.common.player.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The adverts of one content: those before the programme (forward) and those inside it (middle).
 */
public class AdsResult {
    private final List<MiddleAdCallback> forwardAds = new ArrayList<>();
    private final List<MiddleAdCallback> middleAds = new ArrayList<>();

    public List<MiddleAdCallback> getForwardAds() {
        return forwardAds;
    }

    public List<MiddleAdCallback> getMiddleAds() {
        return middleAds;
    }

    public void add(MiddleAdCallback ad) {
        if ("middle".equals(ad.getPosition())) {
            middleAds.add(ad);
        } else {
            forwardAds.add(ad);
        }
    }
}
