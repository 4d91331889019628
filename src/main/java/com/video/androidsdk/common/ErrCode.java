package com.video.androidsdk.common;

/**
 * SDK error codes: a module's base code plus the error's number within it, e.g. (198000, 202) gives
 * 198202.
 */
public class ErrCode {

    public static int getErrCode(int module, int code) {
        return module + code;
    }
}
