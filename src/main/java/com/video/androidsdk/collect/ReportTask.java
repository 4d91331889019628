/*
 * Runs one reporting cycle and reschedules itself on CollectAgent.handler after 300000 ms. It
 * refreshes the collected info, asks the current play's registered listener, if any, for an
 * indicator and stores it, then calls reportCollectedInfo, so the indicator goes into this cycle's
 * report.
 */
package com.video.androidsdk.collect;

import com.video.androidsdk.log.LogEx;

final class ReportTask implements Runnable {
    @Override
    public void run() {
        LogEx.d("CollectAgent", "start report collectInfo");
        CollectDCInnerInfo.propareDynamicInfo();
        CollectDCPlayRecord.propareReport();
        CollectAgent.IGetPlayIndicatorListener playListener = CollectAgent.playIndicatorListeners
                .get(CollectAgent.currentPlayId);
        LogEx.d("CollectAgent", "IGetPlayIndicatorListener:" + playListener);
        if (playListener != null) {
            CollectPlayIndicator playIndicator = playListener.onGetPlayIndicator(CollectAgent.currentPlayId);
            if (playIndicator != null) {
                LogEx.d("CollectAgent", "getPlayIndicator playid:" + CollectAgent.currentPlayId);
                CollectDCPlayRecord.setPlayIndicator(CollectAgent.currentPlayId, playIndicator);
            }
        }
        CollectAgent.reportCollectedInfo();
        CollectAgent.handler.postDelayed(this, 300000L);
    }
}
