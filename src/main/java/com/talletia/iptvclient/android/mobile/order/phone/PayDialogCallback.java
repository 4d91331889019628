package com.talletia.iptvclient.android.mobile.order.phone;

/**
 * Result of the phone-bill order dialog as the multi-play screens name it; it is held in
 * OrderDialogActivity's one result callback.
 */
public interface PayDialogCallback extends OrderResultCallback {
}
