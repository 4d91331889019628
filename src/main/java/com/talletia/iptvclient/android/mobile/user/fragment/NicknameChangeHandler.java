/*
 * Turns result codes posted by the nickname-change fragment into toasts on the handler's thread.
 * Code 0 reports success and pops the fragment's back stack. Code 1 reports a plain failure. Code
 * 2 reports failure with an extra suffix. Any other code is ignored.
 */
package com.talletia.iptvclient.android.mobile.user.fragment;

import android.os.Handler;
import android.os.Message;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;

class NicknameChangeHandler extends Handler {
    final AccountChangeNicknameFragment fragment;

    NicknameChangeHandler(AccountChangeNicknameFragment accountchangenicknamefragment) {
        fragment = accountchangenicknamefragment;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                ToastHelper.getInstance().show(R.string.nickname_modify_sucess);
                LogEx.d("AccountChangeNicknameFragment", "Change user nickname sucess!");
                // Falling into default only reaches its break, so success does nothing beyond the
                // toast, log and pop.
                fragment.getFragmentManager().popBackStack();
                // fall through

            default:
                break;

            case 1:
                ToastHelper.getInstance().show(R.string.nickname_modify_fail);
                break;

            case 2:
                // The failure string and the literal "http code" are joined with no separator, and
                // no code value is added.
                String s = (new StringBuilder()).append(StringResolver.getString(R.string.nickname_modify_fail)).append("http code").toString();
                ToastHelper.getInstance().show(s);
                break;
        }
    }
}
