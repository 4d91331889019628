/*
 * Runs off the UI thread after a send-code click, posting one tick per second to the send button
 * for 60 seconds and then moving the fragment into ResendState.
 */
package com.talletia.iptvclient.android.mobile.login.sms.view;

class CountdownTask implements Runnable
{

    final SendCodeClickListener clickListener;

    CountdownTask(SendCodeClickListener clickListener)
    {
        this.clickListener = clickListener;
    }

    @Override
    public void run()
    {
        int count = 60;
        while (count > 0)
        {
            clickListener.fragment.sendCodeButton.post(new CountdownTickTask(this, count));
            try
            {
                // An interrupt only cuts this wait short; the loop still decrements and carries
                // on.
                Thread.sleep(1000);
            } catch (InterruptedException e)
            {
                e.printStackTrace();
            }
            count--;
        }
        clickListener.fragment.state = clickListener.fragment.new ResendState();
        clickListener.fragment.state.execute();
    }
}
