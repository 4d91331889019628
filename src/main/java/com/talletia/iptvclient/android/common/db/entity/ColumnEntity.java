/*
 * Plain holder for one custom_column row: program code, name, type, image URL, column code and
 * account, each with a getter and setter. Values pass through unchanged, with no checks.
 */
package com.talletia.iptvclient.android.common.db.entity;

/**
 * A column the user put on his own home page (table custom_column).
 */
public class ColumnEntity {
    /**
     * Each field starts as an empty string, so getters return non-null until a setter stores null.
     */
    private String programCode = "";
    private String programName = "";
    private String programType = "";
    private String imgUrl = "";
    private String columnCode = "";
    private String account = "";

    public String getProgramCode() {
        return programCode;
    }

    public void setProgramCode(String programCode) {
        this.programCode = programCode;
    }

    public String getProgramName() {
        return programName;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public String getProgramType() {
        return programType;
    }

    public void setProgramType(String programType) {
        this.programType = programType;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getColumnCode() {
        return columnCode;
    }

    public void setColumnCode(String columnCode) {
        this.columnCode = columnCode;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
