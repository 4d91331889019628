package com.talletia.iptvclient.android.common.manager;

import com.talletia.iptvclient.android.common.javabean.MagazineTagInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps what the magazine pages share while the app runs: whether "my magazines" is open, the
 * magazine tags the home page has loaded, and the home page's rapid-operation flag.
 */
public class ForegroundTracker {
    private static ForegroundTracker instance;
    private boolean foreground;
    private boolean rapidOperation;
    private final ArrayList<MagazineTagInfoBean> magazineTags = new ArrayList<>();
    private final ArrayList<MagazineTagInfoBean> frameTags = new ArrayList<>();

    public static synchronized ForegroundTracker getInstance() {
        if (instance == null) {
            instance = new ForegroundTracker();
        }
        return instance;
    }

    /** Set while the "my magazines" page exists. */
    public void setForeground(boolean foreground) {
        this.foreground = foreground;
    }

    public boolean isForeground() {
        return foreground;
    }

    /** The same flag as isForeground: the "my magazines" page is running. */
    public boolean isRunning() {
        return foreground;
    }

    public void setRapidOperation(boolean rapidOperation) {
        this.rapidOperation = rapidOperation;
    }

    public boolean isRapidOperation() {
        return rapidOperation;
    }

    /** The magazine tags loaded by the home page. */
    public void updateTags(List<MagazineTagInfoBean> tags) {
        magazineTags.clear();
        if (tags != null) {
            magazineTags.addAll(tags);
        }
    }

    public ArrayList<MagazineTagInfoBean> getMagazineTags() {
        return magazineTags;
    }

    public ArrayList<MagazineTagInfoBean> getFrameTags() {
        return frameTags;
    }
}
