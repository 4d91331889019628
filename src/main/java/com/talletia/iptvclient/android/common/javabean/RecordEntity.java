package com.talletia.iptvclient.android.common.javabean;

public class RecordEntity {
}
