package com.talletia.iptvclient.android.common.eventbus.favorite;

/**
 * Posted after a VOD favourite was added or removed.
 */
public class FavoriteChangedEvent {
}
