package com.talletia.iptvclient.android.common.eventbus.play;

import com.talletia.iptvclient.android.common.eventbus.player.PrevueEvent;
import com.talletia.iptvclient.android.common.javabean.models.PrevueBean;

/**
 * Asks the TV page to play a programme of the schedule: the same request as PrevueEvent, which the
 * TV page takes (EventBus hands this event to PrevueEvent's subscribers too).
 */
public class PlayPrevueEvent extends PrevueEvent {

    public PlayPrevueEvent(PrevueBean prevueBean) {
        super(prevueBean);
    }
}
