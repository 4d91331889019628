package com.talletia.iptvclient.android.common.eventbus.home;

/**
 * Posted when the remote control page asks the home page to refresh.
 */
public class RemoteFragmentEvent {
}
