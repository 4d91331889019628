/*
 * Serializable value holder for one order record, filled by getOrderRecordBeanFromJSon from a JSON
 * object and read through getters. Every field is a String that starts as "" and is filled by
 * optString with an "" fallback, so no getter returns null. Price falls back to feecost when the
 * record has none.
 */
package com.talletia.iptvclient.android.mobile.order.bean;

import org.json.JSONObject;

/**
 * One record of the user's orders (SDKSubscribeMgr.getUserOrderList, data[]): the product or
 * content ordered, its fee, its period and whether it renews itself.
 */
public class OrderRecordBean implements java.io.Serializable {
    /**
     * Field names match the JSON keys read below one for one.
     */
    private String productcode = "";
    private String productname = "";
    private String producttype = "";
    private String contentcode = "";
    private String contentname = "";
    private String columncode = "";
    private String programcode = "";
    private String programtype = "";
    private String channelcode = "";
    private String cdrtype = "";
    private String price = "";
    private String feecost = "";
    /**
     * SubscriptionFragment groups orders by the first seven characters of this value.
     */
    private String begintime = "";
    private String endtime = "";
    private String status = "";
    private String paytype = "";
    private String autocontinue = "";
    private String epgorder = "";
    private String posterfilelist = "";
    private String purchasetype = "";
    private String ordertime = "";

    /** Reads one element of the order list; missing fields stay "". */
    public static OrderRecordBean getOrderRecordBeanFromJSon(JSONObject json) {
        // Starts from the default "" values, so a key absent from json leaves its field "".
        OrderRecordBean bean = new OrderRecordBean();
        // optString also turns a non-string value into its string form, so a numeric code arrives
        // as text.
        bean.productcode = json.optString("productcode", "");
        bean.productname = json.optString("productname", "");
        bean.producttype = json.optString("producttype", "");
        bean.contentcode = json.optString("contentcode", "");
        bean.contentname = json.optString("contentname", "");
        bean.columncode = json.optString("columncode", "");
        bean.programcode = json.optString("programcode", "");
        bean.programtype = json.optString("programtype", "");
        bean.channelcode = json.optString("channelcode", "");
        bean.cdrtype = json.optString("cdrtype", "");
        bean.price = json.optString("price", "");
        bean.feecost = json.optString("feecost", "");
        bean.begintime = json.optString("begintime", "");
        bean.endtime = json.optString("endtime", "");
        bean.status = json.optString("status", "");
        bean.paytype = json.optString("paytype", "");
        bean.autocontinue = json.optString("autocontinue", "");
        bean.epgorder = json.optString("epgorder", "");
        bean.posterfilelist = json.optString("posterfilelist", "");
        bean.purchasetype = json.optString("purchasetype", "");
        bean.ordertime = json.optString("ordertime", "");
        // An empty price takes feecost: for an object with feecost "5" and no price, both price
        // and feecost read "5"; with neither key, both stay "".
        if (bean.price.length() == 0) {
            bean.price = bean.feecost;
        }
        return bean;
    }

    public String getProductcode() {
        return productcode;
    }

    public String getProductname() {
        return productname;
    }

    public String getProducttype() {
        return producttype;
    }

    public String getContentcode() {
        return contentcode;
    }

    public String getContentname() {
        return contentname;
    }

    public String getColumncode() {
        return columncode;
    }

    public String getProgramcode() {
        return programcode;
    }

    public String getProgramtype() {
        return programtype;
    }

    public String getChannelcode() {
        return channelcode;
    }

    public String getCdrtype() {
        return cdrtype;
    }

    /**
     * May hold the feecost value when the record had no price.
     */
    public String getPrice() {
        return price;
    }

    public String getFeecost() {
        return feecost;
    }

    public String getBegintime() {
        return begintime;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getStatus() {
        return status;
    }

    public String getPaytype() {
        return paytype;
    }

    public String getAutocontinue() {
        return autocontinue;
    }

    public String getEpgorder() {
        return epgorder;
    }

    public String getPosterfilelist() {
        return posterfilelist;
    }

    public String getPurchasetype() {
        return purchasetype;
    }

    public String getOrdertime() {
        return ordertime;
    }
}
