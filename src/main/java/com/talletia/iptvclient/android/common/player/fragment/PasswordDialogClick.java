/*
 * Checks the password typed into the child-lock dialog. A match plays the channel at the stored
 * row and closes the dialog. A config value of "2" closes it without playing. Anything else clears
 * the input and shows the wrong-password tip, and the dialog stays open.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import android.content.DialogInterface;
import android.widget.EditText;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.customview.alert.dialogs.common.InputDialog;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.common.uiframe.UiFrameConfig;

class PasswordDialogClick implements DialogInterface.OnClickListener {
    final PlayerFragment fragment;
    final EditText input;
    final int position;
    final InputDialog dialog;
    PasswordDialogClick(PlayerFragment fragment, EditText input, int position, InputDialog v) {
        this.fragment = fragment;
           this.input = input;
           this.position = position;
           this.dialog = v;
       }

       @Override
       public void onClick(DialogInterface dialog, int which) {
           String pwd = input.getText().toString();
           // userConfig must not be null here, and position must still be a valid index into
           // channelList when the button is pressed.
           if (pwd.equals(fragment.userConfig.getProfilePassword())) {
               String code = fragment.channelList.get(position).getChannelcode();
               fragment.playChannel(code);
               this.dialog.dismiss();
               fragment.setLockDialogShowing(false);
           } else if ("2".equals(UiFrameConfig.getValue("Innovative_Service_Flag"))) {
               this.dialog.dismiss();
               fragment.setLockDialogShowing(false);
           } else {
               // Clearing the field makes the next attempt start from an empty input.
               input.setText("");
               this.dialog.setTips(StringResolver.getString(R.string.limitpwd_is_wrong));
           }
       }
}
