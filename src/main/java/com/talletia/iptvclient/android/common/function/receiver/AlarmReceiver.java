/*
 * Relays each received broadcast to one callback held in a static field. Because the field is
 * static, the callback given to the one-argument constructor serves every instance, including ones
 * built with the no-argument constructor.
 */
package com.talletia.iptvclient.android.common.function.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.video.androidsdk.log.LogEx;

public class AlarmReceiver extends BroadcastReceiver {

  private static AlarmCallback callback = null;

  public AlarmReceiver() {

  }

  /**
   * Overwrites the shared callback for all instances, so the last instance built this way decides
   * who is called.
   */
  public AlarmReceiver(AlarmCallback call) {
    callback = call;
  }

  @Override public void onReceive(Context context, Intent intent) {
    LogEx.d("AlarmReceiver", "recvive delay time message ");

    if (null != callback) {
      LogEx.d("AlarmReceiver", "do callback");
      callback.onAlarm(context, intent);
    }
  }

  public interface AlarmCallback {
    void onAlarm(Context context, Intent intent);
  }
}
