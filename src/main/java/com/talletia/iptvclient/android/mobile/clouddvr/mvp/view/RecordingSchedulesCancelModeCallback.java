/*
 * Mode that puts the recording schedules screen into editing. The edit button becomes Cancel and
 * is wired to return to normal mode. The select-all button and edit view appear, rows become
 * checkable, and the selection starts empty. The sort spinner is locked so no re-sort can start
 * while editing.
 */
package com.talletia.iptvclient.android.mobile.clouddvr.mvp.view;

import android.view.View;

class RecordingSchedulesCancelModeCallback implements RecordingSchedulesFragment.ModeController.Mode {

    final RecordingSchedulesFragment fragment;

    RecordingSchedulesCancelModeCallback(RecordingSchedulesFragment fragment) {this.fragment = fragment;}

    @Override
    public void apply() {
        //切换到取消按钮
        fragment.editButton.setText("Cancel");
        // A new listener is attached on each apply, replacing whatever the normal mode had set on
        // the same button.
        fragment.editButton.setOnClickListener(new RecordingSchedulesCancelClickListener(this));

        //进入编辑模式，切换到全选按钮
        fragment.selectAllButton.setVisibility(View.VISIBLE);
        fragment.normalModeView.setVisibility(View.GONE);
        fragment.editModeView.setVisibility(View.VISIBLE);
        //item选择复位
        fragment.setItemEditable(true);
        //复位数据
        fragment.selectedPositions.clear();
        fragment.selectAllButton.setText(RecordingSchedulesFragment.selectAllText);

        //编辑模式下Spinner不可点击
        fragment.sortSpinner.setClickable(false);
        // Clickable, focusable and enabled are all turned off, so neither touch nor focus
        // navigation can open the spinner.
        fragment.sortSpinner.setFocusable(false);
        fragment.sortSpinner.setEnabled(false);
    }
}
