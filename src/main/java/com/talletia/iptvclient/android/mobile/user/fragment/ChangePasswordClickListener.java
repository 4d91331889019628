/*
 * Opens UserChangePasswordActivity when the change-password entry is tapped; it is started with
 * startActivity, so no result comes back to the fragment.
 */
package com.talletia.iptvclient.android.mobile.user.fragment;

import android.content.Intent;
import android.view.View;

import com.talletia.iptvclient.android.mobile.user.activity.UserChangePasswordActivity;

class ChangePasswordClickListener implements View.OnClickListener {

  final AccountFragment fragment;

  ChangePasswordClickListener(AccountFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(final View v) {
    fragment.startActivity(new Intent(fragment.getActivity(), UserChangePasswordActivity.class));
  }
}
