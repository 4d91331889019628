package com.talletia.iptvclient.android.mobile.dlna.control;

/**
 * Builds the play URIs handed to the set-top box (CurrentURI of SetAVTransportURI): a query string
 * whose pushtype tells the box what to play (0 channel, 1 VOD, 2 programme of a channel).
 */
public class DlnaUrlBuilder {

    /** A live channel. */
    public static String build(String mixNo, String telecomCode, String channelCode, String columnCode) {
        return "pushtype=0&mixno=" + value(mixNo) + "&telecomcode=" + value(telecomCode)
                + "&channelcode=" + value(channelCode) + "&columncode=" + value(columnCode);
    }

    /** A past programme of a channel (times yyyyMMddHHmmss). */
    public static String build(String contentCode, String channelCode, String telecomCode, String beginTime, String endTime) {
        return "pushtype=2&contentcode=" + value(contentCode) + "&channelcode=" + value(channelCode)
                + "&telecomcode=" + value(telecomCode) + "&begintime=" + value(beginTime)
                + "&endtime=" + value(endTime);
    }

    /** A VOD programme or episode. */
    public static String buildPlayUrl(String assetId, String productId, String contentCode, String programType,
            String physicalChannelId, String columnCode) {
        return "pushtype=1&assetid=" + value(assetId) + "&productid=" + value(productId)
                + "&contentcode=" + value(contentCode) + "&programtype=" + value(programType)
                + "&physicalchannelid=" + value(physicalChannelId) + "&columncode=" + value(columnCode);
    }

    private static String value(String s) {
        return s == null ? "" : s;
    }
}
