/*
 * Handles the play button on a VOD search result. Content type "1" is passed straight to the
 * fragment's listener. Any other type closes a dialog that is already open, shows the loading
 * image and animation, and builds a new ProgramListDialog for the item, keeping it in the
 * fragment's searchDialog field.
 */
package com.talletia.iptvclient.android.mobile.search.fragment;

import android.text.TextUtils;
import android.view.View;

import com.talletia.iptvclient.android.common.javabean.models.ChannelDetail;
import com.talletia.iptvclient.android.mobile.search.ui.ProgramListDialog;

class VodPlayClickListener implements View.OnClickListener {
    final SearchVodFragment.VodAdapter holder;
    final ChannelDetail vodItem;

    VodPlayClickListener(SearchVodFragment.VodAdapter holder, ChannelDetail vodItem) {
        this.holder = holder;
        this.vodItem = vodItem;
    }

    @Override
    public void onClick(View view) {
        // 操作限制
        if (SearchVodFragment.isOperateLimited(holder.fragment, 500)) {
            return;
        }
        // Content type "1" never opens the dialog; with no listener set, the tap does nothing.
        if (TextUtils.equals(vodItem.getContentType(), "1")) {
            if (holder.fragment.listener != null) {
                holder.fragment.listener.onItemSelected(vodItem);
            }
            return;
        }
        // 关闭之前的弹出对话框
        if (holder.fragment.searchDialog != null) {
            holder.fragment.searchDialog.dismiss();
            // Cleared so that VodPanelCallback's null checks skip the closed dialog until the new
            // one is stored.
            holder.fragment.searchDialog = null;
            if (holder.fragment.loadingAnimation != null && holder.fragment.loadingAnimation.isRunning()) {
                holder.fragment.loadingAnimation.stop();
            }
        }
        // 显示加载
        holder.fragment.loadingImage.setVisibility(View.VISIBLE);
        if (holder.fragment.loadingAnimation != null && !holder.fragment.loadingAnimation.isRunning()) {
            holder.fragment.loadingAnimation.start();
        }
        // 弹出浮动窗口
        holder.fragment.searchDialog = new ProgramListDialog(holder.fragment.activity, holder.fragment.gridView, holder.fragment.smallView, vodItem,
                holder.uiListener);
    }
}
