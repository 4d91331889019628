package com.talletia.iptvclient.android.common.eventbus.profile;

/**
 * Posted after the current profile or its nickname changed.
 */
public class ProfileSwitchEvent {
}
