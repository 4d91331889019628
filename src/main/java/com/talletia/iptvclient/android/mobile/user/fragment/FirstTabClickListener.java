/*
 * Handles a tap on the first tab. It selects ViewPager page 0, gives mobileTagTitle the selected
 * theme color and gives stbTagTitle the normal one.
 */
package com.talletia.iptvclient.android.mobile.user.fragment;

import android.view.View;

import com.ahmobile.android.tvclient.R;
import skin.loader.base.core.manager.ThemeManager;

class FirstTabClickListener implements View.OnClickListener {
    final TerminalBindingFragmentNew fragment;

    FirstTabClickListener(TerminalBindingFragmentNew terminalBindingFragment) {
        super();
        this.fragment = terminalBindingFragment;
    }

    @Override
    public void onClick(View view) {
        // Ignore taps within 200 ms of the last handled one
        if (System.currentTimeMillis() - fragment.lastClickTime < 200) {

        } else {
            fragment.viewPager.setCurrentItem(0);
            fragment.mobileTagTitle.setTextColor(ThemeManager.getInstance().getColor(R.color.download_tag_title_selected));
            // Each color is both applied now from ThemeManager and registered on the activity as
            // the view's textColor attribute.
            fragment.activity.registerThemeAttr(fragment.mobileTagTitle, "textColor", R.color.download_tag_title_selected);
            fragment.stbTagTitle.setTextColor(ThemeManager.getInstance().getColor(R.color.download_tag_title_normal));
            fragment.activity.registerThemeAttr(fragment.stbTagTitle, "textColor", R.color.download_tag_title_normal);
            // The time is stored only after a handled tap. SecondTabClickListener shares this
            // field, so a tap on either tab within 200 ms of a handled tap on either tab is
            // ignored.
            fragment.lastClickTime = System.currentTimeMillis();
        }
    }
}
