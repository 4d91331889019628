package com.talletia.iptvclient.android.common.javabean;

/**
 * A profile change message ("changename", "detail_photo_change"); it is an AdInfo, so AdInfo
 * subscribers receive it. The profile code travels in the image url, as AdInfo readers expect.
 */
public class ProfileChangeBean extends AdInfo {

    public ProfileChangeBean(String key, String value) {
        super(key, value);
    }

    public void setProfileCode(String profileCode) {
        setImageUrl(profileCode);
    }
}
