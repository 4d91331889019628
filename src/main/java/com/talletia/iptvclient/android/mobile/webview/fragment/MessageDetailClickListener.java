/*
 * Handles the close click on the message detail page. It dismisses the detail panel if one exists,
 * then leaves the page in a way that depends on which activity hosts the fragment.
 */
package com.talletia.iptvclient.android.mobile.webview.fragment;

import android.view.View;

import com.talletia.iptvclient.android.mobile.HostActivity;
import com.talletia.iptvclient.android.mobile.MainActivity;

/**
 * Listener for webview in mobile platform.
 * <p>
 * Mobile 版webview内 的点击事件
 */
class MessageDetailClickListener implements View.OnClickListener {
    final MessageDetailWebFragment fragment;

    MessageDetailClickListener(MessageDetailWebFragment messageDetailWebFragment) {
        fragment = messageDetailWebFragment;
    }

    @Override
    public void onClick(View v) {
        // detailPanel may be null when no panel was created, so dismiss is only called on an
        // existing one.
        if (fragment.detailPanel != null) {
            fragment.detailPanel.dismiss();
        }

        // In MainActivity the fragment goes back within the activity. In HostActivity the whole
        // activity is finished. Any other host gets no navigation.
        if (fragment.getActivity() instanceof MainActivity) {
            fragment.goBack();
        } else if (fragment.getActivity() instanceof HostActivity) {
            fragment.getActivity().finish();
        }
    }
}
