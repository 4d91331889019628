package com.talletia.iptvclient.android.common.eventbus.favorite;

/**
 * Posted after a live channel favourite was added or removed.
 */
public class FavoriteChangeEvent {
}
