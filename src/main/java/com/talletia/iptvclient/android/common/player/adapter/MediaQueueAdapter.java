/*
 * Lists PlayParams entries of a cast media queue, recycling row views through a MediaViewHolder
 * kept in each row's tag. The playing item is read from GoogleCastManager at construction and can
 * be replaced with setPlayingItem. getView marks the row whose selected index equals that item's
 * id in red with a "play now" label, and shows other rows in grey. formatDuration turns each
 * entry's bookmark position into h:mm:ss or m:ss text.
 */
package com.talletia.iptvclient.android.common.player.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.bumptech.glide.Glide;
import com.google.android.gms.cast.MediaQueueItem;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.googlecast.GoogleCastManager;
import com.talletia.iptvclient.android.common.player.PlayParams;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;
import java.util.Locale;

public class MediaQueueAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Null means no row is highlighted. setPlayingItem only stores the value, so visible rows
     * change on their next getView.
     */
    private MediaQueueItem playingItem;
    private ArrayList<PlayParams> items;

    public void setPlayingItem(MediaQueueItem playingItem) {
        this.playingItem = playingItem;
    }

    public MediaQueueAdapter(Context context ,ArrayList<PlayParams> list ){
        this.context = context;
        this.items = list;
        this.inflater = LayoutInflater.from(context);
        GoogleCastManager manager = GoogleCastManager.getInstance();
        playingItem = manager.getCurrentItem();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Always returns null and getItemId always returns 0, so entries cannot be looked up through
     * the adapter; getView reads items directly.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MediaViewHolder holder = null;
        if(convertView == null){
            if(inflater == null){
                LogEx.d("MediaQueueAdpater","inflater is null");
                return null;
            }
            // A new row is inflated only when there is nothing to recycle. The holder caches its
            // four child views, so findViewById and ViewUtils.adaptView run once per row view
            // rather than on every bind.
            convertView = inflater.inflate(R.layout.media_queue_item_layout, null);
            holder = new MediaViewHolder();
            holder.name = (TextView)convertView.findViewById(R.id.txt_media_name);
            holder.time = (TextView)convertView.findViewById(R.id.txt_media_time);
            holder.state = (TextView)convertView.findViewById(R.id.txt_media_play_state);
            holder.thumb = (ImageView)convertView.findViewById(R.id.meida_img);

            ViewUtils.adaptView(convertView.findViewById(R.id.rl_media_queue_item));
            ViewUtils.adaptView(convertView.findViewById(R.id.ifo_meida_llayout));
            ViewUtils.adaptView(holder.name);
            ViewUtils.adaptView(holder.time);
            ViewUtils.adaptView(holder.state);
            ViewUtils.adaptView(holder.thumb);
            convertView.setTag(holder);
        }else{
            holder = (MediaViewHolder)convertView.getTag();
        }

        // A null entry leaves the row's views as they were set by their last bind.
        if(items.get(position) != null){
            if(!TextUtils.isEmpty(items.get(position).getType())){
                holder.name.setText(items.get(position).getType());
            }else{
                holder.name.setText("");
            }
            // Context is cast to Activity, so it must be one; the image load is skipped once the
            // activity is finishing.
            if(context != null && !((Activity)context).isFinishing()){
                Glide.with(context).load(items.get(position).getId())
                        .placeholder(R.drawable.default_poster_thumb)
                        .error(R.drawable.default_poster_thumb)
                        .crossFade(300).into(holder.thumb);
            }
            // The bookmark position is cast to int and read as seconds, for example 3725 becomes
            // "1:02:05".
            holder.time.setText(formatDuration((int) items.get(position).getBookmarkPosition()));
            LogEx.d("MediaQueueAdpater","getPlayURL="+items.get(position).getName());
            if(playingItem != null){
                LogEx.d("MediaQueueAdpater","mMenuItemList ItemId="+items.get(position).getSelectedIndex()+", currentPlayItemid="+playingItem.getItemId());
                // Highlight the item that is currently playing
                if(context != null && items.get(position).getSelectedIndex() == playingItem.getItemId()){
                    holder.state.setVisibility(View.VISIBLE);
                    holder.state.setText(StringResolver.getString(R.string.cast_play_now));
                    holder.state.setTextColor(context.getResources().getColor(R.color.red));
                    holder.time.setTextColor(context.getResources().getColor(R.color.red));
                    holder.name.setTextColor(context.getResources().getColor(R.color.red));
                }else if(context != null){
                    holder.state.setVisibility(View.GONE);
                    holder.name.setTextColor(context.getResources().getColor(R.color.text_grey_old));
                    holder.time.setTextColor(context.getResources().getColor(R.color.text_grey_old));
                }
            }else if(context != null){
                    holder.state.setVisibility(View.GONE);
                    holder.name.setTextColor(context.getResources().getColor(R.color.text_grey_old));
                    holder.time.setTextColor(context.getResources().getColor(R.color.text_grey_old));
            }
        }



        return convertView;
    }

    /**
     * Splits whole seconds into hours, minutes and seconds. For 3725, hours = 1, minutes = 125 /
     * 60 = 2 and seconds = 5, giving "1:02:05"; for 125 there are no hours, giving "2:05".
     * Locale.ROOT keeps the digits the same on every device locale.
     */
    public static String formatDuration(int duration) {
        int hours = duration / (60 * 60);
        int minutes = (duration % (60 * 60)) / 60;
        int seconds = duration % 60;
        return hours > 0 ? String.format(Locale.ROOT, "%d:%02d:%02d", hours, minutes, seconds) :
                String.format(Locale.ROOT, "%d:%02d", minutes, seconds);
    }


    /**
     * Caches one row's child views; it is stored as the row view's tag and read back when the view
     * is recycled.
     */
    public class MediaViewHolder{
        ImageView thumb;
        TextView name;
        TextView state;
        TextView time;
    }
}
