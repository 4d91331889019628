package com.talletia.iptvclient.android.common.eventbus.player;

import com.talletia.iptvclient.android.common.javabean.models.PrevueBean;

/**
 * Carries the programme the player is to resume.
 */
public class PrevueEvent {

    private PrevueBean prevueBean;

    public PrevueEvent(PrevueBean prevueBean) {
        this.prevueBean = prevueBean;
    }

    public PrevueBean getPrevueBean() {
        return prevueBean;
    }
}
