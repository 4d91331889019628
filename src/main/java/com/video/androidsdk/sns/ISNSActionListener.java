package com.video.androidsdk.sns;

/**
 * Result of a share/sign-in action on a social platform: "0" done, anything else failed or cancelled.
 */
public interface ISNSActionListener {
    void onSNSActionReturn(String returnCode, String errorMsg);
}
