/*
 * Callback for a dialog that offers URLs. Both dismissal and selection close the activity's
 * dialog, and a selected URL that starts with http is opened with an ACTION_VIEW intent.
 */
package com.talletia.iptvclient.android.mobile;

import android.content.Intent;
import android.net.Uri;

import com.video.androidsdk.common.util.StringUtil;
import com.talletia.iptvclient.android.common.customview.alert.dialogs.others.OtherDialogs;

class UrlDialogCallback implements OtherDialogs.DialogCallback {
    final MainActivity activity;
    UrlDialogCallback(MainActivity activity){
        this.activity = activity;
    }
    @Override
    public void onDismiss() {
        activity.closeDialog();
    }

    @Override
    public void onUrlSelected(String url) {
        activity.closeDialog();
        if (!StringUtil.isEmptyString(url)) {
            // The prefix check also lets https through; other schemes and plain text are ignored
            // once the dialog has closed.
            if (url.startsWith("http")) {// 可能是url字符串
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(intent);
            }
        }
    }
}
