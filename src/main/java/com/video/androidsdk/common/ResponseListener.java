/*
 * Abstract callback whose subclasses implement onResponse; it also holds a request UUID given to
 * setUUID, which stays null until set.
 */
package com.video.androidsdk.common;

import java.util.UUID;

public abstract class ResponseListener {

    /**
     * 请求id
     */
    UUID uuid;

    // 接收到服务器响应
    public abstract void onResponse(String uuidResult, Object response);

    public void setUUID(UUID uuid) {
        this.uuid = uuid;
    }

    public UUID getUUID() {
        return uuid;
    }
}
