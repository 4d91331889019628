/*
 * Shows a user ranking of RankBean items in which the first three positions are detailed list rows
 * and later positions are grid cells. getItemViewType splits the indices, and onCreateViewHolder
 * inflates rank_list_item or rank_grid_item and wraps it in UserRankHolder or RankGridHolder.
 * onBindViewHolder fills rank number, name and user count from each item, with a rank icon for the
 * top three. The adapter fields rankNumText, nameText and fiveUserText are set during view
 * creation and hold the views of the most recently created item of each type. Attaching to a
 * RecyclerView whose layout manager is a GridLayoutManager installs UserRankSpanSizeLookup.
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

public class UserRankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<RankBean> rankItems;
    private TextView rankNumText;
    private TextView nameText, fiveUserText;

    public UserRankAdapter(Context context, List<RankBean> items) {
        this.context = context;
        this.rankItems = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holderRet = null;
        // Type 1, positions 0 to 2: list row whose sub-views are passed through
        // ViewUtils.adaptView.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rank_list_item, null);
            nameText = (TextView) view.findViewById(R.id.tv_vod_name);
            fiveUserText = (TextView) view.findViewById(R.id.tv_user_five);
            ViewUtils.adaptView(view.findViewById(R.id.ll_item));
            ViewUtils.adaptView(view.findViewById(R.id.iv_vod_pic));
            ViewUtils.adaptView(view.findViewById(R.id.ll_tittle_content));
            ViewUtils.adaptView(nameText);
            ViewUtils.adaptView(view.findViewById(R.id.tv_users));
            ViewUtils.adaptView(view.findViewById(R.id.rl_rank_pic));
            ViewUtils.adaptView(view.findViewById(R.id.tv_rank_no));
            ViewUtils.adaptView(view.findViewById(R.id.iv_rank_icon));
            ViewUtils.adaptView(view.findViewById(R.id.tv_user_one));
            ViewUtils.adaptView(view.findViewById(R.id.tv_user_two));
            ViewUtils.adaptView(view.findViewById(R.id.tv_user_three));
            ViewUtils.adaptView(view.findViewById(R.id.tv_user_four));
            ViewUtils.adaptView(fiveUserText);
            // Sets fixed literal text on the new row; onBindViewHolder sets both the name and the
            // fifth user line again.
            nameText.setText("春风十里不如你");
            fiveUserText.setText("13800000000");
            holderRet = new UserRankHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rank_grid_item, null);
            rankNumText = (TextView) view.findViewById(R.id.tv_rank_num);
            ViewUtils.adaptView(view.findViewById(R.id.rl_grid));
            ViewUtils.adaptView(view.findViewById(R.id.iv_img_pic));
            ViewUtils.adaptView(rankNumText);
            ViewUtils.adaptView(view.findViewById(R.id.tv_recommed_name));
            rankNumText.setText("NO.1");
            holderRet = new RankGridHolder(view);
        }
        return holderRet;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof UserRankHolder) {
            UserRankHolder holderRankItem = (UserRankHolder) holder;
            // All five user lines get fixed literal strings, the same on every row; only rank
            // number, name and user count come from the item.
            holderRankItem.userOneText.setText("13800000001");
            holderRankItem.userTwoText.setText("13800000002");
            holderRankItem.userThreeText.setText("13800000003");
            holderRankItem.userFourText.setText("13800000004");
            holderRankItem.userFiveText.setText("13800000005");
            holderRankItem.rankNoText.setText(rankItems.get(position).getRankNo());
            holderRankItem.vodNameText.setText(rankItems.get(position).getName());
            holderRankItem.usersText.setText(rankItems.get(position).getUsers());
            // Positions 0, 1 and 2 get icon_rank_g, icon_rank_s and icon_rank_c, in that order.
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
                    holderRankItem.usersText.setText(rankItems.get(position).getUsers());
                    break;
            }
        }
        // Grid cells show name and rank number only.
        if (holder instanceof RankGridHolder) {
            RankGridHolder holderItem = (RankGridHolder) holder;
            holderItem.recommendNameText.setText(rankItems.get(position).getName());
            holderItem.rankNumText.setText(rankItems.get(position).getRankNo());


        }
    }

    @Override
    public int getItemCount() {
        // Each item yields one view; there is no footer row here.
        return rankItems.size();
    }

    // The first three positions use the list item layout, the rest the grid item layout
    @Override
    public int getItemViewType(int position) {
        // One item gives one row and no cells; four items give three rows and one cell.
        return position < 3 && position >= 0 ? 1 : 2;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // The span lookup is installed only if the layout manager is already a GridLayoutManager
        // when the adapter attaches.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayout = (GridLayoutManager) manager;
            gridLayout.setSpanSizeLookup(new UserRankSpanSizeLookup(this));
        }
    }

    /**
     * Inner, non-static holder for grid cells; its own rankNumText field is separate from the
     * adapter field of the same name.
     */
    public class RankGridHolder extends RecyclerView.ViewHolder {
        private TextView rankNumText;
        private TextView recommendNameText;

        public RankGridHolder(View view) {
            super(view);
            rankNumText = (TextView) view.findViewById(R.id.tv_rank_num);
            recommendNameText = (TextView) view.findViewById(R.id.tv_recommed_name);
        }
    }

    /**
     * Holder for the top three rows, looking up the picture, name, user count, five user lines,
     * rank number and rank icon views.
     */
    public static class UserRankHolder extends RecyclerView.ViewHolder {
        private ImageView picImage;
        private TextView vodNameText, usersText;
        private TextView userOneText;
        private TextView userTwoText;
        private TextView userThreeText;
        private TextView userFourText;
        private TextView userFiveText;
        private TextView rankNoText;
        private ImageView rankIcon;


        public UserRankHolder(View view) {
            super(view);
            picImage = (ImageView) view.findViewById(R.id.iv_vod_pic);
            vodNameText = (TextView) view.findViewById(R.id.tv_vod_name);
            usersText = (TextView) view.findViewById(R.id.tv_users);
            userOneText = (TextView) view.findViewById(R.id.tv_user_one);
            userTwoText = (TextView) view.findViewById(R.id.tv_user_two);
            userThreeText = (TextView) view.findViewById(R.id.tv_user_three);
            userFourText = (TextView) view.findViewById(R.id.tv_user_four);
            userFiveText = (TextView) view.findViewById(R.id.tv_user_five);
            rankNoText = (TextView) view.findViewById(R.id.tv_rank_no);
            rankIcon = (ImageView) view.findViewById(R.id.iv_rank_icon);
        }
    }
}
