package com.talletia.iptvclient.android.mobile.magazine.fragment;

import com.talletia.iptvclient.android.common.util.AlertDialogs;
import com.talletia.iptvclient.android.mobile.magazine.bean.MagazineBean;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * On confirm, calls publishMagazine once for every bean in publishedMagazines. Cancel does
 * nothing.
 */
class BatchActionListener implements AlertDialogs.ConfirmCallback {
    final MagazinePublishedFragment fragment;

    BatchActionListener(MagazinePublishedFragment paramMagazinePublishedFragment) {
        this.fragment = paramMagazinePublishedFragment;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        ArrayList localArrayList = new ArrayList();
        // Looping over a copy keeps the iteration independent of removals from publishedMagazines
        // while it runs.
        localArrayList.addAll(this.fragment.publishedMagazines);
        Iterator localIterator = localArrayList.iterator();
        while (localIterator.hasNext()) {
            MagazineBean localMagazineBean = (MagazineBean) localIterator.next();
            this.fragment.unpublishMagazine(localMagazineBean);
        }
        // Fires once, after publishMagazine has been called for every bean.
        this.fragment.notifyCallback();
    }
}
