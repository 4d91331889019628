/*
 * Hosts the "my magazine" screen: a published page and an unpublished page in a SlideViewPager,
 * under a two-tab header with a sliding cursor. It also has an edit mode that swaps the title bar
 * for a selection bar. The page fragments are built in onCreate with this fragment as their host,
 * the views are found in onCreateView, and the pager, listeners and first loads are set up only in
 * onActivityCreated; that order is required. The pages report back through updateSelectionText,
 * setManageVisible and isEditMode. A MagazineIndexEvent on the event bus can switch pages from
 * elsewhere.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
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
import com.talletia.iptvclient.android.common.customview.viewpager.SlideViewPager;
import com.talletia.iptvclient.android.common.eventbus.magazine.MagazineIndexEvent;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.manager.ForegroundTracker;
import com.talletia.iptvclient.android.common.util.StatusBarUtil;
import com.talletia.iptvclient.android.mobile.magazine.bean.MagazineBean;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import skin.loader.base.core.manager.ThemeManager;

public class MyMagazine extends SupportFragment {
    /**
     * These fields are package-private so that the listener classes that receive this fragment can
     * read them.
     */
    RelativeLayout titleLayout, editLayout, tagLayout, createLayout, publishLayout;
    private TextView manageText, selectAllText, selectedNumText, cancelText;
    private TextView publishedTabText, unpublishedTabText, createText, titleTipText;
    private ImageView publishedLine, unpublishedLine;
    ImageView cursorImage;
    RelativeLayout unpublishLayout;
    private Button backButton;
    SlideViewPager viewPager;
    private ArrayList<Fragment> fragments;
    MagazineUnpublishedFragment unpublishedFragment;
    MagazinePublishedFragment publishedFragment;
    long lastClickTime = 0;
    /**
     * Becomes true when updateSelectionText is given a count equal to the total, and is cleared by
     * exitEditMode.
     */
    boolean allSelected;
    private boolean editMode;
    /**
     * The page to show first, read from the "index" argument. Bundle.getInt returns 0 when the key
     * is absent, so the published page is the default.
     */
    private int initialIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The pages are made anew below with this page as their host, so the ones saved with the
        // activity (e.g. at a rotation) are not restored: they could not be rebuilt.
        super.onCreate(null);
        // The page fragments must exist before onActivityCreated, which hands them to the pager
        // adapter and starts their loads.
        initFragments();
        // This registration pairs with the unregister in onDestroy. Because it happens before
        // onCreateView, an event can arrive while viewPager is still null.
        EventBus.getDefault().register(this);
        // The foreground flag set here is cleared again in onDestroy.
        ForegroundTracker.getInstance().setForeground(true);
        Bundle bundle = getArguments();
        if (bundle != null) {
            initialIndex = bundle.getInt("index");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.my_magazine_fragment_layout, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run after onCreateView, because it uses the pager and tab views that initViews
        // looked up.
        setupViewPager();
        bindListeners();
        // Both pages start loading at once: the published page through refresh and the unpublished
        // page through lazyLoad.
        publishedFragment.refresh();
        unpublishedFragment.lazyLoad();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ForegroundTracker.getInstance().setForeground(false);
    }

    /**
     * Switches to the page named by the event, on the main thread. Index 0 is published and 1 is
     * unpublished. If onCreateView has not run yet, viewPager is null and the event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MagazineIndexEvent event) {
        int index = event.getIndex();
        if (viewPager != null) {
            viewPager.setCurrentItem(index);
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    private void initFragments() {
        // The order of adding fixes the page positions: 0 is published and 1 is unpublished.
        // enterEditMode, exitEditMode and the page listener all rely on this order.
        publishedFragment = new MagazinePublishedFragment(this);
        unpublishedFragment = new MagazineUnpublishedFragment(this);
        fragments = new ArrayList<>();
        fragments.add(publishedFragment);
        fragments.add(unpublishedFragment);
    }

    private void initViews(View contentView) {
        TextView topView = (TextView) contentView.findViewById(android.support.design.R.id.top);
        int height = StatusBarUtil.getStatusBarHeight();
        // The status bar spacer takes the measured height, or 60 pixels when the utility reports 0
        // or less.
        topView.setHeight(height > 0 ? height : 60);
        backButton = (Button) contentView.findViewById(R.id.btn_back);
        titleLayout = (RelativeLayout) contentView.findViewById(R.id.title_rlayout);
        manageText = (TextView) contentView.findViewById(R.id.edit_txt);
        manageText.setText(StringResolver.getString(R.string.manage));
        editLayout = (RelativeLayout) contentView.findViewById(R.id.edit_rlayout);
        selectAllText = (TextView) contentView.findViewById(R.id.txt_selected_all);
        selectAllText.setText(StringResolver.getString(R.string.common_select_all));
        selectedNumText = (TextView) contentView.findViewById(R.id.txt_selected_num);
        selectedNumText.setText(StringResolver.getString(R.string.common_select_num));
        cancelText = (TextView) contentView.findViewById(R.id.txt_cancel);
        cancelText.setText(StringResolver.getString(R.string.common_cancel_lower));
        publishedTabText = (TextView) contentView.findViewById(R.id.tag_title01);
        publishedTabText.setText(StringResolver.getString(R.string.published_magazine));
        unpublishedTabText = (TextView) contentView.findViewById(R.id.tag_title02);
        unpublishedTabText.setText(StringResolver.getString(R.string.unpublished_magazine));
        publishedLine = (ImageView) contentView.findViewById(R.id.bottom_line01);
        unpublishedLine = (ImageView) contentView.findViewById(R.id.bottom_line02);
        cursorImage = (ImageView) contentView.findViewById(R.id.cursor);
        viewPager = (SlideViewPager) contentView.findViewById(R.id.viewpager);
        unpublishLayout = (RelativeLayout) contentView.findViewById(R.id.rl_unpublish);
        publishLayout = (RelativeLayout) contentView.findViewById(R.id.rl_publish);
        tagLayout = (RelativeLayout) contentView.findViewById(R.id.rl_tag);
        createText = (TextView) contentView.findViewById(R.id.txt_create_magz);
        createText.setText(StringResolver.getString(R.string.common_create_magazine));
        titleTipText = (TextView) contentView.findViewById(R.id.txt_title_tip);
        createLayout = (RelativeLayout) contentView.findViewById(R.id.rl_create_magz);
        ViewUtils.adaptView(backButton);
        ViewUtils.adaptView(titleLayout);
        ViewUtils.adaptView(manageText);
        ViewUtils.adaptView(editLayout);
        ViewUtils.adaptView(selectAllText);
        ViewUtils.adaptView(selectedNumText);
        ViewUtils.adaptView(cancelText);
        ViewUtils.adaptView(publishedTabText);
        ViewUtils.adaptView(unpublishedTabText);
        ViewUtils.adaptView(publishedLine);
        ViewUtils.adaptView(unpublishedLine);
        ViewUtils.adaptView(cursorImage);
        ViewUtils.adaptView(unpublishLayout);
        ViewUtils.adaptView(publishLayout);
        ViewUtils.adaptView(tagLayout);
        ViewUtils.adaptView(createText);
        ViewUtils.adaptView(titleTipText);
        TextView titleView = (TextView) contentView.findViewById(R.id.title_txt);
        titleView.setText(StringResolver.getString(R.string.my_magazine));
        ViewUtils.adaptView(titleView);
        ViewUtils.adaptView(contentView.findViewById(R.id.img_create));


    }


    private void bindListeners() {
        // Each listener receives this fragment so it can call back into it. These are bound only
        // after the pager exists.
        createLayout.setOnClickListener(new OpenFragmentClickListener(this));
        manageText.setOnClickListener(new RefreshClickListener(this));
        cancelText.setOnClickListener(new ActionClickListener(this));
        backButton.setOnClickListener(new BackButtonClickListener(this));
        publishLayout.setOnClickListener(new FirstTabClickListener(this));
        unpublishLayout.setOnClickListener(new SecondTabClickListener(this));
        selectAllText.setOnClickListener(new EditModeClickListener(this));
    }


    /**
     * Shows the selected count in the edit bar and switches the select-all label. For 3 of 3,
     * allSelected becomes true and the label shows the select-none text. For 2 of 3 it is false
     * and the label shows select-all. An empty list, 0 of 0, also counts as all selected.
     */
    public void updateSelectionText(int selectedNum, int totalNum) {
        selectedNumText.setText(String.format(StringResolver.getString(R.string.common_select_num), selectedNum));
        if (selectedNum == totalNum) {
            allSelected = true;
            selectAllText.setText(StringResolver.getString(R.string.common_select_null));
        } else {
            allSelected = false;
            selectAllText.setText(StringResolver.getString(R.string.common_select_all));
        }
    }

    private void setupViewPager() {
        unpublishLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ScaleLayoutListener(this));
        // The adapter serves the two instances built in initFragments. It uses the child fragment
        // manager because the pages are nested inside this fragment.
        viewPager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), fragments));
        // The page change listener is added only afterwards, so a non-zero initial selection is
        // passed to TabPageChangeListener by hand once it is added.
        viewPager.setCurrentItem(initialIndex);
        // The colours start with the published tab highlighted. The call below corrects them when
        // the pager starts on another page.
        publishedTabText.setTextColor(ThemeManager.getInstance().getColor(R.color.download_tag_title_selected));
        activity.registerThemeAttr(publishedTabText, "textColor", R.color.download_tag_title_selected);
        unpublishedTabText.setTextColor(ThemeManager.getInstance().getColor(R.color.download_tag_title_normal));
        activity.registerThemeAttr(unpublishedTabText, "textColor", R.color.download_tag_title_normal);
        TabPageChangeListener pageChangeListener = new TabPageChangeListener();
        viewPager.addOnPageChangeListener(pageChangeListener);
        if (viewPager.getCurrentItem() != 0) {
            // setCurrentItem ran before the listener was attached, so onPageSelected is replayed
            // here. That recolours the tabs and sets the manage button for the starting page.
            pageChangeListener.onPageSelected(viewPager.getCurrentItem());
        }
    }

    /**
     * Restores the normal header, re-enables paging, and tells only the page currently shown to
     * leave its edit state.
     */
    public void exitEditMode() {
        allSelected = false;
        selectAllText.setText(StringResolver.getString(R.string.common_select_all));
        editMode = false;
        titleLayout.setVisibility(View.VISIBLE);
        editLayout.setVisibility(View.GONE);
        tagLayout.setVisibility(View.VISIBLE);
        titleTipText.setVisibility(View.GONE);
        createLayout.setVisibility(View.VISIBLE);
        viewPager.setScrollEnabled(true);
        // On page 0 the published list is hidden; any other page cancels editing on the
        // unpublished list.
        if (viewPager.getCurrentItem() == 0) {
            publishedFragment.hidePublishedList();
        } else {
            unpublishedFragment.cancelEdit();
        }
    }

    /**
     * Switches the header to the selection bar with a count of 0 and sets the tip to the current
     * page's name. Then it puts that page into its edit state: the published page shows its list
     * and the unpublished page calls selectAll.
     */
    final void enterEditMode() {
        selectedNumText.setText(String.format(StringResolver.getString(R.string.common_select_num), 0));
        editMode = true;
        titleLayout.setVisibility(View.GONE);
        editLayout.setVisibility(View.VISIBLE);
        tagLayout.setVisibility(View.GONE);
        titleTipText.setVisibility(View.VISIBLE);
        createLayout.setVisibility(View.GONE);
        if (viewPager.getCurrentItem() == 0) {
            titleTipText.setText(StringResolver.getString(R.string.published_magazine));
            publishedFragment.showPublishedList();
        } else {
            titleTipText.setText(StringResolver.getString(R.string.unpublished_magazine));
            unpublishedFragment.selectAll();
        }
        // Paging is locked while editing
        viewPager.setScrollEnabled(false);
    }

    /**
     * Returns the flag that enterEditMode sets and exitEditMode clears.
     */
    public boolean isEditMode() {
        return editMode;
    }

    /**
     * The manage button appears only for a non-null, non-empty list. The page listener passes in
     * the list of the page just selected.
     */
    public void setManageVisible(ArrayList<MagazineBean> list) {
        if (list != null && list.size() > 0) {
            manageText.setVisibility(View.VISIBLE);
        } else {
            manageText.setVisibility(View.GONE);
        }
    }

    /**
     * Lets other code reload one page's list without touching the pager or the edit state.
     */
    public void refreshUnpublished() {
        unpublishedFragment.reloadList();
    }

    public void refreshPublished() {
        publishedFragment.reload();
    }

    /**
     * Back always reports the key as handled. In edit mode it only leaves edit mode; otherwise it
     * finishes the activity if the fragment is still attached.
     */
    @Override
    public boolean onBackPressed() {
        if (editMode) {
            exitEditMode();
        } else {
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
        return true;
    }


    /**
     * Moves the cursor under the tabs while scrolling, and recolours the tab titles when a page is
     * selected.
     */
    private class TabPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int i, float v, int i1) {
            // Move the cursor along with the scroll and stretch it to the tab width
            float translationX = unpublishLayout.getWidth() * i * (1 - v) + unpublishLayout.getWidth() * (i + 1) * v;
            // With tab width w, the translation above works out to w·(i+v); for w=300, i=0 and
            // v=0.5 the cursor sits at 150. The scale stretches the cursor image to w, so a
            // 100-pixel cursor gets 300/100 = 3.
            float scaleX = unpublishLayout.getWidth() * 1.0f / cursorImage.getWidth();
            cursorImage.setTranslationX(translationX);
            cursorImage.setScaleX(scaleX);

        }

        @Override
        public void onPageSelected(int i) {
            // Page 0 highlights the published tab and any other index highlights the unpublished
            // tab. Each colour is also registered with the activity under "textColor". The manage
            // button then follows the list of the page just shown.
            if (i == 0) {
                publishedTabText.setTextColor(ThemeManager.getInstance().getColor(R.color.download_tag_title_selected));
                activity.registerThemeAttr(publishedTabText, "textColor", R.color.download_tag_title_selected);
                unpublishedTabText.setTextColor(ThemeManager.getInstance().getColor(R.color.download_tag_title_normal));
                activity.registerThemeAttr(unpublishedTabText, "textColor", R.color.download_tag_title_normal);
                setManageVisible(publishedFragment.getMagazines());
            } else {
                publishedTabText.setTextColor(ThemeManager.getInstance().getColor(R.color.download_tag_title_normal));
                activity.registerThemeAttr(publishedTabText, "textColor", R.color.download_tag_title_normal);
                unpublishedTabText.setTextColor(ThemeManager.getInstance().getColor(R.color.download_tag_title_selected));
                activity.registerThemeAttr(unpublishedTabText, "textColor", R.color.download_tag_title_selected);
                setManageVisible(unpublishedFragment.getMagazineList());
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }

    /**
     * Serves the fixed list of page fragments. getItem returns the instances built in
     * initFragments rather than creating new ones.
     */
    public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        ArrayList<Fragment> fragments;

        public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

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
    }

}
