/*
 * Defers ViewAttacher.attach(context, layout) until this Runnable runs, using the arguments
 * captured at construction.
 */
package com.video.androidsdk.player.layout;

import android.content.Context;
import android.widget.RelativeLayout;

class LayoutRunnable implements Runnable {
    LayoutRunnable(ViewAttacher host, Context context, RelativeLayout layout) {
        this.host = host;
        this.context = context;
        this.layout = layout;
    }

    public void run() {
        host.attach(context, layout);
    }

    final ViewAttacher host;
    final Context context;
    final RelativeLayout layout;
}
