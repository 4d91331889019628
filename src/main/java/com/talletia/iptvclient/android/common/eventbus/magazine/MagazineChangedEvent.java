package com.talletia.iptvclient.android.common.eventbus.magazine;

/**
 * Posted after a magazine was saved; magazine lists reload.
 */
public class MagazineChangedEvent {
}
