package com.talletia.iptvclient.android.common.javabean;

/**
 * The stored start-up record (splash advertisement shown last) that the guide page reads.
 */
public class RecordEntity {
}
