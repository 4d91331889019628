/*
 * Holds fixed feature switches as strings, where a flag counts as on only when its text is exactly
 * "1"; both boolean flags start at "0" and no member here changes them.
 */
package com.talletia.iptvclient.common;

import com.video.androidsdk.common.util.StringUtil;

public class FeatureFlags {

    private static String featureOne = "0";

    private static String featureTwo = "0";

    private static String featureDefault = "1";

    public static boolean isFeatureOne() {
        if (!StringUtil.isEmptyString(featureOne) && featureOne.equals("1")) {
            return true;
        }
        return false;
    }

    public static boolean isFeatureTwo() {
        if (!StringUtil.isEmptyString(featureTwo) && featureTwo.equals("1")) {
            return true;
        }
        return false;
    }

    /**
     * Returned as raw text rather than tested like the other flags.
     */
    public static String getFeatureDefault() {
        return featureDefault;
    }
}
