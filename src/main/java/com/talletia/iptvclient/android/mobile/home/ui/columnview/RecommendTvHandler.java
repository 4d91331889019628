package com.talletia.iptvclient.android.mobile.home.ui.columnview;

import android.os.Handler;
import android.os.Message;

/**
 * Refreshes the recommended-channel adapter when message 0 arrives, as sent by PosterMergeRunnable
 * after posters are merged; other message codes are ignored. Built with the no-argument Handler
 * constructor, it runs on the looper of the thread that created it.
 */
class RecommendTvHandler extends Handler
{
    private final HomeRecommendTVColumnView view;

    RecommendTvHandler(HomeRecommendTVColumnView view) {
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg)
    {

        switch (msg.what)
        {
            case 0:
                if(view.adapter != null)
                {
                    view.adapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }

        super.handleMessage(msg);
    }
}
