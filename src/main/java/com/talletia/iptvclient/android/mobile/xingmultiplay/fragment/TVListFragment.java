/*
 * Lets the user pick channel programs for multi-play: columns are shown in a horizontal strip, the
 * channels of the chosen column in a list, and the picks in a grid. onCreateView binds views,
 * builds adapters over the selected-program list from MultiPlayManager, resolves the starting
 * column, groups cached channels by column, and then registers on EventBus. Both adapters are
 * handed the same selectedPrograms list, so a change to it needs both redrawn. The confirm button
 * is enabled only while at least three programs are selected, a rule applied both on
 * SelectedProgramsChangedEvent and in SelectedItemRemover.
 */
package com.talletia.iptvclient.android.mobile.xingmultiplay.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.common.util.TimeUtil;
import com.video.androidsdk.service.favorite.SDKFavoriteMgr;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.cache.ChannelCache;
import com.talletia.iptvclient.android.common.cache.ChannelOrderCache;
import com.talletia.iptvclient.android.common.cache.ColumnCache;
import com.talletia.iptvclient.android.common.customview.viewgroup.scrollview.HorizontalScrollViewEx;
import com.talletia.iptvclient.android.common.eventbus.multiplay.SelectedProgramsChangedEvent;
import com.talletia.iptvclient.android.common.javabean.DetailBean;
import com.talletia.iptvclient.android.common.javabean.column.ColumnBean;
import com.talletia.iptvclient.android.common.javabean.models.Channel;
import com.talletia.iptvclient.android.common.player.multiplay.MultiPlayManager;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.util.DateUtil;
import com.talletia.iptvclient.android.mobile.xingmultiplay.adapter.ChannelListAdapter;
import com.talletia.iptvclient.android.mobile.xingmultiplay.adapter.PrevueEditAdapter;
import com.talletia.iptvclient.common.uiframe.UiFrameConfig;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TVListFragment extends SupportFragment {

    static final String TAG = TVListFragment.class.getName();

    /**
     * Preselected channel; when set, initColumns starts on the column whose code matches this
     * channel's column code instead of the default index.
     */
    private Channel selectedChannel;

    /**
     * Channels of the selected column as last read by refreshChannelList, replaced by
     * ChannelOrderCache's list for the all-channels column.
     */
    private ArrayList<Channel> currentChannels;
    /**
     * Column list from ColumnCache; loadChannels does nothing while it is null or empty, and the
     * strip is shown only for more than one column.
     */
    List<ColumnBean> columns;
    ArrayList<Channel> allChannels;
    // 保存栏目和对应的频道信息
    HashMap<ColumnBean, ArrayList<Channel>> channelsByColumn;
    ListView tvListView;
    HorizontalScrollViewEx columnView;
    TextView confirmButton;
    GridView programGridView;
    /**
     * Taken from MultiPlayManager in initAdapters and read by the grid adapter, the channel
     * adapter and SelectedItemRemover.
     */
    ArrayList<DetailBean> selectedPrograms;
    /**
     * Backing list of programAdapter, cleared and refilled in place because the adapter was built
     * with this instance.
     */
    private List<Channel> displayedChannels;
    ChannelListAdapter programAdapter;
    PrevueEditAdapter gridAdapter;
    /**
     * The column at index 1, set whenever there is more than one column.
     */
    ColumnBean secondColumn;
    /**
     * Key into channelsByColumn for refreshChannelList; null if no starting column was resolved.
     */
    ColumnBean selectedColumn;
    private ColumnBean currentColumn;
    /**
     * Starting column index; it stays 1 when there is no preselected channel and there are at most
     * three columns.
     */
    int selectedIndex = 1;
    private int pendingCount = 0;
    private int scrollPosition = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tv_list, null);
        bindViews(rootView);
        initAdapters();
        // Registered only after the adapters exist, because onEventMainThread uses both of them;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        return rootView;
    }

    /**
     * Looks up the column strip, channel list, selection grid and confirm button, then wires grid
     * taps to remove a pick and the confirm button to MultiPlayClickListener.
     */
    private void bindViews(View view) {
        columnView = (HorizontalScrollViewEx) view.findViewById(R.id.hs_column_view);
        tvListView = (ListView) view.findViewById(R.id.lst_tv);
        programGridView = (GridView) view.findViewById(R.id.grid_select_program);
        confirmButton = (TextView) view.findViewById(R.id.txt_ok);
        confirmButton.setText(StringResolver.getString(R.string.common_confirm));
        ViewUtils.adaptView(confirmButton);
        programGridView.setOnItemClickListener(new SelectedItemRemover(this));
        confirmButton.setOnClickListener(new MultiPlayClickListener(this));
    }

    private void initAdapters() {
        selectedPrograms = MultiPlayManager.getInstance().getSelectedPrograms();
        displayedChannels = new ArrayList<>();
        programAdapter = new ChannelListAdapter(getActivity(), displayedChannels, selectedPrograms);
        tvListView.setAdapter(programAdapter);
        gridAdapter = new PrevueEditAdapter(getActivity(), selectedPrograms);
        programGridView.setAdapter(gridAdapter);
        // Columns are resolved before loadChannels, because it returns early without columns and
        // refreshChannelList reads selectedColumn.
        initColumns();
        loadChannels();
    }

    private void initColumns() {
        columns = ColumnCache.getInstance().getColumns();
        // With zero or one column, nothing is chosen: selectedColumn stays null and the strip is
        // not shown.
        if (columns != null && columns.size() > 1) {
            // A preselected channel picks the column whose code equals its column code. Without
            // one, index 3 is used when the column exists.
            if (selectedChannel != null) {
                for (int i = 0; i < columns.size(); i++) {
                    if (TextUtils.equals(columns.get(i).getColumnCode(), selectedChannel.getColumncode())) {
                        selectedIndex = i;
                        currentColumn = columns.get(selectedIndex);
                        break;
                    }
                }
            } else {
                // With five columns selectedIndex becomes 3; with three it stays at 1. If a
                // preselected channel matches no column, currentColumn stays null, and so does
                // selectedColumn.
                selectedIndex = columns.size() > 3 ? 3 : selectedIndex;
                currentColumn = columns.get(selectedIndex);
            }

            secondColumn = columns.get(1);

            selectedColumn = currentColumn;
            updateColumnView();
        }
    }

    /**
     * 将频道按栏目分类，方便后面选择不同栏目显示对应的频道
     */
    public void loadChannels() {
        if (columns == null || columns.size() < 1) {
            return;
        }
        // If the channel cache is null or empty, channelsByColumn keeps its earlier value and the
        // list is not refreshed.
        allChannels = ChannelCache.getInstance().getChannels();
        if (allChannels != null && allChannels.size() > 0) {
            channelsByColumn = new HashMap<ColumnBean, ArrayList<Channel>>();
            // Every column gets its own list, possibly empty, filled by matching the column code
            // against each channel's column code.
            for (ColumnBean column : columns) {
                ArrayList<Channel> channes = new ArrayList<Channel>();
                for (Channel channel : allChannels) {
                    if (column.getColumnCode().equals(channel.getColumncode())) {
                        channes.add(channel);
                    }
                }
                channelsByColumn.put(column, channes);
            }
            refreshChannelList();
        }
    }

    public void refreshGridAdapter() {
        gridAdapter.notifyDataSetChanged();
    }

    /**
     * 更新栏目ViewList
     */
    private void updateColumnView() {
        // Skipped with fewer than two columns or before columnView is bound; picks in the strip
        // are reported to ColumnSelectListener.
        if (null != columns && columns.size() > 1 && columnView != null) {
            columnView.showColumns(1, columns, selectedIndex, new ColumnSelectListener(this));
        }
    }

    public void loadFavoriteList() {
        final ArrayList favoriteList = new ArrayList<>();
        if (allChannels != null) {
            for (int i = 0; i < allChannels.size(); i++) {
                // Every loaded channel is reset to "0" before the request, so channels missing
                // from the new favourites result are not left marked; FavoriteListCallback fills
                // the empty favoriteList.
                allChannels.get(i).setIsfavourite("0");
            }
        }
        SDKFavoriteMgr favoriteMgr = new SDKFavoriteMgr();
        HashMap<String, String> maps = new HashMap<String, String>();
        maps.put("favoritetype", "5");
        favoriteMgr.getUserFavoriteList(maps, new FavoriteListCallback(this, favoriteList));
    }

    final void refreshChannelList() {
        if (channelsByColumn == null || channelsByColumn.size() <= 0) {
            return;
        }

        currentChannels = channelsByColumn.get(selectedColumn);

        // For the column whose code equals the TV_Column_All config value, the channels pass
        // through ChannelOrderCache, and the list it returns is shown instead.
        if (selectedColumn != null && TextUtils.equals(selectedColumn.getColumnCode(), UiFrameConfig.getValue("TV_Column_All"))) {
            ChannelOrderCache.getInstance().setChannels(currentChannels);
            currentChannels = ChannelOrderCache.getInstance().getChannels();
        }

        String date = new SimpleDateFormat("yyyy.MM.dd").format(new Date());

        displayedChannels.clear();
        // The list starts over from its first row, since the displayed channels are replaced.
        scrollPosition = 0;
        if (currentChannels != null && currentChannels.size() > 0) {
            for (int i = 0; i < currentChannels.size(); i++) {
                // Begin times are rewritten in place to a range, e.g. 08:00 and 09:30 become
                // "08:00 - 09:30". The " - " check skips entries that were already rewritten, so a
                // second refresh does not reparse them, and entries without an end time keep their
                // raw begin time.
                if (!TextUtils.isEmpty(currentChannels.get(i).getEndtime())
                        && !String.valueOf(currentChannels.get(i).getBegintime()).contains(" - ")) {
                    Date begin = DateUtil.parseDotDateTime(currentChannels.get(i)
                            .getBegintime());
                    Date end = DateUtil.parseDotDateTime(currentChannels.get(i)
                            .getEndtime());
                    String format = TimeUtil.format(begin, "HH:mm") + " - "
                            + TimeUtil.format(end, "HH:mm");
                    currentChannels.get(i).setbegintime(format);
                }
                displayedChannels.add(currentChannels.get(i));
                programAdapter.notifyDataSetChanged();
            }
        } else {
            // Still notified when the column has no channels, so the cleared list is redrawn
            // empty.
            programAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs on the main thread because it touches views: it hands selectedPrograms back to the
     * channel adapter, redraws the grid and applies the three-or-more rule, e.g. two picks leave
     * confirm greyed and disabled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SelectedProgramsChangedEvent msg) {
        programAdapter.setSelectedPrograms(selectedPrograms);
        gridAdapter.notifyDataSetChanged();
        if (selectedPrograms.size() >= 3) {
            confirmButton.setBackgroundColor(getResources().getColor(R.color.multiplayer_editbutton_bg));
            confirmButton.setEnabled(true);
        } else {
            confirmButton.setBackgroundColor(getResources().getColor(R.color.series_detail_info_light));
            confirmButton.setEnabled(false);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Pops this fragment and returns true, so the back press goes no further.
        pop();
        return true;
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy so no further event reaches this fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
