/*
 * Keeps one static channleCode for log prefixes, set directly or taken from the videoid query
 * parameter of a URL.
 */
package com.google.android.exoplayer2.util;

import android.text.TextUtils;

public class ZTEPlayerError {

    private static String channleCode;

    public static String getTag() {
        return "ZTEPlayErr";
    }

    public static void setChannleCode(String channleCode){
        ZTEPlayerError.channleCode = channleCode;
    }

    public static String getLogChannleCode(){
        // A code that was never set prints as null inside the brackets.
        return "【"+channleCode+"】  ";
    }

    /**
     * Example: path?a=1&videoid=42 sets channleCode to 42. A null or empty URL, one without ?, or
     * one without a non-empty videoid value leaves it unchanged. Only the text between the first
     * and second ? is searched, and the first match wins.
     */
    public static void updateChannleCode(String url){
        if(!TextUtils.isEmpty(url)){
            String[] urls = url.split("[?]");
            if(urls.length == 1){
                return;
            }
            String[] params = urls[1].split("&");
            for(String param : params){
                String[] data = param.split("=");
                if(data.length > 1 && !TextUtils.isEmpty(data[0]) && "videoid".equals(data[0])){
                    channleCode = data[1];
                    return;
                }
            }
        }
    }
}
