/*
 * Reacts to the SMS-sent result for one SmsAuth. It first stops the receiver and timer. It then
 * either starts the HTTP request on a new thread through SmsCheckTask, or reports failure code
 * 102208 to the auth's callback.
 */
package com.cmcc.hysso.auth;

import android.os.Bundle;

import com.cmcc.hysso.util.Logger;

class SmsCheckCallback implements SmsAuth.SmsResultListener {

    final SmsAuth auth;

    SmsCheckCallback(SmsAuth auth) {
        this.auth = auth;
    }

    @Override
    public void onSmsSendResult(boolean result) {
        Logger.info("Current Thread", Thread.currentThread().getName());
        Logger.info("in onCheck, unregister Receiver , cancel timer");
        // 收到回调就需要关闭
        auth.stopSmsTimeout();
        if (result) {
            // 接着执行HTTP请求
            Logger.info("onCheck result is true , DataSms send success");
            // A separate thread keeps the request off the thread that delivered the broadcast.
            new Thread(new SmsCheckTask(this)).start();
        } else {
            // 短信下发失败
            Logger.info("onCheck result is false : DataSms send failed");
            Bundle failure = new Bundle();
            failure.putInt("resultCode", 102208);
            auth.callback.onResult(failure);
        }
    }
}
