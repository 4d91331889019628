package com.talletia.iptvclient.android.common.javabean.models;

public class BlackoutItemBean {
}
