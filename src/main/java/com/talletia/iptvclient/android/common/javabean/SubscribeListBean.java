package com.talletia.iptvclient.android.common.javabean;

import java.util.ArrayList;

/**
 * The server's list of newly subscribed VODs, read with Gson: field names are the JSON keys.
 * getList, getItems and getItemList all read the one list.
 */
public class SubscribeListBean {

    private ArrayList<SubscribeItemBean> data;

    public ArrayList<SubscribeItemBean> getList() {
        return data;
    }

    public ArrayList<SubscribeItemBean> getItems() {
        return data;
    }

    public ArrayList<SubscribeItemBean> getItemList() {
        return data;
    }

    /** One VOD of the list. */
    public static class SubscribeItemBean {

        private String code;
        private String programcode;
        private String columncode;
        private String name;
        private String pmtype;
        private String imageurl;
        private String posterurl;
        private String ratingid;
        private String releasetime;

        public String getCode() {
            return code;
        }

        public String getProgramCode() {
            return programcode;
        }

        public String getColumnCode() {
            return columncode;
        }

        public String getName() {
            return name;
        }

        public String getPmType() {
            return pmtype;
        }

        public String getImageUrl() {
            return imageurl;
        }

        public String getPosterUrl() {
            return posterurl;
        }

        public String getRatingId() {
            return ratingid;
        }

        public String getReleaseTime() {
            return releasetime;
        }
    }
}
