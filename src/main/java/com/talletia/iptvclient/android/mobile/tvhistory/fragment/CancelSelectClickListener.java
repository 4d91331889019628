/*
 * Leaves edit mode: clears the fragment's editMode flag, hides the edit bar, then drops any
 * selection through the fragment's deselectAll.
 */
package com.talletia.iptvclient.android.mobile.tvhistory.fragment;

import android.view.View;

class CancelSelectClickListener implements View.OnClickListener {

    final LastWatchFragment fragment;

    CancelSelectClickListener(LastWatchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.editMode = false;// 退出编辑模式
        fragment.hideEditBar();
        fragment.deselectAll();// 退出全选
    }
}
