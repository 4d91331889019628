package com.talletia.iptvclient.android.mobile.home.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.ahmobile.android.tvclient.R;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.eventbus.navigation.FragmentOpenEvent;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Top bar of the home tab: the search box (SearchClickListener opens the search page with its
 * text), the user button (login prompt or TopNavEvent) and the filter button (FilterEvent).
 */
public class CommonAnhuiTopNavBarFragment extends SupportFragment {

    View hostView;
    View navBar;
    EditText searchInput;
    SupportFragment targetFragment;
    Handler handler = new TopNavBarHandler(this);
    /** 1: the VOD tab's bar, which has the filter button; otherwise the home bar. */
    int mode;
    /** The suggested keyword shown in the search box. */
    String keyword;

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        if (searchInput != null) {
            searchInput.setHint(keyword);
        }
    }

    // Lets TopNavBarHandler open the target page.
    static void openFragment(CommonAnhuiTopNavBarFragment fragment, SupportFragment target) {
        fragment.postFragmentEvent(target);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        hostView = inflater.inflate(R.layout.common_anhui_top_navbar, container, false);
        navBar = hostView.findViewById(R.id.ll_top_navbar);
        searchInput = (EditText) hostView.findViewById(R.id.edit_top_navbar_search);
        View searchButton = hostView.findViewById(R.id.img_top_navbar_search);
        ImageView userButton = (ImageView) hostView.findViewById(R.id.img_top_navbar_user);
        ImageView filterButton = (ImageView) hostView.findViewById(R.id.img_top_navbar_filter);
        ViewUtils.adaptView(navBar);
        ViewUtils.adaptView(searchInput);
        ViewUtils.adaptView(searchButton);
        ViewUtils.adaptView(userButton);
        ViewUtils.adaptView(filterButton);
        searchButton.setOnClickListener(new SearchClickListener(this));
        userButton.setOnClickListener(new CommonAnhuiTopNavBarClickListener(this));
        filterButton.setOnClickListener(new TopNavBarClickListener(this));
        filterButton.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
        // The VOD bar's ranking entries; TopNavBarHandler opens the page they set as targetFragment.
        View rankEntry = hostView.findViewById(R.id.txt_top_navbar_rank);
        View selectedRankEntry = hostView.findViewById(R.id.txt_top_navbar_selected_rank);
        rankEntry.setOnClickListener(new TopNavBarRankClickListener(this, false));
        selectedRankEntry.setOnClickListener(new TopNavBarRankClickListener(this, true));
        rankEntry.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
        selectedRankEntry.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
        if (keyword != null) {
            searchInput.setHint(keyword);
        }
        return hostView;
    }

    private void postFragmentEvent(SupportFragment fragment) {
        FragmentOpenEvent event = new FragmentOpenEvent();
        event.setFragment(fragment);
        event.setType(1);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacksAndMessages(null);
        hostView = null;
        navBar = null;
    }
}
