/*
 * Hosts two swipeable child pages under a title bar with two tabs and a sliding cursor. The page
 * list is built once in onCreate, before any view exists. Views are inflated and sized in
 * onCreateView, and paging, tab colours and click listeners are wired in onActivityCreated. That
 * order matters: initViewPager needs both the page list and the views found by initViews. Swiping
 * moves and stretches the cursor under the tabs and swaps which tab title uses the selected
 * colour.
 */
package com.talletia.iptvclient.android.mobile.user.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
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
import java.util.List;

public class TerminalBindingFragmentNew extends SupportFragment implements View.OnClickListener {
    String logTag = "TerminalBindingNew";

    //  标题栏
    private RelativeLayout titleLayout;
    private Button backButton;
    private TextView titleText;

    //  主体内容
    private RelativeLayout viewPagerLayout;
    private FrameLayout deleteLayout;

    //  tabBar
    private RelativeLayout mobileFavLayout;
    RelativeLayout stbFavLayout;
    TextView mobileTagTitle, stbTagTitle;
    ImageView cursorImage;
    SlideViewPager viewPager;

    private ArrayList<Fragment> fragments;
    private TerminalBindingFragment bindingFragment;
    private TerminalConcurrency concurrencyFragment;

    long lastClickTime = 0;

    public TerminalBindingFragmentNew() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Done here rather than with the views so that pages restored by the child manager are
        // found before the adapter is created.
        initFragments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;

        view = inflater.inflate(R.layout.terminal_binding_ott_new, null);
        initViews(view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initViewPager();
        initListeners();
    }

    private void initViews(View view) {
        TextView topView = (TextView) view.findViewById(android.support.design.R.id.top);
        // The top TextView works as a spacer the height of the status bar; 60 px is used whenever
        // the reported height is zero or negative.
        int status_bar_height = StatusBarUtil.getStatusBarHeight();
        if (status_bar_height <= 0) {
            status_bar_height = 60;
        }
        topView.setHeight(status_bar_height);

        titleLayout = (RelativeLayout) view.findViewById(R.id.title_rlayout);
        backButton = (Button) view.findViewById(R.id.btn_back);
        titleText = (TextView) view.findViewById(R.id.title_txt);
        titleText.setText(StringResolver.getString(R.string.terminal_binding));

        mobileFavLayout = (RelativeLayout) view.findViewById(R.id.rl_mobile_fav);
        mobileTagTitle = (TextView) view.findViewById(R.id.tag_title01);
        mobileTagTitle.setText(StringResolver.getString(R.string.common_package));

        stbFavLayout = (RelativeLayout) view.findViewById(R.id.rl_stb_fav);
        stbTagTitle = (TextView) view.findViewById(R.id.tag_title02);
        stbTagTitle.setText(StringResolver.getString(R.string.termial_binding_bound_terminal));

        cursorImage = (ImageView) view.findViewById(R.id.cursor);
        viewPagerLayout = (RelativeLayout) view.findViewById(R.id.rl_ViewPager);
        viewPager = (SlideViewPager) view.findViewById(R.id.viewpager);

        deleteLayout = (FrameLayout) view.findViewById(R.id.fl_delete);
        ViewUtils.adaptView(view.findViewById(R.id.favorite_rlayout));
        ViewUtils.adaptView(backButton);
        ViewUtils.adaptView(titleText);
        ViewUtils.adaptView(mobileFavLayout);
        ViewUtils.adaptView(stbFavLayout);
        ViewUtils.adaptView(cursorImage);
        ViewUtils.adaptView(deleteLayout);
        ViewUtils.adaptView(titleLayout);
        ViewUtils.adaptView(view.findViewById(R.id.ll_delete));
        ViewUtils.adaptView(view.findViewById(R.id.img_delete));
        ViewUtils.adaptView(view.findViewById(R.id.txt_delete));
        TextView txtDelete = (TextView) view.findViewById(R.id.txt_delete);
        txtDelete.setText(StringResolver.getString(R.string.common_delete));

        ViewUtils.adaptView(view.findViewById(R.id.title_bottom_line));
        ViewUtils.adaptView(view.findViewById(R.id.rl_tag));
        ViewUtils.adaptView(view.findViewById(R.id.line_1));

    }

    private void initFragments() {
        fragments = new ArrayList<Fragment>();

        // Pages already restored by the child manager are reused, since the adapter will not ask for new ones.
        List<Fragment> restored = getChildFragmentManager().getFragments();
        if (restored != null) {
            for (Fragment f : restored) {
                if (f instanceof TerminalBindingFragment) {
                    bindingFragment = (TerminalBindingFragment) f;
                } else if (f instanceof TerminalConcurrency) {
                    concurrencyFragment = (TerminalConcurrency) f;
                }
            }
        }
        if (bindingFragment == null) {
            bindingFragment = new TerminalBindingFragment();
        }
        if (concurrencyFragment == null) {
            concurrencyFragment = new TerminalConcurrency();
        }
        // Set after the null checks, so restored and new instances both get it.
        concurrencyFragment.mode = 3;

        // List order fixes page indices: 0 is the concurrency page under the first tab, and 1 is
        // the binding page under the second. onPageSelected and the cursor maths depend on this.
        fragments.add(concurrencyFragment);
        fragments.add(bindingFragment);

        // The link is made on every creation, so a restored binding page is tied to whichever
        // concurrency instance this fragment now holds.
        bindingFragment.setConcurrencyFragment(concurrencyFragment);
    }

    private void initViewPager() {
        // Registered before the adapter is set, so the listener sees the first global layout after
        // the pages are attached.
        ViewTreeObserver vto = stbFavLayout.getViewTreeObserver();
        ScaleOnLayoutListener layoutListener = new ScaleOnLayoutListener(this);
        vto.addOnGlobalLayoutListener(layoutListener);

        // viewPager基本设置
        viewPager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), fragments));
        // The colours set below must match this starting page: first tab selected, second tab
        // normal. Changing the start page means changing both.
        viewPager.setCurrentItem(0);

        mobileTagTitle.setTextColor(ThemeManager.getInstance().getColor(R.color.download_tag_title_selected));
        // Each colour is set now and also registered with the activity under "textColor", and the
        // two always use the same resource.
        activity.registerThemeAttr(mobileTagTitle, "textColor", R.color.download_tag_title_selected);
        stbTagTitle.setTextColor(ThemeManager.getInstance().getColor(R.color.download_tag_title_normal));
        activity.registerThemeAttr(stbTagTitle, "textColor", R.color.download_tag_title_normal);

        viewPager.addOnPageChangeListener(new TabPageChangeListener());

    }

    /**
     * Not attached to any view; tab and back clicks go through the listener classes set in
     * initListeners.
     */
    @Override
    public void onClick(View v) {
    }

    private void initListeners() {
        // Each listener receives this fragment, so its handlers act on the fragment's own views
        // and pager.
        mobileFavLayout.setOnClickListener(new FirstTabClickListener(this));
        stbFavLayout.setOnClickListener(new SecondTabClickListener(this));
        backButton.setOnClickListener(new BackClickListener(this));
    }

    /**
     * Pages come straight from the shared list built in initFragments. FragmentPagerAdapter asks
     * getItem only for positions with no fragment already in the child manager.
     */
    public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        ArrayList<Fragment> fragments;

        /**
         * @param fm
         * @param fragments 需要的Fragment列表
         */
        public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            // Two pages here, one per tab.
            return fragments.size();// 获得itme数量
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Both overrides only delegate, so attaching and detaching pages follows
            // FragmentPagerAdapter's default behaviour.
            super.destroyItem(container, position, object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }
    }

    private class TabPageChangeListener implements ViewPager.OnPageChangeListener {
        public void onPageScrollStateChanged(int arg0) {
        }

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Interpolates between the left edges of the current and next tab, which works out to
            // width * (position + offset). With 200 px tabs, position 0 and offset 0.5 gives 0 +
            // 200 * 1 * 0.5 = 100. Position 1 with offset 0 gives 200. All tabs are assumed to
            // share stbFavLayout's width.
            float tagOffset = stbFavLayout.getWidth() * position * (1 - positionOffset) + stbFavLayout.getWidth()
                    * (position + 1) * positionOffset;

            // Stretches the cursor to one tab's width. For example, a 200 px tab and a 50 px
            // cursor give a scale of 4.
            float scaleX = stbFavLayout.getWidth() * 1.0f / cursorImage.getWidth();

            cursorImage.setTranslationX(tagOffset);
            cursorImage.setScaleX(scaleX);
        }

        public void onPageSelected(int position) {
            // Only position 0 selects the first tab; every other position highlights the second.
            if (position == 0) {
                mobileTagTitle.setTextColor(ThemeManager.getInstance().getColor(R.color.download_tag_title_selected));
                activity.registerThemeAttr(mobileTagTitle, "textColor", R.color.download_tag_title_selected);
                stbTagTitle.setTextColor(ThemeManager.getInstance().getColor(R.color.download_tag_title_normal));
                activity.registerThemeAttr(stbTagTitle, "textColor", R.color.download_tag_title_normal);
            } else {
                stbTagTitle.setTextColor(ThemeManager.getInstance().getColor(R.color.download_tag_title_selected));
                activity.registerThemeAttr(stbTagTitle, "textColor", R.color.download_tag_title_selected);
                mobileTagTitle.setTextColor(ThemeManager.getInstance().getColor(R.color.download_tag_title_normal));
                activity.registerThemeAttr(mobileTagTitle, "textColor", R.color.download_tag_title_normal);
            }
        }
    }
}
