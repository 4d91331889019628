/*
 * Shows one dated section of the favorites picker: a header title above the entries, drawn as a
 * grid in chapter mode and as a list otherwise. Every constructor inflates favorite_view_layout
 * into this view; bindData then attaches a FavoriteVodAdapter, and updateHeader sets the title and
 * redraws after the underlying list changes.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.customview.view.listview.ScrollListView;
import com.talletia.iptvclient.android.common.customview.viewgroup.gridview.ScrollGridView;
import com.talletia.iptvclient.android.common.javabean.models.VoDBean;
import com.talletia.iptvclient.android.mobile.magazine.adapter.FavoriteVodAdapter;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;

public class MagazineFavoriteView extends RelativeLayout {

    private TextView titleText;
    private ScrollListView listView;
    private ScrollGridView gridView;

    private FavoriteVodAdapter adapter;

    public MagazineFavoriteView(Context context) {
        super(context);
        initView(context);
    }

    public MagazineFavoriteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MagazineFavoriteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View vView = inflate(context, R.layout.favorite_view_layout, this);
        bindViews(vView, context);
    }

    /**
     * 绑定控件
     */
    private void bindViews(View rootView, Context context) {
        titleText = (TextView) rootView.findViewById(R.id.text_time);
        gridView = (ScrollGridView) rootView.findViewById(R.id.favorite_grid_view);
        listView = (ScrollListView) rootView.findViewById(R.id.favorite_list_view);
        ViewUtils.adaptView(titleText);
        ViewUtils.adaptView(rootView.findViewById(R.id.line));
    }

    /**
     * The adapter is created only on the first call, so later calls keep the first list and
     * fragment and only reapply the grid or list choice. The unused view is hidden so the entries
     * appear once.
     */
    public void bindData(MagazineFavoriteAddFragment fragment, ArrayList<VoDBean> favoriteList, String header, boolean isChapter) {
        if (adapter == null) {
            adapter = new FavoriteVodAdapter(fragment, favoriteList);
        }
        if (isChapter) { //根据章节设置显示样式
            gridView.setAdapter(adapter);
            gridView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            listView.setAdapter(adapter);
            listView.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * The title is hidden when the list is null or empty, e.g. no favorites saved this week leaves
     * no this-week header. The adapter is notified only once bindData has created it.
     */
    public void updateHeader(ArrayList<VoDBean> favoriteList, String time) {
        titleText.setText(time);
        if (favoriteList != null && favoriteList.size() > 0) {
            titleText.setVisibility(View.VISIBLE);
        } else {
            titleText.setVisibility(View.GONE);
        }

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
