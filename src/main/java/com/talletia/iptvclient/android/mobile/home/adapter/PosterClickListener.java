/*
 * Opens a poster's element when tapped, dropping the tap when NetworkUtil reports that actions are
 * arriving too often.
 */
package com.talletia.iptvclient.android.mobile.home.adapter;

import android.view.View;

import com.talletia.iptvclient.android.common.javabean.CardElementDataBean;
import com.talletia.iptvclient.android.common.util.NetworkUtil;

class PosterClickListener implements View.OnClickListener {
    final HomeMoreCardAdapter adapter;
    final CardElementDataBean bean;
    PosterClickListener(HomeMoreCardAdapter adapter, CardElementDataBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }
    @Override
    public void onClick(View v) {
        if (NetworkUtil.isOperateTooFrequent()) {
            return;
        }
        // The element is the one captured when the row was bound.
        adapter.openElement(bean);
    }
}
