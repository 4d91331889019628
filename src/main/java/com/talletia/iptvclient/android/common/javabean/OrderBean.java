package com.talletia.iptvclient.android.common.javabean;

import org.json.JSONObject;

/**
 * One ordered (reminder) item.
 */
public class OrderBean {

    private String contentCode;
    private String date;
    private String name;
    private String programCode;
    private boolean timeItem;

    public String getContentCode() {
        return contentCode;
    }

    public String getDate() {
        return date;
    }

    public String getName() {
        return name;
    }

    public String getProgramCode() {
        return programCode;
    }

    public boolean isTimeItem() {
        return timeItem;
    }

    /**
     * Reads one item of the server's JSON answer; each field comes from the key of the same
     * name in lower case.
     */
    public static OrderBean fromJson(JSONObject json) {
        OrderBean bean = new OrderBean();
        if (json == null) {
            return bean;
        }
        bean.contentCode = json.optString("contentcode");
        bean.date = json.optString("date");
        bean.name = json.optString("name");
        bean.programCode = json.optString("programcode");
        bean.timeItem = json.optBoolean("timeitem");
        return bean;
    }

    public static OrderBean parse(JSONObject json) {
        return fromJson(json);
    }
}
