/*
 * Builds a three-page swipeable launcher inside a RelativeLayout. It inflates its layout into
 * itself, finds the pager and dot views, and fills a shared fragment list that the inner adapter
 * serves by index. It then attaches a DotPageListener that writes back into this layout's
 * package-visible dot views and flags. Construction runs these steps in a fixed order because each
 * one uses views or objects created by the one before.
 */
package com.talletia.iptvclient.android.mobile.launcher.ui;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.Splashscreen;
import com.talletia.iptvclient.android.mobile.launcher.fragment.LauncherPageOneFragment;
import com.talletia.iptvclient.android.mobile.launcher.fragment.LauncherPageThreeFragment;
import com.talletia.iptvclient.android.mobile.launcher.fragment.LauncherPageTwoFragment;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class LauncherPageLayout extends RelativeLayout {

    private List<Fragment> fragments = new ArrayList<Fragment>();
    private PageAdapter pagerAdapter;
    private LauncherPageOneFragment pageOneFragment = null;
    private LauncherPageTwoFragment pageTwoFragment = null;
    private LauncherPageThreeFragment pageThreeFragment = null;

    LinearLayout dotLayout;
    ImageView dot1;
    ImageView dot2;
    ImageView dot3;

    /**
     * Both flags are written by DotPageListener; isLastPage becomes true when page index 2 is
     * selected.
     */
    boolean isDragging = false;
    boolean isLastPage = false;

    private ViewPager viewPager;

    private Splashscreen activity;

    public LauncherPageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.initLayout(context);
    }

    public LauncherPageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.initLayout(context);
    }

    private void initLayout(Context context) {
        // The hosting context must be a Splashscreen, whose support fragment manager backs the
        // pager; any other context makes this cast throw.
        this.activity = (Splashscreen)context;
        // Attaching to this view means the findViewById calls in bindViews search the inflated
        // children.
        LayoutInflater.from(context).inflate(R.layout.activity_launcher_page, this, true);

        this.bindViews();
        this.setupPages();
        this.setupListeners();
    }

    private void bindViews() {
        viewPager = (ViewPager)findViewById(R.id.vewpager_fragment_contrainer);

        dotLayout = (LinearLayout)findViewById(R.id.llayout_dot);

        dot1 = (ImageView)findViewById(R.id.imgvew_dot1);
        dot2 = (ImageView)findViewById(R.id.imgvew_dot2);
        dot3 = (ImageView)findViewById(R.id.imgvew_dot3);

        ViewUtils.adaptView(dotLayout);
        ViewUtils.adaptView(dot1);
        ViewUtils.adaptView(dot2);
        ViewUtils.adaptView(dot3);
        ViewUtils.adaptView(viewPager);
    }

    private void setupPages() {
        // Cleared so the list holds exactly the three pages in order, which is what getCount and
        // getItem report.
        fragments.clear();

        pageOneFragment = new LauncherPageOneFragment();
        pageTwoFragment = new LauncherPageTwoFragment();
        pageThreeFragment = new LauncherPageThreeFragment();

        fragments.add(pageOneFragment);
        fragments.add(pageTwoFragment);
        fragments.add(pageThreeFragment);

        pagerAdapter = new PageAdapter(activity.getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // The page listener is attached after this call, so this initial selection does not pass
        // through DotPageListener and the dots keep their inflated state.
        viewPager.setCurrentItem(0);
    }

    private void setupListeners() {
        viewPager.setOnPageChangeListener(new DotPageListener(this));
    }


    private class PageAdapter extends FragmentPagerAdapter {

        public PageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions map straight to list indices 0 to 2.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }

    }
}
