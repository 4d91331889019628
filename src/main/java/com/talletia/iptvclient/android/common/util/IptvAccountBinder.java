/*
 * Runs the set-top-box binding flow and the query for users bound to the account.
 * showBindAccountDialog reads the box and device ids from an intent and builds a confirm dialog;
 * confirming calls bindStb, which shows a progress dialog and sends the bind request.
 * BindResultListener handles that reply and calls queryBindUser on success. queryBindUser's reply
 * goes to QueryBindUserListener, which writes the static bindUserList shared with this class.
 */
package com.talletia.iptvclient.android.common.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.common.util.StringUtil;
import com.video.androidsdk.service.SDKUserMgr;
import com.video.androidsdk.service.bean.BindSTBReq;
import com.talletia.iptvclient.android.common.function.session.CookieHelper;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.prefs.UserProfile;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;
import com.talletia.iptvclient.android.mobile.login.impl.LoginManager;
import com.talletia.iptvclient.android.common.customview.alert.dialogs.confirm.ConfirmDialog;
import com.talletia.iptvclient.common.uiframe.UiFrameConfig;

/**
 * Encapsulates IPTV account binding and querying logic.
 */
public class IptvAccountBinder
{
    static final String logTag = IptvAccountBinder.class.getSimpleName();

    /**
     * Last non-empty bound-user list read by QueryBindUserListener; it persists across queries and
     * is replaced only by a non-empty list.
     */
    static String bindUserList = "";

    public static void showBindAccountDialog(Intent intent, Context context,
            LoginManager loginCallback, UserProfile userInfo)
    {
        // A null intent does nothing and shows no toast.
        if (intent != null)
        {
            String stbid = intent.getStringExtra("stbid");
            String deviceid = intent.getStringExtra("deviceid");
            // Both extras must be non-empty; if either is missing, the user gets a toast instead
            // of a dialog.
            if (!StringUtil.isEmptyString(stbid)
                    && !StringUtil.isEmptyString(deviceid))
            {
                ConfirmDialog dlg = new ConfirmDialog(context,
                        R.style.FullScreenDialog,
                        R.layout.common_confirm_dialog, 0,
                        R.id.common_confirm_dlg_title,
                        R.id.common_confirm_dlg_content,
                        R.id.more_logout_dialog_ok,
                        R.id.more_logout_dialog_cancel,
                        new BindDialogListener(context, loginCallback, userInfo, stbid, deviceid));
                dlg.setTitle(StringResolver.getString(R.string.common_bind_account));
                dlg.setMessage(StringResolver.getString(R.string.account_bind_stb_for_sure));
                dlg.setPositiveText(StringResolver.getString(R.string.common_ok));
                dlg.setNegativeText(StringResolver.getString(R.string.common_cancel_lower));
            }
            else
            {
                ToastHelper.getInstance().show(StringResolver.getString(R.string.get_iptv_userID_failed));
            }
        }
    }

    static void bindStb(Context context, LoginManager loginCallback, UserProfile userInfo, String stbid, String deviceid)
    {
        ProgressDialog pd = ProgressDialog.show(context, "",
                StringResolver.getString(R.string.play_activity_play_load_data));

        // The box id goes into the request with the fixed second argument "1"; deviceid is kept
        // only for the result listener.
        BindSTBReq req = new BindSTBReq(stbid, "1");
        SDKUserMgr mgr = new SDKUserMgr();
        String impHostAddress = ServerAddress.getInstance()
                .getImpHostAddress();
        // The host comes from ServerAddress, and a slash joins it to the path.
        String url = String.format("%s/ottuserbind", impHostAddress);
        mgr.bindSTB(url, req, new BindResultListener(pd, context, userInfo, deviceid, loginCallback));
    }

    static void queryBindUser(final Context context, final UserProfile userInfo,final boolean isNeedToast)
    {
        SDKNetHTTPRequest httpReq = new SDKNetHTTPRequest();
        // The user id comes from UiFrameConfig rather than from userInfo; terminalflag is the
        // fixed "2".
        httpReq.setParam("userid", UiFrameConfig.getValue("UserID"));
        httpReq.setParam("terminalflag", "2");
        String impHostAddress = CookieHelper.getEpgBaseUrl();
        // No slash is added here, so the base URL from CookieHelper must already end with one for
        // the page path to be joined correctly.
        String url = String.format("%squerybinduser.jsp", impHostAddress);
        httpReq.startRequest(url, "Get", new QueryBindUserListener(userInfo, isNeedToast));
    }

}
