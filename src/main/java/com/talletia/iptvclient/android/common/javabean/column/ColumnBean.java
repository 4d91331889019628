package com.talletia.iptvclient.android.common.javabean.column;

import org.json.JSONObject;

/**
 * One column of the column list.
 */
public class ColumnBean {

    private String columnCode;
    private String columnName;
    private String posterfilelist;
    private String subexist;

    public String getColumnCode() {
        return columnCode;
    }

    public void setColumnCode(String columnCode) {
        this.columnCode = columnCode;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getPosterfilelist() {
        return posterfilelist;
    }

    public String getSubexist() {
        return subexist;
    }

    /**
     * Reads one item of the server's JSON answer; each field comes from the key of the same
     * name in lower case.
     */
    public static ColumnBean getColumnBeanFromJSon(JSONObject json) {
        ColumnBean bean = new ColumnBean();
        if (json == null) {
            return bean;
        }
        bean.columnCode = json.optString("columncode");
        bean.columnName = json.optString("columnname");
        bean.posterfilelist = json.optString("posterfilelist");
        bean.subexist = json.optString("subexist");
        return bean;
    }
}
