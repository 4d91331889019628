/*
 * Shows the user's recently watched videos in a pull-to-refresh list and lets the user select and
 * delete entries. Views are bound in onCreateView, and onActivityCreated then attaches listeners
 * and starts the first load, so initViews must run before setListeners. The package-private fields
 * are shared state that the separate listener classes read and write. WatchHistoryListener fills
 * records, the click listeners switch edit mode and selection, and DeleteHistoryListener prunes
 * records after a confirmed server delete. The list reloads on pull-to-refresh, on a
 * BookMarkAddedEvent, and whenever the fragment becomes visible again.
 */
package com.talletia.iptvclient.android.mobile.recentwatch.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.video.androidsdk.common.config.ConfigMgr;
import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.login.SDKLoginMgr;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.BaseApp;
import com.talletia.iptvclient.android.common.customview.viewgroup.layout.relativelayout.refresh.DefaultRefreshFooter;
import com.talletia.iptvclient.android.common.customview.viewgroup.layout.relativelayout.refresh.DefaultRefreshHeader;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.eventbus.event.BookMarkAddedEvent;
import com.talletia.iptvclient.android.common.function.session.CookieHelper;
import com.talletia.iptvclient.android.common.util.DensityUtils;
import com.talletia.iptvclient.android.mobile.MainActivity;
import com.talletia.iptvclient.android.mobile.recentwatch.adapter.WatchRecordAdapter;
import com.talletia.iptvclient.android.common.customview.alert.dialogs.confirm.ConfirmDialog;
import com.talletia.iptvclient.common.uiframe.ViewUtils;
import com.talletia.iptvclient.common.video.VoD;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 最近看过的Fragment
 */
public class WatchRecordFragment extends SupportFragment {
    /**
     * Set in onAttach by casting the host activity; attaching to any other activity type throws
     * ClassCastException.
     */
    public MainActivity mainActivity = null;
    /**
     * True while the selection bar replaces the title bar; RefreshListener, refreshData and
     * onBackPressed behave differently while it is set.
     */
    boolean editMode = false;

    /* 选中的个数 */
    private int selectedCount = 0;
    /* 全选/全不选标志 */
    boolean allSelected = false;

    private RelativeLayout titleLayout;
    private TextView titleText;

    TextView selectAllText;
    private TextView selectedNumText;
    private RelativeLayout editStatusLayout;
    private RelativeLayout emptyLayout;

    private TextView editText;
    private ImageView editImage;
    private TextView cancelEditText;
    private FrameLayout deleteLayout;
    private ImageView sideMenuImage;

    /**
     * Made non-clickable in onActivityCreated until WatchHistoryListener re-enables it on either
     * outcome of a history request.
     */
    LinearLayout editLayout;
    private LinearLayout cancelEditLayout;
    /**
     * Null until the first successful history reply creates it in WatchHistoryListener.
     */
    WatchRecordAdapter adapter;
    ListView listView;
    /**
     * Allocated in onCreateView, then cleared and refilled in place by the listeners and
     * refreshData instead of being replaced.
     */
    List<VoD> records = null;
    private SmartRefreshLayout refreshLayout;
    /**
     * 刷新是否结束
     */
    Boolean refreshFinished = false;
    /**
     * 标记数据获取结束
     */
    Boolean dataLoaded = false;

    /**
     * Fragment被加入到外部Activity后，需要获取Activity对象
     */
    @Override
    public void onAttach(Activity activity) {
        LogEx.d("WatchRecordFragment", "WatchRecordFragment onAttach");
        super.onAttach(activity);
        mainActivity = (MainActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogEx.d("WatchRecordFragment", "WatchRecordFragment onCreate");

        // Paired with the unregister in onDestroy; between the two calls, each BookMarkAddedEvent
        // triggers refreshData.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogEx.d("WatchRecordFragment", "WatchRecordFragment onCreateView");
        View view = inflater.inflate(R.layout.watch_record_fragment, container, false);
        // A fresh empty list each time the view is created, so a recreated view never shows
        // entries from an earlier one.
        records = new ArrayList<>();
        initViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView, so every view that setListeners uses is already bound.
        setListeners();
        // The edit control stays disabled until the first history reply arrives, success or
        // failure.
        editLayout.setClickable(false);
        loadWatchHistory();
    }

    @Subscribe
    public void onEventMainThread(BookMarkAddedEvent event) {
        refreshData();
    }

    /**
     * Binds each view, sets its localized text and passes it through ViewUtils.adaptView.
     * Listeners and replies later dereference these fields, so this method must run first.
     */
    public void initViews(View convertView) {
        titleLayout = (RelativeLayout) convertView.findViewById(R.id.bookmark_title_rlayout);
        sideMenuImage = (ImageView) convertView.findViewById(R.id.bookmark_sidemenu_imgvew);
        titleText = (TextView) convertView.findViewById(R.id.bookmark_title_txtvew);
        editText = (TextView) convertView.findViewById(R.id.bookmark_edit_txtvew);
        editText.setText(StringResolver.getString(R.string.common_edit));
        editImage = (ImageView) convertView.findViewById(R.id.bookmark_edit_ivew);
        editLayout = (LinearLayout) convertView.findViewById(R.id.bookmark_edit_llayout);
        titleText.setText(StringResolver.getString(R.string.watch_record_title));
        // A config value of "1" for IsShowEditIconOrText swaps the edit text for an icon; the
        // default "0" or any other value keeps the text.
        if ("1".equals(ConfigMgr.readPropertie("IsShowEditIconOrText", "0"))) {
            editText.setVisibility(View.GONE);
            editImage.setVisibility(View.VISIBLE);
        }
        ViewUtils.adaptView(titleLayout);
        ViewUtils.adaptView(sideMenuImage);
        ViewUtils.adaptView(titleText);
        ViewUtils.adaptView(editText);
        ViewUtils.adaptView(editImage);
        ViewUtils.adaptView(editLayout);

        editStatusLayout = (RelativeLayout) convertView.findViewById(R.id.bookmark_edit_status_rlayout);
        selectAllText = (TextView) convertView.findViewById(R.id.selected_all_txtvew);
        selectAllText.setText(StringResolver.getString(R.string.common_select_all));
        selectedNumText = (TextView) convertView.findViewById(R.id.selected_num_txtvew);
        selectedNumText.setText(StringResolver.getString(R.string.watch_record_select_num));
        cancelEditText = (TextView) convertView.findViewById(R.id.cancel_edit_status_txtvew);
        cancelEditText.setText(StringResolver.getString(R.string.common_cancel_lower));
        cancelEditLayout = (LinearLayout) convertView.findViewById(R.id.bookmark_cancel_edit_llayout);
        ViewUtils.adaptView(editStatusLayout);
        ViewUtils.adaptView(selectAllText);
        ViewUtils.adaptView(selectedNumText);
        ViewUtils.adaptView(cancelEditText);
        ViewUtils.adaptView(cancelEditLayout);

        listView = (ListView) convertView.findViewById(R.id.bookmark_lst);
        ViewUtils.adaptView(listView);

        deleteLayout = (FrameLayout) convertView.findViewById(R.id.bookmark_delete_flayout);
        TextView delete_textView = (TextView) convertView.findViewById(R.id.bookmark_delete_txtvew);
        delete_textView.setText(StringResolver.getString(R.string.common_delete));
        ViewUtils.adaptView(deleteLayout);
        ViewUtils.adaptView(convertView.findViewById(R.id.bookmark_delete_imgvew));
        ViewUtils.adaptView(convertView.findViewById(R.id.bookmark_delete_txtvew));

        refreshLayout = (SmartRefreshLayout) convertView.findViewById(R.id.refreshLayout);
        emptyLayout = (RelativeLayout) convertView.findViewById(R.id.rl_empty);
        ViewUtils.adaptView(emptyLayout.findViewById(R.id.ll_pullrefresh));
        ViewUtils.adaptView(emptyLayout.findViewById(R.id.img_pullrefresh_icon));
        ViewUtils.adaptView(emptyLayout.findViewById(R.id.txt_pullrefresh));
        TextView refreshText = (TextView) emptyLayout.findViewById(R.id.txt_pullrefresh);
        refreshText.setText(StringResolver.getString(R.string.pull_to_refresh));
        ViewUtils.adaptView(emptyLayout.findViewById(R.id.refresh_image));
        // Hidden at start; updateListState shows it only when records is empty.
        emptyLayout.setVisibility(View.GONE);

        refreshLayout.setRefreshHeader(new DefaultRefreshHeader(activity));
        refreshLayout.setRefreshFooter(new DefaultRefreshFooter(activity));
        // The dimension resource is read in pixels and converted to dip before it is passed to the
        // refresh layout.
        refreshLayout.setFooterHeight(DensityUtils.px2dip(activity, activity.getResources().getDimension(R.dimen.refresh_footer_height)));
        // Tablets use the separate _hd header height resource; phones use the regular one.
        if (BaseApp.isTablet(activity)) {
            refreshLayout.setHeaderHeight(DensityUtils.px2dip(activity, activity.getResources().getDimension(R.dimen.refresh_header_height_hd)));//设置 Header 高度
        } else {
            refreshLayout.setHeaderHeight(DensityUtils.px2dip(activity, activity.getResources().getDimension(R.dimen.refresh_header_height)));//设置 Header 高度
        }
    }

    /**
     * 调用SDK接口请求最近观看消息
     */
    private void loadWatchHistory() {
        // Asks for page 1 with up to 500 entries, so this screen never fetches history beyond the
        // first 500 entries.
        SDKNetHTTPRequest netHttpRequest = new SDKNetHTTPRequest();
        netHttpRequest.setParam("pageno", "1");
        netHttpRequest.setParam("numperpage", "500");
        netHttpRequest.setParam("mediaservices", "2");
        netHttpRequest.setParam("unique", "1");
        // The path combines the server address from CookieHelper with the user's StypeUrl login
        // value as a directory segment.
        String requestUrlPath = String.format("%s/iptvepg/%s/getuserviewhistorylist.jsp", CookieHelper
                .getServerAddress(), SDKLoginMgr.getInstance().getUserInfo("StypeUrl"));

        LogEx.d("WatchRecordFragment", "queryWatchHistoryList: url=" + requestUrlPath);

        // The reply arrives asynchronously in WatchHistoryListener, which replaces the contents of
        // records.
        netHttpRequest.startRequest(requestUrlPath, "Get", new WatchHistoryListener(this));
    }

    /**
     * Each listener keeps a reference to this fragment and works directly on its shared fields;
     * the view fields must already be bound by initViews.
     */
    public void setListeners() {
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
        sideMenuImage.setOnClickListener(new SideMenuClickListener(this));
        editLayout.setOnClickListener(new EditClickListener(this));
        cancelEditLayout.setOnClickListener(new CancelEditClickListener(this));
        selectAllText.setOnClickListener(new SelectAllClickListener(this));
        deleteLayout.setOnClickListener(new DeleteClickListener(this));

    }

    /**
     * The single place that maps editMode to toolbar visibility; callers set editMode first and
     * then call this.
     */
    protected void updateEditMode() {
        if (editMode) {
            showEditStatus();
        } else {
            hideEditStatus();
        }

    }

    /**
     * Sends the selected items to the server for deletion but removes nothing locally;
     * DeleteHistoryListener prunes records only after the server returns code 0.
     */
    protected void deleteSelectedRecords() {
        LogEx.d("WatchRecordFragment", "delBookMark start.");
        if (adapter != null) {
            // The same list object is passed to DeleteHistoryListener as the set of records to
            // remove.
            ArrayList<VoD> listDel = adapter.getSelectedList();
            if (listDel.size() == 0) {
                LogEx.d("WatchRecordFragment", "listDel size is 0.");
            } else {
                try {
                    StringBuffer programCode = new StringBuffer();
                    StringBuffer mediaCode = new StringBuffer();
                    for (int i = 0; i < listDel.size(); i++) {
                        // The first item has no leading comma. For example, three items with
                        // column codes A, B and C give columncodes=A,B,C, and content codes are
                        // joined in the same order so they pair up by position.
                        if (i == 0) {
                            programCode.append(listDel.get(i).getColumnCode());
                            mediaCode.append(listDel.get(i).getContentCode());
                        } else {
                            programCode.append(",").append(listDel.get(i).getColumnCode());
                            mediaCode.append(",").append(listDel.get(i).getContentCode());
                        }
                    }

                    SDKNetHTTPRequest netHttpRequest = new SDKNetHTTPRequest();
                    netHttpRequest.setParam("columncodes", programCode.toString());
                    netHttpRequest.setParam("contentcodes", mediaCode.toString());
                    netHttpRequest.setParam("delaction", "1");
                    // The EPG base URL is used directly as the prefix, with no separator inserted
                    // before delhistory.jsp.
                    String requestUrlForVod2 = String.format("%sdelhistory.jsp", CookieHelper.getEpgBaseUrl());
                    LogEx.d("WatchRecordFragment", "del watch history url=" + requestUrlForVod2);

                    netHttpRequest.startRequest(requestUrlForVod2, "Get", new DeleteHistoryListener(
                            this, listDel));
                } catch (Exception e) {
                    LogEx.d("WatchRecordFragment", e.getMessage());
                }
            }
        }
    }

    /**
     * Swaps the title bar for the selection bar. The delete button is not shown here; only
     * updateDeleteButton reveals it.
     */
    protected void showEditStatus() {
        titleLayout.setVisibility(View.GONE);
        editStatusLayout.setVisibility(View.VISIBLE);

        if (adapter != null) {
            adapter.setEditMode(true);
            // Refreshes the count label and allSelected from whatever the adapter already has
            // selected.
            updateSelectedCount(adapter.getSelectedList().size());
        }
    }

    /**
     * Also hides the delete button, so it cannot stay visible outside edit mode.
     */
    protected void hideEditStatus() {
        titleLayout.setVisibility(View.VISIBLE);
        editStatusLayout.setVisibility(View.GONE);
        deleteLayout.setVisibility(View.GONE);

        if (adapter != null)
            adapter.setEditMode(false);
    }

    /**
     * Counts of 0 or 1 use the singular string, and larger counts use the plural. allSelected
     * becomes true when the count is 1 or more and equals records.size().
     */
    public void updateSelectedCount(int size) {
        if (size <= 1) {
            selectedNumText.setText(String.format(StringResolver.getString(R.string.watch_record_select_num), size));
            // For example, with one record and one selected, size 1 equals records.size(), so
            // allSelected is true. Zero selected is never treated as all selected, even when
            // records is empty.
            allSelected = size > 0 && size == records.size();
            selectAllText.setText(allSelected ? StringResolver.getString(R.string.common_select_null) : getResources().getString(R.string.common_select_all));
        } else if (size == records.size()) {
            selectedNumText.setText(String.format(StringResolver.getString(R.string.watch_record_select_nums), size));
            allSelected = true;
            selectAllText.setText(StringResolver.getString(R.string.common_select_null));
        } else {
            selectedNumText.setText(String.format(StringResolver.getString(R.string.watch_record_select_nums), size));
            allSelected = false;
            selectAllText.setText(getResources().getString(R.string.common_select_all));
        }
    }

    @Override
    public void onDestroy() {
        LogEx.d("WatchRecordFragment", "WatchRecordFragment onDestroy");
        // Undoes the registration made in onCreate, so EventBus stops delivering events to this
        // fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /*
     * 返回键处理
     */
    @Override
    public boolean onBackPressed() {
        // Returns true to consume the back press only when leaving edit mode; false lets the host
        // handle back as usual.
        if (editMode) {
            editMode = false;
            updateEditMode();

            // 重设编辑状态
            if (adapter != null)
                adapter.resetSelection();
            return true;
        }

        return false;
    }

    /*
     * 刷新UI页面
     */
    public void refreshData() {
        // 编辑模式下，不刷新该页面数据
        if (editMode) {
            // In edit mode both flags end up false and nothing is reloaded, so a selection in
            // progress is not lost to a refresh.
            refreshFinished = true;
            dataLoaded = true;
            refreshFinished = false;
            dataLoaded = false;
        } else {
            refreshFinished = false;
            dataLoaded = false;

            // Clearing records and notifying the adapter empties the visible list at once, before
            // the new reply refills it.
            if (records != null) {
                records.clear();

                if (adapter != null)
                    adapter.notifyDataSetChanged();
            }

            loadWatchHistory();
        }
    }

    final void showDeleteConfirm() {
        String confirmText = StringResolver.getString(R.string.confirm_delete_items);
        selectedCount = adapter.getSelectedList().size();
        // Exactly one selected item uses the singular message; every other count uses the plural
        // text.
        if (selectedCount == 1) {
            confirmText = StringResolver.getString(R.string.common_delete_one_confirm);
        }
        // Confirming in this dialog reaches deleteSelectedRecords through DeleteConfirmListener.
        ConfirmDialog dialog = new ConfirmDialog(mainActivity, R.style.FullScreenDialog,
                R.layout.common_confirm_dialog, 0,
                R.id.common_confirm_dlg_title, R.id.common_confirm_dlg_content, R.id.more_logout_dialog_ok, R.id
                .more_logout_dialog_cancel, new DeleteConfirmListener(this));
        dialog.setTitle(StringResolver.getString(R.string.common_delete_confirm));
        dialog.setMessage(confirmText);
        dialog.setPositiveText(StringResolver.getString(R.string.common_confirm));
        dialog.setNegativeText(StringResolver.getString(R.string.common_cancel_lower));
    }

    /**
     * Visibility follows the adapter's current selection, read directly here: an empty selection
     * hides the delete button, and any selection shows it.
     */
    public void updateDeleteButton(int size) {
        if (adapter.getSelectedList().size() == 0) {
            deleteLayout.setVisibility(View.GONE);
        } else {
            deleteLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called after every history reply. It stops both the refresh and load-more indicators, then
     * shows the empty placeholder if records is empty and the list otherwise.
     */
    final void updateListState() {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();

        if (records.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible again it reloads, except in edit mode, where
        // refreshData skips the reload.
        if (!hidden) {
            refreshData();
        }
    }
}
