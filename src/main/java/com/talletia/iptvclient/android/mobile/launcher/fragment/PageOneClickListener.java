/*
 * Click handler for the first page's button: it asks the hosting LauncherPageActivity to show page
 * index 1, so the fragment must be attached to that activity or the cast fails.
 */
package com.talletia.iptvclient.android.mobile.launcher.fragment;

import android.view.View;

import com.talletia.iptvclient.android.mobile.launcher.activity.LauncherPageActivity;

class PageOneClickListener
  implements View.OnClickListener
{
  final LauncherPageOneFragment fragment;
  
  PageOneClickListener(LauncherPageOneFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onClick(View view)
  {
    ((LauncherPageActivity)this.fragment.getActivity()).setCurrentPage(1);
  }
}
