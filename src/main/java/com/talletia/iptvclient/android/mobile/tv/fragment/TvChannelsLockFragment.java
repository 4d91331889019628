/*
 * Lists the cached channels with a lock mark read from ChildLockHelper, and lets the user check
 * channels and lock or unlock them on the server. The normal list and the edit list share one
 * ChannelLockAdapter, and lockStateList is kept index-parallel to channelList. handleClick opens a
 * confirm dialog whose LockResultCallback carries a tag. updateLockState then sends one SDKLockMgr
 * request per checked code and leaves edit mode.
 */
package com.talletia.iptvclient.android.mobile.tv.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.service.lock.SDKLockMgr;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.cache.ChannelCache;
import com.talletia.iptvclient.android.common.javabean.models.Channel;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.mobile.childlock.props.ChildLockHelper;
import com.talletia.iptvclient.android.mobile.tv.adapter.ChannelLockAdapter;
import com.talletia.iptvclient.android.common.customview.alert.dialogs.confirm.ConfirmDialog;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Channel lock list (HostActivity type "lock_channels"): every channel with its lock mark. In
 * edit mode channels are checked and then locked or unlocked on the server; a locked channel asks
 * for the password before it plays.
 */
public class TvChannelsLockFragment extends SupportFragment {
    static final String TAG = "TvChannelsLockFragment";

    /**
     * Copy of the cached channel list taken when the view is built. lockStateList holds each
     * channel's lock flag at the same index.
     */
    final ArrayList<Channel> channelList = new ArrayList<Channel>();
    final ArrayList<Boolean> lockStateList = new ArrayList<Boolean>();
    ChannelLockAdapter channelAdapter;
    /**
     * True while the user is checking channels. The back arrow reads it to leave edit mode before
     * it leaves the screen.
     */
    boolean editMode = false;
    ListView channelListView;
    View editLayout;
    private ListView editListView;
    private TextView titleView;
    private TextView blockTitleView;
    private View lockButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.tv_channels_lock, container, false);
        titleView = (TextView) root.findViewById(R.id.lock_title);
        blockTitleView = (TextView) root.findViewById(R.id.lock_block_title);
        channelListView = (ListView) root.findViewById(R.id.lock_channel_list);
        editLayout = root.findViewById(R.id.lock_edit_layout);
        editListView = (ListView) root.findViewById(R.id.lock_edit_list);
        lockButton = root.findViewById(R.id.lock_apply);

        ArrayList<Channel> channels = ChannelCache.getInstance().getChannelList();
        if (channels != null) {
            channelList.addAll(channels);
        }
        // One flag per channel, in the same order, so the adapter can pair them by position.
        for (Channel channel : channelList) {
            lockStateList.add(ChildLockHelper.isChannelLocked(channel.getChannelcode()));
        }
        channelAdapter = new ChannelLockAdapter(activity, this, channelList, lockStateList);
        channelListView.setAdapter(channelAdapter);
        // Both list views use the same adapter, so the checked channels and the edit mode are
        // shared between them.
        editListView.setAdapter(channelAdapter);

        root.findViewById(R.id.lock_back).setOnClickListener(new LockBackClickListener(this));
        root.findViewById(R.id.lock_edit).setOnClickListener(new EnterEditClickListener(this));
        root.findViewById(R.id.lock_exit).setOnClickListener(new ExitEditClickListener(this));
        root.findViewById(R.id.lock_cancel).setOnClickListener(new CancelEditClickListener(this));
        blockTitleView.setOnClickListener(new BlockTitleClickListener(this));
        lockButton.setOnClickListener(new TvChannelsLockClickListener(this));
        // The view starts outside edit mode: the edit bar is hidden, and the lock button stays
        // disabled until a channel is checked.
        editLayout.setVisibility(View.INVISIBLE);
        onNoChannelChecked();
        updateTitle();
        return root;
    }

    public ChannelLockAdapter getAdapter() {
        return channelAdapter;
    }

    /** Lock button of the edit bar: asks whether to lock or unlock the checked channels. */
    void handleClick() {
        // With nothing checked the click does nothing, so the dialog is not opened on an empty
        // selection.
        if (channelAdapter.getCheckedCodes().isEmpty()) {
            return;
        }
        showLockDialog("lock");
    }

    void showLockDialog(String tag) {
        // The dialog uses the logout dialog's OK and cancel ids. The positive button is labelled
        // lock and the negative one unlock, and LockResultCallback receives the tag given here.
        ConfirmDialog dialog = new ConfirmDialog(activity, R.style.FullScreenDialog,
                R.layout.common_confirm_dialog, 0,
                R.id.common_confirm_dlg_title, R.id.common_confirm_dlg_content, R.id.more_logout_dialog_ok,
                R.id.more_logout_dialog_cancel, new LockResultCallback(this, tag));
        dialog.setTitle(StringResolver.getString(R.string.tv_lock_dialog_title));
        dialog.setMessage(StringResolver.getString(R.string.tv_lock_dialog_content));
        dialog.setPositiveText(StringResolver.getString(R.string.tv_lock_action));
        dialog.setNegativeText(StringResolver.getString(R.string.tv_unlock_action));
    }

    /** state "1" locks the checked channels, "0" unlocks them; the edit mode then ends. */
    void updateLockState(String tag, String state) {
        // One request per checked code, with locktype "1" and the code as contentcode. Each answer
        // goes to a listener that is given its code. For example, two checked channels with state
        // "1" send two addLock calls.
        for (String code : channelAdapter.getCheckedCodes()) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("locktype", "1");
            params.put("contentcode", code);
            if ("1".equals(state)) {
                new SDKLockMgr().addLock(params, new TvChannelsLockAddListener(this, code));
            } else {
                new SDKLockMgr().delLock(params, new TvChannelsLockDelListener(this, code));
            }
        }
        // Edit mode ends as soon as the requests are sent, without waiting for their answers. The
        // selection is cleared and the lock button disabled.
        editMode = false;
        channelListView.setVisibility(View.VISIBLE);
        editLayout.setVisibility(View.INVISIBLE);
        channelAdapter.setEditMode(false);
        resetEditState();
        updateTitle();
        channelAdapter.notifyDataSetChanged();
    }

    void setBlockTitle(String text) {
        // Null or empty text falls back to the default block title.
        blockTitleView.setText(TextUtils.isEmpty(text) ? StringResolver.getString(R.string.tv_lock_block_title) : text);
    }

    /** Title with the number of locked channels. */
    void updateTitle() {
        // Counts the true flags. For example, flags true, false, true give "(2)" after the title
        // text.
        int locked = 0;
        for (Boolean state : lockStateList) {
            if (state) {
                locked++;
            }
        }
        titleView.setText(StringResolver.getString(R.string.tv_lock_title) + " (" + locked + ")");
    }

    void showEditBar() {
        // Entering edit mode starts with no channel checked and replaces the count title with the
        // selection prompt.
        resetEditState();
        titleView.setText(StringResolver.getString(R.string.tv_lock_select));
    }

    void resetEditState() {
        // Clearing the adapter's selection and disabling the lock button are done together, so the
        // button matches the emptied selection.
        channelAdapter.clearSelection();
        onNoChannelChecked();
    }

    public void onChannelsChecked() {
        lockButton.setEnabled(true);
    }

    public void onNoChannelChecked() {
        lockButton.setEnabled(false);
    }
}
