/*
 * A RecyclerView adapter for the full trending list: each ProgramInfo becomes a TV row when its
 * media-services value is "2", otherwise a VOD row, and a footer row closes the list. Its holders
 * are created with a true flag, and both TV and VOD rows are bound with their plain adapter
 * position, with no renumbering of VOD rows. The footer holder is never bound and keeps its item
 * view hidden.
 */
package com.talletia.iptvclient.android.mobile.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.javabean.models.ProgramInfo;
import com.talletia.iptvclient.android.mobile.home.card.TrendingNowTvViewHolder;
import com.talletia.iptvclient.android.mobile.home.card.TrendingNowVodViewHolder;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;

public class TrendingNowMoreAdapter extends RecyclerView.Adapter {
    private String tag = "AdapterHomeTrendingNowMore";
    private Context context;
    private ArrayList<ProgramInfo> items;

    public TrendingNowMoreAdapter(Context context, ArrayList<ProgramInfo> items) {
        this.context = context;
        // Kept by reference; a null list leaves only the footer row.
        this.items = items;
        LogEx.d(tag, "AdapterHomeTrendingNowMore");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 0:
                // View types 0 and 1 match getItemViewType; the row layouts are inflated without
                // attaching to the parent, while the footer gets no parent.
                holder = new TrendingNowTvViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_trending_now_tv_view_layout, parent, false), context, true);
                break;
            case 1:
                holder = new TrendingNowVodViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_trending_now_vod_view_layout, parent, false), context, true);
                break;
            case -1:
                holder = new NoMoreViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_buttom_no_content_layout, null));
                break;
            default:
                break;
        }
        return holder;
    }

    @Override
    public int getItemCount() {
        // One row per item plus the footer, so 5 items give 6 rows and position 5 is the footer.
        return items == null ? 1 : items.size() + 1;
    }

    public boolean isFooterPosition(int position) {
        return position == getItemCount() - 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer check comes first so the list is not read for the last position.
        if (isFooterPosition(position)) {
            return -1;
        } else {
            // Any value other than "2", including null, selects the VOD row.
            if (TextUtils.equals("2", items.get(position).getMediaServices())) {
                return 0;
            } else {
                return 1;
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!isFooterPosition(position)) {
            if (holder instanceof TrendingNowTvViewHolder) {
                TrendingNowTvViewHolder tvViewHolder = (TrendingNowTvViewHolder) holder;
                tvViewHolder.bindData(position, items.get(position));
            } else if (holder instanceof TrendingNowVodViewHolder) {
                TrendingNowVodViewHolder vodViewHolder = (TrendingNowVodViewHolder) holder;
                // VOD rows use the adapter position as is; for example a VOD row at 4 after TV
                // rows at 0 to 3 is bound with 4.
                vodViewHolder.bindData(position, items.get(position));
            }
        }
    }

    public class NoMoreViewHolder extends RecyclerView.ViewHolder {

        private View rootView;
        private LinearLayout noMoreLayout;
        private ImageView noMoreImage;
        private TextView noMoreText;

        public NoMoreViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            // Hiding the item view hides the whole footer, including the no-more layout made
            // visible below.
            itemView.setVisibility(View.GONE);
            noMoreLayout = (LinearLayout) itemView.findViewById(R.id.ll_no_more);
            noMoreImage = (ImageView) itemView.findViewById(R.id.img_no_more);
            noMoreText = (TextView) itemView.findViewById(R.id.txt_no_more);
            ViewUtils.adaptView(noMoreLayout);
            ViewUtils.adaptView(itemView.findViewById(R.id.ll_content));
            ViewUtils.adaptView(noMoreImage);
            ViewUtils.adaptView(noMoreText);
            noMoreLayout.setVisibility(View.VISIBLE);
        }
    }
}
