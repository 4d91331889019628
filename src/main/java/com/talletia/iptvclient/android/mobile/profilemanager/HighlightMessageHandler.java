/*
 * Runs highlight results on the looper of the thread that built the handler. Message 1 confirms a
 * saved change with a toast and broadcasts the highlight count and current highlight over
 * EventBus. Message 2 appends comma-separated keywords to the fragment's keyword list.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.javabean.AdInfo;

import org.greenrobot.eventbus.EventBus;

class HighlightMessageHandler extends Handler {
    final ProfileManagerHighlightFragment fragment;

    HighlightMessageHandler(ProfileManagerHighlightFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            Toast.makeText(fragment.activity, R.string.profile_pcb_modifysuccess, Toast.LENGTH_SHORT).show();
            AdInfo info = new AdInfo("highlightcc", fragment.highlightCount);
            info.setSubtitle(fragment.currentHighlight);
            EventBus.getDefault().post(info);
        } else if (msg.what == 2) {
            String keywordText = (String) msg.obj;
            // For example, "news,sport" adds two entries, while "news," adds only one because
            // split drops trailing empty strings.
            String[] keywords = keywordText.split(",");
            for (int i = 0; i < keywords.length; i++) {
                fragment.keywords.add(keywords[i]);
            }
        }
    }
}
