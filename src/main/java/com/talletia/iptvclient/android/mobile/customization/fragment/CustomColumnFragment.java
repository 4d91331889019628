/*
 * Shows the current user's saved columns in a grid and lets the user enter an edit mode, select
 * columns and delete them after a confirm dialog. columnList is the same list object the
 * BookMarkAdapter was given, and loadColumns refills it in place from the database when the view
 * is built and whenever the fragment is shown again. Handlers flip editMode first, then call
 * toggleEditMode, which swaps the title bar for the edit status bar. A successful delete removes
 * the rows by program code, drops them from the list, resets the selection text and leaves edit
 * mode.
 */
package com.talletia.iptvclient.android.mobile.customization.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.video.androidsdk.log.LogEx;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.BaseApp;
import com.talletia.iptvclient.android.common.customview.viewgroup.layout.relativelayout.refresh.DefaultRefreshFooter;
import com.talletia.iptvclient.android.common.customview.viewgroup.layout.relativelayout.refresh.DefaultRefreshHeader;
import com.talletia.iptvclient.android.common.db.entity.ColumnEntity;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.util.DensityUtils;
import com.talletia.iptvclient.android.mobile.customization.adapter.BookMarkAdapter;
import com.talletia.iptvclient.android.mobile.customization.util.UserIdHelper;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;
import com.talletia.iptvclient.android.common.customview.alert.dialogs.confirm.ConfirmDialog;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomColumnFragment extends SupportFragment {
    private TextView titleText;
    private LinearLayout editLayout;
    private GridView columnGrid;
    private RelativeLayout editStatusLayout;
    private TextView selectedNumText;
    private FrameLayout deleteLayout;
    private TextView cancelText;
    private ImageView editIcon;
    private TextView editText;
    TextView selectAllText;
    private TextView cancelEditText;
    private LinearLayout cancelEditLayout;

    private RelativeLayout titleLayout;
    BookMarkAdapter columnAdapter;
    /**
     * True while the edit status bar is shown. Every handler sets it before calling
     * toggleEditMode, which only reads it.
     */
    boolean editMode = false;
    private int selectedCount = 0;
    /**
     * Decides whether the select-all tap selects or deselects. updateSelectedCount keeps it in
     * step with the real count.
     */
    boolean allSelected = false;
    /**
     * The adapter holds this reference, so the list must be changed in place and never replaced,
     * or the grid stops seeing updates.
     */
    List<ColumnEntity> columnList = null;
    private RelativeLayout emptyLayout;
    private SmartRefreshLayout refreshLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_custom_column, container, false);
        // The list must exist before initViews hands it to the adapter. loadColumns runs after
        // initViews because it calls columnAdapter.notifyDataSetChanged.
        columnList = new ArrayList<ColumnEntity>();
        initViews(view);
        loadColumns();

        return view;
    }

    private void initViews(View view) {
        cancelText = (TextView)view.findViewById(R.id.tv_cancel);
        titleLayout = (RelativeLayout)view.findViewById(R.id.rl_title);
        titleText = (TextView)view.findViewById(R.id.tv_title);
        editText = (TextView)view.findViewById(R.id.tv_edit);
        editIcon = (ImageView)view.findViewById(R.id.iv_edit);
        editLayout = (LinearLayout)view.findViewById(R.id.ll_edit);

        cancelText.setText(StringResolver.getString(R.string.common_cancel_lower));
        titleText.setText(StringResolver.getString(R.string.custom_column));
        editText.setText(StringResolver.getString(R.string.common_edit));

        ViewUtils.adaptView(titleLayout);
        ViewUtils.adaptView(cancelText);
        ViewUtils.adaptView(titleText);
        ViewUtils.adaptView(editText);
        ViewUtils.adaptView(editIcon);
        ViewUtils.adaptView(editLayout);

        editStatusLayout = (RelativeLayout)view.findViewById(R.id.rl_edit_status);
        selectAllText = (TextView)view.findViewById(R.id.tv_selected_all);
        selectedNumText = (TextView)view.findViewById(R.id.tv_selected_num);
        cancelEditText = (TextView)view.findViewById(R.id.tv_cancel_edit_status);
        cancelEditLayout = (LinearLayout)view.findViewById(R.id.ll_cancel_edit);

        selectAllText.setText(StringResolver.getString(R.string.common_select_all));
        // Shown here without formatting. updateSelectedCount later fills in the number with
        // String.format.
        selectedNumText.setText(StringResolver.getString(R.string.custom_column_select_num));
        cancelEditText.setText(StringResolver.getString(R.string.common_cancel_lower));

        ViewUtils.adaptView(editStatusLayout);
        ViewUtils.adaptView(selectAllText);
        ViewUtils.adaptView(selectedNumText);
        ViewUtils.adaptView(cancelEditText);
        ViewUtils.adaptView(cancelEditLayout);

        // gridview
        columnGrid = (GridView)view.findViewById(R.id.pull_refresh_grid);
        columnAdapter = new BookMarkAdapter(this, columnList, getActivity());
        columnGrid.setAdapter(columnAdapter);

        deleteLayout = (FrameLayout)view.findViewById(R.id.fl_delete);
        ViewUtils.adaptView(deleteLayout);
        View deleteIcon = view.findViewById(R.id.iv_delete_icon);
        ViewUtils.adaptView(deleteIcon);
        View deleteText = view.findViewById(R.id.tv_delete);
        ViewUtils.adaptView(deleteText);

        refreshLayout = view.findViewById(R.id.refreshLayout);

        emptyLayout = (RelativeLayout)view.findViewById(R.id.rl_empty);
        ViewUtils.adaptView(emptyLayout.findViewById(R.id.ll_pullrefresh));
        ViewUtils.adaptView(emptyLayout.findViewById(R.id.img_pullrefresh_icon));
        ViewUtils.adaptView(emptyLayout.findViewById(R.id.txt_pullrefresh));
        ViewUtils.adaptView(emptyLayout.findViewById(R.id.refresh_image));

        emptyLayout.setVisibility(View.GONE);

        TextView labelTextView = view.findViewById(R.id.txt_pullrefresh);
        labelTextView.setText(StringResolver.getString(R.string.pull_to_refresh));

        TextView deleteTextView = view.findViewById(R.id.tv_delete);
        deleteTextView.setText(StringResolver.getString(R.string.common_delete));

        // The refresh layout takes heights in dp, so the pixel dimensions read from resources go
        // through px2dip first.
        refreshLayout.setRefreshHeader(new DefaultRefreshHeader(activity));
        refreshLayout.setRefreshFooter(new DefaultRefreshFooter(activity));
        refreshLayout.setFooterHeight(DensityUtils.px2dip(activity, activity.getResources().getDimension(R.dimen.refresh_footer_height)));
        // Tablets get the taller hd header height, and phones get the normal one.
        if (BaseApp.isTablet(activity)) {
            refreshLayout.setHeaderHeight(DensityUtils.px2dip(activity, activity.getResources().getDimension(R.dimen.refresh_header_height_hd)));
        } else {
            refreshLayout.setHeaderHeight(DensityUtils.px2dip(activity, activity.getResources().getDimension(R.dimen.refresh_header_height)));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Listeners are attached here, after onCreateView has looked up every view they use.
        bindListeners();
    }

    private void loadColumns() {
        // Clearing in place keeps the adapter's list reference valid. A null result from the
        // database leaves the grid empty.
        columnList.clear();
        // The query is keyed by UserIdHelper.getUserId, which returns "Guest" while guestMode is
        // set.
        List<ColumnEntity> columns = BaseApp.getInstance().getDbManager().getColumnsByAccount(UserIdHelper.getUserId());
        if (columns != null) {
            columnList.addAll(columns);
        }
        columnAdapter.notifyDataSetChanged();
    }

    private void bindListeners() {
        cancelText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pop();
            }
        });

        // click title bar edit button to enter edit mode
        editLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The edit button and the cancel-edit button share this flip-then-toggle step, so
                // each tap reverses the current mode.
                editMode = !editMode;
                toggleEditMode();
            }
        });

        cancelEditLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                editMode = !editMode;
                toggleEditMode();
            }
        });

        selectAllText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // When everything is selected the button reads select-none, and tapping it clears
                // the selection, and the other way round.
                if (allSelected) {
                    allSelected = false;
                    columnAdapter.deselectAll();
                    selectAllText.setText(StringResolver.getString(R.string.common_select_all));
                } else {
                    allSelected = true;
                    columnAdapter.selectAll();
                    selectAllText.setText(StringResolver.getString(R.string.common_select_null));
                }
            }
        });

        deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap with nothing selected does nothing, so no dialog appears for an empty
                // delete.
                if (columnAdapter.getSelectedItems().size() > 0) {
                    showDeleteDialog();
                }
            }
        });
    }

    final void toggleEditMode() {
        if (editMode) {
            enterEditMode();
        } else {
            exitEditMode();
        }
    }

    /**
     * Deletes the selected entries from the database in one call keyed by their program codes.
     * Only when that succeeds are they removed from the shared list and edit mode is left.
     */
    final void deleteBookmarks() {
        LogEx.d("CustomColumnFragment", "delBookMark start.");

        if (columnAdapter == null) {
            return;
        }

        ArrayList<ColumnEntity> listDel = columnAdapter.getSelectedItems();

        int size = listDel.size();
        if (size == 0) {
            LogEx.d("CustomColumnFragment", "listDel size is 0.");
            return;
        }

        // Example: two selected entries with program codes A and B become the array {A, B}, passed
        // in a single deleteColumns call.
        String[] pcodes = new String[size];
        for (int i = 0; i < size; i++) {
            pcodes[i] = listDel.get(i).getProgramCode();
        }

        int result = BaseApp.getInstance().getDbManager().deleteColumns(UserIdHelper.getUserId(), pcodes);
        // A result of -1 is taken as failure. The list and the selection then stay as they were,
        // and a toast is shown instead.
        if (result != -1) {
            // removeAll matches entries through ColumnEntity.equals, which decides what counts as
            // the same column.
            columnList.removeAll(listDel);
            // The selection is cleared before the counts are refreshed. updateSelectedCount then
            // sees 0 and resets the select-all state, and updateDeleteButton hides the delete bar.
            columnAdapter.clearSelection();
            columnAdapter.notifyDataSetChanged();
            updateSelectedCount(columnAdapter.getSelectedItems().size());
            updateDeleteButton();
            // delete finish, then exit current edit  mode
            editMode = false;
            toggleEditMode();
        } else {
            ToastHelper.getInstance().show("mDelete error");
        }
    }

    /**
     * Shows the current selection count on entry. The delete bar is not shown here;
     * updateDeleteButton controls it.
     */
    private void enterEditMode() {
        titleLayout.setVisibility(View.GONE);
        editStatusLayout.setVisibility(View.VISIBLE);
        if (columnAdapter != null) {
            columnAdapter.setEditMode(true);
            updateSelectedCount(columnAdapter.getSelectedItems().size());
        }
    }

    /**
     * Hides the delete bar along with the edit status bar but leaves the adapter's selection as it
     * is. onBackPressed clears the selection itself.
     */
    private void exitEditMode() {
        titleLayout.setVisibility(View.VISIBLE);
        editStatusLayout.setVisibility(View.GONE);
        deleteLayout.setVisibility(View.GONE);
        if (columnAdapter != null) {
            columnAdapter.setEditMode(false);
        }
    }

    public void updateSelectedCount(int selectedCount) {
        // A count of 0 always clears allSelected and shows the select-all text.
        if (selectedCount == 0) {
            selectedNumText.setText(String.format(StringResolver.getString(R.string.custom_column_select_num), selectedCount));
            allSelected = false;
            selectAllText.setText(StringResolver.getString(R.string.common_select_all));
            return;
        }

        // Example: with 5 columns, a count of 5 sets allSelected and shows select-none, while a
        // count of 3 clears it and shows select-all.
        if (selectedCount == columnList.size()) {
            selectedNumText.setText(String.format(StringResolver.getString(R.string.custom_column_select_num), selectedCount));
            allSelected = true;
            selectAllText.setText(StringResolver.getString(R.string.common_select_null));
        } else {
            selectedNumText.setText(String.format(StringResolver.getString(R.string.custom_column_select_num), selectedCount));
            allSelected = false;
            selectAllText.setText(StringResolver.getString(R.string.common_select_all));
        }
    }

    @Override
    public boolean onBackPressed() {
        // Back in edit mode leaves edit mode, clears the selection and returns true so the press
        // goes no further. Otherwise it returns false and default handling runs.
        if (editMode) {
            editMode = false;
            toggleEditMode();
            if (columnAdapter != null) {
                columnAdapter.deselectAll();
            }
            return true;
        }

        return false;
    }

    final void showDeleteDialog() {
        String text = StringResolver.getString(R.string.confirm_delete_items);
        selectedCount = columnAdapter.getSelectedItems().size();
        // Exactly one selected item gets the singular confirm text; any larger count keeps the
        // general text.
        if (selectedCount == 1) {
            text = StringResolver.getString(R.string.common_delete_one_confirm);
        }

        // The dialog is built with a ColumnLayoutCallback that wraps this fragment.
        ConfirmDialog dialog = new ConfirmDialog(activity, R.style.FullScreenDialog,
                R.layout.common_confirm_dialog, 0,
                R.id.common_confirm_dlg_title, R.id.common_confirm_dlg_content,
                R.id.more_logout_dialog_ok, R.id.more_logout_dialog_cancel,
                new ColumnLayoutCallback(this));
        dialog.setTitle(StringResolver.getString(R.string.common_delete_confirm));
        dialog.setMessage(text);
        dialog.setPositiveText(StringResolver.getString(R.string.common_confirm));
        dialog.setNegativeText(StringResolver.getString(R.string.common_cancel_lower));
    }

    public void updateDeleteButton() {
        // The delete bar is visible exactly when the adapter reports at least one selected item.
        if (columnAdapter.getSelectedItems().size() == 0) {
            deleteLayout.setVisibility(View.GONE);
        } else {
            deleteLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Reloading each time the fragment is shown picks up columns added or removed while it was
        // hidden.
        if (!hidden) {
            loadColumns();
        }
    }
}
