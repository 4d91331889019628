/*
 * Runs UI updates for the download fragment from message codes, so callbacks such as
 * TaskOperationListener can post a code instead of touching views. Codes 11 and 16 forward event
 * 11 to both pages, 16 also showing msg.obj as a toast; 12 follows a task operation; 17 hands the
 * fragment's task listener to the second page.
 */
package com.talletia.iptvclient.android.mobile.download.fragment;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;

import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;

/**
 * Created with no Looper argument, so messages run on the thread that constructed it.
 */
class DownloadNewHandler extends Handler {
    final DownloadNewFragment fragment;

    DownloadNewHandler(DownloadNewFragment downloadNewFragment) {
        this.fragment = downloadNewFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Pages 0 and 1 must both exist, otherwise get throws.
            case 11:
                ((DownloadBaseFragment) this.fragment.pages.get(0)).handleEvent(11);
                ((DownloadBaseFragment) this.fragment.pages.get(1)).handleEvent(11);
                return;
            case 12:
                // Reloads data, clears the busy flag set by the delete confirm, returns to the
                // first tab, resets the edit button and hides the delete confirm, then forwards
                // event 12 to whichever page is now current.
                this.fragment.onDataChanged();
                this.fragment.busy = false;
                this.fragment.selectTab(0);
                this.fragment.updateEditButton(this.fragment.editMode);
                this.fragment.showDeleteConfirm(false);
                ((DownloadBaseFragment) this.fragment.pages.get(this.fragment.viewPager.getCurrentItem())).handleEvent(12);
                return;
            case 16:
                // String.valueOf turns a null obj into the text "null".
                ToastHelper.getInstance().show(String.valueOf(msg.obj));
                ((DownloadBaseFragment) this.fragment.pages.get(0)).handleEvent(11);
                ((DownloadBaseFragment) this.fragment.pages.get(1)).handleEvent(11);
                return;
            case 17:
                Fragment page = this.fragment.pages.get(1);
                // Only a DownloadingFragment receives the listener; any other page type leaves it
                // unset.
                if (page instanceof DownloadingFragment) {
                    ((DownloadingFragment) page).setTaskListener(this.fragment.taskListener);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
