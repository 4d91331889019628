/*
 * Declares a LinearLayout that holds filter state: two string-keyed maps, lists of views by kind,
 * per-row scroll views and item rows, a selection flag, a position and an initialization flag. In
 * this code each field only takes its initializer value, and both constructors pass straight to
 * LinearLayout for inflation from XML.
 */
package com.talletia.iptvclient.android.mobile.vod.videofilter.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class VideoFilterView extends LinearLayout {

    private VideoFilterView.FilterCallback callback = null;
    public Boolean selected = false;
    private int index = 0;
    private HashMap<String, String> selectedFilters = new HashMap();
    private HashMap<String, String> pendingFilters = new HashMap();
    private ArrayList<View> filterViews = new ArrayList();
    private ArrayList<View> otherViews = new ArrayList();
    private ArrayList<View> extraViews = new ArrayList();
    private ArrayList<HorizontalScrollView> scrollViews = new ArrayList();
    private ArrayList<ArrayList<View>> itemRows = new ArrayList();
    private boolean initialized = false;

    public VideoFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Declares no methods, so any class can implement it without code.
     */
    public interface FilterCallback {
    }
}
