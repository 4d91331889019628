package com.talletia.iptvclient.android.common.eventbus.bookmark;

/**
 * Posted after bookmarks were deleted.
 */
public class BookMarkChangedEvent {
}
