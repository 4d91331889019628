/*
 * Mutable holder for one VIP product's attributes, all kept as strings exactly as split from the
 * config, including price and time, with no parsing or validation. Every field starts as an empty
 * string, so an unset attribute reads as "" rather than null. Setters accept any value, null
 * included.
 */
package com.talletia.iptvclient.android.mobile.vip.product;

public class VipProduct {
    private String name = "";
    private String productCode = "";
    private String price = "";
    private String time = "";
    private String type = "";
    private String description = "";
    private String oldPrice = "";
    private String productList = "";

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Time is kept as text; its unit and format are whatever the config supplies.
     */
    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOldPrice() {
        return oldPrice;
    }

    public void setOldPrice(String oldPrice) {
        this.oldPrice = oldPrice;
    }

    public String getProductList() {
        return productList;
    }

    public void setProductList(String productList) {
        this.productList = productList;
    }
}
