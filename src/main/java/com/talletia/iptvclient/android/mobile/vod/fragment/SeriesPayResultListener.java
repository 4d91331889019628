/*
 * Forwards a payment result code to the series fragment's handlePayResult and ignores the
 * accompanying message string.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import com.talletia.iptvclient.android.mobile.order.helper.PayManager;

class SeriesPayResultListener
    implements PayManager.PayListener
{

    SeriesPayResultListener(DetailSeriesFragment detailseriesfragment)
    {
        fragment = detailseriesfragment;
    }

    public void onPayResult(int i, String s)
    {
        fragment.handlePayResult(i);
    }

    final DetailSeriesFragment fragment;
}
