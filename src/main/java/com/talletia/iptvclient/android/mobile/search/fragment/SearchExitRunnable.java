/*
 * Finishes leaving search after the delay set by SearchBarClickListener: it notifies the optional
 * exit callback, posts a FinishEvent with code 2 only when finishOnExit is set, and closes the
 * search last.
 */
package com.talletia.iptvclient.android.mobile.search.fragment;

import com.talletia.iptvclient.android.common.eventbus.page.FinishEvent;

import org.greenrobot.eventbus.EventBus;

class SearchExitRunnable implements Runnable
{
    final SearchBarClickListener owner;

    SearchExitRunnable(SearchBarClickListener listener)
    {
        this.owner = listener;
    }

    @Override
    public void run()
    {
        if (owner.searchFragment.exitCallback != null)
        {
            owner.searchFragment.exitCallback.onExit();
        }

        if (owner.searchFragment.finishOnExit)
        {
            EventBus.getDefault().post(new FinishEvent(2));
        }
        owner.searchFragment.closeSearch();
    }
}
