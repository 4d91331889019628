/*
 * Applies a praise reply: only result code 0 changes anything, marking the praise icon pressed,
 * storing the raised count in the list entry at the bound position and refreshing the whole list.
 */
package com.talletia.iptvclient.android.mobile.vod.adapter;

import android.view.View;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.community.SDKCommunityMgr;
import com.talletia.iptvclient.android.common.javabean.CommentBean;

/** Praise/zan result callback. */
class PraiseResultListener implements SDKCommunityMgr.OnAddPraiseReturnListener {
    final CommentAdapter adapter;
    final View view;
    final int position;
    final CommentBean bean;
    PraiseResultListener(CommentAdapter a, View v, int p, CommentBean b) {
        adapter = a; view = v; position = p; bean = b;
    }
    @Override
    public void onAddPraiseReturn(int resultCode, String errorMsg, String data) {
        LogEx.d("AdapterComment", "onAddPraiseReturn i = " + resultCode + "  s = " + errorMsg);
        if (resultCode == 0) {
            view.setBackgroundResource(R.drawable.comment_praise_press_bg);
            // The new count comes from the captured bean's string, so "12" is written back as "13"
            // on the entry at position.
            adapter.comments.get(position)
                    .setTotalpraise("" + (Integer.parseInt(bean.getTotalpraise()) + 1));
            adapter.notifyDataSetChanged();
        }
    }
}
