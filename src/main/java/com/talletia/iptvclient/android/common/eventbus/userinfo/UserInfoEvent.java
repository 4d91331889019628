package com.talletia.iptvclient.android.common.eventbus.userinfo;

/**
 * Posted when the user's details changed.
 */
public class UserInfoEvent {
}
