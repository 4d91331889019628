/*
 * Shows watch history on two swipeable pages, a video-on-demand page at index 0 and a TV page at
 * index 1, under one title bar with a sliding tab cursor and an edit bar for selecting and
 * deleting items. This parent owns the edit-mode flag and the current tab index. The two child
 * fragments hold the items and their selection, and the parent asks them for hasHistoryItems,
 * getSelectedCount and areAllSelected whenever it redraws the title bar, select-all label,
 * selected count or delete bar. The TV child calls back into these redraw methods through the
 * reference set in initFragments. The order of the lifecycle steps matters: onCreate builds the
 * children, onCreateView finds the views, and onActivityCreated wires the pager and click
 * listeners onto those views.
 */
package com.talletia.iptvclient.android.mobile.history.fragment;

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
import com.talletia.iptvclient.android.common.eventbus.channel.ChannelSelectEvent;
import com.talletia.iptvclient.android.common.eventbus.tab.TabSwitchEvent;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.util.AlertDialogs;
import com.talletia.iptvclient.android.common.util.DensityUtils;
import com.talletia.iptvclient.android.common.util.StatusBarUtil;
import com.talletia.iptvclient.android.mobile.home.tab.helper.TabHostManager;
import com.talletia.iptvclient.common.uiframe.ViewUtils;
import skin.loader.base.core.manager.ThemeManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class HistoryFragment extends SupportFragment {
    private TextView titleText;
    private TextView editText;
    private TextView selectAllText;
    private TextView selectedNumText;
    private TextView cancelText;
    private FrameLayout deleteLayout;
    private RelativeLayout titleLayout;
    private RelativeLayout editLayout;
    private ArrayList<Fragment> fragments;
    /**
     * True while the selection UI is shown; onBackPressed, updateEditBar, updateSelectedText and
     * updateDeleteLayout all read it, so it must change before those are called.
     */
    private boolean editMode = false;
    /**
     * Cached from the current tab's child in updateSelectAllText and used to pick between the
     * select-all and select-none labels; exitEditMode resets it to false.
     */
    boolean allSelected = false;
    /**
     * Index of the selected pager page, set in onPageSelected; 0 routes count and all-selected
     * queries to vodFragment, any other value routes them to tvFragment.
     */
    int currentTab = 0;
    private RelativeLayout viewPagerLayout;
    private Button backButton;
    private RelativeLayout mobileFavLayout;
    RelativeLayout stbFavLayout;
    VodHistoryFragment vodFragment;
    TvHistoryFragment tvFragment;
    ImageView cursor;
    TextView vodTabText;
    TextView tvTabText;
    SlideViewPager viewPager;

    long lastClickTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both children are created or restored in onCreate and handed a back reference before any view
        // exists. initViewPager and the children's own setup can then rely on vodFragment and
        // tvFragment being non-null.
        initFragments();
    }

    /**
     * Runs after onCreateView, so the views found by findViews exist when the pager and listeners
     * are bound to them.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initViewPager();

        bindClickListeners();
    }

    /**
     * While editing, the back press is consumed: edit mode is left, every selection in both
     * children is cleared, and true keeps the page open. Otherwise false lets the caller handle
     * the press.
     */
    @Override
    public boolean onBackPressed() {
        if (editMode) {
            toggleEditMode();

            vodFragment.setAllEditMode(false);
            tvFragment.setAllEditMode(false);
            return true;
        }
        return false;
    }

    /**
     * The list order fixes the page indexes that currentTab relies on: vodFragment is page 0 and
     * tvFragment is page 1.
     */
    private void initFragments() {
        fragments = new ArrayList<Fragment>();
        vodFragment = new VodHistoryFragment();
        tvFragment = new TvHistoryFragment();
        // If the child fragment manager already holds a fragment of either type, that instance
        // replaces the fresh one. The adapter and the back references then point at the fragments
        // the manager actually shows.
        for (Fragment f : getChildFragmentManager().getFragments()) {
            if (f instanceof VodHistoryFragment) {
                vodFragment = (VodHistoryFragment) f;
            } else if (f instanceof TvHistoryFragment) {
                tvFragment = (TvHistoryFragment) f;
            }
        }
        fragments.add(vodFragment);
        fragments.add(tvFragment);

        // TvHistoryFragment calls parentFragment without a null check, so this must happen before
        // the children reach onActivityCreated.
        vodFragment.setParentFragment(this);
        tvFragment.setParentFragment(this);

    }

    private void initViewPager() {
        // TabCursorLayoutListener is attached to the layout of the TV tab view, whose width also
        // drives the cursor position and scale in onPageScrolled.
        stbFavLayout.getViewTreeObserver().addOnGlobalLayoutListener(new TabCursorLayoutListener(this));

        viewPager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), fragments));
        viewPager.setCurrentItem(0);

        // The starting colors match page 0, the page selected just above. When an activity is
        // attached, they are also registered as theme attributes.
        vodTabText.setTextColor(ThemeManager.getInstance().getColor(R.color.download_tag_title_selected));
        tvTabText.setTextColor(ThemeManager.getInstance().getColor(R.color.download_tag_title_normal));
        if (activity != null) {
            activity.registerThemeAttr(vodTabText, "textColor", R.color.download_tag_title_selected);
            activity.registerThemeAttr(tvTabText, "textColor", R.color.download_tag_title_normal);
        }

        viewPager.addOnPageChangeListener(new PageChangeListener());
    }

    private void bindClickListeners() {
        backButton.setOnClickListener(new BackClickListener(this));
        editText.setOnClickListener(new EditClickListener(this));
        cancelText.setOnClickListener(new CancelClickListener(this));
        selectAllText.setOnClickListener(new SelectAllClickListener(this));
        deleteLayout.setOnClickListener(new DeleteClickListener(this));
        mobileFavLayout.setOnClickListener(new MobileFavClickListener(this));
        stbFavLayout.setOnClickListener(new StbFavClickListener(this));
    }

    void showDeleteConfirm() {
        String appendMsg = StringResolver.getString(R.string.confirm_delete_history);
        AlertDialogs.showConfirmDialog(activity, appendMsg, new DeleteConfirmListener(this));
    }

    /**
     * Arguments are the left, top, right and bottom margins in pixels. Each call builds new
     * MATCH_PARENT by WRAP_CONTENT params rather than editing the current ones, so the view is
     * passed through adaptView again afterwards.
     */
    private void setViewPagerMargin(int a, int b, int c, int d) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(a, b, c, d);
        viewPager.setLayoutParams(params);
        ViewUtils.adaptView(viewPager);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history, container, false);
        findViews(view);
        return view;
    }

    private void findViews(View view) {

        // A status-bar spacer. If StatusBarUtil reports 0 or a negative height, 60 px is used
        // instead; a reported 72 is used as is.
        TextView topTxt = (TextView) view.findViewById(android.support.design.R.id.top);
        int height = StatusBarUtil.getStatusBarHeight();
        topTxt.setHeight(height > 0 ? height : 60);

        backButton = (Button) view.findViewById(R.id.btn_back);
        titleText = (TextView) view.findViewById(R.id.title_txt);
        editText = (TextView) view.findViewById(R.id.edit_txt);
        selectAllText = (TextView) view.findViewById(R.id.txt_selected_all);
        selectedNumText = (TextView) view.findViewById(R.id.txt_selected_num);
        cancelText = (TextView) view.findViewById(R.id.txt_cancel);
        cursor = (ImageView) view.findViewById(R.id.cursor);
        viewPager = (SlideViewPager) view.findViewById(R.id.viewpager);
        deleteLayout = (FrameLayout) view.findViewById(R.id.fl_delete);
        mobileFavLayout = (RelativeLayout) view.findViewById(R.id.rl_mobile_fav);
        stbFavLayout = (RelativeLayout) view.findViewById(R.id.rl_stb_fav);
        vodTabText = (TextView) view.findViewById(R.id.tag_title01);
        tvTabText = (TextView) view.findViewById(R.id.tag_title02);
        titleLayout = (RelativeLayout) view.findViewById(R.id.title_rlayout);
        editLayout = (RelativeLayout) view.findViewById(R.id.edit_rlayout);
        viewPagerLayout = (RelativeLayout) view.findViewById(R.id.rl_ViewPager);

        titleText.setText(StringResolver.getString(R.string.tab_name_bookmark));
        editText.setText(StringResolver.getString(R.string.common_edit));
        selectAllText.setText(StringResolver.getString(R.string.common_select_all));
        cancelText.setText(StringResolver.getString(R.string.common_cancel_lower));
        tvTabText.setText(StringResolver.getString(R.string.tv_history));

        ViewUtils.adaptView(backButton);
        ViewUtils.adaptView(titleText);
        ViewUtils.adaptView(editText);
        ViewUtils.adaptView(selectAllText);
        ViewUtils.adaptView(selectedNumText);
        ViewUtils.adaptView(cancelText);
        ViewUtils.adaptView(cursor);
        ViewUtils.adaptView(viewPager);
        ViewUtils.adaptView(deleteLayout);
        ViewUtils.adaptView(mobileFavLayout);
        ViewUtils.adaptView(stbFavLayout);
        ViewUtils.adaptView(viewPagerLayout);
        ViewUtils.adaptView(view.findViewById(R.id.favorite_rlayout));
        ViewUtils.adaptView(view.findViewById(R.id.title_rlayout));
        ViewUtils.adaptView(view.findViewById(R.id.edit_rlayout));
        ViewUtils.adaptView(view.findViewById(R.id.title_bottom_line));
        ViewUtils.adaptView(view.findViewById(R.id.rl_tag));
        ViewUtils.adaptView(view.findViewById(R.id.tag_title01));
        ViewUtils.adaptView(view.findViewById(R.id.bottom_line01));
        ViewUtils.adaptView(view.findViewById(R.id.line_1));
        ViewUtils.adaptView(view.findViewById(R.id.tag_title02));
        ViewUtils.adaptView(view.findViewById(R.id.bottom_line02));
        ViewUtils.adaptView(view.findViewById(R.id.ll_delete));
        ViewUtils.adaptView(view.findViewById(R.id.img_delete));
        ViewUtils.adaptView(view.findViewById(R.id.txt_delete));
        ((TextView) view.findViewById(R.id.tag_title01)).setText(StringResolver.getString(R.string.vod_history));
        ((TextView) view.findViewById(R.id.txt_delete)).setText(StringResolver.getString(R.string.common_delete));
    }

    /**
     * Both children leave edit mode and this fragment is popped before the events are posted. The
     * events switch to the TV tab and send a ChannelSelectEvent carrying appendStr.
     */
    public void clearHistory(String appendStr) {
        vodFragment.close();
        tvFragment.close();
        pop();
        EventBus.getDefault().post(new TabSwitchEvent(TabHostManager.TabName.TV));
        EventBus.getDefault().post(new ChannelSelectEvent(appendStr));
    }

    /**
     * The count line is visible only in edit mode. Its text is the tab-specific prefix, then the
     * count, then the classifier string; for example, 3 selected on the TV tab gives the
     * history_tv_sel text + "3" + the history_classifier text.
     */
    public void updateSelectedText() {
        selectedNumText.setVisibility(editMode ? View.VISIBLE : View.GONE);
        int selectionType = currentTab == 0 ? R.string.history_vod_sel : R.string.history_tv_sel;
        StringBuffer buffer = new StringBuffer(StringResolver.getString(selectionType)).append(getSelectedCount()).append(StringResolver.getString(R.string.history_classifier));
        selectedNumText.setText(buffer.toString());
    }

    /**
     * Only the current page is counted, so selections left on the other page are not included.
     */
    public int getSelectedCount() {
        return currentTab == 0 ? vodFragment.getSelectedCount() : tvFragment.getSelectedCount();
    }

    /**
     * The edit bar replaces the title bar only when edit mode is on and hasItems is true. hasItems
     * checks both pages, so this can hold even if the current page is empty.
     */
    void updateEditBar() {
        titleLayout.setVisibility(hasItems() && editMode ? View.GONE : View.VISIBLE);
        editLayout.setVisibility(hasItems() && editMode ? View.VISIBLE : View.GONE);

        updateSelectAllText();
        updateSelectedText();

    }

    /**
     * When neither page has items the label is hidden and allSelected keeps its last value.
     * Otherwise the current tab's child decides whether the label offers select-none or
     * select-all.
     */
    public void updateSelectAllText() {

        if (hasItems()) {
            allSelected = currentTab == 0 ? vodFragment.areAllSelected() : tvFragment.areAllSelected();
            selectAllText.setText(StringResolver.getString(allSelected ? R.string.common_select_null : R.string.common_select_all));
            selectAllText.setVisibility(View.VISIBLE);
        } else {
            selectAllText.setVisibility(View.GONE);
        }

        updateSelectedText();
    }

    protected void toggleEditMode() {
        if (!editMode) {
            enterEditMode();
        } else {
            exitEditMode();
        }

    }

    /**
     * True if either page has at least one history item.
     */
    boolean hasItems() {
        return vodFragment.hasHistoryItems() || tvFragment.hasHistoryItems();
    }

    /**
     * This only refreshes the edit button. The TV child calls it through refreshParentState, and
     * so does every onPageScrolled callback.
     */
    public void refreshState() {
        updateEditButtonVisibility();
    }

    /**
     * The flag is set first because refreshState and updateEditBar read it. The children then
     * enter edit mode with every selection cleared.
     */
    protected void enterEditMode() {
        editMode = true;
        refreshState();
        updateEditBar();
        updateSelectAllText();

        vodFragment.setEditing(editMode);
        tvFragment.setEditing(editMode);

        vodFragment.setAllEditMode(false);
        tvFragment.setAllEditMode(false);

    }

    /**
     * TvHistoryFragment.updateViews calls this after each data load, so every reload or deletion
     * ends edit mode. The delete bar is hidden and the pager's margin is reset to 0 on all sides.
     */
    protected void exitEditMode() {
        editMode = false;
        allSelected = false;
        refreshState();

        updateEditBar();

        deleteLayout.setVisibility(View.GONE);

        vodFragment.setEditing(editMode);
        tvFragment.setEditing(editMode);
        vodFragment.setAllEditMode(false);
        tvFragment.setAllEditMode(false);
        DensityUtils.dip2px(activity, 10f);

        setViewPagerMargin(0, 0, 0, 0);

    }

    /**
     * In edit mode the delete bar is shown only when the current page has at least one selection.
     * The pager then gets a 58 dp bottom margin to make room for it; with no selection the margin
     * is 10 dp. Outside edit mode nothing changes.
     */
    public void updateDeleteLayout() {
        if (editMode) {
            deleteLayout.setVisibility(getSelectedCount() == 0 ? View.GONE : View.VISIBLE);
            setViewPagerMargin(0, 0, 0, DensityUtils.dip2px(activity, getSelectedCount() == 0 ? 10f : 58f));
        }
    }

    /**
     * On the TV child, refreshData deletes the selected items and then reloads the list.
     */
    void notifyChildrenChanged() {
        vodFragment.refreshData();
        tvFragment.refreshData();
    }

    /**
     * The edit button is shown only when the current page has items, so it can hide on one tab and
     * show on the other.
     */
    public void updateEditButtonVisibility() {
        if (currentTab == 0) {
            editText.setVisibility(vodFragment.hasHistoryItems() ? View.VISIBLE : View.GONE);
        } else {
            editText.setVisibility(tvFragment.hasHistoryItems() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Returns the fixed list built by initFragments; FragmentPagerAdapter calls getItem only when
     * the manager has no fragment yet for that position.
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
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // 指示条随页面滑动平移，并按标签宽度缩放
            float tagItemWidth = stbFavLayout.getWidth() * position * (1 - positionOffset) + stbFavLayout.getWidth() * (position + 1) * positionOffset;
            // The sum above reduces to width * (position + offset); with a 200 px tab, position 0
            // and offset 0.5 the cursor moves 100 px. The scale stretches the cursor to the tab's
            // width, so a 50 px cursor under a 200 px tab is scaled by 4.
            float endValue = stbFavLayout.getWidth() * 1.0f / cursor.getWidth();
            cursor.setTranslationX(tagItemWidth);
            cursor.setScaleX(endValue);

            // The edit button is re-evaluated on every scroll frame, not only when a page settles.
            refreshState();
        }

        /**
         * currentTab is updated first because each update call below reads it to choose the child.
         */
        @Override
        public void onPageSelected(int position) {
            currentTab = position;
            updateEditButtonVisibility();
            updateSelectAllText();
            updateDeleteLayout();
            if (position == 0) {
                vodTabText.setTextColor(ThemeManager.getInstance().getColor(R.color.download_tag_title_selected));
                tvTabText.setTextColor(ThemeManager.getInstance().getColor(R.color.download_tag_title_normal));
                if (HistoryFragment.this.activity != null) {
                    HistoryFragment.this.activity.registerThemeAttr(vodTabText, "textColor", R.color.download_tag_title_selected);
                    HistoryFragment.this.activity.registerThemeAttr(tvTabText, "textColor", R.color.download_tag_title_normal);
                }
            } else {
                vodTabText.setTextColor(ThemeManager.getInstance().getColor(R.color.download_tag_title_normal));
                tvTabText.setTextColor(ThemeManager.getInstance().getColor(R.color.download_tag_title_selected));
                if (HistoryFragment.this.activity != null) {
                    HistoryFragment.this.activity.registerThemeAttr(vodTabText, "textColor", R.color.download_tag_title_normal);
                    HistoryFragment.this.activity.registerThemeAttr(tvTabText, "textColor", R.color.download_tag_title_selected);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

}
