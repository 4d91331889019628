/*
 * Mode that returns the recording schedules screen to normal browsing, the reverse of the editing
 * mode. The button reads Edit and is wired to enter editing. The select-all button and edit view
 * hide, rows stop being checkable, the selection is emptied, and the sort spinner is usable again.
 */
package com.talletia.iptvclient.android.mobile.clouddvr.mvp.view;

import android.view.View;

class RecordingSchedulesEditModeCallback implements RecordingSchedulesFragment.ModeController.Mode {

    final RecordingSchedulesFragment fragment;

    RecordingSchedulesEditModeCallback(RecordingSchedulesFragment fragment) {this.fragment = fragment;}

    @Override
    public void apply() {
        //切换到编辑按钮
        fragment.editButton.setText("Edit");
        // A fresh listener replaces the Cancel handler that the editing mode attached to this same
        // button.
        fragment.editButton.setOnClickListener(new RecordingSchedulesEditClickListener(this));

        //退出编辑模式，隐藏全选按钮
        fragment.selectAllButton.setVisibility(View.GONE);
        fragment.normalModeView.setVisibility(View.VISIBLE);
        fragment.editModeView.setVisibility(View.GONE);
        //item选择复位
        fragment.setItemEditable(false);
        //复位数据
        fragment.selectedPositions.clear();
        fragment.selectAllButton.setText(RecordingSchedulesFragment.selectAllText);

        //非编辑模式下Spinner可点击
        fragment.sortSpinner.setClickable(true);
        fragment.sortSpinner.setFocusable(true);
        // All three flags are restored, so the spinner again accepts touch and focus.
        fragment.sortSpinner.setEnabled(true);
    }
}
