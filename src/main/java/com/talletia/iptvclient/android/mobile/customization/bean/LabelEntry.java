/*
 * Holds one label choice: a column code, a display name, an owning account and a visible flag kept
 * as the text "1" or "0". Two entries are equal when their column codes match. toContentValues
 * builds the row that is stored for a label, and it leaves the flag out.
 */
package com.talletia.iptvclient.android.mobile.customization.bean;

import android.content.ContentValues;

public class LabelEntry {
    private String labelName = "";
    private String columnCode = "";
    private String visibleValue = "0";
    private String account = "";
    private final String checkedValue = "1";
    private final String uncheckedValue = "0";

    public LabelEntry() {
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String name) {
        labelName = name;
    }

    public String getColumnCode() {
        return columnCode;
    }

    public void setColumnCode(String code) {
        columnCode = code;
    }

    public boolean isVisible() {
        // The entry counts as visible only when the stored text is exactly "1", and a new entry
        // starts at "0".
        return checkedValue.equals(visibleValue);
    }

    public void setVisible(boolean visible) {
        visibleValue = visible ? checkedValue : uncheckedValue;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null)
            return false;
        if (getClass() != o.getClass())
            return false;

        LabelEntry entry = (LabelEntry)o;

        // Name, account and visible flag play no part, so two entries with the same column code
        // are equal.
        return columnCode.equals(entry.getColumnCode());
    }

    @Override
    public int hashCode() {
        // Equal entries share a column code, and this constant keeps them hashing alike.
        return 0;
    }

    public ContentValues toContentValues() {
        ContentValues cv = new ContentValues();
        cv.put("ColumnCode", columnCode);
        cv.put("LabelName", labelName);
        cv.put("Account", account);

        return cv;
    }
}
