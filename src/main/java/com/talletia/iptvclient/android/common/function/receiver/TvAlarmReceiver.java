/*
 * Forwards each received broadcast to a static callback set through setCallback, logging under the
 * "AlarmReceiver" tag. Until a callback is set, or after it is set to null, broadcasts are only
 * logged.
 */
package com.talletia.iptvclient.android.common.function.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.video.androidsdk.log.LogEx;

/**
 * @ClassName TvAlarmReceiver
 * @Description 电视直播时延接收器
 */
public class TvAlarmReceiver extends BroadcastReceiver {

  private static TvAlarmCallback callback = null;

  @Override public void onReceive(Context context, Intent intent) {
    LogEx.d("AlarmReceiver", "recvive delay time message ");

    if (null != callback) {
      LogEx.d("AlarmReceiver", "do callback");
      callback.onAlarm(context, intent);
    }
  }

  /**
   * A single callback is shared by all instances, and each call replaces the previous one.
   */
  public static void setCallback(TvAlarmCallback callback) {
    TvAlarmReceiver.callback = callback;
  }

  public interface TvAlarmCallback {
    void onAlarm(Context context, Intent intent);
  }
}
