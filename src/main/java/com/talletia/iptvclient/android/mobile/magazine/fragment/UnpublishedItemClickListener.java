/*
 * Handles taps on the unpublished magazine list and reads the row from magazineList at the tapped
 * position. In edit mode a tap toggles selection, shows or hides the edit bar, and reports counts
 * to the host. Otherwise it opens HostActivity in magazine preview mode with the bean and an edit
 * flag.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.talletia.iptvclient.android.mobile.HostActivity;
import com.talletia.iptvclient.android.mobile.magazine.bean.MagazineBean;

class UnpublishedItemClickListener implements AdapterView.OnItemClickListener {
    final MagazineUnpublishedFragment fragment;

    UnpublishedItemClickListener(MagazineUnpublishedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position indexes magazineList directly, so the list must match the adapter rows.
        MagazineBean magazineBean = fragment.magazineList.get(position);
        if (fragment.magazineHost.isEditMode()) {
            if (magazineBean != null) {
                if (fragment.isSelected(magazineBean)) {
                    fragment.selectedList.remove(magazineBean);
                } else {
                    fragment.selectedList.add(magazineBean);
                }
                fragment.adapter.notifyDataSetChanged();
            }

            // The edit bar is shown while at least one item is selected.
            if (fragment.selectedList.size() > 0) {
                fragment.editLayout.setVisibility(View.VISIBLE);
            } else {
                fragment.editLayout.setVisibility(View.GONE);
            }
            // Reports selected versus total, for example 2 selected out of 5 loaded.
            fragment.magazineHost.updateSelectionText(fragment.selectedList.size(), fragment.magazineList.size());
        } else {
            Bundle magazineBundle = new Bundle();
            // The bean goes in as a Serializable under "MagazineBean". The "fragmenttype" value
            // "magazine_preview" selects the screen HostActivity shows.
            magazineBundle.putSerializable("MagazineBean", magazineBean);
            magazineBundle.putBoolean("IsEdit", true);
            magazineBundle.putString("fragmenttype", "magazine_preview");
            Intent intent = new Intent(fragment.activity, HostActivity.class);
            intent.putExtras(magazineBundle);
            fragment.activity.startActivity(intent);
        }
    }
}
