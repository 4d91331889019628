/*
 * Feeds a RecyclerView a list of CardBean cards followed by one trailing footer row. getItemCount
 * adds one to the card count, and isFooterPosition marks that last index. getItemViewType maps the
 * footer index to type -1 and every other index to type 1, which onCreateViewHolder turns into a
 * NoContentHolder or a ColumnViewHolder. onBindViewHolder passes the card at the same index to
 * ColumnViewHolder.bindCard and leaves the footer unbound. The constructor keeps the caller's list
 * reference, so clearData empties that same list in place.
 */
package com.talletia.iptvclient.android.mobile.vod.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.javabean.CardBean;
import com.talletia.iptvclient.android.mobile.vod.ui.columnview.ColumnViewHolder;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;

public class ColumnViewAdapter extends RecyclerView.Adapter {
    private String logTag = "PCTColumnViewAdapter";
    private Context context;
    private ArrayList<CardBean> cards;

    public ColumnViewAdapter(Context context, ArrayList<CardBean> cards) {
        this.context = context;
        this.cards = cards;
    }

    /**
     * Empties the shared list and asks the view to redraw; afterwards getItemCount returns 1, so
     * only the footer remains.
     */
    public void clearData() {
        if (cards != null) {
            cards.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * With three cards getItemCount is 4, so only position 3 is the footer.
     */
    public boolean isFooterPosition(int position) {
        return position == getItemCount() - 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        RecyclerView.ViewHolder holder = null;
        switch (type) {
            // Footer type: inflated with no parent, and NoContentHolder hides its root.
            case -1:
                holder = new NoContentHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.home_buttom_no_content_layout, null));
                break;
            case 1:
                // Card type: inflated against the parent without attaching it, so the layout's own
                // parameters are kept.
                holder = new ColumnViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.pct_common_third_line_a3_3a_3a_view_layout, viewGroup, false), context);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every non-footer position has type 1.
        if (!isFooterPosition(position))
            ((ColumnViewHolder) holder).bindCard(cards.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        return isFooterPosition(position) ? -1 : 1;
    }


    // One extra item for the footer
    @Override
    public int getItemCount() {
        // A null list still yields the footer alone.
        return cards == null ? 1 : cards.size() + 1;
    }

    /**
     * Footer row; both the root and the inner no-more block start as GONE, so the footer takes no
     * space here.
     */
    public class NoContentHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private LinearLayout noMoreLayout;
        private ImageView noMoreImage;
        private TextView noMoreText;

        public NoContentHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            this.rootView.setVisibility(View.GONE);
            this.noMoreLayout = (LinearLayout) rootView.findViewById(R.id.ll_no_more);
            this.noMoreImage = (ImageView) rootView.findViewById(R.id.img_no_more);
            this.noMoreText = (TextView) rootView.findViewById(R.id.txt_no_more);
            ViewUtils.adaptView(noMoreLayout);
            ViewUtils.adaptView(rootView.findViewById(R.id.ll_content));
            ViewUtils.adaptView(noMoreImage);
            ViewUtils.adaptView(noMoreText);
            noMoreLayout.setVisibility(View.GONE);
        }
    }
}
