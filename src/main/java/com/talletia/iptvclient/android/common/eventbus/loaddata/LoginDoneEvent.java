package com.talletia.iptvclient.android.common.eventbus.loaddata;

/**
 * Posted once the start-up login has loaded channels and columns.
 */
public class LoginDoneEvent {
}
