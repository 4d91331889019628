/*
 * Handles taps on the published magazine list. In edit mode a tap toggles the magazine in the
 * selection and refreshes the selection counts; otherwise it opens a preview of the magazine in
 * HostActivity.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.talletia.iptvclient.android.mobile.HostActivity;
import com.talletia.iptvclient.android.mobile.magazine.bean.MagazineBean;

class PublishedItemClickListener implements AdapterView.OnItemClickListener {
    final MagazinePublishedFragment fragment;

    PublishedItemClickListener(MagazinePublishedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position indexes the fragment's magazines list directly, so that list must match
        // the rows the adapter shows.
        MagazineBean bean = fragment.magazines.get(position);
        if (fragment.callback.isEditMode()) {
            // Toggle the selection of the clicked magazine
            if (bean != null) {
                // containsMagazine decides whether the magazine is already selected. For example,
                // with 2 of 5 selected, tapping an unselected row makes 3, shows the cancel bar
                // and reports 3 of 5.
                if (fragment.containsMagazine(bean)) {
                    fragment.publishedMagazines.remove(bean);
                } else {
                    fragment.publishedMagazines.add(bean);
                }
                fragment.adapter.notifyDataSetChanged();
            }
            // This runs even when the bean is null, so the cancel bar and the counts are updated
            // after every tap in edit mode.
            if (fragment.publishedMagazines.size() > 0) {
                fragment.cancelLayout.setVisibility(View.VISIBLE);
            } else {
                fragment.cancelLayout.setVisibility(View.GONE);
            }
            fragment.callback.updateSelectionText(fragment.publishedMagazines.size(), fragment.magazines.size());
        } else {
            Bundle bundle = new Bundle();
            // The preview screen receives the magazine under "MagazineBean", along with IsEdit set
            // to true and fragmenttype set to "magazine_preview".
            bundle.putSerializable("MagazineBean", bean);
            bundle.putBoolean("IsEdit", true);
            bundle.putString("fragmenttype", "magazine_preview");
            Intent intent = new Intent(fragment.activity, HostActivity.class);
            intent.putExtras(bundle);
            fragment.getActivity().startActivity(intent);
        }
    }
}
