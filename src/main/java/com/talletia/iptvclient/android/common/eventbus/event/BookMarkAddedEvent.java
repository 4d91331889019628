package com.talletia.iptvclient.android.common.eventbus.event;

/**
 * Posted after a bookmark was saved; watch-record lists reload.
 */
public class BookMarkAddedEvent {
}
