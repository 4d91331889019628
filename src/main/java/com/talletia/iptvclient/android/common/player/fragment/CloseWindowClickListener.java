/*
 * Closes one window of the multi-screen layout, but only when MultiPlayManager allows removing the
 * fragment's DetailBean. The player's wrapper view leaves the VDHLayout's play items, the first
 * remaining item gets focus and the activity's window indicator moves to it, and the wrapper is
 * removed from the layout. The bean then leaves the manager's play list, and the rest is posted on
 * EventBus.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.talletia.iptvclient.android.common.eventbus.multi.MultiScreenListEvent;
import com.talletia.iptvclient.android.common.javabean.DetailBean;
import com.talletia.iptvclient.android.common.player.multiplay.MultiPlayManager;
import com.talletia.iptvclient.android.common.player.multiplay.VDHLayout;
import com.talletia.iptvclient.android.common.player.multiplay.activity.MultiPlayActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 关闭窗口
 * 
 */
class CloseWindowClickListener implements View.OnClickListener
{
    final SinglePlayerFragment singlePlayerFragment;

    CloseWindowClickListener(SinglePlayerFragment _singlePlayerFragment)
    {
        singlePlayerFragment = _singlePlayerFragment;
    }

    @Override
    public void onClick(View v)
    {
        ArrayList<DetailBean> needShowMultiList = MultiPlayManager.getInstance().getPlayList();
        
        if (MultiPlayManager.getInstance().canRemove(singlePlayerFragment.getDetailBean()))
        {
            // The player view's parent is taken as the per-window wrapper and its grandparent as
            // the VDHLayout. With any other view tree this cast throws ClassCastException.
            VDHLayout hVDHLayout =
                    (VDHLayout) singlePlayerFragment.playerView.getParent().getParent();
            if (hVDHLayout != null)
            {
                hVDHLayout.getPlayItems().remove(singlePlayerFragment.playerView.getParent());
                if (hVDHLayout.getPlayItems() != null && hVDHLayout.getPlayItems().size() > 0)
                {
                    View view = hVDHLayout.getPlayItems().get(0);
                    hVDHLayout.setFocusItem(view);
                    // Finds the child index of the newly focused item so the indicator selects the
                    // same window, for example index 1 when the second child is focused.
                    for (int i = 0; i < hVDHLayout.getChildCount(); i++)
                    {
                        if (hVDHLayout.getChildAt(i).equals(view))
                        {
                            if (singlePlayerFragment.getActivity() != null
                                    && singlePlayerFragment.getActivity() instanceof MultiPlayActivity)
                            {
                                ((MultiPlayActivity) singlePlayerFragment.getActivity()).getWindowIndicator().setSelectedIndex(i);
                            }
                            break;
                        }
                    }
                }
            }
            // 删除自己
            ((ViewGroup) singlePlayerFragment.playerView.getParent().getParent()).removeView((View) singlePlayerFragment.playerView.getParent());
            
            needShowMultiList.remove(singlePlayerFragment.getDetailBean());
            
            // The event carries a new list, separate from the one returned by getPlayList, holding
            // the beans that remain.
            ArrayList<DetailBean> renewList = new ArrayList<DetailBean>();
            renewList.addAll(needShowMultiList);
            EventBus.getDefault().post(new MultiScreenListEvent(renewList));
        }
    }
}
