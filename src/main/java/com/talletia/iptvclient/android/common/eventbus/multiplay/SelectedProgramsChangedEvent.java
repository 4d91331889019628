package com.talletia.iptvclient.android.common.eventbus.multiplay;

/**
 * Posted when the programmes chosen for multi-play changed.
 */
public class SelectedProgramsChangedEvent {
}
