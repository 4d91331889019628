package com.talletia.iptvclient.android.mobile.tv.event;

/**
 * Posted by the player's service check; the TV tab reloads its channel list on it.
 */
public class PlayerRefreshEvent {
}
