/*
 * Holds one channel programme parsed by fromJson, including its nested programs array, which
 * fromJson reads by calling itself on each element. The result is a tree of beans as deep as the
 * JSON nesting, each level carrying the same text fields. getChannelCode and getChannelcode, and
 * getPrevueCode and getPrevuecode, are alias pairs over one field each, and setVip and setVipFlag
 * both write productVip.
 */
package com.talletia.iptvclient.android.common.javabean.models;

import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A channel's programme (TVOD/PPV) with its play data, as the server's JSON gives it.
 */
public class ChannelProgramBean {

    /**
     * beginTime and beginTimeText come from separate keys and are stored as given; nothing here
     * derives one from the other.
     */
    private String beginTime;
    private String beginTimeText;
    private String channelAuthId;
    private String channelCode;
    private String cmsId;
    private String columnCode;
    private String contentCode;
    private String endTime;
    private String endTimeText;
    private String isPpv;
    private String isProtection;
    private String physicalContentId;
    private String ppvBeginTime;
    private String prevueCode;
    private String prevueName;
    private String productVip;
    private String ratingId;
    private String telecomCode;
    private String url;
    private String urlType;
    /**
     * Created with the bean, so getPrograms never returns null: the list is empty when the key is
     * absent or json is null. getPrograms hands out this same list, so changes a caller makes to
     * it are seen by the bean.
     */
    private ArrayList<ChannelProgramBean> programs = new ArrayList<ChannelProgramBean>();

    public String getBeginTime() {
        return beginTime;
    }

    public String getBeginTimeText() {
        return beginTimeText;
    }

    public String getChannelAuthId() {
        return channelAuthId;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public String getChannelcode() {
        return channelCode;
    }

    public String getCmsId() {
        return cmsId;
    }

    public String getColumnCode() {
        return columnCode;
    }

    public String getContentCode() {
        return contentCode;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getEndTimeText() {
        return endTimeText;
    }

    public String getIsPpv() {
        return isPpv;
    }

    public String getIsProtection() {
        return isProtection;
    }

    public String getPhysicalContentId() {
        return physicalContentId;
    }

    public String getPpvBeginTime() {
        return ppvBeginTime;
    }

    public String getPrevueCode() {
        return prevueCode;
    }

    public String getPrevuecode() {
        return prevueCode;
    }

    public String getPrevueName() {
        return prevueName;
    }

    public String getProductVip() {
        return productVip;
    }

    /**
     * Both setters overwrite the productvip value read by fromJson.
     */
    public void setVip(String productVip) {
        this.productVip = productVip;
    }

    public void setVipFlag(String productVip) {
        this.productVip = productVip;
    }

    public String getRatingId() {
        return ratingId;
    }

    public String getTelecomCode() {
        return telecomCode;
    }

    public String getUrl() {
        return url;
    }

    public String getUrlType() {
        return urlType;
    }

    public ArrayList<ChannelProgramBean> getPrograms() {
        return programs;
    }

    /**
     * Reads one item of the server's JSON answer; each field comes from the key of the same
     * name in lower case.
     */
    public static ChannelProgramBean fromJson(JSONObject json) {
        ChannelProgramBean bean = new ChannelProgramBean();
        if (json == null) {
            // A null argument gives a bean with null strings and an empty programs list; a present
            // object missing a key gives an empty string for that field instead.
            return bean;
        }
        bean.beginTime = json.optString("begintime");
        bean.beginTimeText = json.optString("begintimetext");
        bean.channelAuthId = json.optString("channelauthid");
        bean.channelCode = json.optString("channelcode");
        bean.cmsId = json.optString("cmsid");
        bean.columnCode = json.optString("columncode");
        bean.contentCode = json.optString("contentcode");
        bean.endTime = json.optString("endtime");
        bean.endTimeText = json.optString("endtimetext");
        bean.isPpv = json.optString("isppv");
        bean.isProtection = json.optString("isprotection");
        bean.physicalContentId = json.optString("physicalcontentid");
        bean.ppvBeginTime = json.optString("ppvbegintime");
        bean.prevueCode = json.optString("prevuecode");
        bean.prevueName = json.optString("prevuename");
        bean.productVip = json.optString("productvip");
        bean.ratingId = json.optString("ratingid");
        bean.telecomCode = json.optString("telecomcode");
        bean.url = json.optString("url");
        bean.urlType = json.optString("urltype");
        // optJSONArray gives null when programs is absent or not an array, so the loop is skipped
        // and the list stays empty.
        JSONArray programs = json.optJSONArray("programs");
        if (programs != null) {
            for (int i = 0; i < programs.length(); i++) {
                // optJSONObject returns null for an element that is not an object, and
                // fromJson(null) then adds an empty bean, so the list gets one bean per array
                // element: [{...}, 5] gives two beans, the second with null fields.
                bean.programs.add(fromJson(programs.optJSONObject(i)));
            }
        }
        return bean;
    }
}
