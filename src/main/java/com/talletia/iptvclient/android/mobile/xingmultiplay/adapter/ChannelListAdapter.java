/*
 * Binds channels to rows that show a time, program name, channel name, poster and an add/remove
 * button, and toggles channels into and out of the shared multi-play list. A row's button shows
 * "delete" when some selected program's summary equals the channel code, and "add" otherwise. A
 * tap goes through ChannelAddClickListener, which sets selectedChannel and calls toggleSelection.
 * That method edits the MultiPlayManager play list, which is capped at four, and posts a
 * MultiPlayListEvent carrying it.
 */
package com.talletia.iptvclient.android.mobile.xingmultiplay.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import skin.loader.base.core.manager.ThemeManager;

import com.ahmobile.android.tvclient.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talletia.iptvclient.android.common.function.session.CookieHelper;
import com.talletia.iptvclient.android.common.javabean.DetailBean;
import com.talletia.iptvclient.android.common.javabean.models.Channel;
import com.talletia.iptvclient.android.common.player.multiplay.MultiPlayManager;
import com.talletia.iptvclient.android.common.eventbus.multi.MultiPlayListEvent;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChannelListAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<DetailBean> selectedPrograms;
    /**
     * Package-visible so ChannelAddClickListener can look up the tapped row's channel.
     */
    List<Channel> channels;
    /**
     * Set by the click listener right before toggleSelection; holds the last channel tapped.
     */
    Channel selectedChannel;

    public ChannelListAdapter(Context context, List<Channel> channels, ArrayList<DetailBean>selectedPrograms) {
        this.channels = channels;
        this.context = context;
        this.selectedPrograms = selectedPrograms;
    }

    public void setSelectedPrograms(ArrayList<DetailBean> selectedPrograms){
        this.selectedPrograms = selectedPrograms;
    }

    @Override
    public int getCount() {
        return channels == null ? 0 : channels.size();
    }

    @Override
    public Object getItem(int i) {
        return channels.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ChannelViewHolder viewHolder;

        if (view == null) {
            viewHolder = new ChannelViewHolder();
            // Views are inflated once and the holder is stored as the tag, so recycled rows skip
            // the findViewById lookups.
            view = LayoutInflater.from(context).inflate(R.layout.itme_tv_list,null);
            viewHolder.icon = (ImageView) view.findViewById(R.id.img_channel_icon);
            viewHolder.time = (TextView)view.findViewById(R.id.txt_time);
            viewHolder.programName = (TextView)view.findViewById(R.id.txt_program_name);
            viewHolder.channelName = (TextView)view.findViewById(R.id.txt_channel_name);
            viewHolder.addButton = (ImageView)view.findViewById(R.id.img_add_program);

            ViewUtils.adaptView(viewHolder.icon);
            ViewUtils.adaptView(viewHolder.time);
            ViewUtils.adaptView(viewHolder.programName);
            ViewUtils.adaptView(viewHolder.channelName);
            ViewUtils.adaptView(viewHolder.addButton);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ChannelViewHolder) view.getTag();
        }

        viewHolder.time.setText(channels.get(i).getbegintime());
        viewHolder.programName.setText(channels.get(i).getPrevuename());
        viewHolder.channelName.setText(channels.get(i).getChannelname());
        // Reassigns the button's view id to the row position on every bind.
        viewHolder.addButton.setId(i);

        String url = channels.get(i).getPosterimage();
        if (!TextUtils.isEmpty(url)) {
            int index = url.indexOf("/image", 1);
            if (index >= 0) {
                url = CookieHelper.getImageServerUrl() + url.substring(index);
            }
        }
        Glide.with(context)
                .load(url)
                .placeholder(R.drawable.default_video_thumb)
                .error(R.drawable.default_video_thumb)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .crossFade(300)
                .into(viewHolder.icon);

        // Each path sets the icon, which matters because a recycled row may still carry the
        // previous channel's icon. The loop stops on the first match with "delete", and the size
        // check below covers the empty list, where the loop does not run.
        for(int j = 0; j < selectedPrograms.size(); j++){
            if(TextUtils.equals(selectedPrograms.get(j).getSummary(), channels.get(i).getChannelcode())){
                viewHolder.addButton.setImageDrawable(ThemeManager.getInstance().getDrawable(R.drawable.multiscreen_delete_blue));
                break;
            }else{
                viewHolder.addButton.setImageDrawable(ThemeManager.getInstance().getDrawable(R.drawable.multiscreen_add_blue));
            }
        }

        if(selectedPrograms.size() == 0){
            viewHolder.addButton.setImageDrawable(ThemeManager.getInstance().getDrawable(R.drawable.multiscreen_add_blue));
        }

        // A new listener on each bind captures the current position and holder, replacing the one
        // left by the recycled row.
        viewHolder.addButton.setOnClickListener(new ChannelAddClickListener(this, i, viewHolder));

        return view;
    }

    class ChannelViewHolder {
        ImageView icon;
        TextView time;
        TextView programName;
        TextView channelName;
        ImageView addButton;

        private ChannelViewHolder() {}
    }

    void toggleSelection(ChannelViewHolder holder) {
        // Presence is checked with MultiPlayManager.contains, but removal matches on both title
        // and summary and removes only the first entry that has both.
        DetailBean dummyItem = MultiPlayManager.fromChannel(this.selectedChannel);

        ArrayList<DetailBean> tempList = MultiPlayManager.getInstance().getPlayList();
        if (MultiPlayManager.getInstance().contains(dummyItem)) {
            for (int i = 0; i < tempList.size(); ++i) {
                DetailBean item = tempList.get(i);
                if (TextUtils.equals(item.getTitle(), dummyItem.getTitle()) && TextUtils.equals(item.getSummary(), dummyItem.getSummary())) {
                    tempList.remove(i);
                    holder.addButton.setImageDrawable(ThemeManager.getInstance().getDrawable(R.drawable.multiscreen_add_blue));
                    break;
                }
            }
        } else {
            // With four programs already in the list, adding is refused with a toast and the
            // method returns early, so no event is posted; removal is still allowed at the cap.
            if(MultiPlayManager.getInstance().getPlayList().size() == 4){
                ToastHelper.getInstance().show(R.string.multiscreen_program_too_more);
                return;
            }else{
                tempList.add(dummyItem);
                holder.addButton.setImageDrawable(ThemeManager.getInstance().getDrawable(R.drawable.multiscreen_delete_blue));
            }

        }

        // Posted after both an add and a removal, carrying the play list as edited above.
        MultiPlayListEvent event = new MultiPlayListEvent();
        event.setList(tempList);
        EventBus.getDefault().post(event);
    }
}
