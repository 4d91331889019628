/*
 * Updates the send button's text with the seconds left; it runs on the UI thread because
 * CountdownTask posts it to the button.
 */
package com.talletia.iptvclient.android.mobile.login.sms.view;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;

class CountdownTickTask implements Runnable
{

    final CountdownTask owner;
    final int remainingSeconds;

    CountdownTickTask(CountdownTask owner, int remainingSeconds)
    {
        this.owner = owner;
        this.remainingSeconds = remainingSeconds;
    }

    @Override
    public void run()
    {

        // remainingSeconds goes from 60 down to 1 across the ticks and is filled into the
        // count_down_clock_tip format.
        String countDescription = String.format(StringResolver.getString(R.string.count_down_clock_tip), remainingSeconds);
        owner.clickListener.fragment.sendCodeButton.setText(countDescription);
    }
}
