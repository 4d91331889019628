/*
 * Advances the owning carousel by one slide on each tick and reschedules itself on the owner's
 * handler. While the owner is paused it neither scrolls nor reschedules, so the chain stops until
 * the holder posts it again.
 */
package com.talletia.iptvclient.android.mobile.home.card;

import android.view.KeyEvent;

import com.talletia.iptvclient.common.uiframe.GalleryEx;

class AutoScroller implements Runnable {
    final CarouselHolder owner;
    
    AutoScroller(final CarouselHolder owner) {
        this.owner = owner;
    }
    
    @Override
    public void run() {
        // 控制手动翻页
        if (owner.paused == false) {
            if (owner.gallery == null) {
                owner.gallery = new GalleryEx(owner.context);
            }
            
            // 自动轮播 
            if(owner.items.size() > 1) {
                owner.gallery.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
            }

            // Clearing every queued copy first leaves exactly one pending tick after each run,
            // even when the holder has posted extra ones.
            owner.handler.removeCallbacks(owner.scrollTask);
            owner.handler.postDelayed(owner.scrollTask, owner.intervalSeconds*1000);
        }
    }
};
