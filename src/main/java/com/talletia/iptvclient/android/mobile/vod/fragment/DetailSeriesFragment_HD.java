/*
 * Hosts the tablet series page. onCreate settles the program code in the arguments. onCreateView
 * inflates the layout, wires the back button, and asks SDKVodMgr for the series head with a
 * SeriesHeadInfoCallback bound to this fragment. What the back key does depends on the hosting
 * activity's type.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.service.vod.SDKVodMgr;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.javabean.models.MovieDetailBundleBean;
import com.talletia.iptvclient.android.common.javabean.models.SeriesHeadBean;
import com.talletia.iptvclient.android.mobile.HostActivity;
import com.talletia.iptvclient.android.mobile.MainActivity;

import java.util.HashMap;

/**
 * 连续剧详情页 (tablet): the series page on the left and its recommendations on the right, built
 * once the series' head information has arrived.
 */
public class DetailSeriesFragment_HD extends SupportFragment {

    Bundle arguments;
    SeriesHeadBean seriesHeadBean;
    TextView titleText;
    DetailSeriesFragment seriesFragment;
    DetailRecommendFragment_HD recommendFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments a fresh bundle is used but not attached, so the normalised code is
        // seen only by this fragment's own reads.
        arguments = getArguments() == null ? new Bundle() : getArguments();
        // the home Coming soon row and Mine's list hand the code as "programcode"; this page and both halves read ProgramCode
        arguments.putString(MovieDetailBundleBean.MOVIE_BUNDLEPARAMS_PROGRAMCODE,
                arguments.getString(MovieDetailBundleBean.MOVIE_BUNDLEPARAMS_PROGRAMCODE, arguments.getString("programcode", "")));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.detail_series_fragment_hd, container, false);
        titleText = (TextView) layout.findViewById(R.id.series_detail_title_hd);
        layout.findViewById(R.id.series_detail_back_hd).setOnClickListener(new BackClickListener(this));
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("programcode", arguments.getString(MovieDetailBundleBean.MOVIE_BUNDLEPARAMS_PROGRAMCODE, ""));
        // This runs each time the view is created, so every new view sends a fresh head request.
        new SDKVodMgr().getSeriesHeadInfo(params, new SeriesHeadInfoCallback(this));
        return layout;
    }

    final void goBack() {
        // Pops unconditionally, unlike onBackPressed, which depends on the activity.
        pop();
    }

    @Override
    public boolean onBackPressed() {
        // Inside MainActivity the page pops off the stack, and inside HostActivity the whole
        // activity closes. In any other activity nothing happens, yet true is still returned, so
        // the back press is always consumed.
        if (getActivity() instanceof MainActivity) {
            pop();
        } else if (getActivity() instanceof HostActivity) {
            getActivity().finish();
        }
        return true;
    }
}
