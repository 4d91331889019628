package com.talletia.iptvclient.android.common.javabean;

/**
 * One item of a ratings statistics list: a programme name and its play count. Lists sort
 * by play count, highest first.
 */
public class SortableItem implements Comparable<SortableItem> {

    private String sortOrder;
    private String title;

    public String getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int compareTo(SortableItem other) {
        return Integer.compare(playCount(other.sortOrder), playCount(sortOrder));
    }

    private static int playCount(String count) {
        try {
            return Integer.parseInt(count);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
