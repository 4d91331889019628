package com.talletia.iptvclient.android.common.eventbus.detail;

/**
 * Asks the HD detail page to show its detail panel.
 */
public class ShowDetailEvent {
}
