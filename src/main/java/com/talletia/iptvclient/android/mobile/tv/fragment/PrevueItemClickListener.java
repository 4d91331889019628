/*
 * Handles taps in the TV schedule list for the PageRefreshable owner. A program tap runs
 * PrevueAuthObservable on the IO scheduler and hands its result to PrevueOrderConsumer on the main
 * thread. A record tap either records over the network or adds a schedule through the order
 * manager.
 */
package com.talletia.iptvclient.android.mobile.tv.fragment;

import com.video.androidsdk.common.config.ConfigMgr;
import com.talletia.iptvclient.android.common.javabean.models.PrevueBean;
import com.talletia.iptvclient.android.mobile.tv.adapter.TvScheduleAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

/**
 * 侦听器
 *
 */

class PrevueItemClickListener implements TvScheduleAdapter.ItemActionListener {
    /**
     * 持有者
     */
    final PageRefreshable owner;

    /**
     * 构造函数
     */
    PrevueItemClickListener(PageRefreshable owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(int position) {
        // position indexes owner.prevueList directly, so the list must match what the adapter
        // shows, or get throws IndexOutOfBoundsException.
        PrevueBean prevue = owner.prevueList.get(position);

        Observable.create(new PrevueAuthObservable
                (this, prevue))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PrevueOrderConsumer(this,
                        prevue));

    }

    @Override
    public void onRecordClick(int position) {
        PrevueBean prevue = owner.prevueList.get(position);

        // Only an isNPVR property of exactly "1" records via NPVR with the channel's media
        // services; any other value adds a schedule by channel code.
        if ("1".equals(ConfigMgr.readPropertie("isNPVR"))) {
            owner.npvrManager.addNpvrRecord(prevue.getPrevuecode(), owner.channel.getMediaservices());
        } else {
            owner.orderManager.addSchedule(prevue.getPrevuecode(), owner.channel.getChannelcode(), null, new ScheduleResultToast());
        }
    }
}
