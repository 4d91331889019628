package com.video.androidsdk.common;

import com.video.androidsdk.common.config.ConfigMgr;

/**
 * Keys shared with the server for AES-encrypted fields: the setting of the key's name (e.g.
 * "communitykey"), or "" when it is not set.
 */
public class AES {

    public static String getEncryptKey(String name) {
        return ConfigMgr.readPropertie(name, "");
    }
}
