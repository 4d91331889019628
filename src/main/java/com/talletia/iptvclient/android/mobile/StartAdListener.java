package com.talletia.iptvclient.android.mobile;

import android.text.TextUtils;
import android.util.Xml;
import android.view.ViewGroup;

import com.video.androidsdk.SDKMgr;
import com.video.androidsdk.ad.SDKAdAPI;
import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.customview.viewgroup.layout.relativelayout.GuideLayout;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;

/**
 * The start-up ad over the main screen: the ad server's "splash" slot (the query of the player's
 * ads). An image ad puts the guide layout on top; no ad leaves the main screen as it is.
 */
class StartAdListener implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
    final MainActivity activity;

    StartAdListener(MainActivity activity) {
        this.activity = activity;
    }

    static void query(MainActivity activity) {
        if (TextUtils.isEmpty(SDKMgr.getServerAddress())) {
            return;
        }
        SDKNetHTTPRequest request = new SDKNetHTTPRequest();
        request.setParam("type", "splash");
        request.startRequest(SDKMgr.getServerAddress() + SDKAdAPI.ADS_PATH, "GET", new StartAdListener(activity));
    }

    @Override
    public void onDataReturn(String data) {
        String image = imageUrl(data);
        if (TextUtils.isEmpty(image) || this.activity.isFinishing()) {
            return;
        }
        GuideLayout guide = new GuideLayout(this.activity, null);
        this.activity.addContentView(guide, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        guide.showAd(image);
    }

    @Override
    public void onFailReturn(int errorCode, String message) {
        LogEx.d("MainActivity", "start-up ad query failed " + errorCode + " " + message);
    }

    /** The url of the first image ad of the ad XML, or null. */
    static String imageUrl(String xml) {
        if (TextUtils.isEmpty(xml)) {
            return null;
        }
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            for (int e = parser.getEventType(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
                if (e == XmlPullParser.START_TAG && "ad".equals(parser.getName())
                        && "image".equals(parser.getAttributeValue(null, "type"))) {
                    return parser.getAttributeValue(null, "url");
                }
            }
        } catch (Exception e) {
            LogEx.d("MainActivity", "bad start-up ad " + e);
        }
        return null;
    }
}
