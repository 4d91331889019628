/*
 * Handles a tap on one purchased-record row by picking a destination from the record's type codes.
 * A product type of "3" or "7", or a cdr type of "1", opens the content directly. A content code
 * containing "ch" unwinds the package screens, switches to the TV tab and selects that channel
 * through EventBus. Otherwise the program type chooses series or movie detail through the adapter.
 * Any other record opens a SecondMyPackageFragment that carries the record.
 */
package com.talletia.iptvclient.android.mobile.productpackage.fragment.adapter;

import android.os.Bundle;
import android.view.View;

import com.talletia.iptvclient.android.common.eventbus.tab.TabSwitchEvent;
import com.talletia.iptvclient.android.common.eventbus.channel.ChannelSelectEvent;
import com.talletia.iptvclient.android.mobile.home.tab.helper.TabHostManager;
import com.talletia.iptvclient.android.mobile.order.bean.OrderRecordBean;
import com.talletia.iptvclient.android.mobile.productpackage.fragment.ProductNewFragment;
import com.talletia.iptvclient.android.mobile.productpackage.fragment.SecondMyPackageFragment;

import org.greenrobot.eventbus.EventBus;

class ChildClickListener implements View.OnClickListener {
    final MyPackageAdapter adapter;
    final String productType;
    final String cdrType;
    final String contentCode;
    final String programType;
    final String programCode;
    final String columnCode;
    final OrderRecordBean record;

    /**
     * All values are copied from the row's record when the row is bound, so a click acts on the
     * record shown at bind time rather than re-reading the adapter's lists.
     */
    ChildClickListener(MyPackageAdapter adapter,
                       String productType,
                       String cdrType,
                       String contentCode,
                       String programType,
                       String programCode,
                       String columnCode,
                       OrderRecordBean record) {
        this.adapter = adapter;
        this.productType = productType;
        this.cdrType = cdrType;
        this.contentCode = contentCode;
        this.programType = programType;
        this.programCode = programCode;
        this.columnCode = columnCode;
        this.record = record;
    }

    @Override
    public void onClick(View v) {

        // For example, product type "2" with cdr type "1" still takes this branch, because any one
        // match is enough.
        if ("3".equals(productType)
                || "1".equals(cdrType)
                || "7".equals(productType)) {


            // This is a substring test, so any code containing "ch" anywhere counts as a live
            // channel.
            if (contentCode.contains("ch")) {

                // 直播频道，切换到直播页
                adapter.activity.popTo(ProductNewFragment.class, false);
                adapter.activity.pop();

                // The TV tab is switched first, and then the channel is selected by its content
                // code.
                TabSwitchEvent event = new TabSwitchEvent(TabHostManager.TabName.TV);
                EventBus.getDefault().post(event);

                ChannelSelectEvent csEvent = new ChannelSelectEvent(contentCode);
                EventBus.getDefault().post(csEvent);

            } else {

                //判断是否为剧集
                if ("14".equals(programType)) {
                    adapter.openSeriesDetail(programCode, columnCode);
                }
                //判断是否为影片
                if ("1".equals(programType)) {
                    adapter.openMovieDetail(programCode);
                }
            }

        } else {
            // The record goes in under "myDataBean", which compiles with putSerializable only
            // because OrderRecordBean is Serializable.
            SecondMyPackageFragment fragment = new SecondMyPackageFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("myDataBean",record);
            fragment.setArguments(bundle);
            adapter.postFragment(fragment);
        }

    }
}
