/*
 * A plain holder with public fields and accessors. AuthRequestCallback fills nine of its fields
 * from each "productlist" entry by direct assignment, with "" for missing keys. purchasephone is
 * not among them and is set only through its setter or the field.
 */
package com.video.androidsdk.service.bean;

/**
 * A product a content can be bought with (as the portal lists it).
 */
public class Product {
    public String productcode;
    public String productname;
    public String productdesc;
    /**
     * Kept as the server's string; no number parsing or currency handling is done here.
     */
    public String fee;
    public String purchasetype;
    public String chargetype;
    public String rentalterm;
    public String rentalunit;
    public String autocontinueoption;
    /**
     * Not read from the product list, so it stays null unless setPurchasephone is called; it is
     * read only through the public field.
     */
    public String purchasephone;

    public String getProductcode() {
        return productcode;
    }

    public String getProductname() {
        return productname;
    }

    public String getProductdesc() {
        return productdesc;
    }

    public String getFee() {
        return fee;
    }

    public String getPurchasetype() {
        return purchasetype;
    }

    /**
     * chargetype is written only through the public field, as AuthRequestCallback does, since
     * there is no setter for it.
     */
    public String getChargetype() {
        return chargetype;
    }

    public String getRentalterm() {
        return rentalterm;
    }

    public String getRentalunit() {
        return rentalunit;
    }

    public String getAutocontinueoption() {
        return autocontinueoption;
    }

    public void setProductcode(String productcode) {
        this.productcode = productcode;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public void setProductdesc(String productdesc) {
        this.productdesc = productdesc;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setPurchasetype(String purchasetype) {
        this.purchasetype = purchasetype;
    }

    public void setRentalterm(String rentalterm) {
        this.rentalterm = rentalterm;
    }

    public void setRentalunit(String rentalunit) {
        this.rentalunit = rentalunit;
    }

    public void setAutocontinueoption(String autocontinueoption) {
        this.autocontinueoption = autocontinueoption;
    }

    public void setPurchasephone(String purchasephone) {
        this.purchasephone = purchasephone;
    }
}
