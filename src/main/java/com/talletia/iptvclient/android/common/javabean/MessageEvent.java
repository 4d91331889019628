package com.talletia.iptvclient.android.common.javabean;

/**
 * A key/value message for the profile pages; it is an AdInfo, so AdInfo subscribers receive it.
 */
public class MessageEvent extends AdInfo {

    public MessageEvent(String key, String value) {
        super(key, value);
    }
}
