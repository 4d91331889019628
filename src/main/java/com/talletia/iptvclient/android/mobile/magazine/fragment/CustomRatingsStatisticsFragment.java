/*
 * Shows the rating statistics of one magazine's programs in a pull-to-refresh list. onCreate takes
 * the user id, magazine id and magazine name from the fragment arguments and loads the magazines
 * stored locally for this device. onCreateView binds the views, creates programList and its
 * adapter, and sends the first request through loadMagazineInfo. It then wires the back button and
 * the refresh listener, each handed this fragment. loadMagazineInfo empties the list and asks the
 * server through a callback that also holds this fragment, and onDataLoaded closes the refresh
 * indicators and switches between the list and the empty layout.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.video.androidsdk.common.AndroidUniqueCode;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.BaseApp;
import com.talletia.iptvclient.android.common.customview.viewgroup.layout.relativelayout.refresh.DefaultRefreshFooter;
import com.talletia.iptvclient.android.common.customview.viewgroup.layout.relativelayout.refresh.DefaultRefreshHeader;
import com.talletia.iptvclient.android.common.db.entity.CustomMyMagazine;
import com.talletia.iptvclient.android.common.javabean.SortableItem;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.util.DensityUtils;
import com.talletia.iptvclient.android.mobile.magazine.request.GetMagazineInfoRequest;
import com.talletia.iptvclient.android.mobile.vod.detailinfo.adapter.RatingStatisticsAdapter;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomRatingsStatisticsFragment extends SupportFragment {
    private ImageView backButton;
    private TextView titleView;
    private TextView nameView;
    TextView playNumView;
    private ListView listView;
    private String userId = "";
    private String magazineId = "";
    private String magazineName = "";
    private SmartRefreshLayout refreshLayout;
    private RelativeLayout emptyLayout;
    private List<CustomMyMagazine> magazineList;
    ArrayList<SortableItem> programList;
    RatingStatisticsAdapter adapter;
    int pageNumber = 0;
    int pageSize = 0;
    /**
     * Set to false when a request is sent and to true once onDataLoaded runs, so it reads true
     * after a load has finished.
     */
    private boolean loading = false;

    public CustomRatingsStatisticsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created with arguments, or getArguments() returns null and this
        // line throws. A missing key gives null, which replaces the empty-string default.
        userId = (String) getArguments().getSerializable("userid");
        magazineId = (String) getArguments().getSerializable("magzid");
        magazineName = (String) getArguments().getSerializable("name");
        // The Android ID is the account key for the local magazine records that getProgramName
        // searches.
        String mac = AndroidUniqueCode.getAndroidId(activity);
        magazineList = BaseApp.getInstance().getDbManager().getMagazinesByAccount(mac);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_custom_ratings_statistics, container, false);
        bindViews(rootView);
        // programList must exist before initAdapter and loadMagazineInfo, because both read it.
        programList = new ArrayList<SortableItem>();
        initAdapter();
        loadMagazineInfo();
        bindListeners();
        return rootView;
    }

    private void bindViews(View rootView) {
        listView = rootView.findViewById(R.id.list_pulltorefresh);
        nameView = rootView.findViewById(R.id.txtvew_name_vod);
        playNumView = rootView.findViewById(R.id.txtvew_name_num_play);
        nameView.setText(magazineName);

        titleView = rootView.findViewById(R.id.txtvew_title);
        titleView.setText(getString(R.string.custom_ratings_statistics_title));
        backButton = rootView.findViewById(R.id.btn_back);
        titleView.setText(StringResolver.getString(R.string.custom_ratings_statistics_title));
        ViewUtils.adaptView(rootView.findViewById(R.id.rlayout_title));
        ViewUtils.adaptView(listView);
        ViewUtils.adaptView(nameView);
        ViewUtils.adaptView(playNumView);
        ViewUtils.adaptView(titleView);
        ViewUtils.adaptView(backButton);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        emptyLayout = rootView.findViewById(R.id.rl_empty);
        ViewUtils.adaptView(emptyLayout.findViewById(R.id.ll_pullrefresh));
        ViewUtils.adaptView(emptyLayout.findViewById(R.id.img_pullrefresh_icon));
        ViewUtils.adaptView(emptyLayout.findViewById(R.id.txt_pullrefresh));
        ViewUtils.adaptView(emptyLayout.findViewById(R.id.refresh_image));

        // Hidden until onDataLoaded knows whether any rows arrived.
        emptyLayout.setVisibility(View.GONE);
        TextView emptyText = rootView.findViewById(R.id.txt_pullrefresh);
        emptyText.setText(StringResolver.getString(R.string.pull_to_refresh));
        refreshLayout.setRefreshHeader(new DefaultRefreshHeader(activity));
        refreshLayout.setRefreshFooter(new DefaultRefreshFooter(activity));
        //set refresh footer height
        refreshLayout.setFooterHeight(DensityUtils.px2dip(activity, activity.getResources().getDimension(R.dimen.refresh_footer_height)));
        // Tablets take a taller header. Each resource dimension is in pixels and is converted to
        // dp before being set.
        if (BaseApp.isTablet(activity)) {
            refreshLayout.setHeaderHeight(DensityUtils.px2dip(activity, activity.getResources().getDimension(R.dimen.refresh_header_height_hd)));
        } else {
            refreshLayout.setHeaderHeight(DensityUtils.px2dip(activity, activity.getResources().getDimension(R.dimen.refresh_header_height)));
        }
        // The whole list comes from one request, so load-more is marked as having no further data.
        refreshLayout.setNoMoreData(true);
    }

    private void initAdapter() {
        adapter = new RatingStatisticsAdapter(programList, activity);
        listView.setAdapter(adapter);
    }

    private void bindListeners(){
        backButton.setOnClickListener(new StatisticsClickListener(this));
        refreshLayout.setOnRefreshListener(new CustomRatingsRefreshListener(this));
        // This adapter, built over the same programList, replaces the one set in initAdapter, so
        // later notifyDataSetChanged calls reach this one.
        adapter = new RatingStatisticsAdapter(programList, activity);
        listView.setAdapter(adapter);
    }



    /**
     * Clears and redraws the old rows before sending, so the list is empty while the new response
     * is pending. If the EPG address or frame is unset, requestInfo returns without calling the
     * callback. In that case onDataLoaded does not run and the refresh indicator is not finished.
     */
    final void loadMagazineInfo(){
        loading = false;
        if (programList.size()>0) {
            programList.clear();
            adapter.notifyDataSetChanged();
        }
        GetMagazineInfoRequest request = new GetMagazineInfoRequest();
        request.setMagazineId(magazineId);
        request.setUserId(userId);
        request.requestInfo(new RatingsStatisticsCallback(this));
    }

    final void onDataLoaded() {
        loading = true;
        // Both indicators are finished, whichever one started the load.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        if (programList.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Matches stored magazines by name, not by id, splits their comma-separated code and name
     * lists, and returns the name at the code's index. The loop has no break, so the last match
     * wins, and the result is empty when nothing matches. For codes a,b,c with names X,Y,Z, code b
     * is found at j = 1 and Y is returned. The name list must have at least as many entries as the
     * code list.
     */
    String getProgramName(String code){
        String name = "";
        for (int i = 0; i < magazineList.size(); i++) {
            if(magazineName.equals(magazineList.get(i).getMagazineName())){
                String[] codes = magazineList.get(i).getProgramCodes().split(",");
                for (int j = 0; j < codes.length; j++) {
                    if(code.equals(codes[j])){
                        name = magazineList.get(i).getProgramNames().split(",")[j];
                    }
                }
            }
        }
        return name;
    }
}
