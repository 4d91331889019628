package com.talletia.iptvclient.android.mobile.tv.fragment;

import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.mobile.tv.ui.TitleContainerView;
import skin.loader.base.core.manager.ThemeManager;

/**
 * Highlights one title's date and weekday texts. On selection it also updates the fragment's
 * selected date and refreshes the matching page.
 */
class DateTitleSelectListener implements TitleContainerView.IndicatorListener {

    final DateTitleAdapter parent;
    final TextView dateText;
    final TextView weekText;

    DateTitleSelectListener(DateTitleAdapter parent, TextView dateText, TextView weekText) {
        this.parent = parent;
        this.dateText = dateText;
        this.weekText = weekText;
    }

    @Override
    public void onSelect(int index, int totalCount) {
        // The navigator selects index 0 when it is built, before the day pages exist: that keeps
        // the current selection (today). Once the pages exist, index 0 is the first date.
        if (index == 0 && parent.fragment.pages.isEmpty()) {
            index = parent.fragment.selectedIndex;
        }
        //Set text color of date text view to highlighted state
        dateText.setTextColor(ThemeManager.getInstance().getColor(R.color.tv_date_txt_select));
        // Each visual change is also registered through addSkinAttr for the same view and
        // attribute.
        parent.fragment.activity.registerThemeAttr(dateText, "textColor", R.color.tv_date_txt_select);
        //Set background of week text view to highlighted state
        weekText.setBackground(ThemeManager.getInstance().getDrawable(R.drawable.weekly_circle_shape_selected));
        parent.fragment.activity.registerThemeAttr(weekText, "background", R.drawable.weekly_circle_shape_selected);
        //Set text color of week text view to highlighted state
        weekText.setTextColor(ThemeManager.getInstance().getColor(R.color.tv_date_weekly_select_textcolor));
        parent.fragment.activity.registerThemeAttr(weekText, "textColor", R.color.multiplayer_date_selected_light);
        // An index past the date list still changes the highlight but leaves the selection and the
        // pages untouched.
        if (index < parent.fragment.weekDates.size()) {
            parent.fragment.selectedIndex = index;
            parent.fragment.selectedDate = parent.fragment.weekDates.get(index);
            // Pages are indexed in step with weekDates, so a non-empty pages list must hold at
            // least index + 1 entries.
            if (parent.fragment.pages != null && parent.fragment.pages.size() > 0) {
                parent.fragment.pages.get(index).refresh();
            }
        }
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

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        //Empty implementation, no action needed on enter
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        //Empty implementation, no action needed on leave
    }
}
