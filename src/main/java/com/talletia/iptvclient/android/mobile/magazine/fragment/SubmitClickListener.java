/*
 * On a tap with at least one selected program, starts loadSeriesHeadInfo for the whole selection.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import android.view.View;

import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;

class SubmitClickListener implements View.OnClickListener {
    final MagazineSearchAddFragment fragment;

    SubmitClickListener(MagazineSearchAddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if ((this.fragment.selectedPrograms != null) && (this.fragment.selectedPrograms.size() > 0)) {
            // The OK button is disabled and a loading dialog is shown before the request starts.
            // With nothing selected, a toast is shown instead.
            this.fragment.okText.setEnabled(false);
            this.fragment.showLoadingDialog();
            this.fragment.loadSeriesHeadInfo(this.fragment.selectedPrograms);
        } else {
            ToastHelper.getInstance().show("请添加影片");
        }
    }
}
