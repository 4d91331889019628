/*
 * Fills in poster images for recommended channels from the shared channel cache, then asks the
 * owner's handler to refresh the list. Each recommended channel is matched by channel code against
 * the cache, and the first match supplies its poster. Channels with no match keep their current
 * poster.
 */
package com.talletia.iptvclient.android.mobile.home.ui.columnview;

import com.talletia.iptvclient.android.common.cache.ChannelCache;
import com.talletia.iptvclient.android.common.javabean.models.Channel;

import java.util.ArrayList;

class PosterMergeRunnable implements Runnable
{
    private final HomeRecommendTVColumnView owner;
    private final ArrayList channels;

    PosterMergeRunnable(HomeRecommendTVColumnView owner, ArrayList channels) {
        this.owner = owner;
        this.channels = channels;
    }

    @Override
    public void run()
    {

        ArrayList<Channel> channelCache = ChannelCache.getInstance().getChannelList();
        // With no cache, posters stay as they are, but the refresh is still requested.
        if (channelCache != null)
        {
            // 用缓存频道中的海报补全推荐频道
            for (int i = 0; i < channels.size(); i++)
            {
                for (int j = 0; j < channelCache.size(); j++)
                {
                    if (((Channel) channels.get(i)).getChannelcode().equals(channelCache.get(j).getChannelcode()))
                    {
                        ((Channel) channels.get(i)).setPosterimage(channelCache.get(j).getPosterimage());
                        // Stop at the first cached match, so later entries with a duplicate code
                        // never override it.
                        break;
                    }
                }
            }

        }
        if (owner.handler != null)
        {
            owner.handler.sendEmptyMessage(0);
        }
    }
}
