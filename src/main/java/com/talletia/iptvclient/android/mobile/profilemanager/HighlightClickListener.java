/*
 * Opens the highlight editor page through the detail fragment's openHostActivity(). It passes the
 * profile code, the current highlight JSON and result code 1005 with the RETURN_RESULT_CODE flag.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.os.Bundle;
import android.view.View;

class HighlightClickListener implements View.OnClickListener {
  final ProfileManagerDetailFragment fragment;

  HighlightClickListener(ProfileManagerDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    // Without a profile code, the click does nothing.
    if (this.fragment.profileCode != null) {
      Bundle mBundle = new Bundle();
      mBundle.putString("profilecode", this.fragment.profileCode);
      mBundle.putString("highlightcc", this.fragment.highlightJson);
      mBundle.putInt("resultcode", 1005);
      mBundle.putString("resultflag", "RETURN_RESULT_CODE");
      mBundle.putString("fragmenttype", "highlight");
      this.fragment.openHostActivity(mBundle);
    }
  }
}
