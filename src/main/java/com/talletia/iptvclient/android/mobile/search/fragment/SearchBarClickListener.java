/*
 * Handles the search bar's exit tap. It hides the input and sets the window to pan for the
 * keyboard. It then either hands the selected programs back to the multi-play screen or schedules
 * SearchExitRunnable on the fragment's handler.
 */
package com.talletia.iptvclient.android.mobile.search.fragment;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.talletia.iptvclient.android.common.eventbus.multi.MultiScreenListEvent;
import com.talletia.iptvclient.android.common.javabean.DetailBean;
import com.talletia.iptvclient.android.common.player.multiplay.activity.MultiPlayActivity;
import com.talletia.iptvclient.android.common.util.NetworkUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

class SearchBarClickListener implements View.OnClickListener
{
    final SearchFragmentNew searchFragment;

    SearchBarClickListener(SearchFragmentNew fragment)
    {
        this.searchFragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        //判断是否操作过于频繁
        if (NetworkUtil.isOperateTooFrequent())
        {
            return;
        }

        searchFragment.hideSearchInput();
        Window win = searchFragment.activity.getWindow();
        if (win != null)
        {
            win.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }

        // Inside MultiPlayActivity, leaving pops this fragment and posts a copy of selectedList,
        // so later edits to the fragment's list don't change what was sent.
        if (searchFragment.activity instanceof MultiPlayActivity)
        {
            searchFragment.getFragmentManager().popBackStack();
            ArrayList<DetailBean> popList = new ArrayList<>();
            popList.addAll(searchFragment.selectedList);
            EventBus.getDefault().post(new MultiScreenListEvent(popList));
        }
        else
        {
            // Outside multi-play, the exit runs 30 ms later on the handler.
            searchFragment.handler.postDelayed(new SearchExitRunnable(this), 30L);
        }
    }
}
