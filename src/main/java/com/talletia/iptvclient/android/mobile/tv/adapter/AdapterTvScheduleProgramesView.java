/*
 * Shows a list of PageRefreshable pages in a ViewPager, where each list entry is itself the page
 * view. instantiateItem adds the entry to the pager and returns it as the page key, so
 * isViewFromObject can match a view to its key by equality. setPrograms swaps the whole list and
 * makes the pager ask for the page count again.
 */
package com.talletia.iptvclient.android.mobile.tv.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.talletia.iptvclient.android.mobile.tv.fragment.PageRefreshable;

import java.util.ArrayList;

public class AdapterTvScheduleProgramesView extends PagerAdapter {

    private ArrayList<PageRefreshable> programs;

    public AdapterTvScheduleProgramesView(ArrayList<PageRefreshable> programs) {
        super();
        this.programs = programs;
    }

    public void setPrograms(ArrayList<PageRefreshable> programs) {
        this.programs = programs;
        // Without this call the pager keeps the old count and pages after the list is replaced.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager asks for no items and the modulo below
        // never runs on an empty list.
        return programs == null ? 0 : programs.size();
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(programs.get(position % programs.size()));

    }

    @Override
    public void finishUpdate(View container) {
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(programs.get(position % programs.size()), 0);
        // Since the count equals the list size, the modulo leaves valid positions unchanged:
        // position 2 of 3 pages maps to index 2.
        return programs.get(position % programs.size());
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public Parcelable saveState() {
        // No state is saved, so restoreState has nothing to read back.
        return null;
    }

    @Override
    public void startUpdate(View container) {

    }

}
