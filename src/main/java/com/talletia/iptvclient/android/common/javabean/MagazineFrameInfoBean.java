/*
 * Describes one magazine frame as read from the server. It is built by parseJsonToBean and is
 * Serializable, so it can be passed along as a whole.
 */
package com.talletia.iptvclient.android.common.javabean;

import java.io.Serializable;
import org.json.JSONObject;

/**
 * One magazine frame.
 */
public class MagazineFrameInfoBean implements Serializable {

    private String fileimage;
    /**
     * There is no setter for filepath, so within this class only parseJsonToBean assigns it.
     */
    private String filepath;
    private String framecode;
    private String framename;

    public String getFileimage() {
        return fileimage;
    }

    public void setFileimage(String fileimage) {
        this.fileimage = fileimage;
    }

    public String getFilepath() {
        return filepath;
    }

    public String getFramecode() {
        return framecode;
    }

    public void setFramecode(String framecode) {
        this.framecode = framecode;
    }

    public String getFramename() {
        return framename;
    }

    public void setFramename(String framename) {
        this.framename = framename;
    }

    /**
     * Reads one item of the server's JSON answer; each field comes from the key of the same
     * name in lower case.
     */
    public static MagazineFrameInfoBean parseJsonToBean(JSONObject json) {
        MagazineFrameInfoBean bean = new MagazineFrameInfoBean();
        // A null json gives a bean with all four fields null, whereas a json missing a key gives
        // an empty string for that field.
        if (json == null) {
            return bean;
        }
        bean.fileimage = json.optString("fileimage");
        bean.filepath = json.optString("filepath");
        bean.framecode = json.optString("framecode");
        bean.framename = json.optString("framename");
        return bean;
    }
}
