/*
 * Hosts a three-page ViewPager of the user's playlist screens, with a row of dot indicators
 * beneath it. onCreateView must run its steps in order: initViews finds the pager, setupFragments
 * fills it, and setupPager reads the page count. EventBus events sent from elsewhere move the
 * pager to page 1 or 2 and show or hide the dots. The subscription starts in onActivityCreated and
 * ends in onDestroy.
 */
package com.talletia.iptvclient.android.mobile.playlist.fragment;

import android.app.Activity;
import android.os.Bundle;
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
import com.talletia.iptvclient.android.common.eventbus.playlist.DotsVisibilityEvent;
import com.talletia.iptvclient.android.common.eventbus.EventBusMessage.PageSwitchEvent;
import com.talletia.iptvclient.android.common.player.fragment.PlayerFragment;
import com.talletia.iptvclient.android.mobile.sowinglist.adapter.SowingListAdapter;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的播放列表
 *
 */
public class MineMovieListFragment extends SupportFragment {

	private ViewPager viewPager;
	private SowingListAdapter sowingListAdapter;

	LinearLayout dotLayout;
	ImageView dot1;
	ImageView dot2;
	ImageView dot3;

	private List<Fragment> fragments;

	private SupportActivity supportActivity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must be a SupportActivity; any other activity fails this cast with a
		// ClassCastException.
		this.supportActivity = (SupportActivity) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view;
		view = inflater.inflate(R.layout.fragment_mine_playing_list, container,
				false);
		initViews(view);
		setupFragments();
		setupPager();
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		EventBus.getDefault().register(this);
	}

	private PlayerFragment playerFragment;

	private void setupPager() {
		playerFragment = new PlayerFragment();
		// The limit equals the page count, 3, so every page stays created while the user swipes
		// between them.
		viewPager.setOffscreenPageLimit(fragments.size());
		viewPager
				.setOnPageChangeListener(new MineMoviePageChangeListener(this));
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(PageSwitchEvent event) {
		// Only indices 1 and 2 move the pager. Any other index, including 0, is ignored.
		if (event.getIndex() == 1) {
			viewPager.setCurrentItem(1);
		} else if (event.getIndex() == 2) {
			viewPager.setCurrentItem(2);
		}
	}

	/**
	 * 是否显示小园点
	 * 
	 * @param event
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(DotsVisibilityEvent event) {
		// Hides or shows the whole dot row, not single dots.
		if (event.isHidden()) {
			dotLayout.setVisibility(View.GONE);
		} else {
			dotLayout.setVisibility(View.VISIBLE);
		}
	}

	PlayingFileFragment playingFileFragment;
	PlayingListFragment playingListFragment;
	PlayDetailFragment playDetailFragment;
	/**
	 * The order added here sets the page indices: 0 is the playing-file page, 1 is the playing
	 * list, and 2 is the detail page. PageSwitchEvent indices refer to these.
	 */
	private void setupFragments() {
		fragments = new ArrayList<Fragment>();
		 playingFileFragment = new PlayingFileFragment();
		playingListFragment = new PlayingListFragment();
		playDetailFragment = new PlayDetailFragment();

		fragments.add(playingFileFragment);
		fragments.add(playingListFragment);
		fragments.add(playDetailFragment);
		// Uses the child fragment manager because the pages are nested inside this fragment.
		sowingListAdapter = new SowingListAdapter(getChildFragmentManager(),
				fragments);
		viewPager.setAdapter(sowingListAdapter);
		viewPager.setCurrentItem(0);
	}

	private void initViews(View view) {
		viewPager = (ViewPager) view.findViewById(R.id.vp_mine_sowing_list);
		dotLayout = (LinearLayout) view.findViewById(R.id.ll_dot);
		dot1 = (ImageView) view.findViewById(R.id.img_dot1);
		dot2 = (ImageView) view.findViewById(R.id.img_dot2);
		dot3 = (ImageView) view.findViewById(R.id.img_dot3);

		ViewUtils.adaptView(dotLayout);
		ViewUtils.adaptView(dot1);
		ViewUtils.adaptView(dot2);
		ViewUtils.adaptView(dot3);
		ViewUtils.adaptView(viewPager);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Undoes the registration from onActivityCreated, so the bus stops delivering events once
		// this fragment is destroyed.
		EventBus.getDefault().unregister(this);
	}

}
