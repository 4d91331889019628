/*
 * Groups the payment channel choices with a listener that reports a payment's code and message.
 */
package com.talletia.iptvclient.android.mobile.order.helper;

public class PayManager {
	public enum PayChannel {
		ALIPAY, WEIXINPAY, EPGPAY
	}

	// ---------pay action---------------
	public static interface PayListener {
		public void onPayResult(int errcode, String msg);
	}
}
