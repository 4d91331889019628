package com.video.androidsdk.service.column;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.comm.ServiceRequest;

import java.util.Map;

/**
 * Columns (the portal's content folders) under a parent column.
 * Each request goes to the EPG server; the listener gets the return code, the error message
 * and the server's answer on the main looper.
 */
public class SDKColumnMgr {

    private static final String TAG = "SDKColumnMgr";

    public interface OnColumnListReturnListener {
        void onColumnListReturn(String returncode, String errormsg, String data);
    }

    public void getColumnList(Map<String, String> params, OnColumnListReturnListener listener) {
        LogEx.d(TAG, "getColumnList");
        ServiceRequest.send("sdk_getcolumnlist.jsp", params,
                new ColumnRequestCallback(ColumnRequestCallback.COLUMN_LIST, listener));
    }
}
