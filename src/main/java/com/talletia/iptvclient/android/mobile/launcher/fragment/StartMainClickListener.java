/*
 * Click handler for the last introduction page. It starts MainActivity from the fragment's stored
 * activity, forwarding the fragment's videoId as the "pcode" extra when present, then finishes the
 * launcher activity.
 */
package com.talletia.iptvclient.android.mobile.launcher.fragment;

import android.content.Intent;
import android.view.View;

import com.video.androidsdk.common.util.StringUtil;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.mobile.MainActivity;

class StartMainClickListener
  implements View.OnClickListener
{
  final LauncherPageThreeFragment fragment;
  
  StartMainClickListener(LauncherPageThreeFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onClick(View view)
  {
    LogEx.d("LauncherPageThreeFragment", "start MainActivity  else");
    Intent intent = new Intent(this.fragment.activity, MainActivity.class);
    // The extra is added only for a non-empty id, so MainActivity sees no "pcode" when the launch
    // URI had none.
    if (!StringUtil.isEmptyString(this.fragment.videoId)) {
      intent.putExtra("pcode", this.fragment.videoId);
    }
    this.fragment.activity.startActivity(intent);
    // Finishing after starting MainActivity keeps the introduction pages off the back stack.
    this.fragment.activity.finish();
  }
}
