/*
 * Hides the parent loader's ad view as INVISIBLE (value 4), which keeps its layout space;
 * AdImageLoader schedules this task.
 */
package com.talletia.iptvclient.android.mobile.xingmultiplay.fragment;

class AdHideTask implements Runnable {
    AdHideTask(AdImageLoader parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.imageView.setVisibility(4);
    }

    final AdImageLoader parent;
}
