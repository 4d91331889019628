/*
 * Forwards an order result code to the series fragment's handlePayResult and ignores the
 * accompanying message string.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import com.talletia.iptvclient.android.mobile.order.phone.OrderResultCallback;

class SeriesOrderResultListener
    implements OrderResultCallback
{

    SeriesOrderResultListener(DetailSeriesFragment detailseriesfragment)
    {
        fragment = detailseriesfragment;
    }

    public void onResult(int i, String s)
    {
        fragment.handlePayResult(i);
    }

    final DetailSeriesFragment fragment;
}
