package com.talletia.iptvclient.android.common.javabean.column;

/**
 * One dynamic column of the VOD page.
 */
public class DynamicColumnBean {

    private String columnCode;
    private String columnName;
    private String contentCode;
    private String contentType;
    private String moreText;

    public String getColumnCode() {
        return columnCode;
    }

    public String getColumnName() {
        return columnName;
    }

    public String getContentCode() {
        return contentCode;
    }

    public String getContentType() {
        return contentType;
    }

    public String getMoreText() {
        return moreText;
    }
}
