/*
 * Handles each ScrollTask tick by moving the picker's drag offset 10 pixels toward zero and
 * redrawing.
 */
package com.talletia.iptvclient.android.common.customview.CustomTimePicker;

import android.os.Handler;
import android.os.Message;

class ScrollHandler extends Handler {
    /**
     * 滚轮
     */
    final TimePickerView picker;

    ScrollHandler(TimePickerView _p) {
        picker = _p;
    }

    @Override
    public void handleMessage(Message msg) {
        // Once the offset is within 10 pixels it snaps to 0, stops the task and reports the
        // selection; for example, 25 goes to 15, then 5, then 0.
        if (Math.abs(picker.offset) < 10) {
            picker.offset = 0;
            if (picker.scrollTask != null) {
                picker.scrollTask.cancel();
                picker.scrollTask = null;
                picker.notifySelected();
            }
        } else {
            picker.offset -= ((picker.offset) / (Math.abs(picker.offset))) * 10;
        }
        picker.invalidate();
    }
}
