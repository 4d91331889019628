/*
 * Receives the result of a playing-file HTTP request: success logs the returned value and has the
 * fragment run loadMovieList, while failure is only logged and causes no reload.
 */
package com.talletia.iptvclient.android.mobile.playlist.fragment;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;

class PlayingFileRequestListener implements SDKNetHTTPRequest.IHTTPRequestReturnListener
{
    final PlayingFileFragment fragment;
    
    PlayingFileRequestListener(PlayingFileFragment fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public void onDataReturn(String name)
    {
        LogEx.d("PlayingFileFragment", "set result:" + name);
        
        fragment.loadMovieList();
    }
    
    @Override
    public void onFailReturn(int code, String msg)
    {
        LogEx.d("PlayingFileFragment", "set fail:" + msg);
    }
}
