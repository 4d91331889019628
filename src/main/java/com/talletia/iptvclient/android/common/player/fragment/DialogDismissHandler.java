/*
 * Maps message codes from the fragment's handler to UI actions. Codes 1, 2 and 4 dismiss the hint,
 * tip and notice dialogs, and code 3 hides the channel list. Other codes are ignored.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * 窗口隐藏Handler
 * 
 */
class DialogDismissHandler extends Handler
{
    final SinglePlayerFragment singlePlayerFragment;

    DialogDismissHandler(SinglePlayerFragment _singlePlayerFragment)
    {
        singlePlayerFragment = _singlePlayerFragment;
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 1:
                // The null and isShowing checks make a delayed message harmless if the dialog was
                // never created or is already closed.
                if (singlePlayerFragment.hintDialog != null && singlePlayerFragment.hintDialog.isShowing())
                {
                    singlePlayerFragment.hintDialog.dismiss();
                }
                break;
            
            case 2:
                if (singlePlayerFragment.tipDialog != null && singlePlayerFragment.tipDialog.isShowing())
                {
                    singlePlayerFragment.tipDialog.dismiss();
                }
                break;
            
            case 3:
                singlePlayerFragment.hideChannelList();
                break;
            
            case 4:
                if (singlePlayerFragment.noticeDialog != null && singlePlayerFragment.noticeDialog.isShowing())
                {
                    singlePlayerFragment.noticeDialog.dismiss();
                }
                break;
        }
    }
}
