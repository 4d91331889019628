/*
 * Lays out a ranking of RankBean items in which positions 0 to 2 are full-width list rows and
 * every later position is a small grid cell. getItemViewType gives type 1 to the first three
 * indices and type 2 to the rest, and onCreateViewHolder inflates the matching layout and holder.
 * onBindViewHolder fills in rank number and name, plus a rank icon for the top three. On attach,
 * if the RecyclerView's layout manager is a GridLayoutManager, the adapter installs
 * RankSpanSizeLookup so type 1 rows take three spans and grid cells take one. The layout manager
 * must therefore be set before the adapter is attached.
 */
package com.talletia.iptvclient.android.mobile.vod.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.javabean.RankBean;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.List;

public class RankGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<RankBean> rankItems;

    public RankGridAdapter(Context context, List<RankBean> items) {
        this.context = context;
        this.rankItems = items;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holderRet = null;
        // Type 1, positions 0 to 2: list row layout, with each sub-view passed through
        // ViewUtils.adaptView before the holder looks them up.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.play_rank_list_item, null);
            ViewUtils.adaptView(view.findViewById(R.id.ll_item));
            ViewUtils.adaptView(view.findViewById(R.id.iv_vod_pic));
            ViewUtils.adaptView(view.findViewById(R.id.ll_tittle_content));
            ViewUtils.adaptView(view.findViewById(R.id.tv_vod_name));
            ViewUtils.adaptView(view.findViewById(R.id.tv_times_watched));
            ViewUtils.adaptView(view.findViewById(R.id.rl_rank_pic));
            ViewUtils.adaptView(view.findViewById(R.id.tv_rank_no));
            ViewUtils.adaptView(view.findViewById(R.id.iv_rank_icon));
            holderRet = new RankItemHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rank_grid_item, null);
            ViewUtils.adaptView(view.findViewById(R.id.rl_grid));
            ViewUtils.adaptView(view.findViewById(R.id.iv_img_pic));
            ViewUtils.adaptView(view.findViewById(R.id.tv_rank_num));
            ViewUtils.adaptView(view.findViewById(R.id.tv_recommed_name));
            holderRet = new GridItemHolder(view);
        }
        return holderRet;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RankItemHolder) {
            RankItemHolder holderRankItem = (RankItemHolder) holder;
            // Watch count and period are fixed literal text, the same on every list row; only rank
            // number and name come from the item.
            holderRankItem.timesWatchedText.setText("168.88万次");
            holderRankItem.periodText.setText("第32期9月10日-9月21日");
            holderRankItem.rankNoText.setText(rankItems.get(position).getRankNo());
            holderRankItem.vodNameText.setText(rankItems.get(position).getName());
            // Positions 0, 1 and 2 get the icon_rank_g, icon_rank_s and icon_rank_c drawables, in
            // that order.
            switch (position) {
                case 0:
                    holderRankItem.rankIcon.setImageResource(R.drawable.icon_rank_g);
                    break;
                case 1:
                    holderRankItem.rankIcon.setImageResource(R.drawable.icon_rank_s);
                    break;
                case 2:
                    holderRankItem.rankIcon.setImageResource(R.drawable.icon_rank_c);
                    break;
                default:
                    holderRankItem.rankNoText.setText(rankItems.get(position).getRankNo());
                    holderRankItem.vodNameText.setText(rankItems.get(position).getName());
                    break;
            }
        }
        // Grid cells show only name and rank number; no image is set here.
        if (holder instanceof GridItemHolder) {
            GridItemHolder holderItem = (GridItemHolder) holder;
            holderItem.recommendNameText.setText(rankItems.get(position).getName());
            holderItem.rankNumText.setText(rankItems.get(position).getRankNo());


        }
    }

    @Override
    public int getItemCount() {
        // The constructor stores the caller's list reference, so changes to that list appear after
        // a notify call.
        return rankItems.size();
    }

    // The first three positions use the list item layout, the rest the grid item layout
    @Override
    public int getItemViewType(int position) {
        // Two items give two rows and no cells; five items give three rows and two cells.
        return position < 3 && position >= 0 ? 1 : 2;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only a GridLayoutManager takes a span lookup; with any other manager every item keeps
        // its default size.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayout = (GridLayoutManager) manager;
            gridLayout.setSpanSizeLookup(new RankSpanSizeLookup(this));
        }
    }

    /**
     * Holder for grid cells, keeping the rank number and name text views.
     */
    public static class GridItemHolder extends RecyclerView.ViewHolder {
        private TextView rankNumText;
        private TextView recommendNameText;

        public GridItemHolder(View view) {
            super(view);
            rankNumText = (TextView) view.findViewById(R.id.tv_rank_num);
            recommendNameText = (TextView) view.findViewById(R.id.tv_recommed_name);
        }
    }

    /**
     * Holder for the top three rows; the constructor clears name, watch count and period and sets
     * a default rank label, which onBindViewHolder then overwrites.
     */
    public static class RankItemHolder extends RecyclerView.ViewHolder {
        private ImageView picImage;
        private TextView vodNameText;
        private TextView timesWatchedText, periodText;
        private TextView rankNoText;
        private ImageView rankIcon;


        public RankItemHolder(View view) {
            super(view);
            picImage = (ImageView) view.findViewById(R.id.iv_vod_pic);
            vodNameText = (TextView) view.findViewById(R.id.tv_vod_name);
            vodNameText.setText("");
            timesWatchedText = (TextView) view.findViewById(R.id.tv_times_watched);
            timesWatchedText.setText("");
            periodText = (TextView) view.findViewById(R.id.tv_period);
            periodText.setText("");
            rankNoText = (TextView) view.findViewById(R.id.tv_rank_no);
            rankIcon = (ImageView) view.findViewById(R.id.iv_rank_icon);
            rankNoText.setText("NO.1");
        }
    }
}
