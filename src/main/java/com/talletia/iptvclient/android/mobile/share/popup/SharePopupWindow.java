/*
 * Shows a share sheet anchored to the bottom of the screen for a title, text, link, description
 * and bitmap, and hands the chosen target to SnsShareSender. The constructor stores the share
 * data, inflates the layout and sets the window options. It then looks up and labels the target
 * views, binds one listener to each target, and last creates the sender. The listeners read the
 * package-private share fields and shareSender directly when they are clicked. Config properties
 * decide which targets appear, and exactly one of two containers is shown: the regular target row
 * or a Facebook container. show dims the activity window to half opacity, and dismiss restores
 * full opacity.
 */
package com.talletia.iptvclient.android.mobile.share.popup;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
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
import com.video.androidsdk.common.config.ConfigMgr;
import com.video.androidsdk.sns.ISNSActionListener;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.mobile.share.sns.SnsShareSender;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

public class SharePopupWindow extends PopupWindow {

  private Activity activity;
  private ISNSActionListener shareListener;
  private LayoutInflater inflater;
  private View contentView;
  private LinearLayout wechatLayout;
  private LinearLayout wechatSessionLayout;
  private LinearLayout qqLayout;
  private LinearLayout qqZoneLayout;
  private LinearLayout weiboLayout;
  private LinearLayout filterContainer;
  private LinearLayout facebookContainer;
  private LinearLayout facebookLayout;
  private Button cancelButton;
  // 分享类型（微信朋友圈，微信好友，QQ，QQ空间..）
  int shareType = 0;
  // 分享标题
  String shareTitle;
  // 分享描述
  String shareText;
  // 分享链接
  String shareUrl;
  /**
   * Sent, together with the title and text, to the WeChat and WeChat session calls; the QQ, QZone
   * and Weibo calls take only the title and image.
   */
  String shareDesc;
  /**
   * Passed to the WeChat, WeChat session, QQ, QZone and Weibo share calls made by this package's
   * listeners.
   */
  Bitmap shareImage;
  // 分享处理类
  SnsShareSender shareSender;

  /**
   * 构造函数
   * 
   * @param activity display dialog
   */
  public SharePopupWindow(Activity activity, String shareTitle, String shareText, String shareUrl,
      String shareDesc, Bitmap shareImage, ISNSActionListener listener) {
    super(activity);
    this.activity = activity;
    this.shareTitle = shareTitle;
    this.shareText = shareText;
    this.shareUrl = shareUrl;
    this.shareDesc = shareDesc;
    this.shareImage = shareImage;
    this.shareListener = listener;
    inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Inflated with a null parent, so the layout's root size attributes are ignored and the width
    // and height set below decide the popup's size.
    contentView = inflater.inflate(R.layout.video_popup_share, null);
    // 设置弹出窗体的View
    this.setContentView(contentView);
    // 设置弹出窗体的宽
    this.setWidth(LayoutParams.MATCH_PARENT);
    // 设置弹出窗体的高
    this.setHeight(LayoutParams.WRAP_CONTENT);
    // 设置弹出窗体可点击
    this.setBackgroundDrawable(new BitmapDrawable());
    // The background drawable set just above lets an outside touch or the back key close the popup
    // on older platform versions; focusable lets the popup receive key events.
    this.setOutsideTouchable(true);
    this.setFocusable(true);
    this.setAnimationStyle(R.style.mypopwindow_anim_bottom_up);
    initViews();
    bindListeners();
    // The sender is created after bindListeners, which works because the listeners read
    // shareSender only when clicked and not when they are bound.
    shareSender = new SnsShareSender(activity);
  }

  /**
   * 初始化视图和显示文字
   */
  private void initViews() {
    // These two containers are alternatives; the SupportFaceBook check below makes exactly one of
    // them visible.
    filterContainer = (LinearLayout) contentView.findViewById(R.id.ll_filter_container);
    facebookContainer = (LinearLayout) contentView.findViewById(R.id.ll_facebook_container);

    cancelButton = (Button) contentView.findViewById(R.id.btn_cancel);
    wechatLayout = (LinearLayout) contentView.findViewById(R.id.ll_wechat);
    wechatSessionLayout = (LinearLayout) contentView.findViewById(R.id.ll_wechat_session);
    qqLayout = (LinearLayout) contentView.findViewById(R.id.ll_qq);
    qqZoneLayout = (LinearLayout) contentView.findViewById(R.id.ll_qq_zone);
    weiboLayout = (LinearLayout) contentView.findViewById(R.id.ll_weibo);
    facebookLayout = (LinearLayout) contentView.findViewById(R.id.ll_facebook);
    ViewUtils.adaptView(cancelButton);
    ViewUtils.adaptView(wechatLayout);
    ViewUtils.adaptView(wechatSessionLayout);
    ViewUtils.adaptView(qqLayout);
    ViewUtils.adaptView(qqZoneLayout);
    ViewUtils.adaptView(weiboLayout);
    ViewUtils.adaptView(contentView.findViewById(R.id.ll_filter_container));
    ViewUtils.adaptView(contentView.findViewById(R.id.ll_facebook_container));

    ViewUtils.adaptView(contentView.findViewById(R.id.img_wechat));
    ViewUtils.adaptView(contentView.findViewById(R.id.txt_wechat));
    ViewUtils.adaptView(contentView.findViewById(R.id.line_bottom));
    ViewUtils.adaptView(contentView.findViewById(R.id.img_wechat_session));
    ViewUtils.adaptView(contentView.findViewById(R.id.txt_wechat_session));
    ViewUtils.adaptView(contentView.findViewById(R.id.img_qq));
    ViewUtils.adaptView(contentView.findViewById(R.id.txt_qq));
    ViewUtils.adaptView(contentView.findViewById(R.id.img_qq_zone));
    ViewUtils.adaptView(contentView.findViewById(R.id.txt_qq_zone));
    ViewUtils.adaptView(contentView.findViewById(R.id.img_weibo));
    ViewUtils.adaptView(contentView.findViewById(R.id.txt_weibo));
    ViewUtils.adaptView(contentView.findViewById(R.id.img_facebook));
    ViewUtils.adaptView(contentView.findViewById(R.id.txt_facebook));

    // A target is hidden only when its property reads exactly "0"; a missing property, or a value
    // such as "1" or "", leaves it visible, because TextUtils.equals returns false against null or
    // any other string.
    if (TextUtils.equals("0", ConfigMgr.readPropertie("SupportWeiboShare"))) {
      weiboLayout.setVisibility(View.GONE);
    }
    if (TextUtils.equals("0", ConfigMgr.readPropertie("SupportQQShare"))) {
      qqLayout.setVisibility(View.GONE);
    }
    if (TextUtils.equals("0", ConfigMgr.readPropertie("SupportQZoneShare"))) {
      qqZoneLayout.setVisibility(View.GONE);
    }
    // Facebook mode needs exactly "1": then the regular target row is hidden and the Facebook
    // container is shown; any other value, including a missing property, does the reverse.
    if (TextUtils.equals("1", ConfigMgr.readPropertie("SupportFaceBook"))) {
      filterContainer.setVisibility(View.GONE);
      facebookContainer.setVisibility(View.VISIBLE);
    }else{
      filterContainer.setVisibility(View.VISIBLE);
      facebookContainer.setVisibility(View.GONE);
    }

    // Labels come from StringResolver at runtime, so the text the layout supplies is replaced for
    // each label that is set here.
    TextView weChatFriendText = (TextView) contentView.findViewById(R.id.txt_wechat);
    TextView weChatCircleText = (TextView) contentView.findViewById(R.id.txt_wechat_session);
    TextView qqText = (TextView) contentView.findViewById(R.id.txt_qq);
    TextView qzoneText = (TextView) contentView.findViewById(R.id.txt_qq_zone);
    TextView weiBoText = (TextView) contentView.findViewById(R.id.txt_weibo);
    TextView facebookText = (TextView) contentView.findViewById(R.id.txt_facebook);

    weChatFriendText.setText(StringResolver.getString(R.string.common_wechat));
    weChatCircleText.setText(StringResolver.getString(R.string.common_wechat_session));
    weiBoText.setText(StringResolver.getString(R.string.common_weibo));
    facebookText.setText(StringResolver.getString(R.string.common_facebook));
    // This looks up the same btn_cancel view already held in cancelButton.
    Button btnCancel = (Button) contentView.findViewById(R.id.btn_cancel);
    btnCancel.setText(StringResolver.getString(R.string.common_cancel_lower));
  }

  /**
   * 为界面上的不同模块绑定监听器
   */
  private void bindListeners() {
    // Each listener is named after the shareType it writes: Two for QQ (2), Three for QZone (3),
    // Four for Weibo (4), Zero for WeChat (0) and One for the WeChat session (1).
    cancelButton.setOnClickListener(new SharePopupCancelListener(this));
    qqLayout.setOnClickListener(new SharePopupTwoListener(this));
    qqZoneLayout.setOnClickListener(new SharePopupThreeListener(this));
    weiboLayout.setOnClickListener(new SharePopupFourListener(this));
    wechatLayout.setOnClickListener(new SharePopupZeroListener(this));
    wechatSessionLayout.setOnClickListener(new SharePopupOneListener(this));
    facebookLayout.setOnClickListener(new SharePopupNoTypeListener(this));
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
    // The activity is used without a null check, so it must be non-null; a missing window only
    // skips the dimming, and the popup is still shown.
    Window window = activity.getWindow();
    if (null != window) {
      WindowManager.LayoutParams params = window.getAttributes();
      // Half opacity on the whole activity window forms the dimmed backdrop; dismiss sets it back
      // to 1.
      params.alpha = 0.5f;
      window.setAttributes(params);
    }
    // Only in landscape does the content ask for immersive full screen with the status and
    // navigation bars hidden, so they stay hidden while the sheet is up.
    if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
      // 设置隐藏
      final int flags = View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
          | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
          | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
      contentView.setSystemUiVisibility(flags);
    }
    // 显示窗口
    this.showAtLocation(view, Gravity.BOTTOM, 0, 0);
  }

  @Override
  public void dismiss() {

    // The window is brightened again before super.dismiss. A missing window skips only that step,
    // so the popup still closes; each target listener relies on this before it shares.
    Window window = activity.getWindow();
    if (null != window) {
      WindowManager.LayoutParams params = window.getAttributes();
      params.alpha = 1f;
      window.setAttributes(params);
    }
    super.dismiss();
  }

}
