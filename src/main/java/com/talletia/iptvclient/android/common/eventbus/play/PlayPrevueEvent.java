package com.talletia.iptvclient.android.common.eventbus.play;

import com.talletia.iptvclient.android.common.javabean.models.PrevueBean;

/**
 * Asks the TV page to play a programme of the schedule.
 */
public class PlayPrevueEvent {

    private PrevueBean prevueBean;

    public PlayPrevueEvent(PrevueBean prevueBean) {
        this.prevueBean = prevueBean;
    }

    public PrevueBean getPrevueBean() {
        return prevueBean;
    }
}
