/*
 * On click, puts the owner's packageList entry at the captured position, cast to Serializable,
 * under "myDataBean" along with that position, and asks the owner to open "mypackagedetail". The
 * position is fixed when the listener is created, so it points at whatever entry sits there at
 * click time.
 */
package com.talletia.iptvclient.android.mobile.productpackage.fragment.adapter;

import android.os.Bundle;
import android.view.View;

import java.io.Serializable;

class MyPackageDetailClickListener implements View.OnClickListener {
    final PackageListFragment owner;
    final int position;

    MyPackageDetailClickListener(PackageListFragment owner,
                                 int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("myDataBean", (Serializable) owner.packageList.get(position));
        bundle.putInt("position", position);
        owner.openFragment("mypackagedetail", bundle);
    }
}
