/*
 * Hosts three ranking pages (week, month and total) in a ViewPager, switched by a radio group
 * under a title bar with a back button. onCreateView creates the three child fragments and looks
 * up and sizes the views. onActivityCreated then attaches the radio listener and the pager
 * adapter. Each radio button maps to a fixed page index, so the order of fragments in
 * initFragments must match the buttons.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.mobile.vod.adapter.RankAdapter;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class PlayRankListFragment extends SupportFragment {
    private ImageView backButton;
    private TextView titleView;
    RadioGroup rankGroup;
    private RadioButton weekButton;
    private RadioButton monthButton;
    private RadioButton totalButton;
    private RankAdapter pagerAdapter;
    private ViewPager viewPager;

    private int currentIndex = 0;

    /**
     * Page order is index 0 week, 1 month, 2 total; TabCheckedListener relies on this order.
     */
    private List<Fragment> fragments;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_play_rank_list,container,false);
        // The fragments are created here, before initPager runs in onActivityCreated, which needs
        // a non-empty list to set an adapter.
        initFragments();
        initViews(view);
        initListeners();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initPager();
    }

    private void initPager() {
        rankGroup.setOnCheckedChangeListener(new TabCheckedListener());
        // An adapter is set only once per ViewPager. A view freshly inflated by onCreateView has
        // none, so a new adapter is built each time the view is recreated.
        if (null == viewPager.getAdapter() && !fragments.isEmpty()) {
            pagerAdapter = new RankAdapter(getChildFragmentManager(), fragments);
            viewPager.setAdapter(pagerAdapter);
            viewPager.setCurrentItem(0);
            // A limit of 3 covers the other two pages, so all three rank pages stay created while
            // the user switches between them.
            viewPager.setOffscreenPageLimit(3);
            viewPager.setOnPageChangeListener(new RankPageChangeListener(this));
        }
    }

    private class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup rg, int checkedId) {
            // Pages switch without a scroll animation, and unknown ids leave the current page
            // unchanged.
            switch (checkedId) {
                case R.id.rb_week_rank_button:
                    viewPager.setCurrentItem(0,false);
                    break;
                case R.id.rb_month_rank_button:
                    viewPager.setCurrentItem(1,false);
                    break;
                case R.id.rb_total_rank_button:
                    viewPager.setCurrentItem(2,false);
                    break;
                default:
                    break;
            }
        }
    }

    private void initViews(View view) {
        backButton=view.findViewById(R.id.btn_back);
        titleView=view.findViewById(R.id.tv_play_ranking_tittle);
        titleView.setText("播放排行榜");
        rankGroup=view.findViewById(R.id.rg_play_rank);
        weekButton=view.findViewById(R.id.rb_week_rank_button);
        weekButton.setText("周榜");
        monthButton=view.findViewById(R.id.rb_month_rank_button);
        monthButton.setText("月榜");
        totalButton=view.findViewById(R.id.rb_total_rank_button);
        totalButton.setText("总榜");
        viewPager=view.findViewById(R.id.viewpager);

        ViewUtils.adaptView(view.findViewById(R.id.ll_play_rank_root));
        ViewUtils.adaptView(view.findViewById(R.id.rl_tittle_root));
        ViewUtils.adaptView(backButton);
        ViewUtils.adaptView(titleView);
        ViewUtils.adaptView(rankGroup);
        ViewUtils.adaptView(weekButton);
        ViewUtils.adaptView(monthButton);
        ViewUtils.adaptView(totalButton);
        ViewUtils.adaptView(viewPager);
        ViewUtils.adaptView(view.findViewById(R.id.rl_empty));
        ViewUtils.adaptView(view.findViewById(R.id.ll_pullrefresh));
        ViewUtils.adaptView(view.findViewById(R.id.img_pullrefresh_icon));
        ViewUtils.adaptView(view.findViewById(R.id.txt_pullrefresh));
        ViewUtils.adaptView(view.findViewById(R.id.refresh_image));

    }

    private void initListeners() {
        // The week button is checked here, before initPager attaches TabCheckedListener, so this
        // only sets the initial tab state; initPager puts the pager itself on page 0.
        weekButton.setChecked(true);
        backButton.setOnClickListener(new RankClickListener(this));
    }

    private void initFragments() {
        fragments=new ArrayList<>();
        fragments.add(new WeekRankFragment());
        fragments.add(new MonthRankFragment());
        fragments.add(new TotalRankFragment());
    }


}
