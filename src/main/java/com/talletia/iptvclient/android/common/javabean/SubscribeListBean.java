package com.talletia.iptvclient.android.common.javabean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The server's list of newly subscribed VODs, read with Gson: field names are the JSON keys, or the
 * VOD list's keys (contentcode, programname, programtype, posterfilelist) where named.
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

        @SerializedName(value = "code", alternate = "contentcode")
        private String code;
        private String programcode;
        private String columncode;
        @SerializedName(value = "name", alternate = "programname")
        private String name;
        @SerializedName(value = "pmtype", alternate = "programtype")
        private String pmtype;
        private String imageurl;
        @SerializedName(value = "posterurl", alternate = "posterfilelist")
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
