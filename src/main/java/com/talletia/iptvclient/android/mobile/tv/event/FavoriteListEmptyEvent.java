package com.talletia.iptvclient.android.mobile.tv.event;

/**
 * Posted when the favourite channel list of the TV tab turns out empty; the channel list shows
 * its empty hint on it.
 */
public class FavoriteListEmptyEvent {
}
