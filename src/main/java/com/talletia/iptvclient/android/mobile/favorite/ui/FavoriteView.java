/*
 * Custom layout that shows favorites either as a grid or as a list, with only one visible at a
 * time, plus an update-time label. Hosting fragments call showVodList or showStbList to attach a
 * VOD or STB adapter to whichever widget the grid flag picks. They then call updateVodTitle or
 * updateStbTitle to set the label and refresh the data. The STB adapter and item listener are
 * package-visible because the two click listeners read them directly to turn a tapped position
 * into a StbVideoBean. Edit and selection calls go to the VOD adapter and need showVodList to have
 * run first.
 */
package com.talletia.iptvclient.android.mobile.favorite.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.customview.view.listview.ScrollListView;
import com.talletia.iptvclient.android.common.customview.viewgroup.gridview.ScrollGridView;
import com.talletia.iptvclient.android.common.javabean.StbVideoBean;
import com.talletia.iptvclient.android.common.javabean.models.VoDBean;
import com.talletia.iptvclient.android.mobile.favorite.adapter.FavoriteStbAdapter;
import com.talletia.iptvclient.android.mobile.favorite.adapter.FavoriteVodAdapter;
import com.talletia.iptvclient.android.mobile.favorite.fragment.FavoriteMobileFragment;
import com.talletia.iptvclient.android.mobile.favorite.fragment.FavoriteStbFragment;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;

/**
 * 收藏自定义view
 */
public class FavoriteView extends RelativeLayout {
    /**
     * 收藏网格视图
     */
    private ScrollGridView favoriteGridView;
    /**
     * 收藏列表视图
     */
    private ScrollListView favoriteListView;

    /**
     * 更新时间
     */
    private TextView timeText;

    /**
     * Built on the first showVodList call and reused afterwards; it is null before that, and the
     * edit and selection methods below depend on it.
     */
    private FavoriteVodAdapter vodAdapter;
    /**
     * Replaced on every showStbList call; both click listeners read it to map a tapped position to
     * its item.
     */
    FavoriteStbAdapter stbAdapter;

    /**
     * 用于处理列表项的点击事件
     */
    OnStbItemClickListener stbItemListener;

    /**
     * 在给定默认风格下运行时，尝试载入ui
     *
     * @param context      上下文
     * @param attrs        属性集
     * @param defStyle     默认风格
     */
    public FavoriteView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * 在有属性集时，尝试载入ui
     *
     * @param context      上下文
     * @param attrs        属性集
     */
    public FavoriteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * 在无风格设置时，尝试载入ui
     *
     * @param context      上下文
     */
    public FavoriteView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * 填充收藏视图
     */
    private void initView(Context context) {
        // Inflates with this view as the parent, so the layout's children become children of this
        // RelativeLayout; views must be bound before listeners can be attached to them.
        View view = inflate(context, R.layout.favorite_view_layout, this);
        bindViews(view, context);
        bindListeners();
    }

    /**
     * 绑定监听
     */
    private void bindListeners() {
        // 设置列表项的点击事件
        favoriteListView.setOnItemClickListener(new FavoriteStbItemClickListener(this));
        // The list uses FavoriteStbItemClickListener and the grid uses FavoriteItemClickListener;
        // both resolve taps through stbAdapter, so a tap does nothing until showStbList has run.
        favoriteGridView.setOnItemClickListener(new FavoriteItemClickListener(this));
    }

    /**
     * 绑定控件
     */
    private void bindViews(View view, Context context) {
        timeText = (TextView) view.findViewById(R.id.text_time);
        favoriteGridView = (ScrollGridView) view.findViewById(R.id.favorite_grid_view);
        favoriteListView = (ScrollListView) view.findViewById(R.id.favorite_list_view);

        ViewUtils.adaptView(timeText);
        ViewUtils.adaptView(view.findViewById(R.id.line));
    }

    /**
     * 展示VOD列表
     *
     * @param fragment      收藏Fragment
     * @param vodLst        VOD列表
     * @param vodTime       VOD列表更新时间
     * @param isGridShow    是否显示网格
     */
    public void showVodList(FavoriteMobileFragment fragment, ArrayList<VoDBean> vodLst, String vodTime, boolean isGridShow) {
        // Later calls keep the first adapter and its list and only switch its grid flag; the list
        // argument is used only when the adapter is created.
        if (null == vodAdapter) {
            vodAdapter = new FavoriteVodAdapter(fragment, vodLst, isGridShow);
        }

        vodAdapter.setGridShow(isGridShow);

        // Exactly one of the two widgets is visible: the shown one receives the adapter and the
        // other is set to GONE, so it takes no space.
        if (isGridShow) {
            favoriteGridView.setAdapter(vodAdapter);
            favoriteGridView.setVisibility(VISIBLE);
            favoriteListView.setVisibility(GONE);
        } else {
            favoriteListView.setAdapter(vodAdapter);
            favoriteListView.setVisibility(VISIBLE);
            favoriteGridView.setVisibility(GONE);
        }

        // Asks the adapter to redraw even when it was reused, because the grid flag set above may
        // have changed.
        vodAdapter.notifyDataSetChanged();
    }

    /**
     * 展示STB
     */
    public void showStbList(FavoriteStbFragment fragment, ArrayList<StbVideoBean> vodLst, String vodTime, boolean isGridShow) {
        // A new adapter is built on every call, so the passed list always replaces whatever STB
        // list was shown before.
        stbAdapter = new FavoriteStbAdapter(fragment, vodLst, isGridShow);
        if (isGridShow) {
            favoriteGridView.setAdapter(stbAdapter);
            favoriteGridView.setVisibility(VISIBLE);
            favoriteListView.setVisibility(GONE);
        } else {
            favoriteListView.setAdapter(stbAdapter);
            favoriteListView.setVisibility(VISIBLE);
            favoriteGridView.setVisibility(GONE);
        }
    }

    /**
     * 更新VOD标题
     */
    public void updateVodTitle(ArrayList<VoDBean> vodLst, String updateTime) {
        // The time text is set even when the label will be hidden; the label shows only for a
        // non-null, non-empty list, so an empty list hides it.
        timeText.setText(updateTime);
        if (vodLst != null && vodLst.size() > 0) {
            timeText.setVisibility(VISIBLE);
        } else {
            timeText.setVisibility(GONE);
        }

        // Guarded because this may run before showVodList has built the adapter.
        if (null != vodAdapter) {
            vodAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 更新STB标题
     */
    public void updateStbTitle(ArrayList<StbVideoBean> vodLst, String updateTime) {
        timeText.setText(updateTime);
        if (vodLst != null && vodLst.size() > 0) {
            timeText.setVisibility(VISIBLE);
        } else {
            timeText.setVisibility(GONE);
        }

        // stbAdapter stays null until showStbList runs, so the refresh is skipped before then.
        if (null != stbAdapter) {
            stbAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置vod编辑模式
     */
    public void setVodEditMode(boolean isEdit) {
        // Requires showVodList to have run first, because vodAdapter is null before that.
        vodAdapter.setEditMode(isEdit);
    }

    /**
     * 设置编辑模式
     * @param isEdit 是否是编辑模式
     */
    public void setEditMode(boolean isEdit) {
        // The flag chooses between selecting and deselecting all VOD items; the adapter's edit
        // mode itself is set by setVodEditMode.
        if (isEdit) {
            vodAdapter.selectAll();
        } else {
            vodAdapter.cancelSelectAll();
        }
    }

    /**
     * 获取选中的VOD
     */
    public ArrayList<VoDBean> getSelectedVods() {
        // Returns whatever the VOD adapter reports as selected; showVodList must have run first.
        return vodAdapter.getSelectedList();
    }

    /**
     * 清除选择的VOD
     */
    public void clearVodSelection() {
        vodAdapter.clearSelection();
    }

    /**
     * 设置STB条目监听
     * @param listener 监听接口
     */
    public void setStbItemListener(OnStbItemClickListener listener) {
        // Both click listeners read this at tap time, so it can be set or replaced after the lists
        // are shown; null makes taps do nothing.
        this.stbItemListener = listener;
    }

    /**
     * STB选中接口回调
     */
    public interface OnStbItemClickListener {
        /**
         * Receives the StbVideoBean at the tapped position of the STB adapter's data list.
         */
        void onItemSelected(StbVideoBean item);
    }
}
