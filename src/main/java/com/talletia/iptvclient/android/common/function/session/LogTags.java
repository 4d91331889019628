package com.talletia.iptvclient.android.common.function.session;

/**
 * Log tag of the session helpers.
 */
final class LogTags {
    static final String TAG = "SessionMgr";

    private LogTags() {
    }
}
