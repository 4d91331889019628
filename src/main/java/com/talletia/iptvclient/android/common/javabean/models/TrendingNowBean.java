package com.talletia.iptvclient.android.common.javabean.models;

import org.json.JSONObject;

/**
 * One item of the trending-now ranking: a programme record read from the ranking server's JSON,
 * shown by the trending-now holders as a ProgramInfo.
 */
public class TrendingNowBean extends ProgramInfo {

    public TrendingNowBean(JSONObject json) {
        super(json);
    }
}
