package com.talletia.iptvclient.android.common.eventbus.customization;

/**
 * Posted after the custom labels were saved.
 */
public class LabelChangedEvent {
}
