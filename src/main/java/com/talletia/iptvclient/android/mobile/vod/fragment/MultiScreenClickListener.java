/*
 * Starts multi-screen mode from a series detail page. It empties the shared MultiPlayManager play
 * list, puts the current detail bean at its head and trims the list to four entries. It then opens
 * LiveTVFragment with the multi-screen and animation flags set and notifies the owner's
 * multi-screen callback.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.os.Bundle;
import android.view.View;

import com.talletia.iptvclient.android.common.javabean.DetailBean;
import com.talletia.iptvclient.android.common.player.multiplay.MultiPlayManager;
import com.talletia.iptvclient.android.mobile.tv.fragment.LiveTVFragment;

class MultiScreenClickListener implements View.OnClickListener
{
    final DetailSeriesInfoFragment owner;

	MultiScreenClickListener(DetailSeriesInfoFragment fragment) {
      owner = fragment;
    }
	@Override
	public void onClick(View view) {
		// 清除之前的多屏播放队列
		MultiPlayManager.getInstance().getPlayList().clear();
		final DetailBean bean = owner.getDetailBean();
		// 先将当前的节目放到第一个
        // 如果已经在队列中，则不用再添加，否则将其插入第一个
        if (bean != null && !MultiPlayManager.getInstance().contains(bean))
        {
        	// Index 0 makes the current programme the first entry of the play list.
        	MultiPlayManager.getInstance().getPlayList().add(0, bean);
        }
        // 如果个数超过4个，则删除多余的
        if (MultiPlayManager.getInstance().getPlayList().size() > 4)
        {
        	// remove(4) drops only the fifth element, so each tap trims at most one extra entry.
        	MultiPlayManager.getInstance().getPlayList().remove(4);
        }
        // 打开直播
        LiveTVFragment liveTV = new LiveTVFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isMultiScreenMode",true);
        bundle.putBoolean("doAnim", true);
        liveTV.setArguments(bundle);

        owner.start(liveTV);
        // The callback fires after start has been called for the live fragment, and only when the
        // owner has one set.
        if(owner.multiScreenCallback != null )
        {
        	owner.multiScreenCallback.onMultiScreenOpened();
        }
	}
};
