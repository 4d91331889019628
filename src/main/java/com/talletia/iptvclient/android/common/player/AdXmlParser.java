/*
 * Turns an XML string into an AdsResult by pulling events and making one MiddleAdCallback for each
 * ad start tag. Parse errors are logged and do not propagate.
 */
package com.talletia.iptvclient.android.common.player;

import com.talletia.iptvclient.android.common.player.model.AdsResult;
import com.talletia.iptvclient.android.common.player.model.MiddleAdCallback;
import com.video.androidsdk.log.LogEx;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.StringReader;

/**
 * Reads the ad server's XML answer: &lt;ads&gt;&lt;ad adid="" position="forward|middle" type="video|image"
 * duration="seconds" start="seconds" place="corner of an image"/&gt;...&lt;/ads&gt; into an AdsResult.
 */
public class AdXmlParser {

    /**
     * Always returns an AdsResult. If parsing fails partway, it holds the ads read before the
     * failure. Null xml throws inside the try and yields an empty result.
     */
    public Object parseXML(String xml) {
        AdsResult result = new AdsResult();
        try {
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(new StringReader(xml));
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                // Only ad elements count. Other tags, text and nesting are skipped, and attributes
                // are read with no namespace.
                if (event == XmlPullParser.START_TAG && "ad".equals(parser.getName())) {
                    MiddleAdCallback ad = new MiddleAdCallback();
                    ad.setAdId(parser.getAttributeValue(null, "adid"));
                    ad.setPosition(parser.getAttributeValue(null, "position"));
                    ad.setType(parser.getAttributeValue(null, "type"));
                    // Numeric attributes go through toInt. A missing or non-numeric value such as
                    // duration="15s" becomes 0.
                    ad.setDuration(toInt(parser.getAttributeValue(null, "duration")));
                    ad.setStartSeconds(toInt(parser.getAttributeValue(null, "start")));
                    ad.setPlace(toInt(parser.getAttributeValue(null, "place")));
                    result.add(ad);
                }
                event = parser.next();
            }
        } catch (Exception e) {
            LogEx.w(PlayerActivity.TAG, "bad ads xml: " + e.getMessage());
        }
        return result;
    }

    private static int toInt(String value) {
        try {
            // Null gives 0 directly. Unparsable text is caught below and also gives 0, so one bad
            // attribute never drops the whole ad.
            return value == null ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
