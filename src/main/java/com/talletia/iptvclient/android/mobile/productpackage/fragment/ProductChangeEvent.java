package com.talletia.iptvclient.android.mobile.productpackage.fragment;

/** EventBus event: the user's product orders changed (posted after a subscribe or cancel). */
public class ProductChangeEvent {
}
