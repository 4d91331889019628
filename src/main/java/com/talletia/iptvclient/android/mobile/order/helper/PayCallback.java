/*
 * Receives the outcome of a payment attempt as an integer code plus a message.
 */
package com.talletia.iptvclient.android.mobile.order.helper;

public interface PayCallback {
    public void onPayResult(int errcode, String msg);
}
