/*
 * Routes a column list answer to its listener, casting the stored Object by the type given at
 * construction. A null listener or an unknown type drops the answer.
 */
package com.video.androidsdk.service.column;

import com.video.androidsdk.service.comm.ServiceRequest;

/**
 * Hands the answer of a SDKColumnMgr request to the listener of its kind.
 */
class ColumnRequestCallback implements ServiceRequest.Callback {

    /**
     * The only kind, so every request of SDKColumnMgr uses it.
     */
    static final int COLUMN_LIST = 0;

    final int type;
    final Object listener;

    ColumnRequestCallback(int type, Object listener) {
        this.type = type;
        this.listener = listener;
    }

    @Override
    public void onReturn(String returncode, String errormsg, String data) {
        if (listener == null) {
            return;
        }
        switch (type) {
            case COLUMN_LIST:
                ((SDKColumnMgr.OnColumnListReturnListener) listener)
                        .onColumnListReturn(returncode, errormsg, data);
                break;
            default:
                break;
        }
    }
}
