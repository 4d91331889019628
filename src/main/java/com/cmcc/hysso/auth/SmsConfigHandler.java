/*
 * Receives the result of an SMS configuration request and passes a destination number on to the
 * given callback; requestConfigSms supplies ConfigSmsCallback. Any failure is signalled with a
 * null bundle. On success, the chosen number is added to the same bundle under
 * "config_sms_send_again".
 */
package com.cmcc.hysso.auth;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.cmcc.hysso.util.Logger;

class SmsConfigHandler implements AuthBase.AuthCallback {

    final SmsAuth auth;

    final AuthBase.AuthCallback callback;

    final Context context;

    SmsConfigHandler(SmsAuth auth, AuthBase.AuthCallback origin, Context context) {

        this.auth = auth;
        this.callback = origin;
        this.context = context;
    }

    @Override
    public void onResult(Bundle result) {
        Logger.info("SMS GetLocalUrlHttp mSmsCallback");

        if (result == null) {
            callback.onResult((Bundle) null);
        } else {
            int resultCode = result.getInt("resultCode");
            // Only 103000 counts as success; a missing resultCode reads as 0 and fails too.
            if (103000 != resultCode) {
                callback.onResult((Bundle) null);
            } else {
                String configRead = null;
                // Starts from the default config and replaces it with the operator-specific one
                // only when that one is non-empty; operator type 2 with an empty type-2 config
                // keeps the default.
                configRead = ConfigReader.getDefaultConfig(context);
                if (auth.operatorType == 3) {
                    String configread = ConfigReader.getConfigType3(context);
                    if (!TextUtils.isEmpty(configread)) {
                        configRead = configread;
                    }
                } else if (auth.operatorType == 2) {
                    String configread = ConfigReader.getConfigType2(context);
                    if (!TextUtils.isEmpty(configread)) {
                        configRead = configread;
                    }
                } else if (auth.operatorType == 1) {
                    String configread = ConfigReader.getConfigType1(context);
                    if (!TextUtils.isEmpty(configread)) {
                        configRead = configread;
                    }
                } else {
                    // Operator types other than 1, 2 and 3 are treated as a failure.
                    callback.onResult((Bundle) null);
                    return;
                }

                result.putString("config_sms_send_again", configRead);
                Logger.info("read from net:configSms = " + configRead);
                callback.onResult(result);
            }
        }
    }

}
