package com.video.androidsdk.service.bookmark;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.comm.ServiceRequest;

import java.util.Map;

/**
 * Bookmarks (play positions) of the user: add, delete and list.
 * Each request goes to the EPG server; the listener gets the return code, the error message
 * and the server's answer on the main looper.
 */
public class SDKBookMarkMgr {

    private static final String TAG = "SDKBookMarkMgr";

    public interface OnAddBookMarkReturnListener {
        void onAddBookMarkReturn(String returncode, String errormsg);
    }

    public interface OnDelBookMarkReturnListener {
        void onDelBookMarkReturn(String returncode, String errormsg);
    }

    public interface OnUserBookMarkListReturnListener {
        void onUserBookMarkListReturn(String returncode, String errormsg, String data);
    }

    public void doAddBookMark(Map<String, String> params, OnAddBookMarkReturnListener listener) {
        LogEx.d(TAG, "doAddBookMark");
        ServiceRequest.send("sdk_addbookmark.jsp", params,
                new BookMarkRequestCallback(BookMarkRequestCallback.DO_ADD_BOOK_MARK, listener));
    }

    public void doDelBookMark(Map<String, String> params, OnDelBookMarkReturnListener listener) {
        LogEx.d(TAG, "doDelBookMark");
        ServiceRequest.send("sdk_delbookmark.jsp", params,
                new BookMarkRequestCallback(BookMarkRequestCallback.DO_DEL_BOOK_MARK, listener));
    }

    public void getUserBookMarkList(Map<String, String> params, OnUserBookMarkListReturnListener listener) {
        LogEx.d(TAG, "getUserBookMarkList");
        ServiceRequest.send("sdk_getuserbookmarklist.jsp", params,
                new BookMarkRequestCallback(BookMarkRequestCallback.USER_BOOK_MARK_LIST, listener));
    }
}
