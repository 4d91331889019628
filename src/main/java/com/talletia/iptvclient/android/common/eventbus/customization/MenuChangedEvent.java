package com.talletia.iptvclient.android.common.eventbus.customization;

/**
 * Posted after the custom menu was saved.
 */
public class MenuChangedEvent {
}
