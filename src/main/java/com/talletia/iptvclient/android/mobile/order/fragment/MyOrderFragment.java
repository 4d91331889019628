/*
 * Hosts a two-tab subscription screen whose pages are a TvReminderFragment and an
 * OnlineSubscribeFragment. The child fragments are built in onCreate, and the views are looked up,
 * sized through ViewUtils.adaptView and labelled in onCreateView. Only in onActivityCreated are
 * listeners attached and the pages loaded into the pager container, starting at index zero. That
 * order matters because initListeners and loadFragments use the fields filled by the two earlier
 * steps.
 */
package com.talletia.iptvclient.android.mobile.order.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.util.StatusBarUtil;
import com.talletia.iptvclient.android.mobile.booking.fragment.TvReminderFragment;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;

/**
 * 我的订购主界面
 */
public class MyOrderFragment extends SupportFragment {

    private Button btnBack;
    private TextView titleText;

    private RelativeLayout liveRecLayout;
    private RelativeLayout onlineSubLayout;

    private ImageView cursor;
    TextView tagTitle01, tagTitle02;
    ImageView bottomLine01, bottomLine02;

    ViewPager viewPager;
    private RelativeLayout viewPagerLayout;

    /**
     * Index order fixes the tab mapping: position 0 is the reminder page tied to tagTitle01 and
     * bottomLine01, and position 1 is the online subscribe page tied to tagTitle02 and
     * bottomLine02.
     */
    ArrayList<SupportFragment> fragments;

    private TvReminderFragment reminderFragment;
    OnlineSubscribeFragment onlineSubscribeFragment;

    long lastClickTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds the page list before any view exists so it is ready when onActivityCreated loads
        // it; because it runs in onCreate, the list is made once per fragment instance rather than
        // on each view creation.
        initFragments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.my_order_layout, null);
        initViews(mainView);
        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initListeners();

        // Loads the child pages into the rl_ViewPager container with index 0 selected, so the
        // first tab's underline is made visible to match.
        loadFragments(R.id.rl_ViewPager, 0, fragments);
        bottomLine01.setVisibility(View.VISIBLE);
    }

    private void initFragments() {
        fragments = new ArrayList<SupportFragment>();
        reminderFragment = new TvReminderFragment();
        onlineSubscribeFragment = new OnlineSubscribeFragment();
        fragments.add(reminderFragment);
        fragments.add(onlineSubscribeFragment);
    }

    private void initViews(View mainView) {
        TextView topView = (TextView) mainView.findViewById(android.support.design.R.id.top);
        int statusHeight = StatusBarUtil.getStatusBarHeight();
        // top view height
        int topHeight = (statusHeight > 0) ? statusHeight : 60;
        topView.setHeight(topHeight);

        btnBack = (Button) mainView.findViewById(R.id.btn_back);
        titleText = (TextView) mainView.findViewById(R.id.title_txt);
        liveRecLayout = (RelativeLayout) mainView.findViewById(R.id.rl_live_rec);
        onlineSubLayout = (RelativeLayout) mainView.findViewById(R.id.rl_online_sub);
        cursor = (ImageView) mainView.findViewById(R.id.cursor);
        viewPager = (ViewPager) mainView.findViewById(R.id.viewpager);
        tagTitle01 = (TextView) mainView.findViewById(R.id.tag_title01);
        tagTitle02 = (TextView) mainView.findViewById(R.id.tag_title02);
        bottomLine01 = (ImageView) mainView.findViewById(R.id.bottom_line01);
        bottomLine02 = (ImageView) mainView.findViewById(R.id.bottom_line02);
        viewPagerLayout = (RelativeLayout) mainView.findViewById(R.id.rl_ViewPager);

        // All fields set here except viewPagerLayout go through ViewUtils.adaptView, as do the
        // title bar, title underline and tag row, which are looked up only for this.
        ViewUtils.adaptView(btnBack);
        ViewUtils.adaptView(liveRecLayout);
        ViewUtils.adaptView(onlineSubLayout);
        ViewUtils.adaptView(cursor);
        ViewUtils.adaptView(viewPager);
        ViewUtils.adaptView(bottomLine01);
        ViewUtils.adaptView(bottomLine02);
        ViewUtils.adaptView(mainView.findViewById(R.id.title_rlayout));
        ViewUtils.adaptView(titleText);
        ViewUtils.adaptView(mainView.findViewById(R.id.title_bottom_line));
        ViewUtils.adaptView(mainView.findViewById(R.id.rl_tag));
        ViewUtils.adaptView(tagTitle01);
        ViewUtils.adaptView(tagTitle02);

        // Labels come from StringResolver rather than from the layout: the title, then the two tab
        // titles in page order.
        titleText.setText(StringResolver.getString(R.string.my_subscribe));
        tagTitle01.setText(StringResolver.getString(R.string.reminder_live_live));
        tagTitle02.setText(StringResolver.getString(R.string.online_reservation));
    }

    private void initListeners() {
        // Each listener is given this fragment so it can reach the views and pager held in its
        // fields, which requires initViews to have run first.
        setReloadListener(new OrderLoadListener(this));
        btnBack.setOnClickListener(new BackClickListener(this));
        liveRecLayout.setOnClickListener(new LiveRecClickListener(this));
        onlineSubLayout.setOnClickListener(new OnlineSubClickListener(this));

        viewPager.setOnTouchListener(new PagerTouchListener(this));
    }

    /**
     * Pager adapter that serves pages straight from its own fragments list, so getCount and
     * getItem follow that list's size and order.
     */
    public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        ArrayList<SupportFragment> fragments;

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        protected MyFragmentPagerAdapter() {
            super(null);
        }
    }
}
