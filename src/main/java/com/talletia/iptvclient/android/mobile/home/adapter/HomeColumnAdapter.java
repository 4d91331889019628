/*
 * Binds home-page program entries into a RecyclerView, choosing a horizontal or vertical card per
 * entry from its isHorizontal flag. onCreateViewHolder inflates the layout for the type that
 * getItemViewType reports. onBindViewHolder then fills the shared set of views: title through the
 * child-lock helper, subtitle, poster URL rebuilt against the image server, series update text and
 * the free/pay icon. An optional limit caps how many leading entries are shown. Clicks go through
 * HomeColumnItemClickListener, which reads this adapter's listener field at click time.
 */
package com.talletia.iptvclient.android.mobile.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.prefs.UserProfile;
import com.talletia.iptvclient.android.common.function.session.CookieHelper;
import com.talletia.iptvclient.android.common.util.DensityUtils;
import com.talletia.iptvclient.android.common.javabean.models.ProgramBean;
import com.talletia.iptvclient.android.mobile.childlock.props.ChildLockHelper;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页动态栏目的适配器
 *
 */
public class HomeColumnAdapter extends RecyclerView.Adapter {

    private static String TAG = HomeColumnAdapter.class.getName();
    //上下文
    private Context context;
    //item视图
    private LayoutInflater inflater;
    //栏目类
    ArrayList<ProgramBean> columns;
    int limit = -1;//默认是-1，没有限制，其他值表示限制显示item的个数

    /**
     * Profile handed to ChildLockHelper when choosing the displayed title.
     */
    UserProfile helper;
    /**
     * Package-visible because HomeColumnItemClickListener reads it on each click, so a listener
     * set after binding still receives clicks.
     */
    HomeColumnCallback listener;
    public HomeColumnAdapter(Context context, ArrayList<ProgramBean> columns ) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.columns = columns;
        helper = new UserProfile(context);
    }

    public void setOnItemClickListener(HomeColumnCallback listener) {
        this.listener = listener;
    }

    /** Shows at most count items; -1 shows all. */
    public void setMaxItemCount(int count) {
        // Writes the same field as setLimit; the RecyclerView only picks up the new count after a
        // notify call.
        this.limit = count;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.d(TAG, "onCreateViewHolder# ViewType = " + viewType);

        RecyclerView.ViewHolder viewHolder;
        // viewType comes from getItemViewType, which returns only 0 for horizontal or 1 for
        // vertical; any other value still gets a horizontal card.
        switch (viewType) {
            case 0:
                viewHolder = new HorizontalColumnViewHolder(
                        inflater.inflate(R.layout.home_dynamic_column_horizontal_item_layout, parent, false));

                break;
            case 1:
                viewHolder = new VerticalColumnViewHolder(
                        inflater.inflate(R.layout.home_dynamic_column_vertical_item_layout, parent, false) );
                break;
            default:
                viewHolder = new HorizontalColumnViewHolder(
                        inflater.inflate(R.layout.home_dynamic_column_horizontal_item_layout, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ProgramBean column = columns.get(position);

        ImageView image;
        TextView title;
        TextView sub;
        ImageView payFree;
        TextView lastUpdate;
        String url;
        int defaultDrawable;
        // Each branch picks the holder's views, the size argument for DensityUtils.getPosterUrl (5
        // for horizontal, 3 for vertical) and the fallback drawable. The shared code below binds
        // only through these locals, and a holder of neither type binds nothing.
        if (holder instanceof HorizontalColumnViewHolder) {
            // 横式栏目
            final HorizontalColumnViewHolder horViewHolder = (HorizontalColumnViewHolder) holder;
            Log.d(TAG, "HorizontolViewHolder onBindViewHolder# position=" + position);
            image = horViewHolder.image;
            title = horViewHolder.name;
            sub = horViewHolder.subName;
            payFree = horViewHolder.payFreeIcon;
            lastUpdate = horViewHolder.lastUpdate;
            url = DensityUtils.getPosterUrl(5, column.getPosterList());
            defaultDrawable = R.drawable.default_video_thumb;

        } else if (holder instanceof VerticalColumnViewHolder) {
            // 竖式栏目
            final VerticalColumnViewHolder verticalHolder = (VerticalColumnViewHolder) holder;
            Log.d(TAG, "VerticalViewHolder onBindViewHolder# position=" + position);
            image = verticalHolder.bannerImage;
            title = verticalHolder.title;
            sub = verticalHolder.subtitle;
            payFree = verticalHolder.payFreeIcon;
            lastUpdate = verticalHolder.lastUpdate;
            url = DensityUtils.getPosterUrl(3, column.getPosterList());
            defaultDrawable = R.drawable.default_poster_thumb;
        } else {
            return;
        }
        // The shown title is chosen by ChildLockHelper from the name, rating, block-title string
        // and user profile, not taken straight from the name.
        title.setText(ChildLockHelper.getDisplayTitle(
                column.getName(),
                column.getRating(),
                StringResolver.getString(R.string.common_blocktitle),
                helper,
                context));

        // Recycled holders keep earlier text, so an empty subtitle is both cleared and hidden.
        if (!TextUtils.isEmpty(column.getSubtitle())) {
            sub.setVisibility(View.VISIBLE);
            sub.setText(column.getSubtitle());
        } else {
            sub.setText("");
            sub.setVisibility(View.GONE);
        }
        // 加载海报图
        if (!TextUtils.isEmpty(url) && url.contains("/image")) {
            int index = Math.max(url.indexOf("/image", 1), 0);
            url = CookieHelper.getImageServerUrl() + url.substring(index);
            com.bumptech.glide.Glide.with(context)
                    .load(url)
                    .error(defaultDrawable)
                    .centerCrop()
                    .into(image);
        } else {
            // Loading the fallback through Glide, not setting it directly, replaces any request
            // still pending on the recycled image view.
            com.bumptech.glide.Glide.with(context)
                    .load(Integer.valueOf(defaultDrawable))
                    .centerCrop()
                    .into(image);
        }
        LogEx.d(TAG, "Image url=" + url);

        // Only program type "14" shows update text; bindSeriesUpdate can hide it again when either
        // value is empty.
        if (TextUtils.equals(column.getProgramType(), "14")) {
            lastUpdate.setVisibility(View.VISIBLE);
            bindSeriesUpdate(lastUpdate, column.getLastUpdate(), column.getSeriesNum());
        } else {
            lastUpdate.setVisibility(View.GONE);
        }

        bindPayFree(payFree, column.getPayFlag());
        // The listener captures the position and bean at bind time, so the callback reports where
        // the item sat when it was last bound.
        holder.itemView.setOnClickListener(new HomeColumnItemClickListener(this, position, column));
    }

    /**
     * 控制栏目个数
     */
    @Override
    public int getItemCount() {
        // Example: with limit 4, a list of 10 shows 4 and a list of 2 shows 2; a null list shows
        // none.
        if (limit == -1) {
            return columns == null ? 0 : columns.size();
        }
        return Math.min(limit, columns == null ? 0 : columns.size());
    }

    @Override
    public void onBindViewHolder(
            RecyclerView.ViewHolder holder, int position, List payloads) {
        Log.d(TAG, "onBindViewHolder payload: " + payloads);
        // Only an empty payload list triggers a full rebind; a change that carries payloads leaves
        // the row as it is.
        if(payloads.isEmpty()){
            LogEx.d(TAG, "payloads.isEmpty()");
            onBindViewHolder(holder, position);
        }
    }

    /**
     * 返回位置上item视图的类型
     * @param position the item's position in the adapter
     * @return
     */
    @Override
    public int getItemViewType(int position) {
        // These values must match the cases in onCreateViewHolder.
        if(columns.get(position).isHorizontal()){
            // horizontal
            return 0;
        }
        // vertical
        return 1;
    }

    /**
     * 绑定系列剧更新状态文字
     *
     * @param view
     * @param strUpdate
     * @param seriesNum
     */
    private void bindSeriesUpdate(TextView view, String strUpdate,
                                  String seriesNum) {
        // The caller has already made the view visible, so this is where a series missing either
        // value is hidden.
        if (TextUtils.isEmpty(strUpdate) || TextUtils.isEmpty(seriesNum)) {
            LogEx.e(TAG, "Series strUpdate or seriesNum is null!");
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);

        // Plain string equality decides the wording: update "20" with series count "20" uses the
        // all-episodes hint, while "12" with "20" uses the normal hint. Both insert strUpdate.
        if (seriesNum.equals(strUpdate)) {
            // 全集
            view.setText(String.format(StringResolver.getString(R.string.series_updated_all_hint), strUpdate));
        } else {
            view.setText(String.format(StringResolver.getString(R.string.series_update_hint), strUpdate));
        }
    }

    /**
     * 绑定免费/计费图标
     *
     * @param view
     * @param payFlag
     */
    private void bindPayFree(ImageView view, String payFlag) {
        // 1:免费;2:计费
        int payType = DensityUtils.getPayType(payFlag);
        // Any value other than 1 or 2 from getPayType hides the icon, so a recycled view never
        // keeps a stale badge.
        if (payType == 1) {
            // 免费
            view.setVisibility(View.VISIBLE);
            view.setImageResource(R.drawable.free);
        } else if (payType == 2) {
            // 计费
            view.setVisibility(View.VISIBLE);
            view.setImageResource(R.drawable.pay);
        } else {
            // 不显示
            view.setVisibility(View.GONE);
        }
    }

    /**
     * ViewHolder for vertical column item
     *
     *
     */
    public class VerticalColumnViewHolder extends RecyclerView.ViewHolder {

        public ImageView bannerImage; // 竖版海报图
        public ImageView payFreeIcon; // 免费/计费图标
        public TextView title;
        public TextView subtitle;
        public TextView lastUpdate; //系列剧更新状态

        public VerticalColumnViewHolder(View view) {
            super(view);

            bannerImage = (ImageView) view
                    .findViewById(R.id.home_dynamic_column_vertical_item_banner_img);
            payFreeIcon = (ImageView) view
                    .findViewById(R.id.home_dynamic_column_vertical_item_pay_free_img);
            title = (TextView) view
                    .findViewById(R.id.home_dynamic_column_vertical_item_title_txt);
            subtitle = (TextView) view
                    .findViewById(R.id.ome_dynamic_column_vertical_item_subtitle_txt);
            lastUpdate = (TextView) view
                    .findViewById(R.id.ome_dynamic_column_vertical_item_series_lastupdate_txt);

            // The root container is only adapted, not kept as a field.
            ViewUtils.adaptView(view
                    .findViewById(R.id.home_column_vertical_item_cl));
            ViewUtils.adaptView(bannerImage);
            ViewUtils.adaptView(payFreeIcon);
            ViewUtils.adaptView(title);
            ViewUtils.adaptView(subtitle);
            ViewUtils.adaptView(lastUpdate);
        }

    }

    /**
     * ViewHolder for horizontal column item
     *
     *
     */
    public class HorizontalColumnViewHolder extends RecyclerView.ViewHolder {

        public ImageView image; // 海报图
        public TextView name; // 节目名称
        public TextView subName; // 节目副标题
        public TextView lastUpdate; // 系列剧更新状态
        public ImageView payFreeIcon; // 免费/计费图标

        public HorizontalColumnViewHolder(View view) {
            super(view);
            image = (ImageView) view
                    .findViewById(R.id.common_horizontal_image);
            name = (TextView) view
                    .findViewById(R.id.common_horizontal_name);
            subName = (TextView) view
                    .findViewById(R.id.common_horizontal_sub_name);
            lastUpdate = (TextView) view
                    .findViewById(R.id.common_horizontal_series_lastupdate_txt);
            payFreeIcon = (ImageView) view
                    .findViewById(R.id.common_horizontal_img_pay_free);

            ViewUtils.adaptView(image);
            ViewUtils.adaptView(name);
            ViewUtils.adaptView(subName);
            ViewUtils.adaptView(lastUpdate);
            ViewUtils.adaptView(payFreeIcon);
        }

    }

    /**
     * Receives the position and bean captured when the row was bound.
     */
    public interface HomeColumnCallback {
        void onItemClick(int position, ProgramBean column);
    }

    /**
     * Writes the same field as setMaxItemCount.
     */
    public void setLimit(int limit) {
        this.limit = limit;
    }
}
