/*
 * Click handler for the second page's button: it asks the hosting LauncherPageActivity to show
 * page index 2, so the fragment must be attached to that activity or the cast fails.
 */
package com.talletia.iptvclient.android.mobile.launcher.fragment;

import android.view.View;

import com.talletia.iptvclient.android.mobile.launcher.activity.LauncherPageActivity;

class PageTwoClickListener
  implements View.OnClickListener
{
  final LauncherPageTwoFragment fragment;
  
  PageTwoClickListener(LauncherPageTwoFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onClick(View view)
  {
    ((LauncherPageActivity)this.fragment.getActivity()).setCurrentPage(2);
  }
}
