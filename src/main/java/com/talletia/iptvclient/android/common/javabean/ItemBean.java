/*
 * Holds the text fields of one programme in a magazine being edited, with no parsing or
 * validation.
 */
package com.talletia.iptvclient.android.common.javabean;

/**
 * One programme of a magazine being edited.
 */
public class ItemBean {

    /**
     * All fields start null; each setter stores the given string unchanged, with no trimming or
     * checks.
     */
    private String code;
    private String label;
    private String title;
    private String note;
    private String subtitle;
    private String tag;

    public String getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
