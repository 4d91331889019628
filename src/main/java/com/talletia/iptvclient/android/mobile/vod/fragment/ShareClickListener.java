/*
 * Opens the share UI for the movie shown in the detail fragment, provided vodBean is loaded and
 * canOperate is set. With the SupportFaceBook property at "1" it builds a video-detail link,
 * message and poster URL and shows SharePopupWindow; otherwise it opens RecordDurationDialog,
 * whose choice is handled by ShareDialogCallback.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.text.TextUtils;
import android.view.View;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.common.config.ConfigMgr;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.login.SDKLoginMgr;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.util.DensityUtils;
import com.talletia.iptvclient.android.mobile.share.popup.RecordDurationDialog;
import com.talletia.iptvclient.android.mobile.share.popup.SharePopupWindow;
import com.talletia.iptvclient.common.uiframe.UiFrameConfig;

class ShareClickListener implements View.OnClickListener {
    final DetailMovieInfoFragment fragment;

    ShareClickListener(DetailMovieInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (this.fragment.vodBean != null && this.fragment.canOperate) {
            if ("1".equals(ConfigMgr.readPropertie("SupportFaceBook"))) {
                String detailUrl = "http://{easdomain}:{easport}/iptvepg/videodetail.jsp";
                // The SerIpAddress value is only logged; the link is built from EAS_Domain
                // instead.
                LogEx.d("DetailMovieInfoFragment", "SerIpAddress ==" + SDKLoginMgr.getInstance().getUserInfo("SerIpAddress"));
                String easDomain = UiFrameConfig.getValue("EAS_Domain");
                LogEx.d("DetailMovieInfoFragment", "eas_dns=" + easDomain);
                if (easDomain == null || TextUtils.isEmpty(easDomain)) {
                    easDomain = "0:0";
                }
                // The template's whole scheme, host and port prefix is replaced by the EAS_Domain
                // value, so the link is that value followed by /iptvepg/videodetail.jsp.
                detailUrl = detailUrl.replace("http://{easdomain}:{easport}", easDomain);
                // The query names the item by vodBean's program code and program type.
                String shareUrl = detailUrl + "?videoid=" + this.fragment.vodBean.getProgramCode() + "&videotype=" + this.fragment.vodBean.getProgramType();
                String title = this.fragment.titleView.getText().toString();
                // The program name wins over the title view text whenever it is non-empty.
                if (!TextUtils.isEmpty(this.fragment.vodBean.getProgramName())) {
                    title = this.fragment.vodBean.getProgramName();
                }
                String message = StringResolver.getString(R.string.let_us_watch) + " " + title + " " + StringResolver.getString(R.string.on_app_click_link_below);
                String posterUrl = DensityUtils.getPosterUrl(3, this.fragment.videoDetail.getPosterfilelist());
                new SharePopupWindow(this.fragment.activity, message, shareUrl, posterUrl, title, null, null).show(this.fragment.anchorView);
                return;
            }
            // The fragment's anchorView positions both the share popup and the duration dialog.
            new RecordDurationDialog(this.fragment.activity, new ShareDialogCallback(this)).show(this.fragment.anchorView);
        }
    }
}
