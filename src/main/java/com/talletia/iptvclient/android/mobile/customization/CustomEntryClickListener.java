/*
 * Listens to four entries in the side drawer: listen attaches one shared instance to each, and a
 * tap closes the drawer from its start edge and then starts the page chosen by the view's id.
 */
package com.talletia.iptvclient.android.mobile.customization;

import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.ahmobile.android.tvclient.R;
import com.talletia.fragmentlib.SupportActivity;
import com.talletia.iptvclient.android.mobile.customization.fragment.CustomColumnFragment;
import com.talletia.iptvclient.android.mobile.customization.fragment.CustomLabelFragment;
import com.talletia.iptvclient.android.mobile.customization.fragment.CustomMenuFragment;
import com.talletia.iptvclient.android.mobile.customization.fragment.CustomThemeFragment;

/**
 * The side menu's customisation entries (menu, labels, my columns, style), in a row under the menu
 * list: each opens its page over the main screen and closes the menu.
 */
public class CustomEntryClickListener implements View.OnClickListener {
    final SupportActivity activity;
    final DrawerLayout drawer;

    CustomEntryClickListener(SupportActivity activity, DrawerLayout drawer) {
        this.activity = activity;
        this.drawer = drawer;
    }

    /** Listens to the entries row under the drawer's menu list. */
    public static void listen(SupportActivity activity, DrawerLayout drawer) {
        // One instance serves all four views, and onClick tells them apart by id, so a new entry
        // needs a line here and a case in the switch.
        CustomEntryClickListener listener = new CustomEntryClickListener(activity, drawer);
        // findViewById searches the drawer's whole view tree, so the drawer layout must contain
        // all four ids or setOnClickListener is called on null.
        drawer.findViewById(R.id.tv_side_custom_menu).setOnClickListener(listener);
        drawer.findViewById(R.id.tv_side_custom_label).setOnClickListener(listener);
        drawer.findViewById(R.id.tv_side_custom_column).setOnClickListener(listener);
        drawer.findViewById(R.id.tv_side_custom_theme).setOnClickListener(listener);
    }

    @Override
    public void onClick(View v) {
        // The drawer closes first on every tap, before the page is chosen.
        drawer.closeDrawer(GravityCompat.START);
        // An id matching none of the cases starts nothing, though the drawer has already closed.
        switch (v.getId()) {
            case R.id.tv_side_custom_menu:
                activity.start(new CustomMenuFragment());
                break;
            case R.id.tv_side_custom_label:
                activity.start(new CustomLabelFragment());
                break;
            case R.id.tv_side_custom_column:
                activity.start(new CustomColumnFragment());
                break;
            case R.id.tv_side_custom_theme:
                activity.start(new CustomThemeFragment());
                break;
        }
    }
}
