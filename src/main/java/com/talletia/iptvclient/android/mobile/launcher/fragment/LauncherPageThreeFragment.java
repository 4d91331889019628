/*
 * Final introduction page. onAttach stores the host activity, onCreateView builds the button, and
 * onActivityCreated reads an optional videoid from the launching intent's URI before wiring the
 * button to StartMainClickListener. That listener reads the activity and videoId fields directly,
 * which is why they are package-private. Android runs these callbacks in that order, so the button
 * exists before the listener is set.
 */
package com.talletia.iptvclient.android.mobile.launcher.fragment;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.log.LogEx;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

public class LauncherPageThreeFragment
  extends SupportFragment
{
  /**
   * Set in onAttach; when it is still null, onActivityCreated returns early and the button gets no
   * click listener.
   */
  Activity activity;
  private ImageView launcherImage;
  private Button experienceButton;
  /**
   * Stays empty unless the launching URI carries a videoid parameter.
   */
  String videoId = "";
  
  @Override
  public void onActivityCreated(Bundle savedInstanceState)
  {
    super.onActivityCreated(savedInstanceState);
    if (this.activity == null)
    {
      LogEx.w("LauncherPageThreeFragment", "mActivityLauncherPager is null");
      return;
    }
    // A video id passed in the launching URI is forwarded to the main screen
    if (this.activity.getIntent() != null)
    {
      Uri uri = this.activity.getIntent().getData();
      if (uri != null) {
        // getQueryParameter returns null when the parameter is absent, so videoId can become null
        // here.
        this.videoId = uri.getQueryParameter("videoid");
      }
    }
    this.experienceButton.setOnClickListener(new StartMainClickListener(this));
  }
  
  @Override
  public void onAttach(Activity activity)
  {
    super.onAttach(activity);
    this.activity = activity;
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View view = inflater.inflate(R.layout.fragment_launcher_page_three, null);
    this.launcherImage = ((ImageView)view.findViewById(R.id.imgbtn_launcher));
    // The button shares the btn_i_know id used on page one but is labelled with the experience
    // text.
    this.experienceButton = ((Button)view.findViewById(R.id.btn_i_know));
    this.experienceButton.setText(StringResolver.getString(R.string.experience));
    ViewUtils.adaptView(this.experienceButton);
    return view;
  }
  
  @Override
  public void onResume()
  {
    super.onResume();
  }
}
