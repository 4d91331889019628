/*
 * Forwards a tap on a favorites list row to the owning FavoriteView's STB item listener, passing
 * the StbVideoBean at that row of the STB adapter's data list.
 */
package com.talletia.iptvclient.android.mobile.favorite.ui;

import android.view.View;
import android.widget.AdapterView;


/**
 * 收藏STB条目点击事件
 */
class FavoriteStbItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * 收藏视图
     */
    final FavoriteView owner;

    /**
     * 创建实例对象
     */
    FavoriteStbItemClickListener(FavoriteView owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int postition, long id) {
        // Both the adapter and the listener must be set, otherwise the tap is dropped without any
        // error.
        if (owner.stbAdapter != null) {
            if (null != owner.stbItemListener) {
                owner.stbItemListener.onItemSelected(owner.stbAdapter.getDataList().get(postition));
            }
        }
    }
}
