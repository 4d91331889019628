package com.talletia.iptvclient.android.common.eventbus.login;

/**
 * Posted after registration finished and the login state changed.
 */
public class LoginStateEvent {
}
