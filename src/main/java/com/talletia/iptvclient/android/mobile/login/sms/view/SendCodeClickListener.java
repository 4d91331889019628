/*
 * On a send-code click, stores the typed number on the fragment, asks the presenter to send a
 * code, enters SendingState and starts the 60-second countdown thread. The countdown does not wait
 * for the server's reply.
 */
package com.talletia.iptvclient.android.mobile.login.sms.view;

import android.view.View;

class SendCodeClickListener implements View.OnClickListener
{

    final LoginSMSFragment fragment;

    SendCodeClickListener(LoginSMSFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        // The number is kept on the fragment because the later login reply is completed with it.
        fragment.phoneNumber = fragment.phoneEditText.getText().toString();
        fragment.presenter.sendCode(fragment.phoneNumber);
        fragment.state = fragment.new SendingState();
        fragment.state.execute();
        new Thread(new CountdownTask(this)).start();
    }
}
