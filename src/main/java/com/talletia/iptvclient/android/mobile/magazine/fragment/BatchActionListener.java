/*
 * Confirms a batch unpublish: once the user accepts the dialog, each magazine in the fragment's
 * published list is passed to unpublishMagazine, and the fragment's callback is notified once at
 * the end. Cancelling does nothing.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import com.talletia.iptvclient.android.common.util.AlertDialogs;
import com.talletia.iptvclient.android.mobile.magazine.bean.MagazineBean;

import java.util.ArrayList;
import java.util.Iterator;

class BatchActionListener implements AlertDialogs.ConfirmCallback {
    final MagazinePublishedFragment fragment;

    BatchActionListener(MagazinePublishedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        // The loop runs over a copy, so if publishedMagazines changes while it runs
        // (PublishResultCallback removes entries from it), the iteration is not disturbed.
        ArrayList magazines = new ArrayList();
        magazines.addAll(this.fragment.publishedMagazines);
        Iterator iterator = magazines.iterator();
        while (iterator.hasNext()) {
            MagazineBean magazine = (MagazineBean) iterator.next();
            this.fragment.unpublishMagazine(magazine);
        }
        this.fragment.notifyCallback();
    }
}
