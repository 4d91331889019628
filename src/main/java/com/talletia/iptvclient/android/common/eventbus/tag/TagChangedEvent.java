package com.talletia.iptvclient.android.common.eventbus.tag;

/**
 * Posted after the personalised tags were saved.
 */
public class TagChangedEvent {
}
