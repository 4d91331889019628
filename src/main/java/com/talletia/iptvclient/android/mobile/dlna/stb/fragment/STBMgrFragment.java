/*
 * Lists the boxes DlnaManager has found, in stbList, which StbAdapter reads and ListUpdateTask
 * fills from a copy of the manager's device list. The list is filled once at creation and again on
 * each DlnaDeviceEvent. Each refresh restarts the network search and schedules RefreshTimerTask on
 * a Timer two seconds later. Display names come from nameOf, which prefers a name saved on the
 * phone. The EventBus registration and the timer belong to the view and are released in
 * onDestroyView.
 */
package com.talletia.iptvclient.android.mobile.dlna.stb.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.eventbus.dlna.DlnaDeviceEvent;
import com.talletia.iptvclient.android.mobile.dlna.control.DlnaManager;
import com.video.androidsdk.cast.bean.Device;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Timer;

/**
 * My set-top boxes (side menu STB, HostActivity "stb"): the boxes found on the network, refreshed by
 * pulling or the refresh button; tap one to control it, rename it, or bind a box by its QR code.
 */
public class STBMgrFragment extends SupportFragment {
    Context context;
    SmartRefreshLayout refreshLayout;
    ListView stbListView;
    View emptyView;
    /**
     * Holds Device objects only, since the adapter and the click listener cast items back to
     * Device.
     */
    ArrayList stbList = new ArrayList();
    StbAdapter stbAdapter;
    boolean isRefreshing;
    private Timer timer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        View root = inflater.inflate(R.layout.stb_mgr_fragment, container, false);
        refreshLayout = (SmartRefreshLayout) root.findViewById(R.id.stb_refresh_layout);
        stbListView = (ListView) root.findViewById(R.id.stb_list);
        emptyView = root.findViewById(R.id.stb_empty);
        stbAdapter = new StbAdapter(this);
        stbListView.setAdapter(stbAdapter);
        stbListView.setOnItemClickListener(new StbItemClickListener(this));
        refreshLayout.setOnRefreshListener(new PullRefreshListener(this));
        root.findViewById(R.id.stb_refresh).setOnClickListener(new RefreshClickListener(this));
        root.findViewById(R.id.stb_bind).setOnClickListener(new BindStbClickListener(this));
        EventBus.getDefault().register(this);
        // Runs synchronously, before the search starts, so boxes already known appear at once. The
        // task gets a copy of the list as it is now.
        new ListUpdateTask(this, new ArrayList<Device>(DlnaManager.getInstance().getDeviceList())).run();
        refreshStbList();
        return root;
    }

    @Override
    public void onDestroyView() {
        // Unregistering stops events reaching a destroyed view, and cancelling the timer drops a
        // refresh that is still pending.
        EventBus.getDefault().unregister(this);
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroyView();
    }

    /** Shown again when the rename page is closed: the list shows the name given there. */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            stbAdapter.notifyDataSetChanged();
        }
    }

    /** Searches the network again; the list is redrawn when the search had time to answer. */
    void refreshStbList() {
        // Example: a pull and a button tap in quick succession start one search, because the
        // second call sees isRefreshing already set.
        if (isRefreshing) {
            return;
        }
        isRefreshing = true;
        DlnaManager.getInstance().refresh();
        // The old timer is cancelled before a new one is made, so at most one RefreshTimerTask
        // from this fragment is ever pending.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new RefreshTimerTask(this), 2000);
    }

    void onPullRefresh() {
        refreshStbList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDlnaDeviceEvent(DlnaDeviceEvent event) {
        // The event already arrives on the main thread. Posting defers the update until the
        // current message is done, while the device list is copied now.
        stbListView.post(new ListUpdateTask(this, new ArrayList<Device>(DlnaManager.getInstance().getDeviceList())));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 2 that carries data is handled. It goes to
        // ResultHandlerRunnable through the list view's queue.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK && data != null) {
            stbListView.post(new ResultHandlerRunnable(this, data));
        }
    }

    /** The name shown for a box: the one given on the phone, else its friendly name or MAC. */
    String nameOf(Device device) {
        // The fallback is the friendly name, or the MAC when that is null, and a name saved under
        // the UDN overrides both. Example: with no saved name and no friendly name, the MAC is
        // shown.
        String name = device.getFriendlyName() != null ? device.getFriendlyName() : device.getMacAddress();
        SharedPreferences prefs = context.getSharedPreferences("stbcachefile", Context.MODE_PRIVATE);
        return prefs.getString(device.getUDN(), name);
    }

    /** The boxes as list rows: name, MAC, chosen mark and a rename button. */
    static class StbAdapter extends BaseAdapter {
        final STBMgrFragment fragment;

        StbAdapter(STBMgrFragment fragment) {
            this.fragment = fragment;
        }

        static class ItemViewHolder {
            TextView nameText;
            TextView macText;
            TextView stateText;
            View renameButton;
        }

        @Override
        public int getCount() {
            return fragment.stbList.size();
        }

        @Override
        public Object getItem(int position) {
            return fragment.stbList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemViewHolder holder;
            // Rows are recycled: a new row is inflated and its views cached in a holder kept in
            // the tag, and a reused row takes its holder back from the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.stb_mgr_item, parent, false);
                holder = new ItemViewHolder();
                holder.nameText = (TextView) convertView.findViewById(R.id.stb_item_name);
                holder.macText = (TextView) convertView.findViewById(R.id.stb_item_mac);
                holder.stateText = (TextView) convertView.findViewById(R.id.stb_item_state);
                holder.renameButton = convertView.findViewById(R.id.stb_item_rename);
                convertView.setTag(holder);
            } else {
                holder = (ItemViewHolder) convertView.getTag();
            }
            Device device = (Device) getItem(position);
            holder.nameText.setText(fragment.nameOf(device));
            holder.macText.setText(device.getMacAddress());
            Device current = DlnaManager.getInstance().getCurrentDevice();
            // A row is marked connected when its UDN equals that of DlnaManager's current device.
            // With no current device, every row shows not connected.
            boolean chosen = current != null && current.getUDN().equals(device.getUDN());
            holder.stateText.setText(chosen ? R.string.stb_connected : R.string.stb_not_connected);
            // The listener is set on every bind, so a recycled row never renames the box it showed
            // before.
            holder.renameButton.setTag(device.getUDN());
            holder.renameButton.setOnClickListener(new RenameStbClickListener(this, holder));
            return convertView;
        }
    }
}
