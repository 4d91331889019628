/*
 * Lists the cached channels with a check box each and sends the difference between the boxes and
 * the current child-lock state to the server. onCreateView fills channels from ChannelCache and
 * builds a list of checked flags from ChildLockHelper, one for each channel at the same index.
 * ChannelAdapter draws them and checkAll sets them all. save compares the wanted state kept in
 * checkedByCode with ChildLockHelper for each channel. Only codes present in checkedByCode are
 * sent, with one addLock or delLock request each.
 */
package com.talletia.iptvclient.android.mobile.childlock.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.cache.ChannelCache;
import com.talletia.iptvclient.android.common.javabean.models.Channel;
import com.talletia.iptvclient.android.mobile.childlock.props.ChildLockHelper;
import com.video.androidsdk.service.lock.SDKLockMgr;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Channel lock page of the "isShow" look (HostActivity "lock_channels_at"): every channel with a
 * check box that shows its lock; Save locks the newly checked channels and unlocks the unchecked
 * ones on the server.
 */
public class AtTvChannelsLockFragment extends SupportFragment {

    /** Told whether all channels are locked ("1") or not ("0") after a lock was added. */
    public interface LockListener {
        void onAllLockChanged(String state);
    }

    /**
     * Holds Channel objects; every use in this file casts the entries to Channel.
     */
    final ArrayList<Object> channels = new ArrayList<Object>();
    ChannelAdapter channelAdapter;
    CheckBox allCheckBox;
    LockListener lockListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.childlock_channels_lock, container, false);
        ArrayList<Channel> cached = ChannelCache.getInstance().getChannelList();
        // A null cache leaves the list empty, so the page shows no rows and save sends nothing.
        if (cached != null) {
            channels.addAll(cached);
        }
        // Starting box states at the same index as channels; checkAll relies on the two lists
        // having the same length.
        ArrayList<Boolean> states = new ArrayList<Boolean>();
        for (Object channel : channels) {
            states.add(ChildLockHelper.isChannelLocked(((Channel) channel).getChannelcode()));
        }
        channelAdapter = new ChannelAdapter(channels, states);
        ((ListView) root.findViewById(R.id.at_lock_list)).setAdapter(channelAdapter);
        allCheckBox = (CheckBox) root.findViewById(R.id.at_lock_all);
        allCheckBox.setOnClickListener(new AtLockAllClickListener(this));
        root.findViewById(R.id.at_lock_save).setOnClickListener(new AtLockSaveClickListener(this));
        root.findViewById(R.id.at_lock_back).setOnClickListener(new ChildLockBackListener(this));
        return root;
    }

    void checkAll(boolean checked) {
        for (int i = 0; i < channelAdapter.checkedStates.size(); i++) {
            channelAdapter.checkedStates.set(i, checked);
            // Writes both the per-row flag, which getView draws, and the per-code flag, which save
            // reads.
            channelAdapter.checkedByCode.put(((Channel) channels.get(i)).getChannelcode(), checked);
        }
        channelAdapter.notifyDataSetChanged();
    }

    /** Sends a lock for each newly checked channel and an unlock for each newly unchecked one. */
    void save() {
        for (Object item : channels) {
            String code = ((Channel) item).getChannelcode();
            Boolean wanted = channelAdapter.checkedByCode.get(code);
            // A channel is skipped when no wanted state is recorded for its code or the wanted
            // state equals the current lock; for example, a locked channel left checked sends
            // nothing, while a locked channel unchecked sends delLock.
            if (wanted == null || wanted == ChildLockHelper.isChannelLocked(code)) {
                continue;
            }
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("locktype", "1");
            params.put("contentcode", code);
            if (wanted) {
                // Requests go out one per channel with no ordering between their answers; each
                // listener is given the code it concerns.
                new SDKLockMgr().addLock(params, new ChannelAddLockListener(this, code));
            } else {
                new SDKLockMgr().delLock(params, new ChannelDelLockListener(this, code));
            }
        }
    }

    class ChannelAdapter extends BaseAdapter {
        final AtTvChannelsLockFragment fragment = AtTvChannelsLockFragment.this;
        final ArrayList<Object> channels;
        /**
         * Aligned by index with channels; setCheckedStates replaces the list rather than copying
         * it.
         */
        ArrayList<Boolean> checkedStates;
        /**
         * Wanted lock state by channel code, written by checkAll here; save ignores codes that are
         * absent from it.
         */
        final HashMap<String, Boolean> checkedByCode = new HashMap<String, Boolean>();

        ChannelAdapter(ArrayList<Object> channels, ArrayList<Boolean> states) {
            this.channels = channels;
            this.checkedStates = states;
        }

        ArrayList<Boolean> getCheckedStates() {
            return checkedStates;
        }

        void setCheckedStates(ArrayList<Boolean> states) {
            this.checkedStates = states;
        }

        @Override
        public int getCount() {
            return channels.size();
        }

        @Override
        public Object getItem(int position) {
            return channels.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Rows are recycled, so every bind below resets the name, the check state and the
                // click listener.
                convertView = LayoutInflater.from(activity).inflate(R.layout.childlock_channel_item, parent, false);
            }
            Channel channel = (Channel) channels.get(position);
            ((TextView) convertView.findViewById(R.id.at_lock_item_name)).setText(channel.getChannelname());
            CheckBox box = (CheckBox) convertView.findViewById(R.id.at_lock_item_check);
            box.setChecked(checkedStates.get(position));
            // A fresh listener on each bind keeps the position right for a recycled row.
            box.setOnClickListener(new ChannelClickListener(this, position));
            return convertView;
        }
    }
}
