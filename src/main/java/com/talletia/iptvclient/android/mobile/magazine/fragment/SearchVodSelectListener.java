/*
 * Toggles a picked VOD item in the fragment's selectedPrograms, capped at maxNum, and refreshes
 * the selection after each change.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.javabean.ItemBean;
import com.talletia.iptvclient.android.common.javabean.models.ChannelDetail;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;
import com.talletia.iptvclient.android.mobile.magazine.request.ProgramCodeUtils;

class SearchVodSelectListener implements MagazineSearchVodFragment.VodSelectListener {
    final MagazineSearchAddFragment fragment;

    SearchVodSelectListener(MagazineSearchAddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(ChannelDetail detail) {
        // selecting an already chosen program removes it again
        for (int i = 0; i < this.fragment.selectedPrograms.size(); i++) {
            // Matching is by label (the programme code) against the content code.
            if (this.fragment.selectedPrograms.get(i).getLabel().equals(detail.getContentCode())) {
                // Only the first match is removed. Returning here skips the cap check, so an item
                // can still be removed when the selection is full.
                this.fragment.selectedPrograms.remove(i);
                this.fragment.refreshSelection();
                return;
            }
        }
        // Adding is blocked once the size reaches maxNum. With maxNum 5 and five items selected, a
        // sixth pick shows the tip toast and adds nothing.
        if (this.fragment.selectedPrograms.size() >= this.fragment.maxNum) {
            ToastHelper.getInstance().show(this.fragment.activity.getResources().getString(R.string.magz_add_complete_tips));
        } else {
            // The new item stores the content code as its label, which later toggles match
            // against. The name is used as both title and subtitle, and the normalised prevue
            // codes become the note.
            ItemBean item = new ItemBean();
            item.setLabel(detail.getContentCode());
            item.setTitle(detail.getContentName());
            item.setSubtitle(detail.getContentName());
            item.setNote(ProgramCodeUtils.normalizeCodes(detail.getPrevueCode()));
            this.fragment.selectedPrograms.add(item);
            this.fragment.refreshSelection();
        }
    }
}
