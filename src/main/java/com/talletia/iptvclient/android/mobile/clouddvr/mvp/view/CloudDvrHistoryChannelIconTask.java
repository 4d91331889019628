/*
 * Fills in the icon URL of each record in the history fragment's recordList from the cached
 * channel list, matching records to channels by channel code. When at least one record matched, it
 * posts a redraw task to the fragment's recyclerView, which runs on the UI thread. The task writes
 * into recordList directly and needs the fragment's recyclerView and adapter to exist.
 */
package com.talletia.iptvclient.android.mobile.clouddvr.mvp.view;

import com.talletia.iptvclient.android.common.cache.ChannelCache;
import com.talletia.iptvclient.android.common.javabean.models.Channel;
import com.talletia.iptvclient.android.mobile.clouddvr.mvp.model.bean.RecordFileListBean;

import java.util.ArrayList;

class CloudDvrHistoryChannelIconTask implements Runnable {

    final CloudDvrHistoryFragment fragment;

    CloudDvrHistoryChannelIconTask(CloudDvrHistoryFragment fragment) { this.fragment = fragment; }

    @Override
    public void run() {
        // This flag is set only when some record matched. A list with no matches causes no redraw.
        boolean isReload = false;
        //1.先获取缓存的频道
        ArrayList<Channel> allChannels = ChannelCache.getInstance().getChannelList();
        //2.根据频道ID字段重新设置频道图标字段
        if(allChannels != null && fragment.recordList != null)
        {
            for(RecordFileListBean.DataBean data : fragment.recordList)
            {
                for(Channel channel : allChannels)
                {
                    // The inner loop has no break. If several cached channels share a code, the
                    // poster image of the last one is kept.
                    if(data.getChannelcode().equals(channel.getChannelcode()))
                    {
                        isReload = true;
                        data.setIconurl(channel.getPosterimage());
                    }
                }
            }
        }
        //3.UI线程刷新列表数据
        if(isReload)
        {
            fragment.recyclerView.post(new CloudDvrHistoryPostTask(this));
        }
    }
}
