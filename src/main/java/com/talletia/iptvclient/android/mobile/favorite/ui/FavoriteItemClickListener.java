/*
 * Forwards a tap on a favorites grid cell to the owning FavoriteView's STB item listener, passing
 * the StbVideoBean found at the tapped position.
 */
package com.talletia.iptvclient.android.mobile.favorite.ui;

import android.view.View;
import android.widget.AdapterView;


/**
 * 收藏条目点击事件
 */
class FavoriteItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * 收藏视图
     */
    final FavoriteView owner;

    /**
     * 构建一个收藏条目点击事件实例
     * @param owner 收藏视图
     */
    FavoriteItemClickListener(FavoriteView owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int postition, long id) {
        // Nothing happens until showStbList has created stbAdapter and setStbItemListener has
        // supplied a listener.
        if (null != owner.stbAdapter) {
            if (null != owner.stbItemListener) {
                owner.stbItemListener.onItemSelected(owner.stbAdapter.getDataList().get(postition));
            }
        }
    }
}
