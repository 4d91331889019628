/*
 * Builds the date tabs for a MagicIndicator CommonNavigator from the owning view's dateList. Each
 * tab is a TitleContainerView inflated from a layout, showing the display date and weekday name
 * for its date. A TitleSelectListener on each tab changes its colors and updates the owner's
 * selection and pager, and a TitleClickListener handles taps. The line indicator is transparent,
 * so tab backgrounds alone show which date is selected.
 */
package com.talletia.iptvclient.android.mobile.tv.ui;

import android.content.Context;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.util.DateUtil;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.Locale;

class TitleAdapter extends net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter {

    final TVScheduleProgramesView owner;

    TitleAdapter(TVScheduleProgramesView owner) {
        this.owner = owner;
    }

    @Override
    public int getCount() {
        // A null dateList yields zero tabs instead of throwing.
        return owner.dateList == null ? 0 : owner.dateList.size();
    }

    @SuppressWarnings("deprecation")
    @Override
    public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, final int index) {
        // An index past the end of the list produces no tab view.
        if (index >= owner.dateList.size()) {
            return null;
        } else {
            // Views are built with the owner's context rather than the context passed in by the
            // navigator.
            TitleContainerView titleContainer = new TitleContainerView(owner.context);
            titleContainer.setContentLayout(R.layout.weekly_title_item_dark);

            final TextView titleTextView = (TextView) titleContainer.findViewById(R.id.date_text);
            final TextView weeklyTextView = (TextView) titleContainer.findViewById(R.id.weekly_text);

            // The display date is always formatted with the English locale, while the weekday name
            // uses only the context.
            titleTextView.setText(DateUtil.getDisplayDate(owner.context, owner.dateList.get(index), Locale.ENGLISH));
            weeklyTextView.setText(DateUtil.getWeekdayName(owner.context, owner.dateList.get(index)));
            ViewUtils.adaptView(titleContainer);
            ViewUtils.adaptView(titleTextView);
            ViewUtils.adaptView(weeklyTextView);

            titleContainer.setIndicatorListener(new TitleSelectListener(this, titleContainer, titleTextView, weeklyTextView));

            // The click listener keeps the index this tab had when it was created.
            titleContainer.setOnClickListener(new TitleClickListener(this, index));
            return titleContainer;
        }
    }

    @Override
    public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
        net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator indicator = new net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator(
                context);
        // getColor(int) on Resources is the deprecated call covered by the annotation above.
        indicator.setColors(new Integer[] { owner.activity.getResources().getColor(R.color.transparent) });
        return indicator;
    }

}
