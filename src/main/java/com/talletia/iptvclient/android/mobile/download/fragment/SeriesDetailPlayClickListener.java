/*
 * Play/pause button on the series detail view. Clicks are ignored while the fragment is busy.
 * Otherwise it pauses when isPlaying is true and plays when it is false.
 */
package com.talletia.iptvclient.android.mobile.download.fragment;

import android.view.View;

class SeriesDetailPlayClickListener implements View.OnClickListener {
    final SeriesDetailDownloadFragment fragment;
    
    SeriesDetailPlayClickListener(SeriesDetailDownloadFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View view) {
        if(fragment.isBusy()){
            return;
        }

        if(fragment.isPlaying == true){
            fragment.pause();
        }else{
            fragment.play();
        }
    }
}
