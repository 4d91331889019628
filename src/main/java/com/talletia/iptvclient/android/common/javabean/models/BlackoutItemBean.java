package com.talletia.iptvclient.android.common.javabean.models;

/**
 * One blackout period of a channel, an item of BlackoutBean.
 */
public class BlackoutItemBean {
}
