/*
 * Starts multi-screen playback from the search page with the programs in selectedList. It checks
 * that at least two are chosen and that taps aren't too frequent, pops the search fragment, and
 * posts a close or start event. It then branches on the host activity. Inside MultiPlayActivity it
 * posts the list. From VOPlayerActivity it reuses or launches MultiPlayActivity and finishes
 * itself. From any other host it binds the current player fragment, starts MultiPlayActivity and
 * closes search.
 */
package com.talletia.iptvclient.android.mobile.search.fragment;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v4.app.Fragment;
import android.view.View;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.eventbus.multi.MultiScreenCloseEvent;
import com.talletia.iptvclient.android.common.eventbus.multi.MultiScreenEvent;
import com.talletia.iptvclient.android.common.eventbus.multi.MultiScreenListEvent;
import com.talletia.iptvclient.android.common.eventbus.page.FinishEvent;
import com.talletia.iptvclient.android.common.eventbus.player.PlayProgramEvent;
import com.talletia.iptvclient.android.common.javabean.DetailBean;
import com.talletia.iptvclient.android.common.player.activity.VOPlayerActivity;
import com.talletia.iptvclient.android.common.player.fragment.PlayerFragment;
import com.talletia.iptvclient.android.common.player.multiplay.activity.MultiPlayActivity;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.util.NetworkUtil;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;
import com.talletia.iptvclient.android.mobile.vod.fragment.DetailMovieFragment;
import com.talletia.iptvclient.android.mobile.vod.fragment.DetailSeriesFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

class SearchMultiPlayListener implements View.OnClickListener
{
    final SearchFragmentNew searchFragment;

    SearchMultiPlayListener(SearchFragmentNew fragment)
    {
        this.searchFragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        //多屏至少需要选择两个节目
        if (searchFragment.selectedList.size() <= 1)
        {
            // A list of zero or one program shows a toast and stops.
            ToastHelper.getInstance().show(StringResolver.getString(R.string.multiscreen_program_too_less));
            return;
        }

        //判断是否操作过于频繁
        if (NetworkUtil.isOperateTooFrequent())
        {
            // The frequency check comes after the count check, so a too-short list always gets its
            // toast.
            return;
        }

        //退出搜索
        searchFragment.getFragmentManager().popBackStack();

        //从其它页面跳转到多屏模式传多屏事件
        if (searchFragment.isInMultiPlay())
        {
            // isInMultiPlay chooses between closing the current multi-screen session and a
            // MultiScreenEvent with false; either is posted before the host-specific step.
            EventBus.getDefault().post(new MultiScreenCloseEvent());
        }
        else
        {
            EventBus.getDefault().post(new MultiScreenEvent(false));
        }
        if (searchFragment.activity instanceof MultiPlayActivity)
        {
            // The list is copied so the event keeps its own snapshot of the selection.
            List<DetailBean> tempList = new ArrayList<DetailBean>();
            tempList.addAll(searchFragment.selectedList);
            EventBus.getDefault().post(new MultiScreenListEvent(tempList));

        }
        else if (searchFragment.activity instanceof VOPlayerActivity)
        {
            Intent intent = new Intent();
            intent.setClass(searchFragment.activity, MultiPlayActivity.class);

            // 检查任务栈中是否已有MultiPlayActivity
            boolean isMultiPlayActivity = false;
            // The task check runs only if MultiPlayActivity resolves through the package manager;
            // otherwise the flag stays false and a new activity is started.
            ComponentName cmp = intent.resolveActivity(searchFragment.activity.getPackageManager());
            if (cmp != null)
            {
                ActivityManager mgr = (ActivityManager) searchFragment.activity.getSystemService(Context.ACTIVITY_SERVICE);
                // Only the first 10 running tasks are scanned; a task counts if MultiPlayActivity
                // is its top or base activity.
                List<ActivityManager.RunningTaskInfo> appTasks = mgr.getRunningTasks(10);
                for (ActivityManager.RunningTaskInfo appTask : appTasks)
                {
                    if ((appTask.topActivity.equals(cmp) || appTask.baseActivity.equals(cmp)))
                    {
                        isMultiPlayActivity = true;
                        break;
                    }
                }

            }
            if (isMultiPlayActivity)
            {
                // When multi-play already runs and the parent is a PlayerFragment, the first
                // selected program whose summary matches the playing summary is posted in a
                // PlayProgramEvent together with the current playing URL.
                Fragment fragment = searchFragment.getParentFragment();
                if (fragment != null && fragment instanceof PlayerFragment)
                {
                    for (int i = 0; i < searchFragment.selectedList.size(); i++)
                    {
                        DetailBean bean = searchFragment.selectedList.get(i);
                        String totalNo = ((PlayerFragment) fragment).getPlayingSummary();
                        if (bean.getSummary().equals(totalNo))
                        {
                            EventBus.getDefault().post(new PlayProgramEvent(bean.getSummary(), ((PlayerFragment) fragment).getPlayingUrl()));
                            break;
                        }
                    }

                }

                //多屏以外搜索再启动多屏传List过去
                List<DetailBean> tempList = new ArrayList<DetailBean>();
                tempList.addAll(searchFragment.selectedList);
                // The selection then goes to the running multi-play screen as a copied list.
                EventBus.getDefault().post(new MultiScreenListEvent(tempList));

            }
            else
            {
                //任务栈中没有多屏Activity移除VOPlayerActivity，启动
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // With no multi-play task found, MultiPlayActivity is started in a new task.
                searchFragment.activity.startActivity(intent);
            }
            //移除VOPlayerActivity
            searchFragment.activity.finish();

        }
        else
        {
            // 多屏绑定点播播放器和直播播放器
            Fragment fragment = searchFragment.getParentFragment();
            // In this branch the player fragment to bind is either the parent itself or the one
            // held by a DetailMovieFragment or DetailSeriesFragment parent; only the direct
            // PlayerFragment case also posts MultiScreenCloseEvent.
            if (fragment != null && fragment instanceof PlayerFragment)
            {
                SearchFragmentNew.bindPlayerFragment(searchFragment, (PlayerFragment) fragment);
                // 通知直播、点播播放器销毁
                EventBus.getDefault().post(new MultiScreenCloseEvent());
            } else if (fragment instanceof DetailMovieFragment)
            {
                PlayerFragment playerFragment = ((DetailMovieFragment) fragment).getPlayerFragment();
                if (playerFragment != null)
                {
                    SearchFragmentNew.bindPlayerFragment(searchFragment, playerFragment);
                }
            } else if (fragment instanceof DetailSeriesFragment)
            {
                PlayerFragment playerFragment = ((DetailSeriesFragment) fragment).getPlayerFragment();
                if (playerFragment != null)
                {
                    SearchFragmentNew.bindPlayerFragment(searchFragment, playerFragment);
                }
            }
            Intent intent = new Intent(searchFragment.activity, MultiPlayActivity.class);
            // Only an exact SCREEN_ORIENTATION_LANDSCAPE request adds the IsLandScape extra; other
            // landscape modes such as sensor landscape leave it out.
            boolean isLandScape = searchFragment.activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            if (isLandScape)
            {//播放器横屏跳转到多屏需要传入横屏参数
                intent.putExtra("IsLandScape", true);
            }

            // The activity is started from the fragment, then FinishEvent with code 1 is posted
            // and search is closed.
            searchFragment.startActivity(intent);

            EventBus.getDefault().post(new FinishEvent(1));
            searchFragment.closeSearch();
        }
    }
}
