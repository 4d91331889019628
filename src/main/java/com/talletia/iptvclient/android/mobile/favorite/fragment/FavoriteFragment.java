/*
 * Hosts a two-page favorites screen: a pager of phone favorites and TV-box favorites, with a tab
 * strip whose cursor slides under the tabs as the pages scroll. onCreate builds or recovers the
 * two child pages, onCreateView finds and sizes the views, and onActivityCreated attaches the
 * pager adapter and the click listeners, in that order. The child pages call back into this
 * fragment to refresh the total count, the edit button, the selection label and the delete bar.
 * Edit mode is driven by the editMode flag: callers set the flag first and then call
 * toggleEditMode, which switches the title bar for the edit bar or back.
 */
package com.talletia.iptvclient.android.mobile.favorite.fragment;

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
import com.talletia.iptvclient.android.common.prefs.UserProfile;
import com.talletia.iptvclient.android.common.util.DensityUtils;
import com.talletia.iptvclient.android.common.util.StatusBarUtil;
import com.talletia.iptvclient.common.uiframe.ViewUtils;
import skin.loader.base.core.manager.ThemeManager;

import java.util.ArrayList;

/**
 * Most view fields are filled by initViews and are null until onCreateView runs, so the update
 * methods below must not be called before that.
 */
public class FavoriteFragment extends SupportFragment {


    private FrameLayout deleteLayout;
    private RelativeLayout titleLayout;
    private RelativeLayout changeModeLayout;

    private RelativeLayout editLayout;

    private Button backButton;

    private TextView titleText;
    private TextView editText;
    private TextView cancelText;
    TextView selectAllText;

    private TextView selectNumText;
    private TextView favNumText;

    //分类标签//
    TextView mobileTagText, stbTagText;
    ImageView cursorImage;

    private ArrayList<Fragment> fragments;

    long lastClickTime = 0;
    /**
     * Read by toggleEditMode and onBackPressed; it is only a flag, and changing it has no effect
     * on the screen until toggleEditMode is called.
     */
    boolean editMode = false;
    /**
     * Set by updateSelectState to true when every item of the phone page is selected.
     */
    boolean allSelected = false;

    SlideViewPager viewPager;
    private RelativeLayout mobileFavLayout;
    RelativeLayout stbFavLayout;

    private RelativeLayout viewPagerContainer;

    FavoriteMobileFragment mobileFragment;
    FavoriteStbFragment stbFragment;

    ImageView changeModeImage;
    TextView changeModeText;

    /**
     * Loaded from modeConfig in onCreateView and used there to pick the mode switch icon and
     * label.
     */
    boolean listMode = true;

    /**
     * Created in initFragments from the host activity; it stores the list or poster display
     * choice.
     */
    UserProfile modeConfig;

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * Moves the tab cursor with the swipe and, once a page settles, refreshes the count, the edit
     * button and the tab colors for that page.
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        public void onPageScrollStateChanged(int state) {
        }

        /**
         * The cursor offset works out to tabWidth * (position + positionOffset); with a 300px tab,
         * position 0 and offset 0.5 it is 300 * 0 * 0.5 + 300 * 1 * 0.5 = 150px, halfway to the
         * second tab.
         */
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            float one = stbFavLayout.getWidth() * position
                    * (1 - positionOffset) + stbFavLayout.getWidth() * (position + 1) * (positionOffset);

            // Scale factor that stretches the cursor to the width of one tab, e.g. a 300px tab
            // over a 100px cursor image gives 3.0.
            float two = stbFavLayout.getWidth() * 1.0f / cursorImage.getWidth();
            cursorImage.setTranslationX(one);
            cursorImage.setScaleX(two);
        }

        public void onPageSelected(int position) {
            // Both refreshes read viewPager.getCurrentItem(), so they report on the page that has
            // just been selected.
            updateEditButtonVisibility();
            updateTotalCount();

            if (position == 0) {
                mobileTagText.setTextColor(ThemeManager.getInstance().getColor(R.color.download_tag_title_selected));
                // Each color is both applied now and registered with the activity against its
                // color resource, so the theme manager can apply it again later.
                activity.registerThemeAttr(mobileTagText, "textColor", R.color.download_tag_title_selected);
                stbTagText.setTextColor(ThemeManager.getInstance().getColor(R.color.download_tag_title_normal));
                activity.registerThemeAttr(stbTagText, "textColor", R.color.download_tag_title_normal);
            } else {
                stbTagText.setTextColor(ThemeManager.getInstance().getColor(R.color.download_tag_title_selected));
                activity.registerThemeAttr(stbTagText, "textColor", R.color.download_tag_title_selected);
                mobileTagText.setTextColor(ThemeManager.getInstance().getColor(R.color.download_tag_title_normal));
                activity.registerThemeAttr(mobileTagText, "textColor", R.color.download_tag_title_normal);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The child pages are built here, before any view exists, so that they are ready when
        // initViewPager hands the list to the adapter.
        initFragments();
    }


    //查找各个控件//
    private void initViews(View mainView) {
        //状态栏//
        int statusBarHeight = StatusBarUtil.getStatusBarHeight();
        TextView topView = (TextView) mainView.findViewById(android.support.design.R.id.top);
        // Falls back to a height of 60 when the status bar height comes back as zero or negative.
        topView.setHeight(statusBarHeight > 0 ? statusBarHeight : 60);

        backButton = (Button) mainView.findViewById(R.id.btn_back);
        titleText = (TextView) mainView.findViewById(R.id.title_txt);
        titleText.setText(StringResolver.getString(R.string.common_favorite));

        editText = (TextView) mainView.findViewById(R.id.edit_txt);
        editText.setText(StringResolver.getString(R.string.common_edit));

        selectAllText = (TextView) mainView.findViewById(R.id.txt_selected_all);
        selectAllText.setText(StringResolver.getString(R.string.common_select_all));

        selectNumText = (TextView) mainView.findViewById(R.id.txt_selected_num);
        selectNumText.setText(StringResolver.getString(R.string.common_select_num));

        cancelText = (TextView) mainView.findViewById(R.id.txt_cancel);
        cancelText.setText(StringResolver.getString(R.string.common_cancel_lower));

        cursorImage = (ImageView) mainView.findViewById(R.id.cursor);

        viewPager = (SlideViewPager) mainView.findViewById(R.id.viewpager);

        deleteLayout = (FrameLayout) mainView.findViewById(R.id.fl_delete);
        mobileFavLayout = (RelativeLayout) mainView.findViewById(R.id.rl_mobile_fav);
        stbFavLayout = (RelativeLayout) mainView.findViewById(R.id.rl_stb_fav);

        mobileTagText = (TextView) mainView.findViewById(R.id.tag_title01);
        mobileTagText.setText(StringResolver.getString(R.string.mobile_phone_collection));

        stbTagText = (TextView) mainView.findViewById(R.id.tag_title02);
        stbTagText.setText(StringResolver.getString(R.string.television_collection));

        titleLayout = (RelativeLayout) mainView.findViewById(R.id.title_rlayout);
        editLayout = (RelativeLayout) mainView.findViewById(R.id.edit_rlayout);

        viewPagerContainer = (RelativeLayout) mainView.findViewById(R.id.rl_ViewPager);

        changeModeImage = (ImageView) mainView.findViewById(R.id.img_change_mode);
        changeModeText = (TextView) mainView.findViewById(R.id.text_change_mode);
        favNumText = (TextView) mainView.findViewById(R.id.text_fav_num);
        changeModeLayout = (RelativeLayout) mainView.findViewById(R.id.rl_change_mode);

        TextView deleteText = (TextView) mainView.findViewById(R.id.txt_delete);
        deleteText.setText(StringResolver.getString(R.string.common_delete));

        ViewUtils.adaptView(backButton);
        ViewUtils.adaptView(titleText);
        ViewUtils.adaptView(editText);
        ViewUtils.adaptView(selectAllText);
        ViewUtils.adaptView(selectNumText);
        ViewUtils.adaptView(cancelText);
        ViewUtils.adaptView(cursorImage);
        ViewUtils.adaptView(viewPager);
        ViewUtils.adaptView(deleteLayout);
        ViewUtils.adaptView(mobileFavLayout);
        ViewUtils.adaptView(stbFavLayout);
        ViewUtils.adaptView(viewPagerContainer);
        ViewUtils.adaptView(mainView.findViewById(R.id.favorite_rlayout));
        ViewUtils.adaptView(mainView.findViewById(R.id.title_rlayout));
        ViewUtils.adaptView(mainView.findViewById(R.id.edit_rlayout));
        ViewUtils.adaptView(mainView.findViewById(R.id.title_bottom_line));
        ViewUtils.adaptView(mainView.findViewById(R.id.rl_tag));
        ViewUtils.adaptView(mainView.findViewById(R.id.tag_title01));
        ViewUtils.adaptView(mainView.findViewById(R.id.bottom_line01));
        ViewUtils.adaptView(mainView.findViewById(R.id.line_1));
        ViewUtils.adaptView(mainView.findViewById(R.id.tag_title02));
        ViewUtils.adaptView(mainView.findViewById(R.id.bottom_line02));
        ViewUtils.adaptView(mainView.findViewById(R.id.ll_delete));
        ViewUtils.adaptView(mainView.findViewById(R.id.img_delete));
        ViewUtils.adaptView(mainView.findViewById(R.id.txt_delete));
        ViewUtils.adaptView(changeModeImage);
        ViewUtils.adaptView(changeModeText);
        ViewUtils.adaptView(favNumText);
        ViewUtils.adaptView(changeModeLayout);
        ViewUtils.adaptView(mainView.findViewById(R.id.ll_change_mode));
    }

    //填充并设置ViewPager//
    private void initViewPager() {
        // The layout listener is attached to the TV-box tab before the adapter is set.
        stGlobalLayoutHook();

        viewPager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), fragments));
        // The tab colors for page 0 are set directly below because the page change listener is
        // only added afterwards and so does not fire for this first page.
        viewPager.setCurrentItem(0);
        mobileTagText.setTextColor(ThemeManager.getInstance().getColor(R.color.download_tag_title_selected));
        activity.registerThemeAttr(mobileTagText, "textColor", R.color.download_tag_title_selected);

        stbTagText.setTextColor(ThemeManager.getInstance().getColor(R.color.download_tag_title_normal));
        activity.registerThemeAttr(stbTagText, "textColor", R.color.download_tag_title_normal);

        viewPager.addOnPageChangeListener(new PageChangeListener());
    }

    private void stGlobalLayoutHook() {
        stbFavLayout.getViewTreeObserver()
                .addOnGlobalLayoutListener(new TagGlobalLayoutListener(this));
    }

    /**
     * Serves the prebuilt fragment list by index; the two overrides with bodies only pass through
     * to the base class behavior.
     */
    public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        ArrayList<Fragment> fragments;

        public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {

            // FragmentPagerAdapter only calls getItem when no fragment carrying the page's tag
            // exists yet, so after a restore it reuses the fragment the manager already holds.
            return fragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            return super.instantiateItem(container, position);
        }

    }

    /**
     * Reuses the pages the child fragment manager restored, when there are any, and otherwise
     * creates new ones, so the references held here are the same fragments the pager shows.
     */
    private void initFragments() {
        modeConfig = new UserProfile(activity);
        fragments = new ArrayList<>();
        mobileFragment = (FavoriteMobileFragment) findPagerChild(0);
        stbFragment = (FavoriteStbFragment) findPagerChild(1);
        if (mobileFragment == null) {
            mobileFragment = new FavoriteMobileFragment();
        }
        if (stbFragment == null) {
            stbFragment = new FavoriteStbFragment();
        }

        fragments.add(mobileFragment);
        fragments.add(stbFragment);

        // Each page gets a back reference to this fragment, which it uses for the callbacks such
        // as updateSelectState and updateDeleteBar.
        mobileFragment.setFavoriteFragment(this);
        stbFragment.setFavoriteFragment(this);
    }

    private Fragment findPagerChild(int position) {
        // Builds the tag FragmentPagerAdapter gives its pages, "android:switcher:" plus the pager
        // view id plus the position; it returns null on a first launch, when nothing has been
        // added yet.
        return getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.favorite_fragment_layout, container, false);
        initViews(view);

        // modeConfig was created in initFragments, which runs in onCreate, so it is always set by
        // this point.
        listMode = modeConfig.isListMode();

        if (listMode) {
            changeModeImage.setImageDrawable(ThemeManager.getInstance().getDrawable(R.drawable.favorite_list_icon));
            activity.registerThemeAttr(changeModeImage, "src", R.drawable.favorite_list_icon);

            changeModeText.setText(StringResolver.getString(R.string.switch_list_mode));
        } else {
            changeModeImage.setImageDrawable(ThemeManager.getInstance().getDrawable(R.drawable.favorite_poster_icon));
            activity.registerThemeAttr(changeModeImage, "src", R.drawable.favorite_poster_icon);
            changeModeText.setText(StringResolver.getString(R.string.switch_poster_mode));
        }

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The pager and listeners are set up here, after onCreateView, because they need the views
        // found by initViews.
        initViewPager();
        setListeners();
    }

    private void setListeners() {
        // Every listener receives this fragment so it can call back into it.
        backButton.setOnClickListener(new BackClickListener(this));
        editText.setOnClickListener(new EditClickListener(this));
        cancelText.setOnClickListener(new CancelClickListener(this));
        selectAllText.setOnClickListener(new SelectAllClickListener(this));

        deleteLayout.setOnClickListener(new DeleteClickListener(this));
        mobileFavLayout.setOnClickListener(new MobileFavClickListener(this));
        stbFavLayout.setOnClickListener(new StbFavClickListener(this));
        changeModeLayout.setOnClickListener(new ChangeModeClickListener(this));
    }

    /**
     * Reports the size of the favorites list on the visible page only; page 0 is the phone list
     * and any other index is the TV-box list.
     */
    public void updateTotalCount() {
        int count = 0;

        if (viewPager.getCurrentItem() == 0) {
            count = mobileFragment.getFavoriteList().size();
        } else {
            count = stbFragment.getFavoriteList().size();
        }

        // The total_favorite string is used as a format pattern with the count as its single
        // argument.
        favNumText.setText(String.format(StringResolver.getString(R.string.total_favorite), count));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
    }

    /**
     * Acts on the value editMode already holds: true enters edit mode, false leaves it; the method
     * never changes the flag itself.
     */
    protected void toggleEditMode() {
        if (editMode) {
            enterEditMode();

        } else {
            exitEditMode();
        }
    }

    /**
     * Only the phone page is put into edit mode, and its selection is cleared before the selection
     * label is refreshed.
     */
    protected void enterEditMode() {
        titleLayout.setVisibility(View.GONE);
        editLayout.setVisibility(View.VISIBLE);

        selectAllText.setText(StringResolver.getString(R.string.common_select_all));

        mobileFragment.setEditMode(true);
        mobileFragment.setAllSelected(false);

        updateSelectState(mobileFragment.getSelectedCount());
    }

    /**
     * Also hides the delete bar and clears the pager margins that updateDeleteBar may have set.
     */
    protected void exitEditMode() {
        titleLayout.setVisibility(View.VISIBLE);
        editLayout.setVisibility(View.GONE);
        deleteLayout.setVisibility(View.GONE);

        mobileFragment.setEditMode(false);
        mobileFragment.setAllSelected(false);
        updateSelectState(mobileFragment.getSelectedCount());

        DensityUtils.dip2px(activity, 10.0F);
        setViewPagerMargins(0, 0, 0, 0);
    }

    /**
     * The number shown is read again from mobileFragment, not taken from the argument, and the
     * last two branches give the same result.
     */
    public void updateSelectState(int count) {
        int num = mobileFragment.getSelectedCount();
        // Every item selected switches the button to the "select none" label; with 3 of 3 selected
        // allSelected becomes true, and with 0 items and 0 selected the counts are equal, so this
        // branch is taken too.
        if (num == mobileFragment.getItemCount()) {
            selectNumText.setText(String.format(StringResolver.getString(R.string.common_select_num), num));
            allSelected = true;
            selectAllText.setText(StringResolver.getString(R.string.common_select_null));
        } else if (num > 1) {
            selectNumText.setText(String.format(StringResolver.getString(R.string.common_select_num), num));
            allSelected = false;
            selectAllText.setText(StringResolver.getString(R.string.common_select_all));
        } else {
            selectNumText.setText(String.format(StringResolver.getString(R.string.common_select_num), num));
            allSelected = false;
            selectAllText.setText(StringResolver.getString(R.string.common_select_all));
        }
    }

    /**
     * The edit button is shown only when the visible page has at least one favorite, so an empty
     * page cannot enter edit mode from the title bar.
     */
    public void updateEditButtonVisibility() {
        if (viewPager.getCurrentItem() == 0) {
            if (mobileFragment.hasFavorites()) {
                editText.setVisibility(View.VISIBLE);
            } else {
                editText.setVisibility(View.GONE);
            }
        } else {
            if (stbFragment.hasFavorites()) {
                editText.setVisibility(View.VISIBLE);
            } else {
                editText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Zero selected hides the delete bar and clears the margins; any other count shows it and
     * gives the pager a 58dp bottom margin, converted to pixels for the device.
     */
    public void updateDeleteBar(int selectSize) {
        if (selectSize == 0) {
            deleteLayout.setVisibility(View.GONE);

            DensityUtils.dip2px(activity, 10.0F);
            setViewPagerMargins(0, 0, 0, 0);
        } else {
            deleteLayout.setVisibility(View.VISIBLE);

            DensityUtils.dip2px(activity, 10.0F);
            setViewPagerMargins(0, 0, 0, DensityUtils.dip2px(activity, 58.0F));
        }
    }

    private void setViewPagerMargins(int left, int top, int right, int bottom) {
        // A new LayoutParams replaces the pager's existing one, so any layout rules it carried are
        // not kept; only the width, height and the four margins are set.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(left, top, right, bottom);
        viewPager.setLayoutParams(layoutParams);
        // adaptView is run again because the pager now has new layout params.
        ViewUtils.adaptView(viewPager);
    }

    @Override
    public boolean onBackPressed() {
        boolean handled = false;
        if (editMode) {
            editMode = false;
            // The flag is cleared first, so toggleEditMode takes the exit branch.
            toggleEditMode();
            mobileFragment.setAllSelected(false);
            handled = true;
        }
        return handled;
    }

}
