/*
 * Shows the pay-per-view screen: a title bar over two tabs, VOD at index 0 and TV at index 1,
 * above a ViewPager fed by AdapterPPV. Calls must come in lifecycle order: onAttach keeps the
 * SupportActivity, onCreateView binds the view fields through initViews, and onActivityCreated
 * wires the pager using both. Tab clicks and page selection both end in selectTab, which recolors
 * the titles. Page scrolling moves and scales the cursor under the tabs, and CursorLayoutListener
 * gives the cursor its first scale once tvTab is laid out.
 */
package com.talletia.iptvclient.android.mobile.ppv.fragment;

import skin.loader.base.core.manager.ThemeManager;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.text.TextUtilsCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.fragmentlib.SupportActivity;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.BaseApp;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.util.DensityUtils;
import com.talletia.iptvclient.android.common.util.StatusBarUtil;
import com.talletia.iptvclient.android.mobile.HostActivity;
import com.talletia.iptvclient.android.mobile.MainActivity;
import com.talletia.iptvclient.android.mobile.ppv.adapter.AdapterPPV;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.Locale;

public class PPVFragment extends SupportFragment implements View.OnClickListener
{

    /**
     * Kept from onAttach; initViews uses it for the tablet checks and selectTab for theme
     * registration, so both need attachment first.
     */
    private SupportActivity activity;

    private Button backButton;

    private TextView titleText;

    private ImageView titleLine;

    private RelativeLayout vodTab;

    /**
     * Left package-private so CursorLayoutListener can read it; its width serves as the width of
     * one tab when placing and scaling the cursor.
     */
    RelativeLayout tvTab;

    private TextView vodTitle, tvTitle;

    /**
     * Indicator under the tabs, also read by CursorLayoutListener; it is scaled horizontally to a
     * tab's width and translated by whole tab widths.
     */
    ImageView cursor;

    private ViewPager viewPager;

    @Override
    public void onAttach(Activity attachactivity)
    {
        super.onAttach(attachactivity);
        // Any other host activity fails here with a RuntimeException, before any view is built.
        if (attachactivity instanceof SupportActivity)
        {
            this.activity = (SupportActivity) attachactivity;
        }
        else
        {
            throw new RuntimeException(attachactivity.toString() + "must extends SupportActivity!");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_ppv, null);
        initViews(view);
        return view;
    }

    private void initViews(View view)
    {
        TextView topView = (TextView) view.findViewById(R.id.top);
        int statusBarHeight = StatusBarUtil.getStatusBarHeight();
        // Sizes the top spacer to the status bar; a reported height of 0 or less falls back to 60
        // pixels.
        topView.setHeight(statusBarHeight > 0 ? statusBarHeight : 60);

        backButton = (Button) view.findViewById(R.id.btn_back);
        // Tablets hide the back button, though its click listener is still set below.
        if (BaseApp.isTablet(activity))
        {
            backButton.setVisibility(View.GONE);
        }

        backButton.setOnClickListener(this);
        titleText = (TextView) view.findViewById(R.id.title_txt);
        titleText.setText(StringResolver.getString(R.string.ppv));

        titleLine = (ImageView) view.findViewById(R.id.title_bottom_line);
        if (BaseApp.isTablet(activity))
        {
            DensityUtils.adjustLineView(titleLine, activity);
        }
        vodTab = (RelativeLayout) view.findViewById(R.id.rl_vod);
        vodTab.setOnClickListener(this);
        vodTitle = (TextView) view.findViewById(R.id.tag_title01);
        vodTitle.setText(StringResolver.getString(R.string.ppv_vod));
        tvTab = (RelativeLayout) view.findViewById(R.id.rl_tv);
        tvTab.setOnClickListener(this);
        tvTitle = (TextView) view.findViewById(R.id.tag_title02);
        tvTitle.setText(StringResolver.getString(R.string.ppv_tv));
        cursor = (ImageView) view.findViewById(R.id.cursor);
        // Direction comes from the default locale: RTL locales use rtl_viewpager, others use
        // viewpager, and only the chosen one is made visible.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL)
        {
            viewPager = (ViewPager) view.findViewById(R.id.rtl_viewpager);
        }
        else
        {
            viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        }
        viewPager.setVisibility(View.VISIBLE);

        View parent = view.findViewById(R.id.title_rlayout);
        ViewUtils.adaptView(parent);
        ViewUtils.adaptView(backButton);
        ViewUtils.adaptView(titleText);
        ViewUtils.adaptView(titleLine);
        View rlTag = view.findViewById(R.id.rl_tag);
        ViewUtils.adaptView(rlTag);
        ViewUtils.adaptView(vodTab);
        ViewUtils.adaptView(vodTitle);
        View bottomLine01 = vodTab.findViewById(R.id.bottom_line01);
        ViewUtils.adaptView(bottomLine01);
        ViewUtils.adaptView(tvTab);
        ViewUtils.adaptView(tvTitle);
        View bottomLine02 = tvTab.findViewById(R.id.bottom_line02);
        ViewUtils.adaptView(bottomLine02);
        ViewUtils.adaptView(cursor);
        ViewUtils.adaptView(viewPager);
        View line = view.findViewById(R.id.line_1);
        ViewUtils.adaptView(line);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        setupViewPager();
    }

    private void setupViewPager()
    {
        // Registered before the adapter is set so the first layout of tvTab triggers the one-time
        // cursor scaling.
        tvTab.getViewTreeObserver().addOnGlobalLayoutListener(new CursorLayoutListener(this));
        AdapterPPV adapter = new AdapterPPV(activity);
        viewPager.setAdapter(adapter);
        // Page 0 is selected before TabPageChangeListener is added, so no callback recolors the
        // tabs; selectTab(0) does it directly.
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new TabPageChangeListener());
        selectTab(0);

    }

    /**
     * Always consumes the back press; MainActivity hosts pop this fragment, HostActivity hosts are
     * finished, and any other host sees nothing happen.
     */
    @Override
    public boolean onBackPressed()
    {
        if (getActivity() instanceof MainActivity)
        {
            pop();
        }
        else if (getActivity() instanceof HostActivity)
        {
            getActivity().finish();
        }
        return true;
    }

    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.btn_back)
        {
            if (getActivity() instanceof MainActivity)
            {
                pop();
            }
            else if (getActivity() instanceof HostActivity)
            {
                getActivity().finish();
            }
        }
        else if (v.getId() == R.id.rl_vod)
        {
            // Recolors at once; when the page actually changes, onPageSelected calls selectTab
            // again with the same index.
            viewPager.setCurrentItem(0);
            selectTab(0);
        }
        else if (v.getId() == R.id.rl_tv)
        {
            viewPager.setCurrentItem(1);
            selectTab(1);
        }
    }

    /**
     * Gives the chosen title the selected color and the other the normal color, registering each
     * textColor with the activity; any position besides 0 and 1 changes nothing.
     */
    private void selectTab(int position)
    {
        if (position == 0)
        {
            vodTitle.setTextColor(ThemeManager.getInstance()
                    .getColor(R.color.ppv_tag_title_selected));
            activity.registerThemeAttr(vodTitle, "textColor", R.color.ppv_tag_title_selected);
            tvTitle.setTextColor(ThemeManager.getInstance()
                    .getColor(R.color.ppv_tag_title_normal));
            activity.registerThemeAttr(tvTitle, "textColor", R.color.ppv_tag_title_normal);
        }
        else if (position == 1)
        {
            tvTitle.setTextColor(ThemeManager.getInstance()
                    .getColor(R.color.ppv_tag_title_selected));
            activity.registerThemeAttr(tvTitle, "textColor", R.color.ppv_tag_title_selected);
            vodTitle.setTextColor(ThemeManager.getInstance()
                    .getColor(R.color.ppv_tag_title_normal));
            activity.registerThemeAttr(vodTitle, "textColor", R.color.ppv_tag_title_normal);
        }
    }

    private class TabPageChangeListener implements ViewPager.OnPageChangeListener
    {
        @Override
        public void onPageScrollStateChanged(int state)
        {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
        {
            // Interpolates linearly from one tab's left edge to the next: with 200 px tabs,
            // position 0 and offset 0.25 give 0*200*0.75 + 200*1*0.25 = 50 px, and position 1 at
            // rest gives 200 px.
            float currentPostion = tvTab.getWidth() * position * (1.0f - positionOffset) + tvTab.getWidth() * (position + 1) * positionOffset;
            // Recomputed on every scroll with the same ratio CursorLayoutListener applies, so the
            // cursor keeps a tab's width.
            float currentScale = tvTab.getWidth() * 1.0f / cursor.getWidth();
            if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL)
            {
                // In RTL the cursor moves left from half its own width, using integer halving: a
                // 60 px cursor at a computed position of 50 gets 30 - 50 = -20.
                cursor.setTranslationX(cursor.getWidth() / 2 - currentPostion);
            }
            else
            {
                cursor.setTranslationX(currentPostion);
            }
            cursor.setScaleX(currentScale);
        }

        @Override
        public void onPageSelected(int position)
        {
            // Selections from swipes and from setCurrentItem both recolor the titles here.
            selectTab(position);
        }
    }
}
