/*
 * Plain value holder for one settings row: id, title, summary, detail and a boolean exposed
 * through isEnabled and setEnabled.
 */
package com.talletia.iptvclient.android.mobile.setting.fragment;

public class SettingItem {
    private String title;
    private String summary;
    private String detail;
    private int id;
    /**
     * Only this field can change after construction; every other field is set once by the
     * constructor.
     */
    private boolean checked;

    public SettingItem(int id, String title, String summary, String detail, boolean enabled) {
        this.id = id;
        this.title = title;
        this.summary = summary;
        this.detail = detail;
        checked = enabled;
    }

    public boolean isEnabled() {
        return checked;
    }

    public void setEnabled(boolean enabled) {
        checked = enabled;
    }

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }

    public String getSummary() {
        return summary;
    }


    public String getDetail() {
        return detail;
    }
}
