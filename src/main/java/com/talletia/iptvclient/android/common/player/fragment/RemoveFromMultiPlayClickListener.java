/*
 * Removes this fragment's DetailBean from the multi-play list when MultiPlayManager allows it,
 * then posts a MultiScreenListEvent carrying a new copy of the remaining list. Unlike closing a
 * window, it changes no views itself.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import android.view.View;

import com.talletia.iptvclient.android.common.eventbus.multi.MultiScreenListEvent;
import com.talletia.iptvclient.android.common.javabean.DetailBean;
import com.talletia.iptvclient.android.common.player.multiplay.MultiPlayManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 从分屏中换去
 * 
 */
class RemoveFromMultiPlayClickListener implements View.OnClickListener
{
    final SinglePlayerFragment singlePlayerFragment;

    RemoveFromMultiPlayClickListener(SinglePlayerFragment _singlePlayerFragment)
    {
        singlePlayerFragment = _singlePlayerFragment;
    }

    @Override
    public void onClick(View v)
    {
        ArrayList<DetailBean> needShowMultiList =
                MultiPlayManager.getInstance().getPlayList();
        
        if (MultiPlayManager.getInstance().canRemove(singlePlayerFragment.getDetailBean()))
        {
            // If canRemove is false, the list stays as it is and no event is sent.
            needShowMultiList.remove(singlePlayerFragment.getDetailBean());
            
            ArrayList<DetailBean> renewList = new ArrayList<DetailBean>();
            renewList.addAll(needShowMultiList);
            EventBus.getDefault().post(new MultiScreenListEvent(renewList));
        }
    }
}
