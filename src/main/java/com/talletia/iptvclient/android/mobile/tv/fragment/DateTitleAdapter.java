/*
 * Supplies the date tab strip of a magic indicator navigator from the fragment's weekDates list,
 * with one tab per date. Each tab is a TitleContainerView that shows a display date and a weekday
 * name. Each tab gets a DateTitleSelectListener for highlight changes and a DateTitleClickListener
 * that updates the fragment's selection and moves dateViewPager. The tab layout follows the
 * fragment's themeMode, while the indicator line colour follows the global current skin name.
 */
package com.talletia.iptvclient.android.mobile.tv.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.fragmentlib.publicbaseclass.skinloader.SkinConstants;
import com.talletia.iptvclient.android.common.util.DateUtil;
import com.talletia.iptvclient.android.mobile.tv.ui.TitleContainerView;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.Locale;

/**
 * Adapter for date title in magic indicator
 */
class DateTitleAdapter extends CommonNavigatorAdapter {
    /**
     * Parent fragment
     */
    final LiveTVFragment fragment;

    DateTitleAdapter(LiveTVFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Return title count, same as week title adapter
     */
    @Override
    public int getCount() {
        // A null weekDates gives zero tabs, so the navigator shows nothing until the dates are
        // set.
        return fragment.weekDates == null ? 0 : fragment.weekDates.size();
    }

    /**
     * Return IPagerTitleView built from a custom view with a content layout, or null if the index is out of range
     */
    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        TitleContainerView titleContainerView = null;
        // An index at or past the end of weekDates returns null instead of throwing; for example,
        // index 7 with seven dates returns null.
        if (index >= fragment.weekDates.size()) {
            return titleContainerView;
        }
        titleContainerView = new TitleContainerView(fragment.activity);
        // A themeMode of 0 picks the light item layout; any other value picks the dark one.
        if (fragment.themeMode == 0) {
            titleContainerView.setContentLayout(R.layout.weekly_title_item_light);
        } else {
            titleContainerView.setContentLayout(R.layout.weekly_title_item_dark);
        }
        //Its a container view with two textviews, one for date, one for weekday
        TextView tvTitle = (TextView) titleContainerView.findViewById(R.id.date_text);
        TextView tvWeekName = (TextView) titleContainerView.findViewById(R.id.weekly_text);
        // The date text is always formatted with Locale.ENGLISH, while the weekday name is left to
        // DateUtil's own formatting for the activity.
        tvTitle.setText(DateUtil.getDisplayDate(fragment.activity, fragment.weekDates.get(index), Locale.ENGLISH));
        tvWeekName.setText(DateUtil.getWeekdayName(fragment.activity, fragment.weekDates.get(index)));
        // The container and both text views are each passed through ViewUtils.adaptView.
        ViewUtils.adaptView(titleContainerView);
        ViewUtils.adaptView(tvTitle);
        ViewUtils.adaptView(tvWeekName);
        //Set listener
        titleContainerView.setIndicatorListener(new DateTitleSelectListener(this, tvTitle, tvWeekName));

        // The click listener keeps the index fixed at creation and checks it against weekDates
        // again at click time.
        titleContainerView.setOnClickListener(new DateTitleClickListener(this, index));
        return titleContainerView;
    }

    /**
     * Return indicator colored according to the current skin
     */
    @Override
    public IPagerIndicator getIndicator(Context context) {
        // The single-entry colour array draws the indicator line in one solid colour for every
        // tab.
        net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator indicator = new net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator(context);
        // Only the skin named "black.skin" gets the light line colour; every other skin, including
        // a null name, gets the dark colour.
        if (TextUtils.equals(SkinConstants.currentSkin, "black.skin")) {
        indicator.setColors(new Integer[]{Integer.valueOf(fragment.activity.getResources().getColor(R.color.line_pagerindicator_light))});
        } else {
            indicator.setColors(new Integer[]{Integer.valueOf(fragment.activity.getResources().getColor(R.color.line_pagerindicator_dark))});
        }
        return indicator;
    }
}
