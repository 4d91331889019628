/*
 * Groups images under a folder path. images starts empty and getImages returns that same list, so
 * callers fill the folder by adding to it.
 */
package com.talletia.iptvclient.android.common.customview.photoalbum.bean;

import java.util.ArrayList;

/**
 * A folder of images; two folders are equal when their paths are equal.
 */
public class ImageFolder {
    private String name;
    private String path;
    private String albumPath;
    private ArrayList<Image> images = new ArrayList<Image>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getAlbumPath() {
        return albumPath;
    }

    public void setAlbumPath(String albumPath) {
        this.albumPath = albumPath;
    }

    public ArrayList<Image> getImages() {
        return images;
    }

    @Override
    public boolean equals(Object o) {
        // Only path counts here; name, albumPath and images are ignored. Two folders whose paths
        // are both null are equal.
        if (!(o instanceof ImageFolder)) {
            return false;
        }
        String other = ((ImageFolder) o).path;
        return path == null ? other == null : path.equals(other);
    }

    @Override
    public int hashCode() {
        // Hashes the same path that equals compares, so folders behave consistently as set members
        // or map keys.
        return path == null ? 0 : path.hashCode();
    }
}
