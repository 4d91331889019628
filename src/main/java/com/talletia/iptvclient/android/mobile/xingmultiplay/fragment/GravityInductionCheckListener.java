/*
 * Applies the orientation-lock checkbox to the player fragment. Each change stores the checked
 * state in gravityChecked and sets sensorEnabled and rotateEnabled to its opposite. It then locks
 * or refreshes the orientation. In multi-window mode it also posts a
 * CONTROL_GRAVITY_INDUCTION_IS_OPEN event on the default EventBus.
 */
package com.talletia.iptvclient.android.mobile.xingmultiplay.fragment;

import android.widget.CompoundButton;

import com.talletia.iptvclient.android.common.eventbus.multi.MultiPlayWindowEvent;

import org.greenrobot.eventbus.EventBus;

class GravityInductionCheckListener implements CompoundButton.OnCheckedChangeListener {

    GravityInductionCheckListener(XingSinglePlayerFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Checked locks orientation: the sensor and rotation flags go false, and unchecked sets them
     * true. In multi-window the posted event carries the opposite of isChecked, that is, whether
     * gravity induction is open.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked)
        	fragment.gravityChecked = true;
        else
        	fragment.gravityChecked = false;
        // In multi-window mode this first pass sets the flags, calls the orientation method and
        // posts the event together; outside it, only the flags and the orientation call run.
        if (fragment.inMultiWindow) {
            MultiPlayWindowEvent event = new MultiPlayWindowEvent(com.talletia.iptvclient.android.common.eventbus.multi.MultiPlayWindowEvent.MultiPlayWindowEventType.CONTROL_GRAVITY_INDUCTION_IS_OPEN);
            if (isChecked) {
                event.setBooleanValue(false);
               fragment.sensorEnabled = false;
               fragment.rotateEnabled = false;
               fragment.lockOrientation();
            } else {
                event.setBooleanValue(true);
               fragment.sensorEnabled = true;
               fragment.rotateEnabled = true;
               fragment.refreshOrientation();
            }
            EventBus.getDefault().post(event);
        } else
        if (isChecked) {
           fragment.sensorEnabled = false;
           fragment.rotateEnabled = false;
           fragment.lockOrientation();
        } else {
           fragment.sensorEnabled = true;
           fragment.rotateEnabled = true;
           fragment.refreshOrientation();
        }
        // This second pass runs after either path above, so each change sets the flags twice and,
        // in multi-window mode, posts the event twice with the same value.
        if (isChecked) {
           fragment.sensorEnabled = false;
           fragment.rotateEnabled = false;
            if (fragment.inMultiWindow) {
                MultiPlayWindowEvent event = new MultiPlayWindowEvent(com.talletia.iptvclient.android.common.eventbus.multi.MultiPlayWindowEvent.MultiPlayWindowEventType.CONTROL_GRAVITY_INDUCTION_IS_OPEN);
                event.setBooleanValue(false);
                EventBus.getDefault().post(event);
            }
            // When checked, lockOrientation therefore runs first and refreshOrientation last, with
            // both sensor and rotation false at that point.
            fragment.refreshOrientation();
        } else {
           fragment.sensorEnabled = true;
           fragment.rotateEnabled = true;
            if (fragment.inMultiWindow) {
                MultiPlayWindowEvent event = new MultiPlayWindowEvent(com.talletia.iptvclient.android.common.eventbus.multi.MultiPlayWindowEvent.MultiPlayWindowEventType.CONTROL_GRAVITY_INDUCTION_IS_OPEN);
                event.setBooleanValue(true);
                EventBus.getDefault().post(event);
            }
            // When unchecked, refreshOrientation runs twice, each time with both flags true.
            fragment.refreshOrientation();
        }
    }
    final XingSinglePlayerFragment  fragment;
}
