/*
 * Click handler on a magazine tag that opens the "magazineorframe" host fragment for that tag's
 * id, with isMagazine set to true.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import android.os.Bundle;
import android.view.View;


class TagClickListener implements View.OnClickListener {
    final HomeMagazineFragment.MagazineAdapter adapter;
    final int position;

    TagClickListener(HomeMagazineFragment.MagazineAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isMagazine", true);
        // The position is fixed when the listener is built but looked up in sortedTags only at
        // click time, so the click uses whichever tag sits at that index then.
        bundle.putString("tagId", adapter.fragment.sortedTags.get(position).getTagid());
        adapter.fragment.startHostFragment("magazineorframe", bundle);
    }
}
