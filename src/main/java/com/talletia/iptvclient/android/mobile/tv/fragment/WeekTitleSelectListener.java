package com.talletia.iptvclient.android.mobile.tv.fragment;

import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.mobile.tv.ui.TitleContainerView;
import skin.loader.base.core.manager.ThemeManager;

/**
 * Restyles one title's date and weekday texts only. It leaves selectedIndex, selectedDate and the
 * pages untouched, unlike DateTitleSelectListener.
 */
class WeekTitleSelectListener implements TitleContainerView.IndicatorListener {

    final WeekTitleAdapter parent;
    final TextView dateText;
    final TextView weekText;

    WeekTitleSelectListener(WeekTitleAdapter parent, TextView dateText, TextView weekText) {
        this.parent = parent;
        this.dateText = dateText;
        this.weekText = weekText;
    }

    /**
     * Applies the same highlighted colors and background as DateTitleSelectListener, with no index
     * fallback and no page refresh.
     */
    @Override
    public void onSelect(int index, int totalCount) {
        //Set text color of date text view to highlighted state
        dateText.setTextColor(ThemeManager.getInstance().getColor(R.color.tv_date_txt_select));
        parent.fragment.activity.registerThemeAttr(dateText, "textColor", R.color.tv_date_txt_select);
        //Set background of week text view to highlighted state
        weekText.setBackground(ThemeManager.getInstance().getDrawable(R.drawable.weekly_circle_shape_selected));
        parent.fragment.activity.registerThemeAttr(weekText, "background", R.drawable.weekly_circle_shape_selected);
        //Set text color of week text view to highlighted state
        weekText.setTextColor(ThemeManager.getInstance().getColor(R.color.tv_date_weekly_select_textcolor));
        parent.fragment.activity.registerThemeAttr(weekText, "textColor", R.color.multiplayer_date_selected_light);
    }

    /**
     * Set text color of date text view and weekday text view to normal state
     */
    @Override
    public void onDeselect(int index, int totalCount) {
        //Set text color of date text view to normal state
        dateText.setTextColor(ThemeManager.getInstance().getColor(R.color.tv_date_txt_normal));
        parent.fragment.activity.registerThemeAttr(dateText, "textColor", R.color.tv_date_txt_normal);
        //Set background of week text view to normal state
        weekText.setBackground(ThemeManager.getInstance().getDrawable(R.drawable.weekly_circle_shape_light));
        parent.fragment.activity.registerThemeAttr(weekText, "background", R.drawable.weekly_circle_shape_light);
        //Set text color of week text view to normal state
        weekText.setTextColor(ThemeManager.getInstance().getColor(R.color.tv_date_weekly_textcolor));
        parent.fragment.activity.registerThemeAttr(weekText, "textColor", R.color.tv_date_weekly_textcolor);
    }

    /**
     * Partial enter and leave progress is ignored; only a full select or deselect restyles the
     * title.
     */
    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

    }
}
