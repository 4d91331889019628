/*
 * A RecyclerView adapter for the home page that renders one row per CardBean followed by a single
 * footer row. getItemViewType turns each card's type string into a number from 0 to 3, or -1 for
 * the last position; onCreateViewHolder inflates a matching layout and holder for that number, and
 * onBindViewHolder hands the card to whichever holder class it receives. The footer row is created
 * hidden and is never bound.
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
import com.talletia.iptvclient.android.common.javabean.CardBean;
import com.talletia.iptvclient.android.mobile.home.card.CardViewHolder;
import com.talletia.iptvclient.android.mobile.home.card.TwoRowCardViewHolder;
import com.talletia.iptvclient.android.mobile.home.card.CarouselHolder;
import com.talletia.iptvclient.android.mobile.home.card.HomeCardViewHolder;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;

public class HomeCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private String tag = "AdapterHomeCard";
    private ArrayList<CardBean> cards;
    private Context context;
    /**
     * Holds the most recently created footer holder.
     */
    private NoContentViewHolder noContentHolder;

    public HomeCardAdapter(Context context, ArrayList<CardBean> cardBeans) {
        this.context = context;
        this.cards = cardBeans;
    }

    @Override
    public int getItemCount() {
        // The extra row is the footer; a null card list still yields the footer alone, so 3 cards
        // give 4 rows and position 3 is the footer.
        return cards == null ? 1 : cards.size() + 1;
    }

    public boolean isFooterPosition(int position) {
        return position == getItemCount() - 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 0:
                // Each case must match a number returned by getItemViewType; card layouts are
                // inflated against the parent without attaching, as RecyclerView requires.
                holder = new CarouselHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_common_one_line_a3_view_layout, parent, false), context);
                break;
            case 1:
                holder = new TwoRowCardViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_common_two_line_3a_3a_view_layout, parent, false), context);
                break;
            case 2:
                holder = new HomeCardViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_common_two_line_a3_view_3a_view_layout, parent, false), context);
                break;
            case 3:
                holder = new CardViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pct_common_third_line_a3_3a_3a_view_layout, parent, false), context);
                break;
            case -1:
                // The footer is inflated without a parent, so the layout parameters on its XML
                // root are not applied.
                noContentHolder = new NoContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_buttom_no_content_layout, null));
                holder = noContentHolder;
                break;
            default:
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Skipping the footer position also keeps cards.get from reading past the end of the list.
        if (!isFooterPosition(position)) {
            // The instanceof checks run in this order, so if one holder class extends another the
            // first match wins.
            if (holder instanceof CarouselHolder) {
                ((CarouselHolder) holder).bindCard(cards.get(position));
            } else if (holder instanceof TwoRowCardViewHolder) {
                ((TwoRowCardViewHolder) holder).bindCard(cards.get(position));
            } else if (holder instanceof HomeCardViewHolder) {
                ((HomeCardViewHolder) holder).bindCard(cards.get(position));
            } else if (holder instanceof CardViewHolder) {
                ((CardViewHolder) holder).bindCard(cards.get(position));
            } else {
                // Rows whose holder is none of the four card types are hidden instead of bound.
                holder.itemView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Checked first so that a null or short card list is never indexed for the footer row.
        if (isFooterPosition(position)) {
            return -1;
        }
        CardBean cardBean = cards.get(position);
        // Matching is exact and null-safe through TextUtils.equals; for example "2_1A3+3A" maps to
        // 2 and picks HomeCardViewHolder.
        if (TextUtils.equals("1_1A3", cardBean.getType())) {
            return 0;
        } else if (TextUtils.equals("2_3A+3A", cardBean.getType())) {
            return 1;
        } else if (TextUtils.equals("2_1A3+3A", cardBean.getType())) {
            return 2;
        } else if (TextUtils.equals("3_1A3+3A+3A", cardBean.getType())) {
            return 3;
        }
        // Any unrecognised or null type string falls back to 3, the CardViewHolder layout.
        return 3;
    }

    public class NoContentViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private LinearLayout noMoreLayout;
        private ImageView noMoreImage;
        private TextView noMoreText;

        public NoContentViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            // The footer view starts hidden and its no-more layout is hidden as well, so the
            // footer row is not shown.
            itemView.setVisibility(View.GONE);
            noMoreLayout = (LinearLayout) itemView.findViewById(R.id.ll_no_more);
            noMoreImage = (ImageView) itemView.findViewById(R.id.img_no_more);
            noMoreText = (TextView) itemView.findViewById(R.id.txt_no_more);
            ViewUtils.adaptView(noMoreLayout);
            ViewUtils.adaptView(itemView.findViewById(R.id.ll_content));
            ViewUtils.adaptView(noMoreImage);
            ViewUtils.adaptView(noMoreText);
            noMoreLayout.setVisibility(View.GONE);
        }
    }
}
