package com.talletia.iptvclient.android.mobile.home.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ahmobile.android.tvclient.R;

class HomeDefaultScrollListener extends RecyclerView.OnScrollListener {
    final HomeDefaultFragment fragment;

    HomeDefaultScrollListener(HomeDefaultFragment defaultFragment) {
        this.fragment = defaultFragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Redraws the main screen's floating button on every scroll state change. Skipped when it
        // is not shown.
        View floatingView = fragment.getActivity() == null ? null : fragment.getActivity().findViewById(R.id.ibtn_main_float);
        if (floatingView != null) {
            floatingView.invalidate();
        }
    }
}
