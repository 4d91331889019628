/*
 * Run on SmsAuth's timer 8000 ms after sending unless cancelled first: it unregisters the
 * receiver, cancels the timer and reports 102208, the same code a failed send gets.
 */
package com.cmcc.hysso.auth;

import android.os.Bundle;

import com.cmcc.hysso.util.Logger;

import java.util.TimerTask;

/**
 * 发送短信超时
 * 
 */
class SmsTimeoutTask extends TimerTask {

    final SmsAuth auth;

    SmsTimeoutTask(SmsAuth auth) {
        super();
        this.auth = auth;
    }

    @Override
    public void run() {
        Logger.info("timer over, SmsHttp send datasms timeout.");
        auth.stopSmsTimeout();
        Bundle result = new Bundle();
        result.putInt("resultCode", 102208);
        auth.callback.onResult(result);
    }
}
