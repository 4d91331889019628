/*
 * Processes the SDK's series child-list reply for DetailSeriesFragment. It appends each parsed
 * child to the owner's seriesChildList and builds a parallel navTitles list. It posts the first
 * title when the play breakpoint is "0", refreshes the episodes and notifies listeners. The mode
 * passed at construction picks between reporting titles to the episode listener and loading page
 * 1, and is added to loadedPages on success. listLoaded is set before parsing and loading is
 * cleared at the end, whether the reply succeeds or fails.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.text.TextUtils;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.vod.SDKVodMgr;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取连续剧子集列表的回调
 */
class SeriesChildListCallback implements SDKVodMgr.OnSeriesChildListReturnListener
{
    private final DetailSeriesFragment owner;
    /**
     * Selects the follow-up step after parsing and is the value recorded in loadedPages.
     */
    private final int mode;
    SeriesChildListCallback(DetailSeriesFragment fragment, int mode) {
      owner = fragment;
      this.mode = mode;
    }

    /**
     * 查询连续剧子集列表结果处理
     * 
     * @param returncode       返回码
     * @param errormsg         错误码描述
     * @param data             子集列表json串
     * 
     */
    @Override
    public void onSeriesChildListReturn(String returncode, String errormsg, String data)
    {
        if(owner.presenter == null)
        {
        	// The presenter is created on demand when the owner has none yet at the time the reply
        	// arrives.
        	owner.ensurePresenter();
        }
        LogEx.d(owner.TAG, "returncode : " + returncode + " ,  errormsg : " + errormsg + " , data : " + data);
        // This is set even for a failed return code, so the owner treats the list as fetched
        // either way.
        owner.listLoaded = true;

        if(TextUtils.equals(returncode, "0"))
        {
            org.json.JSONObject json;
            try
            {
                json = new JSONObject(data);

                JSONArray array = json.getJSONArray("data");
                for (int i = 0; i < array.length(); i++)
                {
                    com.talletia.iptvclient.android.common.javabean.models.SeriesChildBean series = com.talletia.iptvclient.android.common.javabean.models.SeriesChildBean.fromJson(array
                            .getJSONObject(i));
                    // A null bean skips that entry in both lists, so neither list gets a gap.
                    if (series != null)
                    {
                        // Lists are only appended here, never cleared, and each added child adds
                        // exactly one navTitles entry so indexes line up; titles "A", "A", ""
                        // become "A", null, null.
                        owner.seriesChildList.add(series);
                        // 重复或为空的标题以null占位
                        if(!owner.navTitles.contains(series.getNavTitle()) && !TextUtils.isEmpty(series.getNavTitle()))
                        owner.navTitles.add(series.getNavTitle());
                        else
                        owner.navTitles.add(null);
                    }
                }
                // 断点为0时通知第一集
                if("0".equals(owner.playRecord.getBreakpoint()) && !owner.navTitles.isEmpty())
                {
                	com.talletia.iptvclient.android.common.eventbus.series.SeriesEpisodeEvent  en = new com.talletia.iptvclient.android.common.eventbus.series.SeriesEpisodeEvent();
                	// Only posted when navTitles holds at least one entry, so get(0) is in range.
                	en.setEpisodeName(owner.navTitles.get(0));
                	EventBus.getDefault().post(en);
                }
                // Episodes are refreshed after both lists are complete for this reply.
                owner.refreshEpisodes();
                // Mode 1 hands the titles to the episode listener; any other mode loads page 1
                // unless currentPage is 0.
                if(mode == 1)
                {
                	if(owner.episodeListener != null)
                		owner.episodeListener.onNavTitlesLoaded(owner.navTitles);
                }
                else
                {
                	if(owner.currentPage != 0)
                		owner.loadPage(1);
                }
                
                if(owner.seriesChildListener!= null)
                	owner.seriesChildListener.onSeriesChildListLoaded(owner.navTitles);
                // This is reached only if parsing finished, so an exception above skips the
                // listeners and leaves this mode unrecorded.
                owner.loadedPages.add(mode);
            }
            catch (Exception e)
            {
                LogEx.e(owner.TAG, e.getMessage());
            }

        }
		// This runs after every reply, including failures and caught exceptions, so the loading
		// flag never stays set.
		owner.loading = false;
    }
}
