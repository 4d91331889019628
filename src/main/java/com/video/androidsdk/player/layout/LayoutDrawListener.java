/*
 * Calls ViewAttacher.attach with the captured context and layout on every draw pass of the view
 * tree, so attach runs once per frame for as long as this listener stays registered.
 */
package com.video.androidsdk.player.layout;

import android.content.Context;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

class LayoutDrawListener implements ViewTreeObserver.OnDrawListener {


    LayoutDrawListener(ViewAttacher host, Context context, RelativeLayout layout) {
        this.host = host;
        this.context = context;
        this.layout = layout;
    }

    public void onDraw() {
        host.attach(context, layout);
    }

    final ViewAttacher host;
    final Context context;
    final RelativeLayout layout;

}
