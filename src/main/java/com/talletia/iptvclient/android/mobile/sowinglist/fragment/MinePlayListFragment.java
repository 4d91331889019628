/*
 * Hosts a two-page ViewPager with a file page at index 0 and a play list page at index 1, which is
 * shown first. The playback arguments read in onCreate are passed to the play list page, so they
 * must be read before onCreateView builds the pages. While registered on the default EventBus, the
 * fragment switches pages on a PageSwitchEvent. A back press goes to the play list page first, and
 * then this fragment is popped.
 */
package com.talletia.iptvclient.android.mobile.sowinglist.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ahmobile.android.tvclient.R;
import com.talletia.fragmentlib.SupportActivity;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.eventbus.EventBusMessage.PageSwitchEvent;
import com.talletia.iptvclient.android.mobile.sowinglist.adapter.SowingListAdapter;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MinePlayListFragment extends SupportFragment
{
    private SupportActivity supportActivity;

    private ViewPager viewPager;

    LinearLayout dotLayout;

    ImageView dot1;

    ImageView dot2;

    private SowingListAdapter pagerAdapter;

    private List<Fragment> fragments;

    PlayFileFragment playFileFragment;

    PlayListFragment playListFragment;

    private int index;

    private int childIndex;

    private String videoElapsedTime;

    private String breakpoint;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if (getArguments() != null)
        {
            Bundle bundle = getArguments();

            // Missing keys fall back to the Bundle defaults: 0 for the two ints and null for the
            // two strings.
            index = bundle.getInt("index");

            childIndex = bundle.getInt("childIndex");

            videoElapsedTime = bundle.getString("videoelapsedtime");

            breakpoint = bundle.getString("breakpoint");
        }
    }
    
    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // The host activity must be a SupportActivity, or this cast throws ClassCastException.
        this.supportActivity = (SupportActivity) activity;
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater,
            final ViewGroup container, @Nullable final Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_mine_sowing_list, container, false);
        
        // The order matters: initViews must run first, because initPages and bindPageListener both
        // use the viewPager it finds.
        initViews(view);
        initPages();
        bindPageListener();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Registration is paired with the unregister call in onDestroy, so events reach this
        // fragment only between those two callbacks.
        EventBus.getDefault().register(this);
    }

    private void bindPageListener()
    {
        viewPager.setOnPageChangeListener(new PageChangeListener(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PageSwitchEvent psEvent)
    {
        // Page values other than 1 and 2 are ignored.
        if (psEvent.getPage() == 1)
        {
            //跳转到播放列表界面
            viewPager.setCurrentItem(1);
        }
        else if (psEvent.getPage() == 2)
        {
            viewPager.setCurrentItem(2);
        }
    }

    private void initPages()
    {
        fragments = new ArrayList<>();

        playFileFragment = new PlayFileFragment();
        // Takes the values read from the arguments in onCreate; without arguments it gets zeros
        // and nulls.
        playListFragment = new PlayListFragment(index, childIndex, videoElapsedTime, breakpoint);

        fragments.add(playFileFragment);
        fragments.add(playListFragment);
        
        // The child fragment manager makes the pages nested fragments of this one, so they share
        // its lifecycle.
        pagerAdapter = new SowingListAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        //默认显示播放列表
        viewPager.setCurrentItem(1);
    }

    private void initViews(View view)
    {
        viewPager = (ViewPager) view.findViewById(R.id.vp_mine_sowing_list);
        dotLayout = (LinearLayout) view.findViewById(R.id.ll_dot);
        dot1 = (ImageView) view.findViewById(R.id.img_dot1);
        dot2 = (ImageView) view.findViewById(R.id.img_dot2);

        ViewUtils.adaptView(dotLayout);
        ViewUtils.adaptView(dot1);
        ViewUtils.adaptView(dot2);
        ViewUtils.adaptView(viewPager);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onBackPressed()
    {
        // The play list page handles the back press first, and then this fragment is popped no
        // matter what that call did.
        playListFragment.onBackPressed();
        pop();
        return true;
    }
}
