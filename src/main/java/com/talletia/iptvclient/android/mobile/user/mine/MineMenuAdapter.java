/*
 * Shows a list of TabConfig entries as menu rows with an icon and a title, and highlights the row
 * at selectedPosition with its own background and white text. Each bind attaches a new
 * MineItemClickListener carrying that row's position, which calls the listener set through
 * setOnItemClickListener. setSelectedPosition only stores the index; refreshSelection rebinds
 * every row so the new highlight appears.
 */
package com.talletia.iptvclient.android.mobile.user.mine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.mobile.home.tab.config.TabConfig;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.List;

/**
 *  menu适配器
 *
 */

public class MineMenuAdapter extends RecyclerView.Adapter<MineMenuAdapter.ViewHolder>{

    private List<TabConfig> items;
    private Context context;                                   // 上下文

    /**
     * -1 matches no row, so nothing is highlighted until a position is set.
     */
    private int selectedPosition = -1;
    /**
     * Package-private so MineItemClickListener can read it at click time; may be null.
     */
    MineMenuAdapter.OnItemClickListener  listener;


    public MineMenuAdapter(Context context, List<TabConfig> items){
        this.context = context;
        this.items = items;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(MineMenuAdapter.OnItemClickListener  listener){
        this.listener = listener ;
    }

    /**
     * Does not redraw; call refreshSelection afterwards. An index outside the list leaves every
     * row unhighlighted.
     */
    public void setSelectedPosition(int position){
        selectedPosition = position;
    }

    public int getSelectedPosition(){
        return selectedPosition;
    }

    /** Redraws the rows so the selected one is highlighted. */
    public void refreshSelection(){
        notifyDataSetChanged();
    }

    @Override
    public MineMenuAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {


        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mine_menu_item,parent, false);
        MineMenuAdapter.ViewHolder viewHolder = new MineMenuAdapter.ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MineMenuAdapter.ViewHolder holder, final int position) {
        // Always shows the selected icon, whether or not this row is highlighted.
        holder.icon.setImageResource(items.get(position).selectedIconResId);
        holder.title.setText(items.get(position).title);


        // Both branches set the background and the text color, so a recycled holder never keeps
        // the previous row's highlight.
        if(position == selectedPosition){
            holder.container.setBackgroundColor(context.getResources().getColor(R.color.mine_select_itme_bg));
            holder.title.setTextColor(context.getResources().getColor(com.talletia.libstbsdk.R.color.white));

        }else {
            holder.container.setBackgroundColor(context.getResources().getColor(R.color.mine_container_bg));
            holder.title.setTextColor(context.getResources().getColor(R.color.mine_title_textcolor));
        }

        bindClickListener(holder,position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty. The caller's list is kept as passed, not copied, so later
        // changes to it appear after a notify.
        return items == null ? 0 : items.size();
    }

    private void bindClickListener(final MineMenuAdapter.ViewHolder holder, final int position) {
        // Replaces the container's previous listener, so a recycled holder reports its new
        // position.
        holder.container.setOnClickListener(new MineItemClickListener(this, position));
    }


    public static class ViewHolder extends RecyclerView.ViewHolder{

        private ImageView icon;
        private TextView title;
        private ImageView arrow;
        private RelativeLayout container;
        private View separator;

        public ViewHolder(View view){
            super(view);

            container = (RelativeLayout)view.findViewById(R.id.rlayout_mine_menu_item_root);
            icon = (ImageView) view.findViewById(R.id.ivew_mine_menu_icon);
            title = (TextView) view.findViewById(R.id.txtvew_mine_menu_title);
            // Placeholder text, overwritten in onBindViewHolder.
            title.setText("login");
            arrow = (ImageView) view.findViewById(R.id.ivew_mine_menu_title_arrows);
            separator = view.findViewById(R.id.vew_item_separator);

            ViewUtils.adaptView(container);
            ViewUtils.adaptView(icon);
            ViewUtils.adaptView(title);
            ViewUtils.adaptView(arrow);
            ViewUtils.adaptView(separator);

        }

    }

}
