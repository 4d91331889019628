/*
 * Feeds the full-screen player's channel ListView from a List<Channel> that PlayerFragment swaps
 * in through setChannels. Each row is a single TextView holding the mix number, the channel name
 * and, when known, the current programme. The highlighted row is tracked by position only, and
 * setSelectedPosition does not notify the list, so the highlight moves at the next refresh.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.javabean.models.Channel;

import java.util.List;

/**
 * Channel rows of the full-screen player's side list (number, name, current programme), with the
 * playing row marked.
 */
public class PlayerChannelAdapter extends BaseAdapter {
    private List<Channel> channels;
    /**
     * -1 matches no position, so no row is highlighted until a position is set.
     */
    private int selectedPosition = -1;

    public PlayerChannelAdapter(List<Channel> channels) {
        this.channels = channels;
    }

    public void setChannels(List<Channel> channels) {
        this.channels = channels;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        // channels is used as given by the constructor or setChannels, with no null check here.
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
        // A recycled row is reused only when it is a TextView; otherwise a row is inflated from
        // item_player_channel, whose root must be a TextView for the cast to hold.
        TextView view = convertView instanceof TextView ? (TextView) convertView
                : (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_player_channel, parent, false);
        Channel channel = channels.get(position);
        String prevue = channel.getPrevuename();
        // A prevue that is empty or the literal text "null" is left out. For example, mix number
        // 5, name News and prevue "null" give "5  News".
        view.setText(channel.getMixno() + "  " + channel.getChannelname()
                + (TextUtils.isEmpty(prevue) || "null".equals(prevue) ? "" : "  " + prevue));
        view.setSelected(position == selectedPosition);
        return view;
    }
}
