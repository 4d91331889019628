package com.talletia.iptvclient.android.mobile.vod.adapter;

import android.app.Activity;

import com.talletia.iptvclient.android.common.javabean.models.ProgramBean;

import java.util.ArrayList;

/**
 * Posters of a detail page's recommended programmes: the same grid as VodGridAdapter.
 */
public class RecommendProgramAdapter extends VodGridAdapter {
    public RecommendProgramAdapter(Activity activity, ArrayList<ProgramBean> programList) {
        super(activity, programList);
    }
}
