package com.talletia.iptvclient.android.mobile.xingmultiplay.fragment;

import android.widget.CompoundButton;

import com.talletia.iptvclient.android.common.eventbus.multi.MultiPlayWindowEvent;

import org.greenrobot.eventbus.EventBus;

class GravityInductionCheckListener implements CompoundButton.OnCheckedChangeListener {

    GravityInductionCheckListener(XingSinglePlayerFragment xingsingleplayerfragment) {
        this.fragment = xingsingleplayerfragment;
    }

    /**
     * Checked locks orientation: the sensor and rotation flags go false, and unchecked sets them
     * true. In multi-window the posted event carries the opposite of flag, that is, whether
     * gravity induction is open.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        if (flag)
        	fragment.gravityChecked = true;
        else
        	fragment.gravityChecked = false;
        if (fragment.inMultiWindow) {
            MultiPlayWindowEvent multiplaywindowevent = new MultiPlayWindowEvent(com.talletia.iptvclient.android.common.eventbus.multi.MultiPlayWindowEvent.MultiPlayWindowEventType.CONTROL_GRAVITY_INDUCTION_IS_OPEN);
            if (flag) {
                multiplaywindowevent.setBooleanValue(false);
               fragment.sensorEnabled = false;
               fragment.rotateEnabled = false;
               fragment.lockOrientation();
            } else {
                multiplaywindowevent.setBooleanValue(true);
               fragment.sensorEnabled = true;
               fragment.rotateEnabled = true;
               fragment.refreshOrientation();
            }
            EventBus.getDefault().post(multiplaywindowevent);
        } else
        if (flag) {
           fragment.sensorEnabled = false;
           fragment.rotateEnabled = false;
           fragment.lockOrientation();
        } else {
           fragment.sensorEnabled = true;
           fragment.rotateEnabled = true;
           fragment.refreshOrientation();
        }
        // The flags are set again here, and in multi-window a second event is posted.
        // refreshOrientation runs for both states, so a checked box ends with refreshOrientation
        // called after lockOrientation. Keep this order in mind when changing either block.
        if (flag) {
           fragment.sensorEnabled = false;
           fragment.rotateEnabled = false;
            if (fragment.inMultiWindow) {
                MultiPlayWindowEvent multiplaywindowevent1 = new MultiPlayWindowEvent(com.talletia.iptvclient.android.common.eventbus.multi.MultiPlayWindowEvent.MultiPlayWindowEventType.CONTROL_GRAVITY_INDUCTION_IS_OPEN);
                multiplaywindowevent1.setBooleanValue(false);
                EventBus.getDefault().post(multiplaywindowevent1);
            }
            fragment.refreshOrientation();
        } else {
           fragment.sensorEnabled = true;
           fragment.rotateEnabled = true;
            if (fragment.inMultiWindow) {
                MultiPlayWindowEvent multiplaywindowevent2 = new MultiPlayWindowEvent(com.talletia.iptvclient.android.common.eventbus.multi.MultiPlayWindowEvent.MultiPlayWindowEventType.CONTROL_GRAVITY_INDUCTION_IS_OPEN);
                multiplaywindowevent2.setBooleanValue(true);
                EventBus.getDefault().post(multiplaywindowevent2);
            }
            fragment.refreshOrientation();
        }
    }
    final XingSinglePlayerFragment  fragment;
}
