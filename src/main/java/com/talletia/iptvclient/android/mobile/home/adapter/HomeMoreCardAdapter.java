/*
 * A RecyclerView adapter that lists card elements as poster tiles, followed by one footer row
 * built from a no-content layout. Every row, footer included, is held by a PosterViewHolder, but
 * only element rows are bound: bind loads the poster image, fills the title and description, and
 * attaches a PosterClickListener. That listener calls back into openElement, which chooses a movie
 * screen, a series screen or a channel event from the element's type.
 */
package com.talletia.iptvclient.android.mobile.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.common.config.ConfigMgr;
import com.talletia.iptvclient.android.common.eventbus.channel.ChannelSelectedEvent;
import com.talletia.iptvclient.android.common.javabean.CardElementDataBean;
import com.talletia.iptvclient.android.common.util.ActivityNavigator;
import com.talletia.iptvclient.android.common.util.ServerAddress;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class HomeMoreCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final String tag = "AdapterHomeMoreCard";
    /**
     * Must be non-null: getItemCount reads its size without a check.
     */
    private ArrayList<CardElementDataBean> cardElements;
    private Context context;
    private boolean showBlockTitle=false;

    public HomeMoreCardAdapter(Context context, ArrayList<CardElementDataBean> cardBeans) {
        this.cardElements = cardBeans;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // One more than the element count; the last position is the footer.
        return cardElements.size() + 1;
    }

    public boolean isFooterPosition(int position) {
        return position == getItemCount() - 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // View type 2 comes only from the footer position.
        if (viewType == 2) {
            // Both branches inflate with no parent, so the XML root's layout parameters are
            // ignored.
            holder = new PosterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.no_content_layout, null));
        } else {
            holder = new PosterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.video_poster_item, null));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer is never bound, so the element list is only indexed within its size.
        if (!isFooterPosition(position)) {
            PosterViewHolder poster = (PosterViewHolder)holder;
            poster.bind(cardElements.get(position), showBlockTitle);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isFooterPosition(position)) {
            return 2;
        } else {
            return 1;
        }
    }

    void openElement(CardElementDataBean bean) {
        // A null element, or a type other than the three below, is ignored.
        if (bean == null) {
            return;
        }
        if (TextUtils.equals("program", bean.getElementType())) {
            // Requires the adapter's context to be an Activity; the cast throws a
            // ClassCastException otherwise.
            ActivityNavigator.openMovieDetail((Activity) context, bean.getElementCode());
        } else if (TextUtils.equals("series", bean.getElementType())) {
            ActivityNavigator.openSeriesDetail((Activity) context, bean.getElementCode(), "");
        } else if(TextUtils.equals("channel", bean.getElementType())) {
            // Channels are not opened here; a ChannelSelectedEvent with the code is posted on the
            // default EventBus for its subscribers.
            postChannelEvent(bean.getElementCode());
        }
    }

    private void postChannelEvent(String channelCode) {
        EventBus.getDefault().post(new ChannelSelectedEvent(channelCode));
    }

    public class PosterViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout posterLayout;
        private RelativeLayout imageLayout;
        private ImageView posterImage;
        private TextView titleText;
        private TextView lastUpdateText;
        private ImageView payFreeImage;
        private TextView shortTitleText;
        private boolean showBlockTitleFlag = "1".equals(ConfigMgr.readPropertie("IsShowBlockTitle"));

        public PosterViewHolder(View itemView) {
            super(itemView);
            posterLayout = (LinearLayout) itemView.findViewById(R.id.ll_poster);
            imageLayout = (RelativeLayout) itemView.findViewById(R.id.img_rlayout);
            posterImage = (ImageView) itemView.findViewById(R.id.poster_img);
            titleText = (TextView) itemView.findViewById(R.id.title_txt);
            lastUpdateText = (TextView) itemView.findViewById(R.id.series_lastupdate_txt);
            payFreeImage = (ImageView) itemView.findViewById(R.id.img_pay_free);
            shortTitleText = (TextView) itemView.findViewById(R.id.short_title);
            ViewUtils.adaptView(posterLayout);
            ViewUtils.adaptView(imageLayout);
            ViewUtils.adaptView(posterImage);
            ViewUtils.adaptView(titleText);
            ViewUtils.adaptView(lastUpdateText);
            ViewUtils.adaptView(payFreeImage);
            ViewUtils.adaptView(shortTitleText);
        }

        public void bind(CardElementDataBean beans,boolean showBlockTitle) {
            // A null element leaves the recycled row showing whatever was bound to it before.
            if (beans == null) {
                return;
            }
            String url = beans.getContentUrl();
            String host = ServerAddress.getInstance().getPctResourceServer();
            // The image URL is the resource server host joined to the element's relative URL by
            // plain concatenation, with no separator added; both parts must be non-empty.
            if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(host)) {
                url = host + url;
                // When the context is null or its Activity is finishing, no load starts and the
                // image view is left unchanged.
                if (context != null && !((Activity)context).isFinishing()) {
                    com.bumptech.glide.Glide.with(context).load(url).placeholder(R.drawable.default_poster_thumb).error(R.drawable.default_poster_thumb).crossFade(300).into(posterImage);
                }
            } else {
                // Clearing cancels any earlier Glide load into this recycled view, so it cannot
                // later overwrite the default poster set next.
                com.bumptech.glide.Glide.clear(posterImage);
                posterImage.setImageResource(R.drawable.default_poster_thumb);
            }
            titleText.setText(beans.getElementName());
            shortTitleText.setText(beans.getElementDesc());
            // The last-update text and pay-free badge are always hidden in this list.
            lastUpdateText.setVisibility(View.GONE);
            payFreeImage.setVisibility(View.GONE);
            // A new listener is set on each bind so the click opens the element now in this row,
            // not one from an earlier binding.
            posterLayout.setOnClickListener(new PosterClickListener(HomeMoreCardAdapter.this,beans));
        }

    }
}
