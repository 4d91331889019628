package com.talletia.iptvclient.android.common.eventbus.detail;

/**
 * Asks the HD detail page to hide its detail panel.
 */
public class HideDetailEvent {
}
