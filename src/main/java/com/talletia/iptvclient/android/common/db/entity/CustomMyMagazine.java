/*
 * Holds one user-made magazine record as plain string fields with getters and setters and no other
 * logic. Every field starts as an empty string, so a fresh instance reads "" rather than null
 * until a setter stores something else.
 */
package com.talletia.iptvclient.android.common.db.entity;

/**
 * A magazine the user made (table custom_home_magazine_all_magazines).
 */
public class CustomMyMagazine {
    private String magazineCreatedTime = "";
    private String magazineName = "";
    /**
     * programCodes, programTypes, programNames, programRatings and imgUrls each hold a single
     * String even though their names are plural. Nothing here splits or joins them, or checks that
     * they line up, so any per-programme format is kept by the code that fills them.
     */
    private String programCodes = "";
    private String programTypes = "";
    private String programNames = "";
    private String programRatings = "";
    private String imgUrls = "";
    private String account = "";
    private String templateName = "";
    private String contentAbstract = "";

    public String getMagazineCreatedTime() {
        return magazineCreatedTime;
    }

    /**
     * Setters store the argument as given, with no trim or null check, so passing null undoes the
     * empty-string default for that field.
     */
    public void setMagazineCreatedTime(String magazineCreatedTime) {
        this.magazineCreatedTime = magazineCreatedTime;
    }

    public String getMagazineName() {
        return magazineName;
    }

    public void setMagazineName(String magazineName) {
        this.magazineName = magazineName;
    }

    public String getProgramCodes() {
        return programCodes;
    }

    public void setProgramCodes(String programCodes) {
        this.programCodes = programCodes;
    }

    public String getProgramTypes() {
        return programTypes;
    }

    public void setProgramTypes(String programTypes) {
        this.programTypes = programTypes;
    }

    public String getProgramNames() {
        return programNames;
    }

    public void setProgramNames(String programNames) {
        this.programNames = programNames;
    }

    public String getProgramRatings() {
        return programRatings;
    }

    public void setProgramRatings(String programRatings) {
        this.programRatings = programRatings;
    }

    public String getImgUrls() {
        return imgUrls;
    }

    public void setImgUrls(String imgUrls) {
        this.imgUrls = imgUrls;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public String getContentAbstract() {
        return contentAbstract;
    }

    public void setContentAbstract(String contentAbstract) {
        this.contentAbstract = contentAbstract;
    }
}
