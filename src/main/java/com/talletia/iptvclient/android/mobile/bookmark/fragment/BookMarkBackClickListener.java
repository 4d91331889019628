/*
 * Handles the bookmark page's back button, choosing how to leave by the type of activity that
 * hosts the fragment.
 */
package com.talletia.iptvclient.android.mobile.bookmark.fragment;

import android.view.View;

import com.talletia.iptvclient.android.mobile.HostActivity;
import com.talletia.iptvclient.android.mobile.MainActivity;

/** Bookmark page BookMarkBackClickListener  */
class BookMarkBackClickListener implements View.OnClickListener{
    final BookMarkNewFragment fragment;
    BookMarkBackClickListener(BookMarkNewFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // BACK to HOME Fragment
        if (fragment.getActivity() instanceof MainActivity) {
            // Inside MainActivity the fragment switches back to home; an activity of neither type
            // gets no action.
            fragment.returnToHome();
        } else if (fragment.getActivity() instanceof HostActivity) {
            // Under HostActivity the whole activity is finished instead of switching fragments.
            fragment.getActivity().finish();
        }
    }
}
