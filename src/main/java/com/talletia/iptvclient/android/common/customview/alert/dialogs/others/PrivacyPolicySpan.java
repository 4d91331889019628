/*
 * Clickable text span that, when clicked, opens HostActivity with the extra "fragmenttype" set to
 * "PrivacyPolicy". The intent's context comes from the PrivacyProtectDialog's getActivity, and the
 * dialog's startActivity launches it.
 */
package com.talletia.iptvclient.android.common.customview.alert.dialogs.others;

import android.content.Intent;
import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

import com.talletia.iptvclient.android.mobile.HostActivity;

class PrivacyPolicySpan extends ClickableSpan {
    final PrivacyProtectDialog dialog;
    PrivacyPolicySpan(PrivacyProtectDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(dialog.getActivity(), HostActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("fragmenttype", "PrivacyPolicy");
        intent.putExtras(bundle);
        dialog.startActivity(intent);
    }
}
