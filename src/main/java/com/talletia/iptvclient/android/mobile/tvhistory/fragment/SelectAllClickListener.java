/*
 * Enters edit mode from the list screen: it shows the edit bar, resets the toggle so its next
 * press selects everything, sets the select-all label, clears the selection and refreshes the
 * delete button.
 */
package com.talletia.iptvclient.android.mobile.tvhistory.fragment;

import android.view.View;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;

class SelectAllClickListener implements View.OnClickListener {

    final LastWatchFragment fragment;

    SelectAllClickListener(LastWatchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // 如果当前列表为空，则什么也不做
        if (fragment.historyList != null && fragment.historyList.size() > 0) {
            fragment.editMode = true;// 进入编辑模式
            fragment.showEditBar();
            fragment.allSelected = false;// 下次点击全选
            fragment.selectAllButton.setText(StringResolver.getString(R.string.common_select_all));
            fragment.deselectAll();// 清空选择
            // Runs after deselectAll so the delete button reflects the now-empty selection.
            fragment.updateDeleteButton();
        }
    }
}
