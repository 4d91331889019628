/*
 * Reacts to the gravity sensor switch. It stores the state in gravitySensorOn, sets
 * orientationLocked and screenLocked to the opposite of the switch, and applies or releases
 * orientation. In multi-play mode it also posts a MultiPlayWindowEvent of type
 * CONTROL_GRAVITY_INDUCTION_IS_OPEN whose open value is the inverse of the switch. The flags and
 * the event are set in two passes, so in multi-play one toggle posts two events with the same open
 * value, and applyOrientation is the last call in both switch states.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import android.widget.CompoundButton;

import com.talletia.iptvclient.android.common.eventbus.multi.MultiPlayWindowEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 重力感应开关
 * 
 */
class GravitySensorToggleListener implements CompoundButton.OnCheckedChangeListener
{
    final SinglePlayerFragment singlePlayerFragment;

    GravitySensorToggleListener(SinglePlayerFragment _singlePlayerFragment)
    {
        singlePlayerFragment = _singlePlayerFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        if (isChecked)
        {
            singlePlayerFragment.gravitySensorOn = true;
        }
        else
        {
            singlePlayerFragment.gravitySensorOn = false;
        }
        
        if (singlePlayerFragment.multiPlay)
        {
            com.talletia.iptvclient.android.common.eventbus.multi.MultiPlayWindowEvent gEvent =
                    new com.talletia.iptvclient.android.common.eventbus.multi.MultiPlayWindowEvent(
                            MultiPlayWindowEvent.MultiPlayWindowEventType.CONTROL_GRAVITY_INDUCTION_IS_OPEN);
            // Switching on unlocks rotation and sends open=false. Switching off locks rotation and
            // sends open=true.
            if (isChecked)
            {
                gEvent.setOpen(false);
                singlePlayerFragment.orientationLocked = false;
                singlePlayerFragment.screenLocked = false;
                singlePlayerFragment.releaseOrientation();
            }
            else
            {
                gEvent.setOpen(true);
                singlePlayerFragment.orientationLocked = true;
                singlePlayerFragment.screenLocked = true;
                singlePlayerFragment.applyOrientation();
            }
            EventBus.getDefault().post(gEvent);
        }
        else
        {
            // Outside multi-play the same lock changes happen, but no event is sent.
            if (isChecked)
            {
                singlePlayerFragment.orientationLocked = false;
                singlePlayerFragment.screenLocked = false;
                singlePlayerFragment.releaseOrientation();
            }
            else
            {
                singlePlayerFragment.orientationLocked = true;
                singlePlayerFragment.screenLocked = true;
                singlePlayerFragment.applyOrientation();
            }
        }
        
        // In the second pass the flags get the same values again and multi-play posts another
        // event. applyOrientation runs for both switch states, so when the switch is on it follows
        // the releaseOrientation from the first pass.
        if (isChecked)
        {
            singlePlayerFragment.orientationLocked = false;
            singlePlayerFragment.screenLocked = false;
            if (singlePlayerFragment.multiPlay)
            {
                MultiPlayWindowEvent gEvent = new MultiPlayWindowEvent(
                        MultiPlayWindowEvent.MultiPlayWindowEventType.CONTROL_GRAVITY_INDUCTION_IS_OPEN);
                gEvent.setOpen(false);
                EventBus.getDefault().post(gEvent);
            }
            singlePlayerFragment.applyOrientation();
        }
        else
        {
            singlePlayerFragment.orientationLocked = true;
            singlePlayerFragment.screenLocked = true;
            if (singlePlayerFragment.multiPlay)
            {
                MultiPlayWindowEvent gEvent = new MultiPlayWindowEvent(
                        MultiPlayWindowEvent.MultiPlayWindowEventType.CONTROL_GRAVITY_INDUCTION_IS_OPEN);
                gEvent.setOpen(true);
                EventBus.getDefault().post(gEvent);
            }
            singlePlayerFragment.applyOrientation();
        }
    }
}
