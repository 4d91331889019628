/*
 * Holds the path, name, date, id, thumbnail path and folder name of one image, filled through
 * setters.
 */
package com.talletia.iptvclient.android.common.customview.photoalbum.bean;

/**
 * One image of the device's media store, as the album grid shows it.
 */
public class Image {
    /**
     * Only path and id can be read back; the other fields have setters alone.
     */
    private String path;
    private String name;
    private long date;
    private int id;
    private String thumbPath;
    private String folderName;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }
}
