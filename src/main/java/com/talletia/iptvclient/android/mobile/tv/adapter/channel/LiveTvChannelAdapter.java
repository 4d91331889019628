/*
 * Adapts a list of channels to a RecyclerView as logo rows that highlight one selected position,
 * in light or dark colours chosen by the theme value. Each colour is set on its view and also
 * registered under the same colour resource with the hosting activity, cast to SupportActivity,
 * through registerThemeAttr. Rows use a tablet or phone layout, and bind also decides the left
 * marker line by device type. A tap goes to ChannelClickListener, which reads the adapter's
 * package-private tag, checked and enabled fields.
 */
package com.talletia.iptvclient.android.mobile.tv.adapter.channel;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ahmobile.android.tvclient.R;
import com.bumptech.glide.Glide;
import com.talletia.fragmentlib.SupportActivity;
import com.talletia.iptvclient.android.common.BaseApp;
import com.talletia.iptvclient.android.common.function.session.CookieHelper;
import com.talletia.iptvclient.android.common.javabean.models.Channel;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;

import skin.loader.base.core.manager.ThemeManager;

public class LiveTvChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Package-private so ChannelClickListener can log under it.
     */
    String tag = LiveTvChannelAdapter.class.getSimpleName();
    private ArrayList<Channel> channels;
    private Activity activity;
    /**
     * 0 picks the light colours in bind; any other value picks the dark ones.
     */
    private int theme = 0;
    /**
     * Index of the highlighted row; a value outside the list range simply highlights no row.
     */
    private int selectedPosition = 0;
    /**
     * Changed only through setChecked and sent with each ChannelPlayEvent; changing it does not
     * rebind rows.
     */
    boolean checked = false;
    /**
     * Fixed at construction and sent with each ChannelPlayEvent.
     */
    boolean enabled=false;
    private LayoutInflater inflater;
    /**
     * The activity must be a SupportActivity, because bind casts it to register theme attributes;
     * it also supplies the inflater.
     */
    public LiveTvChannelAdapter(Activity act, ArrayList<Channel> channels, int theme,boolean enabled) {
        super();
        this.activity = act;
        this.channels = channels;
        this.theme = theme;
        this.enabled=enabled;
        this.inflater = LayoutInflater.from(activity);
    }

    /**
     * Rebinds every row so that both the old and the new selected rows repaint.
     */
    public void setSelectedPosition(int position){
        this.selectedPosition = position;
        this.notifyDataSetChanged();
    }

    public int getSelectedPosition(){
        return this.selectedPosition;
    }
    public void setChecked(boolean flag){
        this.checked = flag;
    }

    /**
     * Replaces the list reference and rebinds everything; a null list shows no rows.
     */
    public void setChannels(ArrayList<Channel> channels) {
        this.channels = channels;
        this.notifyDataSetChanged();
    }

    public ArrayList<Channel> getChannels() {
        return this.channels;
    }

    public class ChannelViewHolder extends RecyclerView.ViewHolder {
        // outer adapter, read by ChannelClickListener
        final LiveTvChannelAdapter adapter = LiveTvChannelAdapter.this;
        RelativeLayout itemLayout;
        View leftLine;
        ImageView logoView;
        View dividerLine;
        public ChannelViewHolder(View view){
            super(view);
            itemLayout = (RelativeLayout) view.findViewById(R.id.rl_channel_item);
            leftLine = view.findViewById(R.id.channel_left_line);
            logoView = (ImageView) view.findViewById(R.id.infImgTvItem);
            dividerLine = view.findViewById(R.id.divider_line);

            ViewUtils.adaptView(itemLayout);
            ViewUtils.adaptView(view.findViewById(R.id.channel_left_line));
            ViewUtils.adaptView(logoView);
            ViewUtils.adaptView(view.findViewById(R.id.divider_line));
        }

        /**
         * Both theme branches set the row background and the marker visibility on every bind, so a
         * recycled holder does not keep another row's selection state.
         */
        public void bind(int position){
            if (theme == 0) {
                // Only the light theme colours the divider line; the dark branch leaves it as the
                // layout defines it.
                dividerLine.setBackgroundColor(ThemeManager.getInstance().getColor(R.color.multiplayer_theme_dividerline_light));
                ((SupportActivity) activity).registerThemeAttr(dividerLine, "backgroundColor",
                        R.color.multiplayer_theme_dividerline_light);

                leftLine.setBackgroundColor(ThemeManager.getInstance().getColor(R.color.multiplayer_channel_leftline_light));
                ((SupportActivity) activity).registerThemeAttr(leftLine, "backgroundColor",
                        R.color.multiplayer_channel_leftline_light);

                // The selected row takes the left-line colour as its background and shows the
                // marker. Other rows use the theme background and keep the marker's space as
                // INVISIBLE.
                if (selectedPosition == position) {
                    itemLayout.setBackgroundColor(ThemeManager.getInstance().getColor(R.color.multiplayer_channel_leftline_light));
                    ((SupportActivity) activity).registerThemeAttr(itemLayout, "backgroundColor",
                            R.color.multiplayer_channel_leftline_light);
                    leftLine.setVisibility(View.VISIBLE);
                } else {
                    itemLayout.setBackgroundColor(ThemeManager.getInstance().getColor(R.color.multiplayer_theme_bg_light));
                    ((SupportActivity) activity).registerThemeAttr(itemLayout, "backgroundColor",
                            R.color.multiplayer_theme_bg_light);
                    leftLine.setVisibility(View.INVISIBLE);
                }
                // On phones the marker is removed from the layout whatever the selection,
                // overriding the visibility set above.
                if(!BaseApp.isTablet(activity)){
                    leftLine.setVisibility(View.GONE);
                }
            } else {
                leftLine.setBackgroundColor(ThemeManager.getInstance().getColor(R.color.multiplayer_channel_leftline_dark));
                ((SupportActivity) activity).registerThemeAttr(leftLine, "backgroundColor",
                        R.color.multiplayer_channel_leftline_dark);
                // The dark theme uses a dedicated selected colour rather than the line colour.
                if (selectedPosition == position) {
                    itemLayout.setBackgroundColor(ThemeManager.getInstance().getColor(R.color.multiplayer_channel_selected_dark));
                    ((SupportActivity) activity).registerThemeAttr(itemLayout, "backgroundColor",
                            R.color.multiplayer_channel_selected_dark);
                    leftLine.setVisibility(View.VISIBLE);
                } else {
                    itemLayout.setBackgroundColor(ThemeManager.getInstance().getColor(R.color.multiplayer_theme_bg_dark));
                    ((SupportActivity) activity).registerThemeAttr(itemLayout, "backgroundColor", R.color.multiplayer_theme_bg_dark);
                    leftLine.setVisibility(View.INVISIBLE);
                }
                if(!BaseApp.isTablet(activity)){
                    leftLine.setVisibility(View.GONE);
                }
            }
            // A new listener is made on each bind so its captured position matches this row's
            // current position.
            itemLayout.setOnClickListener(new ChannelClickListener(this,position));

            //Load Picture
            String posterUrl = channels.get(position).getPosterimage();
            // An empty or null poster URL falls back to the default thumbnail.
            if (!TextUtils.isEmpty(posterUrl)) {
                int index = posterUrl.indexOf("/image", 1);
                String tvUrl = index < 0 ? posterUrl : CookieHelper.getImageServerUrl() + (posterUrl.substring(index));
                // Glide is not started for a finishing activity; the default thumbnail is shown
                // instead.
                if (activity != null && !activity.isFinishing()) {
                    Glide.with(activity).load(tvUrl).placeholder(R.drawable.default_video_thumb)
                            .error(R.drawable.default_video_thumb).crossFade(100).into(logoView);
                } else {
                    logoView.setImageResource(R.drawable.default_video_thumb);
                }
            } else {
                logoView.setImageResource(R.drawable.default_video_thumb);
            }
        }
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // Tablets get the HD row layout; both layouts must contain every id the holder looks up.
        if(BaseApp.isTablet(activity)){
            view = inflater.inflate(R.layout.live_tv_channel_item_hd,parent,false);
        }else{
            view = inflater.inflate(R.layout.livetv_channel_item,parent,false);
        }
        ChannelViewHolder channelViewHolder = new ChannelViewHolder(view);
        return channelViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChannelViewHolder channelHolder = (ChannelViewHolder)holder;
        channelHolder.bind(position);
    }



    @Override
    public int getItemCount() {
        return channels == null ? 0 : channels.size();
    }
}
