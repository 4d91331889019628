package com.talletia.iptvclient.android.common.eventbus.channel;

/**
 * Asks the TV page to play the channel at a list position.
 */
public class ChannelPlayEvent {

    private int position;
    private boolean checked;
    private boolean enabled;

    public ChannelPlayEvent(int position, boolean checked, boolean enabled) {
        this.position = position;
        this.checked = checked;
        this.enabled = enabled;
    }

    public int getPosition() {
        return position;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
