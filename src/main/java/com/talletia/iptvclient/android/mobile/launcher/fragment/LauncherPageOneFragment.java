/*
 * First introduction page. onCreateView inflates the layout, sets the button label through
 * StringResolver, scales both views, and binds a click listener that moves the host pager to page
 * index 1.
 */
package com.talletia.iptvclient.android.mobile.launcher.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.ahmobile.android.tvclient.R;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

public class LauncherPageOneFragment
  extends SupportFragment
{
  private ImageView backgroundImage;
  private Button knowButton;
  
  private void bindListeners()
  {
    this.knowButton.setOnClickListener(new PageOneClickListener(this));
  }
  
  @Override
  public void onActivityCreated(Bundle savedInstanceState)
  {
    super.onActivityCreated(savedInstanceState);
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // Inflated without a parent; the ViewPager attaches the returned view itself.
    View view = inflater.inflate(R.layout.fragment_launcher_page_one, null);
    this.backgroundImage = ((ImageView)view.findViewById(R.id.imgvew_bg));
    this.knowButton = ((Button)view.findViewById(R.id.btn_i_know));
    this.knowButton.setText(StringResolver.getString(R.string.i_know));
    ViewUtils.adaptView(this.backgroundImage);
    ViewUtils.adaptView(this.knowButton);
    // Must follow the findViewById for knowButton, since bindListeners dereferences it.
    bindListeners();
    return view;
  }
  
  @Override
  public void onResume()
  {
    super.onResume();
  }
}
