/*
 * Routes taps on magazine step 2: each of the three add labels opens its add page by key, and a
 * view with any other id counts as next, which toasts when the step has no programmes yet and
 * otherwise opens step 3.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import android.view.View;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;

/**
 * The buttons of magazine step 2: the three add pages, and "next" once a programme is added.
 */
class MagazineEditStep2ClickListener implements View.OnClickListener {
    final MagazineEditStep2 step;

    MagazineEditStep2ClickListener(MagazineEditStep2 step) {
        this.step = step;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.txt_add_search) {
            step.openAddPage("magazine_search_add");
        } else if (id == R.id.txt_add_favorite) {
            step.openAddPage("magazine_favorite_add");
        } else if (id == R.id.txt_add_watch) {
            step.openAddPage("magazine_watch_add");
        } else if (step.programs.isEmpty()) {
            ToastHelper.getInstance().show(StringResolver.getString(R.string.add_a_video));
        } else {
            step.openStep3();
        }
    }
}
