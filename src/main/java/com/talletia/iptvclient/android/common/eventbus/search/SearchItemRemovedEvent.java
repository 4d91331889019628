package com.talletia.iptvclient.android.common.eventbus.search;

/**
 * Posted after an item was removed from the search history.
 */
public class SearchItemRemovedEvent {
}
