/*
 * Confirm handler for batch publish: it sends one publish request per selected magazine, and
 * unlike batch delete it stays in edit mode.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import com.talletia.iptvclient.android.common.util.AlertDialogs;
import com.talletia.iptvclient.android.mobile.magazine.bean.MagazineBean;

import java.util.ArrayList;

class UnpublishedBatchPublishListener implements AlertDialogs.ConfirmCallback{
    final MagazineUnpublishedFragment fragment;

    UnpublishedBatchPublishListener(MagazineUnpublishedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        // The loop walks a copy because UnpublishedPublishCallback removes beans from
        // selectedList.
        ArrayList<MagazineBean> list = new ArrayList<>();
        list.addAll(fragment.selectedList);
        for (MagazineBean bean : list) {
            fragment.publishMagazine(bean);
        }
    }

    @Override
    public void onCancel() {

    }
}
