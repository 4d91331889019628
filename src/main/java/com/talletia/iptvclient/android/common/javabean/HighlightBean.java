package com.talletia.iptvclient.android.common.javabean;

/**
 * A genre of the profile's highlight list: the genre is the menu item's title and its colour the url.
 */
public class HighlightBean extends MenuItem {

    public void setGenre(String genre) {
        setTitle(genre);
    }

    public void setColor(String color) {
        setUrl(color);
    }
}
