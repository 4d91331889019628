package com.talletia.iptvclient.android.mobile.order.phone;

/**
 * Result of the phone-bill order dialog as the player names it (onOrderResult); it is held in
 * OrderDialogActivity's one result callback.
 */
public interface OrderResultListener extends OrderResultCallback {
    void onOrderResult(int code, String message);

    @Override
    default void onResult(int code, String message) {
        onOrderResult(code, message);
    }
}
