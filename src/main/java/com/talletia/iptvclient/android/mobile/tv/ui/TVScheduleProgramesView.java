/*
 * Shows a seven-day programme guide for one channel. The constructor builds the day strings and
 * binds a MagicIndicator of day titles to a ViewPager. setChannel then creates one PageRefreshable
 * per day and hands them to the pager adapter, and setSelectedDate moves the pager and reloads
 * that day's page. The chosen day survives channel changes because setChannel reapplies
 * selectedDate.
 */
package com.talletia.iptvclient.android.mobile.tv.ui;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.javabean.models.Channel;
import com.talletia.iptvclient.android.mobile.tv.adapter.AdapterTvScheduleProgramesView;
import com.talletia.iptvclient.android.mobile.tv.fragment.PageRefreshable;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Programme guide of one channel: day tabs (three days back to three ahead) over a pager of
 * day pages.
 */
public class TVScheduleProgramesView extends LinearLayout {
    /**
     * With DAYS_BACK at 3 and DAYS_AHEAD at 3 there are 3 + 3 + 1 = 7 days, and index 3 is the day
     * the view was created.
     */
    static final int DAYS_BACK = 3;
    static final int DAYS_AHEAD = 3;

    final Context context;
    final Activity activity;
    /**
     * Days as yyyy-MM-dd strings, oldest first; fixed when the view is built.
     */
    final List<String> dateList = new ArrayList<String>();
    /**
     * After setChannel, holds one page per entry of dateList, in the same order; empty before
     * that.
     */
    final ArrayList<PageRefreshable> pageFragments = new ArrayList<PageRefreshable>();
    final ViewPager viewPager;
    /**
     * Starts at index DAYS_BACK, the day of creation.
     */
    int selectedPosition = DAYS_BACK;
    String selectedDate;
    /** Flags set on a page before and after the pager moves to it: keep, then reload. */
    int fragmentStateFlag = PageRefreshable.FLAG_KEEP;
    int fragmentRefreshFlag = PageRefreshable.FLAG_RELOAD;
    private final AdapterTvScheduleProgramesView pagesAdapter;
    private final PageRefreshable.PageListener pageListener;

    public TVScheduleProgramesView(Activity activity, PageRefreshable.PageListener pageListener) {
        super(activity);
        this.context = activity;
        this.activity = activity;
        this.pageListener = pageListener;
        setOrientation(VERTICAL);
        LayoutInflater.from(activity).inflate(R.layout.tv_schedule_programes_view, this, true);
        viewPager = (ViewPager) findViewById(R.id.tv_schedule_pager);
        MagicIndicator indicator = (MagicIndicator) findViewById(R.id.tv_schedule_indicator);
        // A fixed English locale keeps the day strings in ASCII digits whatever the device
        // language.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Calendar calendar = Calendar.getInstance();
        // Starts three days back and steps forward one day per loop; Calendar carries the step
        // across month and year ends.
        calendar.add(Calendar.DAY_OF_MONTH, -DAYS_BACK);
        for (int i = 0; i <= DAYS_BACK + DAYS_AHEAD; i++) {
            dateList.add(format.format(calendar.getTime()));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        selectedDate = dateList.get(selectedPosition);
        pagesAdapter = new AdapterTvScheduleProgramesView(pageFragments);
        viewPager.setAdapter(pagesAdapter);
        CommonNavigator navigator = new CommonNavigator(activity);
        navigator.setAdapter(new TitleAdapter(this));
        indicator.setNavigator(navigator);
        ViewPagerHelper.bind(indicator, viewPager);
    }

    /** Shows the guide of a channel on the selected day. */
    public void setChannel(Channel channel) {
        // Each call replaces all pages with fresh ones for the new channel.
        pageFragments.clear();
        for (String date : dateList) {
            PageRefreshable page = new PageRefreshable(activity, channel, date, pageListener);
            pageFragments.add(page);
        }
        pagesAdapter.setPrograms(pageFragments);
        // Reapplies the current day, so the new channel opens on the day already chosen and that
        // day's page loads.
        setSelectedDate(selectedDate);
    }

    public String getSelectedDate() {
        return selectedDate;
    }

    /** Moves to the day and reloads its page. */
    public void setSelectedDate(String date) {
        int index = dateList.indexOf(date);
        // A date outside the seven-day window, or an empty one, falls back to index 3, the day of
        // creation.
        if (index < 0 || TextUtils.isEmpty(date)) {
            index = DAYS_BACK;
        }
        selectedPosition = index;
        selectedDate = dateList.get(index);
        // Before the first setChannel there are no pages, so only the selection is stored; the
        // pager moves once pages exist.
        if (index < pageFragments.size()) {
            viewPager.setCurrentItem(index);
            // The page gets the reload flag before refresh is called.
            pageFragments.get(index).setFlag(fragmentRefreshFlag);
            pageFragments.get(index).refresh();
        }
    }
}
