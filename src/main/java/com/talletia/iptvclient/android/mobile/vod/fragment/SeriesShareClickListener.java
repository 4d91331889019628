/*
 * Opens the share flow for the shown series once vodBean and videoInfo are loaded and sharing is
 * enabled. When the "SupportFaceBook" property is "1", it builds a detail-page link, a text and a
 * poster URL and shows SharePopupWindow directly. Otherwise it asks for a clip length in
 * RecordDurationDialog and leaves the rest to ShareTimeListener.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.text.TextUtils;
import android.view.View;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.common.config.ConfigMgr;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.function.session.CookieHelper;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.util.DensityUtils;
import com.talletia.iptvclient.android.mobile.share.popup.RecordDurationDialog;
import com.talletia.iptvclient.android.mobile.share.popup.SharePopupWindow;
import com.talletia.iptvclient.common.uiframe.UiFrameConfig;

class SeriesShareClickListener implements View.OnClickListener {
    /**
     * Package-visible so that ShareTimeListener can read the fragment.
     */
    final DetailSeriesInfoFragment fragment;

    SeriesShareClickListener(DetailSeriesInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.vodBean == null || !fragment.shareEnabled || fragment.videoInfo == null) {
            return;
        }
        String supportFaceBook = ConfigMgr.readPropertie("SupportFaceBook");
        if ("1".equals(supportFaceBook)) {
            String EAG_DOMAIN =  UiFrameConfig.getValue("EAS_Domain");
            LogEx.d("AccountPersonDetailInfoFragment","eas_dns="+EAG_DOMAIN);
            String SHARE_URL = "http://{easdomain}:{easport}/iptvepg/videodetail.jsp";
            if(EAG_DOMAIN == null || EAG_DOMAIN.length() == 0) {
                EAG_DOMAIN = "0:0";
            }
            SHARE_URL = SHARE_URL.replace(
                    "http://{easdomain}:{easport}",
                    EAG_DOMAIN);
            SHARE_URL +="?videoid=" + fragment.videoInfo.getProgramCode()
                    + "&videotype=" + fragment.videoInfo.getProgramType();
            String videoName = fragment.titleView.getText().toString();
            // The program name from videoInfo replaces the on-screen title whenever it is not
            // empty.
            if (!TextUtils.isEmpty(fragment.videoInfo.getProgramName())) {
                videoName = fragment.videoInfo.getProgramName();
            }
            String shareTitle="";
            shareTitle = StringResolver
                    .getString(R.string.let_us_watch)
                    + " "
                    + videoName
                    + " "
                    + StringResolver
                    .getString(R.string.on_app_click_link_below);

            String image = DensityUtils.getPosterUrl(3,fragment.seriesBean.getPosterfilelist());
            String imageURL = "";
            // A poster path that contains "/image" is cut at that point and joined to the image
            // server URL, so "a/b/image/p.jpg" becomes base + "/image/p.jpg". Any other path gets
            // "/image/" inserted between base and path.
            int index= image.indexOf("/image", 0);
            String baseUrl = CookieHelper.getImageServerUrl();
            if(index != -1) {
                imageURL = baseUrl + image.substring(index);
            }else {
                imageURL = baseUrl
                        + "/image/"
                        + image;

            }
            SharePopupWindow sharePop = new SharePopupWindow(
                    fragment.activity, shareTitle, SHARE_URL, imageURL, videoName,
                    null, null);
            sharePop.show(fragment.anchorView);
        } else {
            RecordDurationDialog mDurationDialog = new RecordDurationDialog(
                    fragment.activity, new ShareTimeListener(this));
            mDurationDialog.show(fragment.anchorView);
        }
    }
}
