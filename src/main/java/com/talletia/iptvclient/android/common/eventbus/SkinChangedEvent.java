package com.talletia.iptvclient.android.common.eventbus;

/**
 * Posted after the skin (theme) has been switched; subscribers redraw their colours.
 */
public class SkinChangedEvent {
}
