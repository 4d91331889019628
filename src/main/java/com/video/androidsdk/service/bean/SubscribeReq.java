/*
 * Holds the form fields of a product order or cancellation. ServiceRequest.toParams reads its
 * public fields by reflection, so each field name becomes a parameter name and any field left null
 * is not sent.
 */
package com.video.androidsdk.service.bean;

/**
 * An order or cancellation of a product (actiontype "1" orders, "2" cancels).
 */
public class SubscribeReq {
    public String purchasetype;
    public String productcode;
    public String actiontype;
    public String isautocontinue;
    public String columncode;
    public String contenttype;
    public String contentcode;
    public String recommendtype;

    public SubscribeReq(String purchasetype, String productcode, String actiontype) {
        this.purchasetype = purchasetype;
        this.productcode = productcode;
        this.actiontype = actiontype;
    }

    public String getProductcode() {
        return productcode;
    }

    /**
     * Stores the flag as the string the form carries: true gives "1" and false gives "0". Left
     * unset, the field stays null and is not sent.
     */
    public void setIsAutoContinue(boolean autoContinue) {
        this.isautocontinue = autoContinue ? "1" : "0";
    }

    public void setColumncode(String columncode) {
        this.columncode = columncode;
    }

    public void setContenttype(String contenttype) {
        this.contenttype = contenttype;
    }

    public void setContentcode(String contentcode) {
        this.contentcode = contentcode;
    }

    public void setRecommendtype(String recommendtype) {
        this.recommendtype = recommendtype;
    }
}
