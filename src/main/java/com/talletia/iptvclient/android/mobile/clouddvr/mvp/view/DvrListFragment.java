/*
 * Base of the recording list pages. onCreateView inflates one shared layout, finds its views, lets
 * the subclass wire them in initPage, then asks for the list with queryData. Subclasses define
 * where rows come from through idOf, itemCount, deleteIds and onAnswer, and answers arrive via
 * DvrRequestListener. The base keeps the checked positions and builds the comma-joined id list for
 * deletes. After a delete answer it resets the selection and reloads in the last sort order.
 */
package com.talletia.iptvclient.android.mobile.clouddvr.mvp.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.util.AlertDialogs;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;

import java.util.ArrayList;

/**
 * A page of recordings: a pull-to-refresh list with a sort choice, an edit mode with check boxes
 * and a delete button, and swipe-to-delete rows.
 */
abstract class DvrListFragment extends SupportFragment {
    /**
     * Positions, not ids, of checked rows in the list the adapter shows. It is cleared on reloads
     * and mode changes, since positions then point at other rows.
     */
    final ArrayList<Integer> selectedPositions = new ArrayList<Integer>();
    /**
     * The last sort type asked for. It starts at 0 and is reused when a delete answer reloads the
     * list.
     */
    int currentSortType;
    boolean isFirstSelect = true;
    View rootView;
    TextView titleView;
    TextView editButton;
    TextView selectAllButton;
    TextView infoButton;
    View deleteButton;
    View normalModeView;
    View editModeView;
    View tabsView;
    Spinner sortSpinner;
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    TextView emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.recording_list_fragment, container, false);
        titleView = (TextView) rootView.findViewById(R.id.recording_list_title_txt);
        rootView.findViewById(R.id.recording_list_back_img).setOnClickListener(new DvrBackClickListener(this));
        editButton = (TextView) rootView.findViewById(R.id.recording_list_edit_txt);
        selectAllButton = (TextView) rootView.findViewById(R.id.recording_list_select_all_txt);
        infoButton = (TextView) rootView.findViewById(R.id.recording_list_info_txt);
        deleteButton = rootView.findViewById(R.id.recording_list_delete_txt);
        normalModeView = rootView.findViewById(R.id.recording_list_normal_layout);
        editModeView = rootView.findViewById(R.id.recording_list_edit_layout);
        tabsView = rootView.findViewById(R.id.recording_list_tabs_layout);
        sortSpinner = (Spinner) rootView.findViewById(R.id.recording_list_sort_spinner);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.recording_list_refresh);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recording_list_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        emptyView = (TextView) rootView.findViewById(R.id.recording_list_empty_txt);
        // initPage runs after every view is found, and before queryData, so the adapter exists by
        // the time an answer calls showList.
        initPage();
        queryData(currentSortType);
        return rootView;
    }

    /** Sets up the views and listeners of the page. */
    abstract void initPage();

    /** Loads the list in the sort order. */
    abstract void queryData(int sortType);

    /** The id of the row, for deleting it. */
    abstract String idOf(int position);

    /**
     * Rows in the list the adapter shows. Selection, the select-all text, deletes and the info
     * dialog all count with it.
     */
    abstract int itemCount();

    /** Deletes the rows of the ids ("," separated). */
    abstract void deleteIds(String ids);

    /** A list or delete answer. */
    abstract void onAnswer(int kind, String returncode, String errormsg, String data);

    void showList() {
        // Ends any running pull-to-refresh. The empty text shows exactly when there are no rows.
        refreshLayout.finishRefresh();
        emptyView.setVisibility(itemCount() == 0 ? View.VISIBLE : View.GONE);
        // Needs an adapter on recyclerView, which initPage sets.
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    void onDeleteAnswer(String returncode) {
        // A failure shows a toast, but the selection is still reset and the list reloaded, so the
        // page shows what the server holds.
        if (!"0".equals(returncode)) {
            ToastHelper.getInstance().show(getString(R.string.recording_delete_failed));
        }
        selectedPositions.clear();
        if (selectAllButton != null) {
            selectAllButton.setText(R.string.recording_select_all);
        }
        queryData(currentSortType);
    }

    void selectItem(int position, boolean checked) {
        // Boxed on purpose: remove(Integer) removes the value, whereas remove(int) would remove by
        // index.
        Integer value = Integer.valueOf(position);
        if (checked) {
            // No duplicates are added, so the selected count can be compared with the row count.
            if (!selectedPositions.contains(value)) {
                selectedPositions.add(value);
            }
        } else {
            selectedPositions.remove(value);
        }
        if (selectAllButton != null) {
            // Example: 3 rows with 3 checked shows deselect all. 2 checked, or an empty list,
            // shows select all.
            selectAllButton.setText(selectedPositions.size() < itemCount() || itemCount() == 0
                    ? R.string.recording_select_all : R.string.recording_deselect_all);
        }
    }

    void deleteItem(int position) {
        deleteIds(idOf(position));
    }

    void deleteSelected() {
        StringBuilder ids = new StringBuilder();
        for (Integer position : selectedPositions) {
            // Positions beyond the current list are skipped. For example, with 0 and 2 checked on
            // rows a, b, c, the request sends "a,c".
            if (position < itemCount()) {
                if (ids.length() > 0) {
                    ids.append(',');
                }
                ids.append(idOf(position));
            }
        }
        // If nothing valid is checked, no request is sent.
        if (ids.length() > 0) {
            deleteIds(ids.toString());
        }
    }

    /** How many rows the list holds. */
    void showInfo() {
        // The text is the page title, a colon and the row count. For example, 5 rows gives the
        // title followed by ": 5".
        AlertDialogs.showOkDialog(getActivity(), titleView.getText() + ": " + itemCount(), null);
    }

    /** Rows are edited on their own page; the base page has none. */
    void editItem(int position) {
    }

    void goBack() {
        // Does nothing once the fragment is detached and has no activity.
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }
}
