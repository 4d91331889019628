/*
 * Plain holder of an id number plus a name and a value string, all as public fields.
 */
package com.talletia.iptvclient.android.mobile.customization.bean;

public class LabelRecord {
    public int id;
    public String name;
    public String value;

    public LabelRecord() {

    }
}
