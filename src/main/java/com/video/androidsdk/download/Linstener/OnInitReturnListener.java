package com.video.androidsdk.download.Linstener;

/**
 * Answer of the download manager's init: "0" or an error code, and its message.
 */
public interface OnInitReturnListener {
    void onInitReturn(String returncode, String errormsg);
}
