/*
 * Callback that receives an order's result as a numeric code and a message.
 */
package com.talletia.iptvclient.android.mobile.order.phone;

public abstract interface OrderResultCallback {
	public abstract void onResult(int code, String message);
}
