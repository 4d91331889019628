/*
 * Authenticates by first sending a data SMS that carries a random value, then making the HS_AUTH
 * HTTP request with that same value. authenticate stores the callback, registers a receiver for
 * the SMS-sent broadcast and starts an 8-second timer before sending. The sent result (through
 * SmsCheckCallback) and the timeout (through SmsTimeoutTask) each call stopSmsTimeout to drop the
 * receiver and the timer. A 103204 response makes it fetch the SMS destination configuration again
 * and, if that gives a new number, rerun the SMS-then-HTTP sequence. onCert resends as HS with a
 * certificate.
 */
package com.cmcc.hysso.auth;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.text.TextUtils;

import com.cmcc.hysso.config.SmsConfigProvider;
import com.cmcc.hysso.util.CryptoUtil;
import com.cmcc.hysso.util.KeyEncryptor;
import com.cmcc.hysso.util.Logger;
import com.cmcc.hysso.util.PhoneInfo;

import java.util.Map;
import java.util.Timer;

public class SmsAuth extends AuthBase {
    protected int operatorType;

    /**
     * Read from SmsConfigProvider on the first send; ConfigSmsCallback may later replace it with a
     * newly fetched number.
     */
    protected String sendDestination;

    /**
     * The first destination used, kept so that a refetched configuration which only repeats it
     * ends the retry.
     */
    protected String firstSendDestination;

    protected PendingIntent smsSentIntent;

    /**
     * -2 means no 103204 response has been recorded yet; parseResponse stores that code here
     * before refetching the configuration.
     */
    protected int lastResultCode = -2;

    protected SmsResultListener resultListener;

    private SmsSendReceiver smsReceiver;

    /**
     * Sent in the SMS body, as the rand parameter and, encrypted, as encckek, and passed where
     * other classes pass their cnonce in verifyKs.
     */
    protected String rand;

    protected String isSipApp;

    private Timer timeoutTimer;

    public static String appId;

    interface SmsResultListener {
        void onSmsSendResult(boolean result);
    }

    /**
     * Receives the HY_SSO_SMS_SENT broadcast raised through smsSentIntent; only Activity.RESULT_OK
     * counts as sent, and every other code counts as a failure.
     */
    class SmsSendReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context1, Intent intent) {
            Logger.info("on SmsSendReceiver onReceive. ");
            switch (getResultCode()) {
                case Activity.RESULT_OK:
                    resultListener.onSmsSendResult(true);
                    break;
                default:
                    resultListener.onSmsSendResult(false);
                    break;
            }
        }
    }

    public SmsAuth(Context context, String isSipApp, String mAppId) {
        super(context, "HS_AUTH",mAppId);
        this.isSipApp = isSipApp;
        Long tm = System.currentTimeMillis();
        String imsi = PhoneInfo.getImsi(context);
        // Computed once per instance, so a resend after a configuration change carries the same
        // rand.
        rand = CryptoUtil.digest(tm.toString() + imsi);
        appId = mAppId;
        subId=0;
        //首选的sim运营商
        operatorType = PhoneInfo.getOperatorType(context, 1);
    }

    private void notifyResultCode(int resultCode) {
        if (callback != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("resultCode", resultCode);
            callback.onResult(bundle);
        }
    }

    /**
     * 发送短信
     */
    protected void sendSms() {
        sendDataSms();
    }

    /**
     * 发送建立socket的短信。
     * 
     * @return 是否发送成功
     */
    private boolean sendDataSms() {
        try {
            Logger.debug("smshttp sendDataSMS, " + Thread.currentThread().getName());
            SmsManager smsmanager = SmsManager.getDefault();
            byte[] data = rand.getBytes();
            // 前缀 + rand + 20字节平台标识
            byte[] tmp = new byte[data.length + 21];
            tmp[0] = 0x30;
            System.arraycopy(data, 0, tmp, 1, data.length);
            System.arraycopy("[示例统一认证]".getBytes(), 0, tmp, data.length + 1, 20);
            if (TextUtils.isEmpty(sendDestination)) {
                sendDestination = SmsConfigProvider.getConfigSms(context,operatorType);
                firstSendDestination = sendDestination;
            }
            // With no destination, nothing is sent and no result is signalled here; the 8-second
            // timer set in startSmsSend then reports the failure.
            if (TextUtils.isEmpty(sendDestination)) {
                return false;
            }
            byte[] dataContent = tmp;
            Logger.debug(" msgSendDest  = " + sendDestination
                    + " \uff0c msgSendDestFirst = " + firstSendDestination + ", data content:"
                    + new String(dataContent));

            short serviceCenter = SmsConfigProvider.getServiceCenter();
            smsmanager.sendDataMessage(
                    sendDestination, null, serviceCenter, dataContent, smsSentIntent, null);// 发送短信;

        } catch (Exception e) {
            // A send exception is reported as a failed send, which stops the timer and gives the
            // caller 102208 through SmsCheckCallback.
            Logger.error("send data message failed, privilidge is not granted.");
            resultListener.onSmsSendResult(false);
            return false;
        }
        return true;
    }

    @Override
    protected void putParams() {
        params.put("rand", rand);
        String encryptedPasswd = KeyEncryptor.getInstance(context).encrypt(rand);
        params.put("encckek", encryptedPasswd);
        params.put("isSipApp", isSipApp);
    }

    protected void requestConfigSms(Context context, String appId, AuthCallback callback) {
        SmsConfigRequest getLocalHttp = new SmsConfigRequest(context, appId);
        getLocalHttp.execute(new SmsConfigHandler(this, callback, context));
    }

    /**
     * Called both from the sent-result path and from the timer thread. Each step has its own try,
     * so a failure to unregister the receiver still lets the timer be cancelled.
     */
    final synchronized void stopSmsTimeout() {
        try {

            // Deregister smsReceiver
            context.unregisterReceiver(smsReceiver);
            smsReceiver = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Stop timer
        try {
            if (timeoutTimer != null) {
                timeoutTimer.cancel();
                timeoutTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public class ConfigSmsCallback implements AuthCallback {
        @Override
        public void onResult(Bundle result) {
            // A null result means the configuration fetch failed; the caller gets the code that
            // triggered the fetch, or 102303 if none was recorded.
            if (result == null) {
                // 直接返回获取SMS配置之前的resultcode
                if (lastResultCode != -2) {
                    notifyResultCode(lastResultCode);
                }else {
                    notifyResultCode(102303);
                }
                return;
            }
            String configSmsRead = result.getString("config_sms_send_again");
            Logger.debug("get new configSms  : " + configSmsRead + " , msgSendDestFirst = "
                    + firstSendDestination);
            // An empty fetched destination skips the comparison and restarts anyway; sendDataSms
            // then reads the destination from SmsConfigProvider again.
            if (!TextUtils.isEmpty(configSmsRead)) {
                // The same number as before would only repeat the failed attempt, so the earlier
                // code is returned instead.
                if (configSmsRead.equals(firstSendDestination)
                        || configSmsRead.equals(sendDestination)) {
                    Logger.info(" New configSms is same with old configSms,"
                            + "stop sending datasms; Return previous resultcode. ");
                    notifyResultCode(lastResultCode);
                    return;
                }
            }
            // new configSMS issued again request smsauth;
            Logger.info("Start HS_AUTH request with new configSms");
            // Reset because onCert may have switched the auth type to HS.
            setAuthType("HS_AUTH");
            sendDestination = configSmsRead;
            authenticate(callback);
        }
    }

    /**
     * The receiver and timer are set up before the SMS goes out, so the sent broadcast cannot
     * arrive with nothing listening.
     */
    @Override
    public void authenticate(AuthCallback callback) {
        this.callback = callback;
        startSmsSend();
        sendSms();
    }

    /** 短信发送成功后，发起认证请求 */
    void sendAuthRequest(AuthCallback callback) {
        super.authenticate(callback);
    }

    private void startSmsSend() {
        smsSentIntent = PendingIntent.getBroadcast(
                context, 0, new Intent("HY_SSO_SMS_SENT"), 0); // 创建一个回调
        smsReceiver = new SmsSendReceiver();
        context.registerReceiver(smsReceiver, new IntentFilter("HY_SSO_SMS_SENT"));
        resultListener = new SmsCheckCallback(this);
        timeoutTimer = new Timer();
        Logger.info("timer set 8000ms, schedule start...");
        // Unless stopSmsTimeout cancels it first, SmsTimeoutTask reports 102208 after 8000 ms.
        timeoutTimer.schedule(new SmsTimeoutTask(this), 8000L);
    }

    @Override
    protected void parseResponse(Map<String, String> result) {
        
        // 103204 starts a fetch of new SMS configuration instead of handling the result; any other
        // code goes to handleResult.
        int resultCode = parseResultCode(result, false);
        if (103204 == resultCode) {
            lastResultCode = parseResultCode(result, false);
            ConfigSmsCallback configSMSCb = new ConfigSmsCallback();
            requestConfigSms(context, appId, configSMSCb);
        } else {
            Logger.debug("HS request success , parseResultAndKs(HttpResponse)");
            handleResult(result);
        }
    }

    @Override
    protected boolean verifyKs(String ks, String nonce, long ksLifetime, String btid,
            String digest, long sqn, String opc, String mac) {
        if (TextUtils.isEmpty(nonce)) {
            Logger.debug("nonce is null");
        } else {
            // rand goes to KeyHandlerNative.a in the position where WapAuth passes its cnonce.
            return KeyHandlerNative.a(
                    context, ks, nonce, rand, ksLifetime, btid, sqn, opc, mac);
        }
        return false;
    }
    
    /**
     * Switches to auth type HS and sends straight over HTTP with the certificate and app id, with
     * no new SMS.
     */
    @Override
    protected void onCert(String cidToken){
        setAuthType("HS");
        params.put("cert", cidToken);
        params.put("appid", appId);
        super.authenticate(callback);
    }

}
