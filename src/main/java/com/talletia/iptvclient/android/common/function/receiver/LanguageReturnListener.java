/*
 * Once the SDK answers a set-user-language request, the code and message are logged and the
 * receiver is asked to query the user, column and interactive column data again. This happens
 * whether or not the code reports success.
 */
package com.talletia.iptvclient.android.common.function.receiver;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.SDKUserMgr;

/**
 * 设置用户语言返回后重新查询数据
 */
class LanguageReturnListener implements SDKUserMgr.OnSetUserLanguageReturnListener {

    final LanguageBoradcastReceiver receiver;

    LanguageReturnListener(LanguageBoradcastReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onUserLanguageReturn(String code, String message) {
        LogEx.d(receiver.tag, " onUserLanguageReturn : arg0 = " + code + ",arg1 = " + message);
        receiver.queryUser();
        receiver.queryColumns();
        receiver.queryInteractiveColumns();
    }
}
