/*
 * Parses a raw authorization map into three strings. All three stay null when the map is null, and
 * only resultStatus is set when result is empty.
 */
package com.talletia.iptvclient.android.mobile.login.sso.auth;

import android.text.TextUtils;

import java.util.Map;

/**
 * Result of a third-party authorization: resultStatus, and from the result text
 * ("k=v&k=v") result_code and auth_code (quotes around values removed when removeBrackets).
 */
public class AuthResult {
    private String resultStatus;
    private String resultCode;
    private String authCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (TextUtils.isEmpty(result)) {
            return;
        }
        for (String pair : result.split("&")) {
            int eq = pair.indexOf('=');
            // Skips pieces without '=' or with an empty key. A value may itself hold '=', since
            // only the first one splits the pair.
            if (eq <= 0) {
                continue;
            }
            String key = pair.substring(0, eq);
            String value = pair.substring(eq + 1);
            // The length check leaves a lone quote untouched. For example, auth_code="ab12"
            // becomes ab12.
            if (removeBrackets && value.startsWith("\"") && value.endsWith("\"") && value.length() >= 2) {
                value = value.substring(1, value.length() - 1);
            }
            // Other keys are ignored, and a repeated key keeps its last value.
            if ("result_code".equals(key)) {
                resultCode = value;
            } else if ("auth_code".equals(key)) {
                authCode = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
