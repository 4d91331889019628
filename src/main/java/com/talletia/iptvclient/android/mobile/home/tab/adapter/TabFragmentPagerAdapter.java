/*
 * Feeds a ViewPager with HomeTabBaseFragment pages from the list given to the constructor. The
 * list is kept by reference, so callers and addFragments change the same list. addFragments
 * appends a batch and marks it pending, while replaceFragments swaps out the batch from the
 * previous replace call. getItemPosition keeps pending fragments in place and reports all others
 * as gone, so each notifyDataSetChanged rebuilds them.
 */
package com.talletia.iptvclient.android.mobile.home.tab.adapter;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.mobile.home.fragment.HomeTabBaseFragment;

import java.util.ArrayList;

/**
 * ViewPager配置类
 * 
 * @ClassName: TabFragmentPagerAdapter
 * 
 */
public class TabFragmentPagerAdapter extends FragmentStatePagerAdapter
{
	private int position = 0;
	private static String TAG = "TabFragmentPagerAdapter";
	private ArrayList<HomeTabBaseFragment> fragments;
	private ViewPager viewPager;
	private ArrayList<HomeTabBaseFragment> previousFragments;
	private ArrayList<HomeTabBaseFragment> pendingFragments;
	private FragmentManager fragmentManager;

	@Override
	public Fragment getItem(int position) {
		return getFragment(position);
	}

	public TabFragmentPagerAdapter(ViewPager viewPager, FragmentManager fm,
			ArrayList<HomeTabBaseFragment> fragments) {
		super(fm);
		this.fragmentManager = fm;
		this.fragments = fragments;
		this.viewPager = viewPager;
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	public HomeTabBaseFragment getFragment(int position) {
		return fragments.get(position);
	}

	@Override
	public int getItemPosition(Object object) {
		// The cast holds because getItem only returns HomeTabBaseFragment instances.
		HomeTabBaseFragment castedObject = (HomeTabBaseFragment) object;
		boolean weShouldRefresh = (pendingFragments != null && pendingFragments
				.contains(castedObject));
		// Pending fragments keep the base result; every other page gets POSITION_NONE and is
		// destroyed and re-instantiated.
		return weShouldRefresh ? super.getItemPosition(object) :
				// If you always return POSITION_NONE, we are going to refresh
				// ALL the fragments.
				FragmentStatePagerAdapter.POSITION_NONE;
	}

	public void addFragments(ArrayList<HomeTabBaseFragment> fragments) {
		// The appended batch becomes the pending set that getItemPosition and replaceFragments
		// keep.
		this.pendingFragments = fragments;
		this.fragments.addAll(fragments);
		notifyDataSetChanged();
	}

	/**
	 * 替换Fragment
	 */
	public void replaceFragments(ArrayList<HomeTabBaseFragment> fragments) {

		if (previousFragments != null) {
			try {
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				for (HomeTabBaseFragment homeTabBaseFragment : previousFragments) {
					fragmentTransaction.remove(homeTabBaseFragment);
				}
				fragmentTransaction.commitAllowingStateLoss();
				// Runs the removals now, so the fragments are already gone when
				// notifyDataSetChanged follows.
				fragmentManager.executePendingTransactions();
			} catch (Exception e) {
				LogEx.e(TAG, "commitAllowingStateLoss getException="
						+ e.getMessage());
			}
		}
		previousFragments = fragments;

		if (this.fragments != null) {
			// Example: list [H] plus addFragments([A,B]) gives [H,A,B]; replaceFragments([C]) then
			// yields [A,B,C], and a later replaceFragments([D]) removes C from the manager and
			// yields [A,B,D].
			this.fragments.retainAll(pendingFragments);
			this.fragments.addAll(previousFragments);
		}

		notifyDataSetChanged();
	}

	@Override
	public Parcelable saveState() {
		// Returning null hands the pager no saved page state to restore.
		return null;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return super.instantiateItem(container, position);
	}
}
