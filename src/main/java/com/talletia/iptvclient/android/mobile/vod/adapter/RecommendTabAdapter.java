package com.talletia.iptvclient.android.mobile.vod.adapter;

import android.app.Activity;
import android.util.SparseArray;

import com.talletia.iptvclient.android.common.javabean.models.ProgramBean;

import java.util.ArrayList;

/**
 * Posters of a detail page's recommendation tabs (same actor, same director, you may like...):
 * each tab keeps its own list and the chosen tab's list is shown.
 */
public class RecommendTabAdapter extends RecommendProgramAdapter {
    private final SparseArray<ArrayList<ProgramBean>> tabLists = new SparseArray<ArrayList<ProgramBean>>();
    private int selectedTab;

    public RecommendTabAdapter(Activity activity) {
        super(activity, new ArrayList<ProgramBean>());
    }

    /** Keeps the list of tab, and shows it when that tab is the chosen one. */
    public void setTabData(int tab, ArrayList<ProgramBean> list) {
        tabLists.put(tab, list);
        if (tab == selectedTab) {
            setProgramList(list);
            notifyDataSetChanged();
        }
    }

    public void selectTab(int tab) {
        selectedTab = tab;
        ArrayList<ProgramBean> list = tabLists.get(tab);
        setProgramList(list == null ? new ArrayList<ProgramBean>() : list);
        notifyDataSetChanged();
    }
}
