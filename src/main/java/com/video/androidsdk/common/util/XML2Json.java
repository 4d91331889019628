/*
 * Converts an XML string to a JSONObject with a pull parser: toJSONObject walks the start tags it
 * meets and hands each to readElement, which recurses into children up to the matching end tag and
 * returns either a trimmed text string or a JSONObject. put stores every value under its element
 * name and turns a second value of the same name into an array. Any parser or JSON error is logged
 * and gives null.
 */
package com.video.androidsdk.common.util;

import com.video.androidsdk.log.LogEx;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.StringReader;

/**
 * XML to JSON: an element becomes a field named after it, holding its text when it has neither
 * attributes nor children, else an object of its attributes and children (text under "content");
 * repeated names become arrays. Returns null on bad XML.
 */
public class XML2Json {

    public static JSONObject toJSONObject(String xml) {
        if (xml == null) {
            return null;
        }
        try {
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(new StringReader(xml));
            JSONObject root = new JSONObject();
            int type = parser.getEventType();
            // readElement consumes up to the element's end tag, so the next event is past it; e.g.
            // "<a x=\"1\">hi<b>2</b><b>3</b></a>" gives
            // {"a":{"x":"1","b":["2","3"],"content":"hi"}}.
            while (type != XmlPullParser.END_DOCUMENT) {
                if (type == XmlPullParser.START_TAG) {
                    String name = parser.getName();
                    put(root, name, readElement(parser));
                }
                type = parser.next();
            }
            return root;
        } catch (Exception e) {
            LogEx.w("XML2Json", "bad xml: " + e);
            return null;
        }
    }

    private static Object readElement(XmlPullParser parser) throws Exception {
        JSONObject obj = new JSONObject();
        // Attributes go in before children, so an attribute and a child of the same name end up
        // together in one array through put.
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            obj.put(parser.getAttributeName(i), parser.getAttributeValue(i));
        }
        StringBuilder text = new StringBuilder();
        boolean children = false;
        while (true) {
            int type = parser.next();
            if (type == XmlPullParser.START_TAG) {
                children = true;
                put(obj, parser.getName(), readElement(parser));
            } else if (type == XmlPullParser.TEXT) {
                // Text on both sides of children is joined, e.g. "<p>a<i>x</i>c</p>" gives content
                // "ac".
                text.append(parser.getText());
            } else if (type == XmlPullParser.END_TAG || type == XmlPullParser.END_DOCUMENT) {
                break;
            }
        }
        String t = text.toString().trim();
        // A leaf with no attributes becomes its text; "<c/>" gives "".
        if (!children && obj.length() == 0) {
            return t;
        }
        // Whitespace-only text around children is dropped rather than stored as an empty
        // "content".
        if (t.length() > 0) {
            obj.put("content", t);
        }
        return obj;
    }

    /**
     * The first value is stored plain, a second wraps both in an array [old, new], and later ones
     * are appended.
     */
    private static void put(JSONObject obj, String name, Object value) throws JSONException {
        Object old = obj.opt(name);
        if (old == null) {
            obj.put(name, value);
        } else if (old instanceof JSONArray) {
            ((JSONArray) old).put(value);
        } else {
            JSONArray array = new JSONArray();
            array.put(old);
            array.put(value);
            obj.put(name, array);
        }
    }
}
