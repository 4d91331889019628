package com.talletia.iptvclient.android.common.eventbus.multi;

/**
 * Asks the player to reload its content, e.g. after a VIP purchase.
 */
public class ReloadEvent {
}
