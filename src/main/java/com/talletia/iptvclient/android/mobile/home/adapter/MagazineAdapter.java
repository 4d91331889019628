/*
 * Feeds a RecyclerView that seems endless: getItemCount reports Integer.MAX_VALUE, and each
 * position is folded onto the magazine list with a modulo. For example, with 3 magazines, position
 * 7 binds index 1. Each card loads its poster from the resource server plus the magazine's poster
 * path and shows the name and user id. Clicks carry the raw position to MagazineItemClickListener,
 * which folds it the same way before calling the listener.
 */
package com.talletia.iptvclient.android.mobile.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.util.DensityUtils;
import com.talletia.iptvclient.android.common.util.ServerAddress;
import com.talletia.iptvclient.android.mobile.magazine.bean.MagazineBean;
import com.talletia.iptvclient.android.mobile.magazine.ui.RoundCornerImg;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;

public class MagazineAdapter extends RecyclerView.Adapter {
/**
 * Package-visible, along with magazines, because MagazineItemClickListener reads both when a click
 * arrives.
 */
MagazineItemListener listener;
    ArrayList<MagazineBean> magazines;
    private Context context;

    public MagazineAdapter(Context context, ArrayList<MagazineBean> magazines, MagazineItemListener listener) {
        this.context = context;
        this.magazines = magazines;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_magz_recom_item,
                null);
    return
    new
     MagazineViewHolder(view);
     }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MagazineViewHolder viewHolder = (MagazineViewHolder) holder;
        final MagazineBean magazine = magazines.get(position % magazines.size());
        if (magazine != null) {
             String url = ServerAddress.getInstance().getPctResourceServer()+ magazine.getPosterurl();
             // Glide is skipped while the activity is finishing, leaving the poster view as it
             // was.
             if (context != null && !((Activity) context).isFinishing()) {
                 com.bumptech.glide.Glide.with(context)
                        .load(url)
                        .placeholder(R.drawable.default_magz_poster)
                        .error(R.drawable.default_magz_poster)
                        .crossFade(300)
                        .into(viewHolder.poster);
            }
            viewHolder.name.setText(magazine.getMagzname());
            viewHolder.userName.setText(magazine.getUserid());
            //添加单击监听
            viewHolder.container.setOnClickListener(new MagazineItemClickListener(this, position));
        }
    }

    @Override
    public int getItemCount() {
        return Integer.MAX_VALUE;
    }

    private class MagazineViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        ImageView poster;
        TextView name;
        TextView userName;

        public MagazineViewHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(R.id.ll_container);
            poster = (ImageView) itemView.findViewById(R.id.img_poster);
            name = (TextView) itemView.findViewById(R.id.txt_name);
            userName = (TextView) itemView.findViewById(R.id.txt_user);
            ((RoundCornerImg) poster).setCornerRadius(DensityUtils.dip2px(context, 10.0F), DensityUtils.dip2px(context, 10.0F));

            ViewUtils.adaptView(poster);
            ViewUtils.adaptView(name);
            ViewUtils.adaptView(userName);
            ViewUtils.adaptView(container);
        }
    }

    public interface MagazineItemListener {
        void onItemClick(int position);
    }
}
