/*
 * Builds a popup anchored to the bottom of the screen that lets the user pick a recording length
 * and reports 30 or 60 as an int through RecordDurationCallback. The constructor inflates the
 * layout and sets the window options. It then calls initViews to look up and label the views, and
 * bindListeners to attach one click listener to each option; bindListeners needs the views that
 * initViews stores. show dims the host activity's window to half opacity before it displays the
 * popup, and the overridden dismiss restores full opacity. Because of that override, each
 * listener's dismiss call also brightens the window again.
 */
package com.talletia.iptvclient.android.mobile.share.popup;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

public class RecordDurationDialog extends PopupWindow {

  /**
   * Receives the chosen length in seconds: 30 from the half-minute option, 60 from the one-minute
   * option.
   */
  public interface RecordDurationCallback {
     void onDurationSelected(int duration);
  }
  /**
   * 外部可提供具体实现和进行调用
   */
  RecordDurationCallback callback;
  
  private static String TAG = "VideoCaptureShareDialog";

  private Activity activity;

  private LayoutInflater inflater;

  private View contentView;

  private Button cancelButton;

  private LinearLayout oneMinuteLayout;
  private LinearLayout halfMinuteLayout;
  /**
   * 0.5分钟text 1分钟text
   */
  private TextView halfMinuteText;
  private TextView oneMinuteText;

  /**
   * The callback is stored as given; the option listeners call it without a null check, so a null
   * cb only fails when an option is tapped.
   */
  public RecordDurationDialog(Activity activity,RecordDurationCallback cb) {
    super();
    this.activity = activity;
    inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Inflated with a null parent, so the layout's root size attributes are not applied; the width
    // and height set below decide the popup's size.
    contentView = inflater.inflate(R.layout.video_capture_share_pop_dialog, null);
    callback=cb;
    // 设置弹出窗体的View
    this.setContentView(contentView);
    // 设置弹出窗体的宽
    this.setWidth(LayoutParams.MATCH_PARENT);
    // 设置弹出窗体的高
    this.setHeight(LayoutParams.WRAP_CONTENT);
    // 设置弹出窗体可点击
    this.setBackgroundDrawable(new BitmapDrawable());
    // The background drawable set just above matters here, because PopupWindow needs a background
    // to dismiss on an outside touch or the back key on older platform versions; focusable lets
    // the popup take key events.
    this.setOutsideTouchable(true);
    this.setFocusable(true);
    this.setAnimationStyle(R.style.mypopwindow_anim_bottom_up);
    initViews();
    bindListeners();
  }

  /**
   * 初始化视图和显示文字
   */
  private void initViews() {
    cancelButton = (Button) contentView.findViewById(R.id.btn_cancel);
    // The cancel label comes from StringResolver at runtime instead of from the layout text.
    cancelButton.setText(StringResolver.getString(R.string.common_cancel_lower));

    //0.5分钟和一分钟布局和文字TextView
    halfMinuteLayout = (LinearLayout) contentView.findViewById(R.id.ll_recordtime_half_minute);
    oneMinuteLayout = (LinearLayout) contentView.findViewById(R.id.ll_recordtime_one_minute);
    halfMinuteText = (TextView) contentView.findViewById(R.id.txt_half_minute);
    // 0.5分钟布局文字
    halfMinuteText.setText(StringResolver.getString(R.string.share_record_video_top_30s));
    oneMinuteText = (TextView) contentView.findViewById(R.id.txt_one_minute);
    // 1分钟布局文字
    oneMinuteText.setText(StringResolver.getString(R.string.share_record_video_top_60s));
    
    ViewUtils.adaptView(cancelButton);
    ViewUtils.adaptView(halfMinuteLayout);
    ViewUtils.adaptView(oneMinuteLayout);

    ViewUtils.adaptView(contentView.findViewById(R.id.ll_filter_container));
    ViewUtils.adaptView(contentView.findViewById(R.id.img_half_minute));
    ViewUtils.adaptView(halfMinuteText);
    ViewUtils.adaptView(contentView.findViewById(R.id.img_one_minute));
    ViewUtils.adaptView(oneMinuteText);
  }

  /**
   * 为界面上的不同模块绑定监听器
   */
  private void bindListeners() {
    // Each listener keeps this popup and calls dismiss before it does anything else, so the window
    // is at full brightness again before the callback runs.
    cancelButton.setOnClickListener(new RecordDurationCancelListener(this));
    oneMinuteLayout.setOnClickListener(new RecordOneMinuteListener(this));
    halfMinuteLayout.setOnClickListener(new RecordHalfMinuteListener(this));
  }

  /**
   * 
   * 调暗背景后从底部显示弹窗
   * 
   * @param view
   */

  public void show(View view) {
    // Resize mode lets the popup's window resize when a soft keyboard appears.
    this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    if (activity != null) {
      Window window = activity.getWindow();
      // With no window, the method returns before showAtLocation, so the popup is not shown at
      // all.
      if (null == window) {
        return;
      }
      WindowManager.LayoutParams params = window.getAttributes();
      // Setting alpha to 0.5 on the whole activity window gives the dimmed backdrop; dismiss sets
      // it back to 1.
      params.alpha = 0.5f;
      window.setAttributes(params);
    }
    // Only in landscape does the content ask for immersive full screen with the status and
    // navigation bars hidden, so showing the popup keeps those bars hidden; in portrait no flags
    // are set.
    if (activity != null && activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
      // 设置隐藏
      final int flags = View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
          | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
          | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
      contentView.setSystemUiVisibility(flags);
    }
    // 显示窗口
    this.showAtLocation(view, Gravity.BOTTOM, 0, 0);
  }

  /**
   * Restores the activity window's alpha to 1 and then closes the PopupWindow; if the activity has
   * no window, the method returns before super.dismiss.
   */
  @Override
  public void dismiss() {
    if (activity != null) {
      Window window = activity.getWindow();
      if (null == window) {
        return;
      }
      WindowManager.LayoutParams params = window.getAttributes();
      params.alpha = 1f;
      window.setAttributes(params);
    }
    super.dismiss();
  }

}
