/*
 * Confirm handler for batch delete: it sends one delete request per selected magazine, then leaves
 * edit mode.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import com.talletia.iptvclient.android.common.util.AlertDialogs;
import com.talletia.iptvclient.android.mobile.magazine.bean.MagazineBean;

import java.util.ArrayList;

class UnpublishedBatchListener implements AlertDialogs.ConfirmCallback{
    final MagazineUnpublishedFragment fragment;

    UnpublishedBatchListener(MagazineUnpublishedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        // The loop walks a copy because UnpublishedDeleteCallback removes beans from selectedList.
        ArrayList<MagazineBean> list = new ArrayList<>();
        list.addAll(fragment.selectedList);
        for (MagazineBean bean : list) {
            fragment.deleteMagazine(bean);
        }
        // Edit mode ends as soon as requests are sent, before any response arrives.
        fragment.magazineHost.exitEditMode(); // 编辑状态取消
    }

    @Override
    public void onCancel() {

    }
}
