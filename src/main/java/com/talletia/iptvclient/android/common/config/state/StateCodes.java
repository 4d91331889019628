/*
 * Integer state codes for none, active and pending, numbered 0 to 2.
 */
package com.talletia.iptvclient.android.common.config.state;

public class StateCodes {
    public static int STATE_NONE = 0;
    public static int STATE_ACTIVE = 1;
    public static int STATE_PENDING = 2;
}
