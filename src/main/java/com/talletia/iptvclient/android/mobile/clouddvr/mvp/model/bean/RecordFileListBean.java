/*
 * Gson builds this from the record list answer in RecordFileListFragment by matching the JSON keys
 * to the lowercase field names. Only the data rows are then copied into the page's list. DataBean
 * is one row. Its fields are read-only except iconurl and keepuntil, which can be set after
 * parsing.
 */
package com.talletia.iptvclient.android.mobile.clouddvr.mvp.model.bean;

import java.util.List;

/**
 * The user's recorded programmes (or recording history): count and rows.
 */
public class RecordFileListBean {
    private String returncode;
    private String errormsg;
    private int totalcount;
    /**
     * Null when the answer has no data key, so the reader checks for null before copying.
     */
    private List<DataBean> data;

    public String getReturncode() {
        return returncode;
    }

    public String getErrormsg() {
        return errormsg;
    }

    public int getTotalcount() {
        return totalcount;
    }

    public List<DataBean> getData() {
        return data;
    }

    /** One recording. Times "yyyy.MM.dd HH:mm:ss"; startdate the same for recorded rows, "yyyyMMddHHmmss" for history rows. */
    public static class DataBean {
        private String scheduleid;
        private String schedulename;
        private String channelcode;
        private String channelname;
        private String iconurl;
        private String starttime;
        private String endtime;
        private String startdate;
        private String starttimeutc;
        private String endtimeutc;
        private String historyreason;
        private String keepuntil;
        private String prevuecode;

        public String getScheduleid() {
            return scheduleid;
        }

        public String getSchedulename() {
            return schedulename;
        }

        public String getChannelcode() {
            // Null becomes an empty string, so callers can compare or join it without a null
            // check.
            return channelcode == null ? "" : channelcode;
        }

        public String getChannelname() {
            return channelname;
        }

        public String getIconurl() {
            return iconurl;
        }

        /**
         * Lets the icon be filled in on a row after Gson has built it.
         */
        public void setIconurl(String iconurl) {
            this.iconurl = iconurl;
        }

        public String getStarttime() {
            return starttime;
        }

        public String getEndtime() {
            return endtime;
        }

        public String getStartdate() {
            return startdate;
        }

        public String getStarttimeutc() {
            return starttimeutc;
        }

        public String getEndtimeutc() {
            return endtimeutc;
        }

        public String getHistoryreason() {
            return historyreason;
        }

        public String getKeepuntil() {
            return keepuntil;
        }

        /**
         * Lets the keep-until value be changed on the row after parsing.
         */
        public void setKeepuntil(String keepuntil) {
            this.keepuntil = keepuntil;
        }

        public String getPrevuecode() {
            return prevuecode;
        }
    }
}
