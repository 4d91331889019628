package com.talletia.iptvclient.android.common.javabean;

/**
 * One VOD of the set-top box favourites list.
 */
public class StbVideoBean {
}
