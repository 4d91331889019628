/*
 * Routes one server answer to the listener of the bookmark request it was made for. The type code
 * fixed at construction picks which listener interface the stored Object is cast to, and a null
 * listener drops the answer.
 */
package com.video.androidsdk.service.bookmark;

import com.video.androidsdk.service.comm.ServiceRequest;

/**
 * Hands the answer of a SDKBookMarkMgr request to the listener of its kind.
 */
class BookMarkRequestCallback implements ServiceRequest.Callback {

    /**
     * Request kinds. Each must be paired with its matching listener type, or the cast in onReturn
     * throws ClassCastException.
     */
    static final int DO_ADD_BOOK_MARK = 0;
    static final int DO_DEL_BOOK_MARK = 1;
    static final int USER_BOOK_MARK_LIST = 2;

    final int type;
    final Object listener;

    BookMarkRequestCallback(int type, Object listener) {
        this.type = type;
        this.listener = listener;
    }

    @Override
    public void onReturn(String returncode, String errormsg, String data) {
        if (listener == null) {
            return;
        }
        switch (type) {
            case DO_ADD_BOOK_MARK:
                ((SDKBookMarkMgr.OnAddBookMarkReturnListener) listener)
                        .onAddBookMarkReturn(returncode, errormsg);
                break;
            case DO_DEL_BOOK_MARK:
                ((SDKBookMarkMgr.OnDelBookMarkReturnListener) listener)
                        .onDelBookMarkReturn(returncode, errormsg);
                break;
            // Only the list answer passes the server's data on; add and delete give just the code
            // and message.
            case USER_BOOK_MARK_LIST:
                ((SDKBookMarkMgr.OnUserBookMarkListReturnListener) listener)
                        .onUserBookMarkListReturn(returncode, errormsg, data);
                break;
            // An unknown type drops the answer without telling anyone.
            default:
                break;
        }
    }
}
