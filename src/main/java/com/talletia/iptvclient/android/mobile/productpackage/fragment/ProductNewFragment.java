/*
 * Shows a two-page pager under a status-bar spacer and title bar, with a MyPackageNewFragment page
 * labelled as purchase and a PackageFragment page labelled as package. The page fragments are
 * built in onCreate, views are found and adapted in onCreateView, and the pager, tab colors and
 * click listeners are wired in onActivityCreated, so initViewPager and initListeners depend on
 * fields already set by initFragments and initViews. PageChangeListener keeps the two tab labels'
 * selected and normal colors in step with the current page and slides and stretches a cursor image
 * under the tabs while the pager scrolls. Tab clicks and the back button are handled by separate
 * listener classes that each receive this fragment.
 */
package com.talletia.iptvclient.android.mobile.productpackage.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.customview.viewpager.SlideViewPager;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.util.StatusBarUtil;
import com.talletia.iptvclient.common.uiframe.ViewUtils;
import skin.loader.base.core.manager.ThemeManager;

import java.util.ArrayList;

public class ProductNewFragment extends SupportFragment {
    private PackageFragment packageFragment;
    private MyPackageNewFragment myPackageFragment;
    private ArrayList<Fragment> fragments;
    long lastClickTime = 0;
    /**
     * These fields have package access, unlike the private ones, so other classes in this package,
     * such as the listeners given this fragment, can read them.
     */
    TextView purchaseTab;
    TextView packageTab;
    ImageView cursor;
    RelativeLayout stbFavLayout;
    SlideViewPager viewPager;

    private Button backButton;
    private RelativeLayout viewPagerLayout;
    private RelativeLayout mobileFavLayout;
    private RelativeLayout titleLayout;
    private TextView titleText;
    private TextView deleteText;
    private FrameLayout deleteFrame;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The page fragments are created once per fragment instance, before any view exists, and
        // onActivityCreated later hands this same list to the pager adapter.
        initFragments();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root view's XML layout params are not resolved
        // against the container.
        View rootView = inflater.inflate(R.layout.product_new_fragment_main, null);

        initViews(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViewPager();
        initListeners();

    }

    private void initViews(View rootView) {
        TextView statusBarView = (TextView) rootView.findViewById(android.support.design.R.id.top);
        int statusBarHeight = StatusBarUtil.getStatusBarHeight();
        // Fall back to a default height when the status bar height is unknown
        if (statusBarHeight <= 0) {
            statusBarHeight = 60;
        }
        statusBarView.setHeight(statusBarHeight);
        titleLayout = (RelativeLayout) rootView.findViewById(R.id.title_rlayout);
        backButton = (Button) rootView.findViewById(R.id.btn_back);
        titleText = (TextView) rootView.findViewById(R.id.title_txt);

        mobileFavLayout = (RelativeLayout) rootView.findViewById(R.id.rl_mobile_fav);
        purchaseTab = (TextView) rootView.findViewById(R.id.tag_title01);

        stbFavLayout = (RelativeLayout) rootView.findViewById(R.id.rl_stb_fav);
        packageTab = (TextView) rootView.findViewById(R.id.tag_title02);
        cursor = (ImageView) rootView.findViewById(R.id.cursor);
        viewPagerLayout = (RelativeLayout) rootView.findViewById(R.id.rl_ViewPager);
        viewPager = (SlideViewPager) rootView.findViewById(R.id.viewpager);

        deleteFrame = (FrameLayout) rootView.findViewById(R.id.fl_delete);
        deleteText = (TextView) rootView.findViewById(R.id.txt_delete);

        View favoriteLayout = rootView.findViewById(R.id.favorite_rlayout);

        // Each view passed below goes through ViewUtils.adaptView, and views looked up inline here
        // are not kept as fields.
        ViewUtils.adaptView(favoriteLayout);
        ViewUtils.adaptView(backButton);
        ViewUtils.adaptView(titleText);
        ViewUtils.adaptView(mobileFavLayout);
        ViewUtils.adaptView(stbFavLayout);
        ViewUtils.adaptView(cursor);
        ViewUtils.adaptView(deleteFrame);
        ViewUtils.adaptView(titleLayout);
        ViewUtils.adaptView(deleteText);
        ViewUtils.adaptView(rootView.findViewById(R.id.ll_delete));
        ViewUtils.adaptView(rootView.findViewById(R.id.img_delete));
        ViewUtils.adaptView(rootView.findViewById(R.id.title_bottom_line));
        ViewUtils.adaptView(rootView.findViewById(R.id.rl_tag));
        ViewUtils.adaptView(rootView.findViewById(R.id.line_1));

        // All four labels are set in code from StringResolver.
        titleText.setText(StringResolver.getString(R.string.common_package));
        purchaseTab.setText(StringResolver.getString(R.string.common_purchase));
        packageTab.setText(StringResolver.getString(R.string.order_product_package));
        deleteText.setText(StringResolver.getString(R.string.common_delete));
    }

    private void initFragments() {
        fragments = new ArrayList<>();
        myPackageFragment = new MyPackageNewFragment();
        packageFragment = new PackageFragment();
        // List order fixes page positions: index 0 is the purchase page and index 1 the package
        // page, matching PageChangeListener, which treats position 0 as the purchase tab.
        fragments.add(myPackageFragment);
        fragments.add(packageFragment);
    }

    private void initViewPager() {
        // ProductNewLayoutListener receives this fragment and is called on each global layout pass
        // of stbFavLayout's view tree.
        stbFavLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ProductNewLayoutListener(this));

        // The child fragment manager makes the pages nested children of this fragment, and
        // FragmentPagerAdapter keeps the added page instances in that manager.
        MyFragmentPagerAdapter mfpAdapter = new MyFragmentPagerAdapter(
                getChildFragmentManager(), fragments);
        viewPager.setAdapter(mfpAdapter);
        // A fresh pager already sits on page 0 and the page listener is only added at the end of
        // this method, so the initial tab colors below are set by hand rather than through
        // onPageSelected.
        viewPager.setCurrentItem(0);
        purchaseTab.setTextColor(ThemeManager.getInstance().getColor(
                R.color.download_tag_title_selected));
        // Each color is both applied now and registered with the activity under textColor, and the
        // same pairing is repeated on every page change.
        activity.registerThemeAttr(purchaseTab, "textColor",
                R.color.download_tag_title_selected);
        packageTab
                .setTextColor(ThemeManager.getInstance().getColor(
                        R.color.download_tag_title_normal));
        activity.registerThemeAttr(packageTab, "textColor",
                R.color.download_tag_title_normal);
        viewPager.addOnPageChangeListener(new PageChangeListener());
    }

    private void initListeners() {
        // The two tab areas get different listener classes, each holding a reference to this
        // fragment.
        mobileFavLayout.setOnClickListener(new ProductNewTabSelectListener(this));

        stbFavLayout.setOnClickListener(new ProductNewTabSwitchListener(this));

        backButton.setOnClickListener(new ProductNewBackClickListener(this));
    }

    public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        /**
         * This field shadows the outer list but holds the same list object.
         */
        ArrayList<Fragment> fragments = null;

        public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }


        @Override
        public int getCount() {
            // With the list built in initFragments this is 2.
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instances created in initFragments rather than new ones.
            return fragments.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Both overrides only delegate to FragmentPagerAdapter.
            super.destroyItem(container, position, object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

    }


    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            // Only position 0 selects the purchase tab; every other position counts as the package
            // tab, which with two pages means position 1.
            if (position == 0) {
                // Purchase tab selected
                purchaseTab.setTextColor(ThemeManager.getInstance().getColor(
                        R.color.download_tag_title_selected));
                activity.registerThemeAttr(purchaseTab, "textColor",
                        R.color.download_tag_title_selected);
                packageTab.setTextColor(ThemeManager.getInstance().getColor(
                        R.color.download_tag_title_normal));
                activity.registerThemeAttr(packageTab, "textColor",
                        R.color.download_tag_title_normal);
            } else {
                // Package tab selected
                packageTab.setTextColor(ThemeManager.getInstance().getColor(
                        R.color.download_tag_title_selected));
                activity.registerThemeAttr(packageTab, "textColor",
                        R.color.download_tag_title_selected);
                purchaseTab.setTextColor(ThemeManager.getInstance().getColor(
                        R.color.download_tag_title_normal));
                activity.registerThemeAttr(purchaseTab, "textColor",
                        R.color.download_tag_title_normal);
            }

        }

        // Moves and stretches the cursor under the tabs while the pager scrolls
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            int width = ProductNewFragment.this.stbFavLayout.getWidth();
            // This equals width times (position plus offset); with a tab width of 300, position 0
            // and offset 0.5 it gives 0 + 150 = 150, and with position 1 and offset 0 it gives
            // 300, the start of the second tab.
            float translationX = (width * position * (1 - positionOffset)) + (width * (position + 1) * positionOffset);
            // Scales the cursor so its drawn width matches one tab: a 100-pixel cursor under
            // 300-pixel tabs gets scale 3.0.
            float scaleX = (width * 1.0f / ProductNewFragment.this.cursor.getWidth());
            ProductNewFragment.this.cursor.setTranslationX(translationX);
            ProductNewFragment.this.cursor.setScaleX(scaleX);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
