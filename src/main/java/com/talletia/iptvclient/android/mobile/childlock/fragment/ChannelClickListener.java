/*
 * Toggles the checked state of one clicked channel row, storing it by position and by channel
 * code, then redraws the list. It then counts the checked rows and unchecks the fragment's all
 * checkbox when none remain; checking rows never sets that checkbox here.
 */
package com.talletia.iptvclient.android.mobile.childlock.fragment;

import android.view.View;

import com.talletia.iptvclient.android.common.javabean.models.Channel;

/**
 * 频道项点击：切换该频道的选中状态，全部未选中时取消全选
*/
class ChannelClickListener implements View.OnClickListener {

    final int position;
    final AtTvChannelsLockFragment.ChannelAdapter adapter;

    ChannelClickListener(AtTvChannelsLockFragment.ChannelAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (this.adapter.checkedStates.get(this.position)) {    //checkedStates存放checkbox的选中状态
            // Writing checkedByCode keeps the code-keyed map in step with checkedStates for this
            // row.
            this.adapter.checkedByCode.put(((Channel) adapter.channels.get(this.position)).getChannelcode(), false);
            this.adapter.checkedStates.set(this.position, false);
            this.adapter.setCheckedStates(this.adapter.checkedStates);
        } else {
            this.adapter.checkedByCode.put(((Channel) adapter.channels.get(this.position)).getChannelcode(), true);
            this.adapter.checkedStates.set(this.position, true);
            this.adapter.setCheckedStates(this.adapter.checkedStates);
        }

        this.adapter.notifyDataSetChanged();

        // Counts across every row; for example, states [false, true] give 1 and leave the all
        // checkbox as it is.
        int checkCount = 0;
        for (int i = 0; i < this.adapter.checkedStates.size(); i++) {
            if (this.adapter.checkedStates.get(i)) {
                checkCount += 1;
            }
        }

        if (0 == checkCount) {
            this.adapter.fragment.allCheckBox.setChecked(false);
        }
    }
}
