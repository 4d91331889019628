package com.talletia.iptvclient.android.mobile.xingmultiplay;

public class XingMultiPlayController {
}
