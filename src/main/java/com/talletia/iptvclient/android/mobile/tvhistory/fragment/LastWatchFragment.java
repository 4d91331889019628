/*
 * Shows the signed-in user's watch history as a list with pull-to-refresh and an edit mode for
 * deleting entries. loadHistory reads the history for the current user ID, names each entry from
 * ChannelCache and drops repeats. It then asks SDKPrevueMgr for programmes at the current moment,
 * and PrevueListListener handles the reply; an empty history skips the request and stops the
 * refresh at once. In edit mode the adapter tracks the selection, and the select-all text and the
 * delete button follow its count. Deleting removes entries from WatchHistoryDao and from
 * historyList.
 */
package com.talletia.iptvclient.android.mobile.tvhistory.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.video.androidsdk.login.SDKLoginMgr;
import com.video.androidsdk.common.util.TimeUtil;
import com.video.androidsdk.service.prevue.SDKPrevueMgr;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.cache.ChannelCache;
import com.talletia.iptvclient.android.common.javabean.models.Channel;
import com.talletia.iptvclient.android.common.javabean.models.CodeEntry;
import com.talletia.iptvclient.android.common.javabean.models.PrevueBean;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.util.AlertDialogs;
import com.talletia.iptvclient.android.common.util.DateUtil;
import com.talletia.iptvclient.android.mobile.tv.history.WatchHistoryDao;
import com.talletia.iptvclient.android.mobile.tv.history.WatchHistoryItem;
import com.talletia.iptvclient.android.mobile.tvhistory.adapter.LastWatchAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Last watched TV channels (HostActivity type "bookmark" when isShowLastWatch is 1): the
 * channels of the local watch history, newest first, each with the programme now on air. Edit
 * mode selects entries and deletes them; a tap plays the channel in the TV tab.
 */
public class LastWatchFragment extends SupportFragment {
    static final String TAG = "LastWatchFragment";

    Context context;
    /**
     * Entries shown by the adapter; each loadHistory rebuilds it and deleteHistory shrinks it.
     */
    List<CodeEntry> historyList = new ArrayList<CodeEntry>();
    boolean editMode = false;
    /**
     * True only when at least one entry is selected and every entry is; set by
     * updateSelectAllButton.
     */
    boolean allSelected = false;
    TextView selectAllButton;
    SmartRefreshLayout refreshLayout;
    private LastWatchAdapter adapter;
    private View editBar;
    private View deleteButton;
    private View emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept for the confirm dialog opened by showDeleteDialog.
        context = getActivity();
        View root = inflater.inflate(R.layout.fragment_last_watch, container, false);
        refreshLayout = (SmartRefreshLayout) root.findViewById(R.id.last_watch_refresh);
        ListView listView = (ListView) root.findViewById(R.id.last_watch_list);
        selectAllButton = (TextView) root.findViewById(R.id.last_watch_select_all);
        editBar = root.findViewById(R.id.last_watch_edit_bar);
        deleteButton = root.findViewById(R.id.last_watch_delete);
        emptyView = root.findViewById(R.id.last_watch_empty);
        adapter = new LastWatchAdapter(this, historyList);
        listView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
        root.findViewById(R.id.last_watch_back).setOnClickListener(new BackButtonListener(this));
        root.findViewById(R.id.last_watch_edit).setOnClickListener(new SelectAllClickListener(this));
        selectAllButton.setOnClickListener(new ToggleSelectClickListener(this));
        deleteButton.setOnClickListener(new DeleteClickListener(this));
        root.findViewById(R.id.last_watch_cancel).setOnClickListener(new CancelSelectClickListener(this));
        // Edit mode is off at the start; hideEditBar runs after the adapter exists, so the adapter
        // is told as well.
        hideEditBar();
        // The first load happens here, not only on pull-to-refresh.
        loadHistory();
        return root;
    }

    /**
     * History is stored per user ID from SDKLoginMgr; both reads and deletes use it as the key.
     */
    static String userName() {
        return SDKLoginMgr.getInstance().getUserID();
    }

    /** Reads the watch history, then asks the server for the programmes on air now. */
    void loadHistory() {
        // Cleared in place, because the adapter was built on this same list.
        historyList.clear();
        List<WatchHistoryItem> items = WatchHistoryDao.getInstance().queryHistory(userName());
        ArrayList<Channel> channels = ChannelCache.getInstance().getChannels();
        for (WatchHistoryItem item : items) {
            // The name falls back to the channel code, with no poster, when the channel is not in
            // the cache or the cache is null.
            String name = item.getChannelCode();
            String poster = null;
            if (channels != null) {
                for (Channel channel : channels) {
                    if (TextUtils.equals(channel.getChannelcode(), item.getChannelCode())) {
                        name = channel.getChannelname();
                        poster = channel.getPosterimage();
                        // The first cached channel with a matching code wins.
                        break;
                    }
                }
            }
            CodeEntry entry = new CodeEntry(item.getChannelCode(), item.getColumnCode(), name, poster);
            // Repeated channels are skipped by CodeEntry.equals, so each channel appears once, at
            // its first position in the order the history returns.
            if (!historyList.contains(entry)) {
                historyList.add(entry);
            }
        }
        // With nothing to show, no request is made: the empty view appears and the refresh spinner
        // stops here.
        if (historyList.isEmpty()) {
            updateList();
            finishLoading();
            return;
        }
        // Begin and end are both the current moment in the dotted yyyy.MM.dd HH:mm:ss form;
        // PrevueListListener handles the reply.
        String now = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.ENGLISH).format(new Date());
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("begintime", now);
        params.put("endtime", now);
        new SDKPrevueMgr().getPrevueList(params, new PrevueListListener(this));
    }

    /** "20:00-21:30" of a programme, read and shown in local time as the guide shows it. */
    String formatPrevueTime(PrevueBean prevue) {
        // Both ends are parsed from the dotted date-time form by DateUtil and cut down to hours
        // and minutes.
        return TimeUtil.format(DateUtil.parseDotDateTime(prevue.getBegintime()), "HH:mm") + "-"
                + TimeUtil.format(DateUtil.parseDotDateTime(prevue.getEndtime()), "HH:mm");
    }

    void updateList() {
        adapter.setItems(historyList);
        // The empty view follows the list after each update.
        emptyView.setVisibility(historyList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    void finishLoading() {
        refreshLayout.finishRefresh();
    }

    void showEditBar() {
        adapter.setEditMode(true);
        editBar.setVisibility(View.VISIBLE);
    }

    void hideEditBar() {
        // Guarded against a call made before the adapter exists; editBar itself must already be
        // bound.
        if (adapter != null) {
            adapter.setEditMode(false);
        }
        editBar.setVisibility(View.GONE);
    }

    void selectAll() {
        adapter.selectAll();
    }

    void deselectAll() {
        adapter.deselectAll();
    }

    int getSelectedCount() {
        return adapter.getSelectedCount();
    }

    public void updateSelectAllButton() {
        // An empty list never counts as all selected. With 3 entries and 3 selected the button
        // shows the deselect text; with 2 selected it shows the select-all text.
        allSelected = adapter.getSelectedCount() > 0 && adapter.getSelectedCount() == historyList.size();
        selectAllButton.setText(StringResolver.getString(allSelected ? R.string.common_select_null : R.string.common_select_all));
    }

    public void updateDeleteButton() {
        // Delete is enabled only while at least one entry is selected.
        deleteButton.setEnabled(adapter.getSelectedCount() > 0);
    }

    void showDeleteDialog() {
        // The confirmation is handled by ListenerCallback.
        AlertDialogs.showConfirmDialog(context, StringResolver.getString(R.string.common_delete_confirm), new ListenerCallback(this));
    }

    /** Deletes the selected entries from the history and leaves edit mode. */
    void deleteHistory() {
        // Iterates over a copy of the adapter's selection, so removals made in the loop body
        // cannot change what the loop walks.
        for (CodeEntry entry : new ArrayList<CodeEntry>(adapter.getSelectedItems())) {
            // Each entry is removed from storage by user ID and channel code, then from the shown
            // list.
            WatchHistoryDao.getInstance().delete(userName(), entry.getCode());
            historyList.remove(entry);
        }
        // Edit mode ends even if nothing was selected.
        editMode = false;
        hideEditBar();
        updateList();
    }

    void goBack() {
        // Leaves this screen through the fragment library's pop().
        pop();
    }
}
