/*
 * Links a check control to the fragment's rotation state. Checking sets sensorLocked, clears
 * sensorRotateEnabled and orientationEnabled, and locks the orientation; unchecking reverses all
 * of these. While sensorLocked is true, the orientation listener skips rotating the player.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import android.widget.CompoundButton;

import com.video.androidsdk.log.LogEx;

class SensorCheckedListener implements CompoundButton.OnCheckedChangeListener {
   final PlayerFragment fragment;
   SensorCheckedListener(PlayerFragment fragment) {
           this.fragment = fragment;
   }

       @Override
       public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
           LogEx.d("PlayerFragment", "mSensorCheckBox   --  1 " + isChecked);
           if (isChecked) {
               fragment.sensorLocked = true;
               fragment.sensorRotateEnabled = false;
               fragment.orientationEnabled = false;
               fragment.lockOrientation();
           } else {
               fragment.sensorLocked = false;
               fragment.sensorRotateEnabled = true;
               fragment.orientationEnabled = true;
               fragment.unlockOrientation();
           }
       }
   }
