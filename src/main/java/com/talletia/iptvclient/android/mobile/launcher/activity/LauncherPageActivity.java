/*
 * Shows a three-page introduction in a ViewPager. onCreate sets the layout, then finds and scales
 * the views, builds the three fragments with their adapter, and installs a page-change listener;
 * initViews must run first because the other two steps use viewPager. The page fragments move the
 * pager forward through setCurrentPage. Pressing back calls the Application's onTerminate before
 * the default back handling runs.
 */
package com.talletia.iptvclient.android.mobile.launcher.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ahmobile.android.tvclient.R;
import com.talletia.fragmentlib.SupportActivity;
import com.talletia.iptvclient.android.common.BaseApp;
import com.talletia.iptvclient.android.common.notch.NotchManager;
import com.talletia.iptvclient.android.mobile.launcher.fragment.LauncherPageOneFragment;
import com.talletia.iptvclient.android.mobile.launcher.fragment.LauncherPageThreeFragment;
import com.talletia.iptvclient.android.mobile.launcher.fragment.LauncherPageTwoFragment;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class LauncherPageActivity extends SupportActivity
{
  boolean isFirstLaunch;
  boolean isReturning;
  LinearLayout dotLayout;
  ImageView dot1;
  ImageView dot2;
  ImageView dot3;
  /**
   * Backs the pager adapter; list order is page order, so index 0 is page one, 1 page two and 2
   * page three.
   */
  private List<Fragment> fragments = new ArrayList();
  private LauncherPageOneFragment oneFragment = null;
  private LauncherPageThreeFragment threeFragment = null;
  private LauncherPageTwoFragment twoFragment = null;
  String pendingVideoId = "";
  private LauncherPagerAdapter pagerAdapter;
  private ViewPager viewPager;
  
  private void initFragments()
  {
    // Clearing first keeps the page count at three if this runs again, instead of appending
    // duplicates.
    this.fragments.clear();
    this.oneFragment = new LauncherPageOneFragment();
    this.twoFragment = new LauncherPageTwoFragment();
    this.threeFragment = new LauncherPageThreeFragment();
    this.fragments.add(this.oneFragment);
    this.fragments.add(this.twoFragment);
    this.fragments.add(this.threeFragment);
    // The adapter reads the outer fragments list, so the list must be filled before setAdapter
    // triggers the first getCount.
    this.pagerAdapter = new LauncherPagerAdapter(getSupportFragmentManager());
    this.viewPager.setAdapter(this.pagerAdapter);
    this.viewPager.setCurrentItem(0);
  }
  
  private void initPageListener()
  {
    // The listener receives this activity so it can react to page changes; setOnPageChangeListener
    // keeps a single listener and replaces any earlier one.
    this.viewPager.setOnPageChangeListener(new PageChangeListener(this));
  }
  
  private void initViews()
  {
    this.viewPager = ((ViewPager)findViewById(R.id.vewpager_fragment_contrainer));
    this.dotLayout = ((LinearLayout)findViewById(R.id.llayout_dot));
    this.dot1 = ((ImageView)findViewById(R.id.imgvew_dot1));
    this.dot2 = ((ImageView)findViewById(R.id.imgvew_dot2));
    this.dot3 = ((ImageView)findViewById(R.id.imgvew_dot3));
    ViewUtils.adaptView(this.dotLayout);
    ViewUtils.adaptView(this.dot1);
    ViewUtils.adaptView(this.dot2);
    ViewUtils.adaptView(this.dot3);
    ViewUtils.adaptView(this.viewPager);
  }
  
  @Override
  public void onBackPressed()
  {
    getApplication().onTerminate();
    super.onBackPressed();
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    NotchManager.getInstance().apply(this);
    // The launcher layout is set only when uiMode is 0.
    if (BaseApp.uiMode == 0) {
      setContentView(R.layout.activity_launcher_page);
    }
    initViews();
    initFragments();
    initPageListener();
  }
  
  /**
   * Called by the page click listeners with 1 and 2; ViewPager clamps an index outside 0..count-1
   * to the nearest valid page.
   */
  public void setCurrentPage(int page)
  {
    this.viewPager.setCurrentItem(page);
  }
  
  /**
   * Serves the prebuilt fragments by position rather than creating new ones.
   */
  private class LauncherPagerAdapter
    extends FragmentPagerAdapter
  {
    public LauncherPagerAdapter(FragmentManager fragmentManager)
    {
      super(fragmentManager);
    }
    
    @Override
    public Fragment getItem(int position)
    {
      // FragmentPagerAdapter calls this only when no fragment is already attached for the
      // position, so each instance is added once.
      return LauncherPageActivity.this.fragments.get(position);
    }
    
    @Override
    public int getCount()
    {
      return LauncherPageActivity.this.fragments.size();
    }
    
    @Override
    public CharSequence getPageTitle(int position)
    {
      // Pages have no titles.
      return "";
    }
  }
}
