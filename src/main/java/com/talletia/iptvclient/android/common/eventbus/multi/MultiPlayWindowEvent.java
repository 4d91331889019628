package com.talletia.iptvclient.android.common.eventbus.multi;

/**
 * Asks the player window to turn gravity induction on or off, or to refresh the TV page background.
 * setBooleanValue is the same switch as setOpen, setIntValue the same value as setRequestType.
 */
public class MultiPlayWindowEvent {

    private MultiPlayWindowEventType type;
    private boolean open;
    private int requestType;

    public MultiPlayWindowEvent(MultiPlayWindowEventType type) {
        this.type = type;
    }

    public MultiPlayWindowEventType getType() {
        return type;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public void setBooleanValue(boolean open) {
        this.open = open;
    }

    public int getRequestType() {
        return requestType;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    public void setIntValue(int requestType) {
        this.requestType = requestType;
    }

    public enum MultiPlayWindowEventType {
        CONTROL_GRAVITY_INDUCTION_IS_OPEN,
        REFRESH_TV_FRAGMENT_BACK_IMG
    }
}
