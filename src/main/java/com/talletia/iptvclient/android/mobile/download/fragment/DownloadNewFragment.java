/*
 * Hosts two download pages in a ViewPager, a finished list and an in-progress list, and drives
 * their shared edit mode from one toolbar. onCreateView wires every button, builds both pages and
 * hands them to the pager adapter through the shared pages list; the handler then passes the task
 * listener on and reloads pages by message number. Entering edit mode shows the toolbar and puts
 * both pages into select mode. Delete reads the current page's selection into deleteTarget,
 * confirms, and passes it to the download manager, whose answers come back to taskListener while
 * busy holds exit behind a dialog.
 */
package com.talletia.iptvclient.android.mobile.download.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.customview.alert.dialogs.common.CommonDialog;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.util.AlertDialogs;
import com.talletia.iptvclient.android.mobile.download.helper.DownloadHelper;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;
import com.talletia.iptvclient.android.mobile.download.helper.view.toolbar.ToolbarHelper;
import com.video.androidsdk.download.Linstener.OnTaskOperReturnListener;
import com.video.androidsdk.download.SDKDownloadMgr;
import com.video.androidsdk.download.bean.DownloadTask;

import java.util.ArrayList;
import java.util.List;

import skin.loader.base.core.manager.ThemeManager;

/**
 * The download manager: a "downloaded" and a "downloading" tab, and an edit toolbar to select
 * and delete tasks. Handler messages: 11 reload both pages, 12 a delete ended, 16 toast and
 * reload, 17 hand the task listener to the downloading page.
 */
public class DownloadNewFragment extends SupportFragment {
    Handler handler;
    ViewPager viewPager;
    /**
     * The same list instance backs DownloadPagerAdapter, so its order fixes the tabs: index 0 is
     * the finished list and 1 the in-progress list.
     */
    final List<Fragment> pages = new ArrayList<Fragment>();
    DownloadBaseFragment firstPage;
    DownloadBaseFragment secondPage;
    TextView firstTabView;
    TextView secondTabView;
    View titleLayout;
    View indicatorView;
    TextView editButton;
    TextView selectAllButton;
    View errorView;
    ToolbarHelper toolbarHelper;
    OnTaskOperReturnListener taskListener;
    /**
     * Snapshot of the current page's selection, taken when the delete dialog opens; the confirm
     * callback deletes exactly this list.
     */
    List<DownloadTask> deleteTarget = new ArrayList<DownloadTask>();
    long lastTabClickTime;
    /** False while the edit toolbar is shown. */
    boolean editMode = true;
    /**
     * Always the opposite of editMode after updateToolbarState; true means the pages show check
     * boxes.
     */
    boolean isEditMode;
    /**
     * True from a confirmed delete until the delete ends; while it is set, closePage asks before
     * leaving.
     */
    boolean busy;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.download_new_fragment, container, false);
        handler = new DownloadNewHandler(this);
        taskListener = new TaskOperationListener(this);
        view.findViewById(R.id.download_back_img).setOnClickListener(new BackClickListener(this));
        firstTabView = (TextView) view.findViewById(R.id.download_tab_first_txt);
        secondTabView = (TextView) view.findViewById(R.id.download_tab_second_txt);
        firstTabView.setOnClickListener(new FirstTabClickListener(this));
        secondTabView.setOnClickListener(new SecondTabClickListener(this));
        titleLayout = view.findViewById(R.id.download_tab_first_layout);
        indicatorView = view.findViewById(R.id.download_tab_indicator);
        titleLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ScaleLayoutListener(this));
        editButton = (TextView) view.findViewById(R.id.download_edit_txt);
        editButton.setOnClickListener(new ToolbarClickListener(this));
        toolbarHelper = new ToolbarHelper(view.findViewById(R.id.download_toolbar_layout), new DownloadPermissionCallback(this));
        selectAllButton = (TextView) view.findViewById(R.id.download_select_all_txt);
        selectAllButton.setOnClickListener(new SelectToggleClickListener(this));
        view.findViewById(R.id.download_delete_txt).setOnClickListener(new BatchDeleteTextClickListener(this));
        view.findViewById(R.id.download_delete_img).setOnClickListener(new BatchDeleteIconClickListener(this));
        view.findViewById(R.id.download_cancel_txt).setOnClickListener(new CancelEditClickListener(this));
        errorView = view.findViewById(R.id.download_error_layout);
        errorView.setOnClickListener(new ErrorRetryClickListener(this));
        viewPager = (ViewPager) view.findViewById(R.id.download_viewpager);
        // The view can be created again for the same fragment, so the list is emptied first;
        // otherwise it would grow past the two pages.
        pages.clear();
        // When the download helper reports the set-top-box state the finished tab uses its own
        // page; any other state uses the phone's finished list.
        firstPage = DownloadHelper.getInstance().getState() == DownloadHelper.STORAGE_STB
                ? new ATDownloadedFragment() : new DownloadedFragment();
        secondPage = new DownloadingFragment();
        pages.add(firstPage);
        pages.add(secondPage);
        viewPager.setAdapter(new DownloadPagerAdapter(getChildFragmentManager(), pages));
        setEnterAnimationCallback(new DelayedRefreshCallback(this));
        // Sent only after both pages exist, since message 17 hands the task listener to the
        // downloading page.
        handler.sendEmptyMessage(17);
        selectTab(0);
        // editMode starts true, so the button first reads as edit.
        updateEditButton(editMode);
        return view;
    }

    void selectTab(int index) {
        viewPager.setCurrentItem(index);
        TextView selected = index == 0 ? firstTabView : secondTabView;
        TextView other = index == 0 ? secondTabView : firstTabView;
        selected.setTextColor(ThemeManager.getInstance().getColor(R.color.download_tag_title_selected));
        activity.registerThemeAttr(selected, "textColor", R.color.download_tag_title_selected);
        other.setTextColor(ThemeManager.getInstance().getColor(R.color.download_tag_title_normal));
        activity.registerThemeAttr(other, "textColor", R.color.download_tag_title_normal);
    }

    void refresh() {
        // Hides the error view first; the reload itself runs later on the handler, not within this
        // call.
        errorView.setVisibility(View.GONE);
        handler.sendEmptyMessage(11);
    }

    /** Both pages reload after a change. */
    void onDataChanged() {
        for (Fragment page : pages) {
            ((DownloadBaseFragment) page).handleEvent(11);
        }
    }

    /** editMode false: the toolbar is shown and the pages show check boxes. */
    void updateToolbarState(boolean editMode) {
        // Example: entering edit passes false, so isEditMode becomes true, the pages show check
        // boxes and the button reads cancel. Leaving passes true and reverses all three.
        isEditMode = !editMode;
        for (Fragment page : pages) {
            ((DownloadBaseFragment) page).setSelectMode(isEditMode);
        }
        // Every change of edit mode resets the select-all button to its select-all text.
        setSelectMode(false);
        updateEditButton(editMode);
    }

    void updateEditButton(boolean editMode) {
        editButton.setText(editMode ? R.string.download_edit : R.string.common_cancel_lower);
    }

    /** The select-all button's state: true when everything is selected. */
    void setSelectMode(boolean allSelected) {
        selectAllButton.setText(allSelected ? R.string.download_deselect_all : R.string.download_select_all);
    }

    /** true: asks to delete the selected tasks; false: leaves editing. */
    void showDeleteConfirm(boolean show) {
        if (show) {
            // Only the visible page is read; on the finished page, getSelectedItems expands series
            // rows into their episodes.
            deleteTarget = ((DownloadBaseFragment) pages.get(viewPager.getCurrentItem())).getSelectedItems();
            AlertDialogs.showConfirmDialog(activity, StringResolver.getString(R.string.download_delete_confirm),
                    new DownloadNewDeleteConfirmCallback(this));
        } else if (toolbarHelper.isShown()) {
            toolbarHelper.hideToolbar();
            editMode = true;
            updateToolbarState(editMode);
        }
    }

    void deleteTasks(List<DownloadTask> list) {
        // The location comes from the visible page, so the manager deletes from the storage that
        // page lists. The list is copied so that later changes to deleteTarget do not reach the
        // manager.
        int location = ((DownloadBaseFragment) pages.get(viewPager.getCurrentItem())).location;
        SDKDownloadMgr.getInstance().deleteDownload(new ArrayList<DownloadTask>(list), location, taskListener);
    }

    /**
     * No current set-top box: editing tasks of the set-top box needs it; this device's tasks are
     * edited at once.
     */
    void showDeviceError() {
        // In the set-top-box state, editing is refused with a toast; otherwise the toolbar opens
        // and both pages enter select mode.
        if (DownloadHelper.getInstance().getState() == DownloadHelper.STORAGE_STB) {
            ToastHelper.getInstance().show(StringResolver.getString(R.string.download_no_device));
            return;
        }
        toolbarHelper.showToolbar();
        editMode = false;
        updateToolbarState(editMode);
    }

    void showNetworkError() {
        ToastHelper.getInstance().show(StringResolver.getString(R.string.download_network_not_allowed));
    }

    /** Leaves the page; while a delete runs, asks first. */
    void closePage() {
        if (!busy) {
            // With no delete running, the page closes at once through the same listener the
            // dialog's OK button uses, with no dialog passed.
            new ExitConfirmListener(this).onClick(null, 0);
            return;
        }
        CommonDialog dialog = new CommonDialog(activity);
        dialog.setMessage(StringResolver.getString(R.string.download_exit_confirm));
        dialog.setPositiveButton(R.string.common_ok, new ExitConfirmListener(this));
        dialog.setNegativeButton(R.string.common_cancel_lower, new DismissDialogListener(this));
        dialog.show();
    }
}
