/*
 * Builds a share dialog that sits at the bottom of the screen at full width, using the share popup
 * layout, and wires each platform entry to its own click listener. The constructor stores the
 * title, text, URL, description and image in package-private fields and creates one SnsShareSender
 * for the activity, all before any listener is attached. Each listener is given this dialog. A
 * config property chooses whether the Facebook container or the filter container is shown.
 */
package com.talletia.iptvclient.android.mobile.share.popup;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.mobile.share.sns.SnsShareSender;
import com.video.androidsdk.common.config.ConfigMgr;

/** Bottom-sheet dialog of share platforms, with the same entries as SharePopupWindow. */
public class ShareOptionsDialog extends Dialog {
  int shareType = 0;
  String shareTitle;
  String shareText;
  String shareUrl;
  String shareDesc;
  Bitmap shareImage;
  SnsShareSender shareSender;

  public ShareOptionsDialog(Activity activity, String shareTitle, String shareText, String shareUrl,
      String shareDesc, Bitmap shareImage) {
    super(activity);
    this.shareTitle = shareTitle;
    this.shareText = shareText;
    this.shareUrl = shareUrl;
    this.shareDesc = shareDesc;
    this.shareImage = shareImage;
    shareSender = new SnsShareSender(activity);
    // Android only accepts a window feature request before content is added, so this has to come
    // before setContentView.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    View view = getLayoutInflater().inflate(R.layout.video_popup_share, null);
    setContentView(view);
    Window window = getWindow();
    // The width and gravity are set after setContentView, so the layout's wrap-content sizing does
    // not shrink the dialog back to a centred box.
    if (window != null) {
      window.setGravity(Gravity.BOTTOM);
      window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
    // TextUtils.equals accepts null. Any value other than exactly "1", including a missing one,
    // hides the Facebook container and shows the filter container.
    boolean facebook = TextUtils.equals("1", ConfigMgr.readPropertie("SupportFaceBook"));
    view.findViewById(R.id.ll_filter_container).setVisibility(facebook ? View.GONE : View.VISIBLE);
    view.findViewById(R.id.ll_facebook_container).setVisibility(facebook ? View.VISIBLE : View.GONE);
    view.findViewById(R.id.btn_cancel).setOnClickListener(new ShareOptionsCancelListener(this));
    view.findViewById(R.id.ll_wechat).setOnClickListener(new ShareOptionsZeroListener(this));
    view.findViewById(R.id.ll_wechat_session).setOnClickListener(new ShareOptionsOneListener(this));
    view.findViewById(R.id.ll_qq).setOnClickListener(new ShareOptionsTwoListener(this));
    view.findViewById(R.id.ll_qq_zone).setOnClickListener(new ShareOptionsThreeListener(this));
    view.findViewById(R.id.ll_weibo).setOnClickListener(new ShareOptionsFourListener(this));
    view.findViewById(R.id.ll_facebook).setOnClickListener(new ShareOptionsNoTypeListener(this));
  }
}
