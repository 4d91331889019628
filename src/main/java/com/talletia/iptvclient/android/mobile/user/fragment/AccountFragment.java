/*
 * Runs the account screen. It shows the signed-in account name and whether a set-top box is bound,
 * and it binds an IPTV account, logs out, and changes the head image through the camera, the album
 * and a crop screen. onCreate registers the fragment on the EventBus and registers an image-path
 * broadcast receiver, and onDestroy releases both. onActivityCreated loads the user profile and
 * queries the binding. The awaitingResult flag decides whether onActivityResult treats a result as
 * part of the photo flow or as a bind result. tempImageFile is shared by takePhoto,
 * onActivityResult and the receiver.
 */
package com.talletia.iptvclient.android.mobile.user.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.bumptech.glide.Glide;
import com.video.androidsdk.common.AES;
import com.video.androidsdk.common.config.ConfigMgr;
import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.common.util.StringUtil;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.SDKUserMgr;
import com.video.androidsdk.service.bean.BindSTBReq;
import com.talletia.fragmentlib.SupportActivity;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.config.ErrorCodeMapper;
import com.talletia.iptvclient.android.common.config.state.StateCodes;
import com.talletia.iptvclient.android.mobile.profilemanager.circle.CircleCropTransformation;
import com.talletia.iptvclient.android.common.customview.photoalbum.clipphoto.PhotoClipActivity;
import com.talletia.iptvclient.android.common.eventbus.account.AccountEvent;
import com.talletia.iptvclient.android.common.eventbus.login.LoginReturnEvent;
import com.talletia.iptvclient.android.common.function.CountDownHelper;
import com.talletia.iptvclient.android.common.function.session.CookieHelper;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.prefs.UserProfile;
import com.talletia.iptvclient.android.common.util.AesUtil;
import com.talletia.iptvclient.android.common.util.DensityUtils;
import com.talletia.iptvclient.android.common.util.IntentUtil;
import com.video.androidsdk.common.Base64Encoder;
import com.talletia.iptvclient.android.common.util.AlertDialogs;
import com.talletia.iptvclient.android.common.util.ServerAddress;
import com.talletia.iptvclient.android.mobile.HostActivity;
import com.talletia.iptvclient.android.mobile.MainActivity;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;
import com.talletia.iptvclient.android.mobile.login.activity.LoginActivity;
import com.talletia.iptvclient.android.mobile.login.impl.LoginManager;
import com.talletia.iptvclient.common.uiframe.UiFrameConfig;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.io.File;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountFragment extends SupportFragment
{

    static String TAG = "AccountFragment";

    private ImageView accountHeadImage;
    private Button changePasswordButton;
    private TextView titleText;
    private TextView accountText;
    TextView accountIptvText;
    private Button logoutButton;
    TextView bindAccountText;
    private TextView accountInfoText;
    private RelativeLayout accountInfoLayout;
    private RelativeLayout bindAccountLayout;
    private Button sideMenuButton;
    private Button backButton;
    /**
     * Registered in onCreate and unregistered in onDestroy, so the two calls must stay paired.
     */
    private ImagePathReceiver imageReceiver;
    /**
     * Holds the EnableLogout setting, read in onCreate before onCreateView; initViews shows the
     * logout button only when it equals "1".
     */
    private String logoutEnabled;

    /**
     * Set by refreshBindState from the stored profile and sent by bindStb as the box id of its
     * BindSTBReq.
     */
    String boundStbId;
    boolean isBound = false;
    private boolean isInitLogin = false;
    /**
     * Defaults to true only when no arguments bundle is given; a bundle that lacks the
     * "isSideMenu" key turns it false.
     */
    private boolean isSideMenu = true;
    /**
     * stbId and deviceId are filled by handleSelectResult case 0, and stbId is saved to the
     * profile when a bind result returns "0".
     */
    String stbId;
    String deviceId;
    private LoginManager loginManager;
    UserProfile userInfoStore;
    private String guestName;

    /**
     * Evaluated once, when the class is initialised, from the current milliseconds, so every
     * capture in the same process reuses the same file name.
     */
    private final static String IMAGE_FILE_NAME = System.currentTimeMillis() + ".jpg";

    /**
     * Assigned by takePhoto only when external storage is mounted; stays null if no capture has
     * set it.
     */
    private File tempImageFile;
    private String imagePath;
    /**
     * While true, onActivityResult handles request codes 1, 2 and 3 as the photo flow and returns
     * without reaching the bind-result handling.
     */
    boolean awaitingResult = false;
    /**
     * Passed as the "optype" extra to the album screen and to the crop screen; reset to "3" in
     * onActivityCreated and after each new image arrives.
     */
    private String opType;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        logoutEnabled = ConfigMgr.readPropertie("EnableLogout");

        Bundle bundle = getArguments();
        if (null != bundle)
        {
            isInitLogin = bundle.getBoolean("IsInitLogin", false);
            isSideMenu = bundle.getBoolean("isSideMenu", false);
        }
        // Needed for the two onEventMainThread handlers to receive AccountEvent and
        // LoginReturnEvent.
        EventBus.getDefault().register(this);

        IntentFilter filter = new IntentFilter();
        filter.addAction("RETEN_OK");
        imageReceiver = new ImagePathReceiver();
        // The overload that takes RECEIVER_NOT_EXPORTED exists from API 33; it stops other apps'
        // broadcasts from reaching the receiver. Older versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= 33)
        {
            activity.registerReceiver(imageReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else
        {
            activity.registerReceiver(imageReceiver, filter);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.account_fragment, null);
        // initViews must run first, because bindListeners attaches listeners to the fields it
        // assigns.
        initViews(view);
        bindListeners();
        return view;
    }

    private void bindListeners()
    {
        backButton.setOnClickListener(new BackClickListener(this));

        sideMenuButton.setOnClickListener(new MainMenuClickListener(this));

        accountInfoLayout.setOnClickListener(new PersonalDetailClickListener(this));

        bindAccountLayout.setOnClickListener(new BindAccountClickListener(this));

        logoutButton.setOnClickListener(new LogoutClickListener(this));
        // Only the visibility depends on IsSupportChangePassword; the click listener is attached
        // either way.
        if ("1".equals(ConfigMgr.readPropertie("IsSupportChangePassword")))
        {
            changePasswordButton.setVisibility(View.VISIBLE);
        } else
        {
            changePasswordButton.setVisibility(View.GONE);
        }
        changePasswordButton.setOnClickListener(new ChangePasswordClickListener(this));
        accountHeadImage.setOnClickListener(new HeadFunctionClickListener(this));
    }


    private void initViews(View view)
    {
        sideMenuButton = (Button) view.findViewById(R.id.btnSideMenu);
        backButton = (Button) view.findViewById(R.id.btn_back);
        logoutButton = (Button) view.findViewById(R.id.lagout_btn);
        // Every label is set through StringResolver rather than taken from the layout.
        logoutButton.setText(StringResolver.getString(R.string.common_logout));
        changePasswordButton = (Button) view.findViewById(R.id.btn_change_password);
        changePasswordButton.setText(StringResolver.getString(R.string.common_change_password));
        accountInfoLayout = (RelativeLayout) view.findViewById(R.id.rl_account_info);
        bindAccountLayout = (RelativeLayout) view.findViewById(R.id.rl_bind_account);
        bindAccountText = (TextView) view.findViewById(R.id.bind_account_txt);
        // Starts with the unbind text until refreshBindState sets the real state.
        bindAccountText.setText(StringResolver.getString(R.string.account_unbind_account));
        titleText = (TextView) view.findViewById(R.id.title_txt);
        titleText.setText(StringResolver.getString(R.string.common_my_account));
        accountText = (TextView) view.findViewById(R.id.account_txt);
        accountIptvText = (TextView) view.findViewById(R.id.account_iptv_txt);
        accountHeadImage = (ImageView)view.findViewById(R.id.account_deafutl_img);

        accountInfoText = (TextView) view.findViewById(R.id.account_info_txt);
        accountInfoText.setText(StringResolver.getString(R.string.login_tag_subscription));

        // adaptView is applied view by view to scale each one for the screen.
        ViewUtils.adaptView(sideMenuButton);

        ViewUtils.adaptView(backButton);

        ViewUtils.adaptView(accountInfoLayout);

        ViewUtils.adaptView(bindAccountLayout);

        ViewUtils.adaptView(titleText);

        ViewUtils.adaptView(accountText);

        ViewUtils.adaptView(accountIptvText);

        ViewUtils.adaptView(changePasswordButton);

        ViewUtils.adaptView(accountInfoText);

        ViewUtils.adaptView(view.findViewById(R.id.title_rlayout));

        ViewUtils.adaptView(view.findViewById(R.id.rl_account_bg));
        ViewUtils.adaptView(view.findViewById(R.id.account_bg));
        ViewUtils.adaptView(view.findViewById(R.id.account_deafutl_img));

        ViewUtils.adaptView(view.findViewById(R.id.bind_account_txt));

        ViewUtils.adaptView(view.findViewById(R.id.lagout_btn));

        ViewUtils.adaptView(view.findViewById(R.id.login_guide_img));

        if ("1".equals(logoutEnabled))
        {
            logoutButton.setVisibility(View.VISIBLE);
        } else
        {
            logoutButton.setVisibility(View.GONE);
        }

        // Outside the side-menu context, the menu button is replaced by a back button.
        if (!isSideMenu)
        {
            sideMenuButton.setVisibility(View.GONE);
            backButton.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null)
        {
            // Drops the support library's saved fragment state, so child fragments are not
            // restored from it.
            savedInstanceState.remove("android:support:fragments");
        }
        // Creates userInfoStore and loginManager, which refreshBindState, the result handlers and
        // the event handlers dereference later.
        initUserInfo();
        queryBindUser();
        opType = "3";
        if ("1".equals(ConfigMgr.readPropertie("IsOpenHeadFunction"))){
            resetHeadImage();
        }

    }

    private void initUserInfo()
    {
        userInfoStore = new UserProfile(activity);
        loginManager = LoginManager.getInstance();
        guestName = ConfigMgr.readPropertie("GuestName");
        // The account name is shown only when it is non-empty and differs from the configured
        // guest name, so a guest session leaves the field as the layout set it.
        if (!TextUtils.isEmpty(userInfoStore.getAccountName())
                && !guestName.equals(userInfoStore.getAccountName()))
        {
            accountText.setText(userInfoStore.getAccountName());
        }
    }

    private void queryBindUser()
    {
        SDKNetHTTPRequest sdkNetHTTPRequest = new SDKNetHTTPRequest();
        // Response handling is in QueryAccountReturnListener. The format inserts no separator
        // before querybinduser.jsp, so the EPG base URL must already end with one.
        sdkNetHTTPRequest.setParam("userid", UiFrameConfig.getValue("UserID"));
        sdkNetHTTPRequest.setParam("terminalflag", "2");

        sdkNetHTTPRequest.startRequest(String.format("%squerybinduser.jsp",
                CookieHelper.getEpgBaseUrl()), "Get",
                new QueryAccountReturnListener(this));
    }

    /**
     * Returns at once without an activity. The single PopupMenuClickListener receives the popup,
     * so it can tell the camera, album, cancel and background clicks apart and dismiss the popup.
     */
    final void showPhotoPopup()
    {
        if(null == activity) return;
        View popView = LayoutInflater.from(activity).inflate(R.layout.account_head_popup, null);
        TextView tv_top = (TextView) popView
                .findViewById(R.id.txt_picture);

        TextView tv_camera = (TextView) popView
                .findViewById(R.id.btn_camera_pop_camera);
        TextView tv_photo = (TextView) popView
                .findViewById(R.id.btn_camera_pop_album);
        TextView tv_canceled = (TextView) popView
                .findViewById(R.id.btn_camera_pop_cancel);
        RelativeLayout popLayout = (RelativeLayout) popView
                .findViewById(R.id.camera_pop_layout);

        tv_top.setText(StringResolver.getString(R.string.pop_up_picture));
        tv_camera.setText(StringResolver.getString(R.string.pop_photo_camera));
        tv_photo.setText(StringResolver.getString(R.string.pop_photo_alunum));
        tv_canceled.setText(StringResolver.getString(R.string.common_cancel_lower));

        PopupWindow popupWindow = new PopupWindow(popView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_bottom_up);
        // Focusable and outside-touchable, together with the background drawable set below, let a
        // touch outside the popup dismiss it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        PopupMenuClickListener listener = new PopupMenuClickListener(this, popupWindow);

        tv_camera.setOnClickListener(listener);
        tv_photo.setOnClickListener(listener);
        tv_canceled.setOnClickListener(listener);
        popLayout.setOnClickListener(listener);

        // Translucent black, alpha 0x30 out of 0xFF, dims the area behind the sheet.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x30000000));

        Window window = activity.getWindow();
        if (window != null)
        {
            // The popup is anchored to the activity's content view at the bottom centre; with no
            // window it is never shown.
            popupWindow.showAtLocation((View) window.getDecorView()
                    .findViewById(android.R.id.content), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }

    }

    /**
     * Has no effect, so calls from onActivityCreated and the receiver change nothing.
     */
    private void resetHeadImage()
    {
        // Intentionally empty.
    }

    /**
     * open camera
     */
    public void takePhoto()
    {
        Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // check SD card is mounted
        if (isSdCardMounted())
        {
            // Without mounted storage the camera runs with no output file, and tempImageFile keeps
            // its earlier value.
            tempImageFile = new File(
                    Environment.getExternalStorageDirectory(), IMAGE_FILE_NAME);
            IntentUtil.putCameraOutput(activity, intentFromCapture, tempImageFile);
        }
        // Request code 1 is matched by the camera branch of onActivityResult.
        startActivityForResult(intentFromCapture, 1);
    }

    /**
     * select album Album
     */
    public void openAlbum()
    {
        // Started without a request code, so onActivityResult receives nothing from the album
        // screen. The image path comes into this fragment through ImagePathReceiver instead.
        Bundle mBundle = new Bundle();
        mBundle.putString("optype", opType);
        Intent it = new Intent(getActivity(), HostActivity.class);
        mBundle.putString("fragmenttype", "album");
        it.putExtras(mBundle);
        startActivity(it);
    }

    /**
     * Determines whether or not SD card is mounted
     *
     * @return Returns true if SD card is mounted; returns false otherwise.
     */
    private boolean isSdCardMounted()
    {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    @Override
    public void onDestroy()
    {
        // Mirrors the two registrations made in onCreate.
        EventBus.getDefault().unregister(this);
        activity.unregisterReceiver(imageReceiver);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Any cancelled or failed result ends both flows here and clears awaitingResult.
        if (resultCode != Activity.RESULT_OK)
        {
            awaitingResult = false;
            return;
        }
        if (awaitingResult)
        {
            if (resultCode == Activity.RESULT_OK)
            {
                // picked photo
                if (requestCode == 2)
                {
                    if (data != null)
                    {
                        Uri uri = data.getData();
                        if (uri != null)
                        {
                            String path = uri.getPath();
                            startPhotoClip(path, 2, opType);
                        }
                    }
                } else if (requestCode == 1)
                {
                    // check SD card is mounted
                    if (isSdCardMounted())
                    {
                        Uri uri = Uri.fromFile(tempImageFile);
                        String path = uri.getPath();
                        startPhotoClip(path, 1, opType);
                    } else
                    {
                        ToastHelper.getInstance().show(StringResolver.getString(R.string.toast_no_sd));
                    }
                } else if (requestCode == 3)
                {
                    // clipped photo
                    if (data != null)
                        imagePath = data.getStringExtra("path");
                    try
                    {
                        tempImageFile.delete();
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }
            return;
        }
        // Bind flow: the result carries "returncode" and "errormsg" extras. Code "0" saves stbId
        // and redraws the bind state.
        super.onActivityResult(requestCode, resultCode, data);
        String returnCode = data.getStringExtra("returncode");
        String errorMsg = data.getStringExtra("errormsg");
        if (returnCode.equals("0"))
        {
            /*save stbid info local*/
            userInfoStore.setStbId(stbId);
            refreshBindState();
            ToastHelper.getInstance().show(StringResolver.getString(R.string.connect_iptv_account_success));
        } else
        {
            // returncode must be numeric for parseInt. For example, "1001" with message m shows
            // the fail text followed by ErrorCodeMapper.getErrorMessage(m, 1001).
            String errorDetail = ErrorCodeMapper.getErrorMessage(errorMsg, Integer.parseInt(returnCode));
            ToastHelper.getInstance().show(StringResolver.getString(R.string.connect_iptv_account_fail) + errorDetail);
            LogEx.d(TAG, "bind iptvaccount resultCode=" + resultCode
                    + "errormsg=" + errorMsg);
        }

    }

    /**
     * Request code 3 routes the cropped image back to onActivityResult. The flag is 1 for a camera
     * source and 2 for an album source, the same as the originating request codes.
     */
    public void startPhotoClip(String path, int flag, String optype)
    {
        Intent intent = new Intent(activity,
                PhotoClipActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("type", flag);
        intent.putExtra("optype", optype);
        startActivityForResult(intent, 3);
    }

    /**
     * Shows the loading indicator and sends the stored boundStbId with action "0" to the
     * ottuserbind endpoint; BindStbReturnListener receives the outcome.
     */
    final void bindStb()
    {
        SupportActivity activity = this.activity;
        activity.showLoading();
        BindSTBReq bindSTBReq = new BindSTBReq(boundStbId, "0");
        String url = String.format("%s/ottuserbind", ServerAddress.getInstance().getImpHostAddress());
        SDKUserMgr sdkUserMgr = new SDKUserMgr();
        sdkUserMgr.bindSTB(url, bindSTBReq, new BindStbReturnListener(this));
    }

    /**
     * Does nothing until initUserInfo has created userInfoStore. For example, a stored id "ABC"
     * sets isBound, shows the unbind label, and shows the box-name label followed by "ABC".
     */
    public void refreshBindState()
    {

        if (userInfoStore != null)
        {
            boundStbId = userInfoStore.getStbId();
            if (TextUtils.isEmpty(boundStbId))
            {
                isBound = false;
                bindAccountText.setText(StringResolver.getString(R.string.common_bind_account));
                accountIptvText.setVisibility(View.GONE);
            } else
            {
                isBound = true;
                bindAccountText.setText(StringResolver.getString(R.string.account_unbind_account));
                accountIptvText.setText(StringResolver.getString(R.string.account_stb_name) + boundStbId);
                accountIptvText.setVisibility(View.VISIBLE);

            }
        }
    }

    /**
     * Resets the login state, stops the countdown and clears the session. The loading indicator
     * shown here is hidden by the AccountEvent handler.
     */
    public void logout()
    {
        SupportActivity activity = this.activity;
        activity.showLoading();
        loginManager.setState(StateCodes.STATE_NONE);
        CountDownHelper.getInstance().cancel();
        loginManager.clearSession();

    }

    /**
     * Builds userId$$expiryHex$$operateType$$random, AES-encrypts it with a derived key and
     * Base64-encodes the result. Any failure or null output yields an empty string, which the
     * caller sends as is.
     */
    private String buildAuthString(String userId, String operateType)
    {
        String strBase = "";
        String strEncry = "";
        final String TAG_SEPARATOR = "$$";
        strBase = userId + TAG_SEPARATOR;
        Calendar calendar = Calendar.getInstance();
        // The expiry is one hour ahead, in Unix seconds, written in hexadecimal; 4096 seconds
        // would give "1000".
        calendar.add(Calendar.HOUR_OF_DAY, 1);
        String dateHex = Long
                .toHexString(calendar.getTimeInMillis() / 1000) + TAG_SEPARATOR;
        strBase += dateHex;
        strBase += (operateType + TAG_SEPARATOR);
        // Ten random characters make each token differ even within the same second.
        String randomCode = DensityUtils.randomString(10);
        strBase += randomCode;
        // getBytes uses the platform default charset.
        byte[] authArray = strBase.getBytes();
        String key = AES.getEncryptKey("communitykey");
        try
        {
            strEncry = Base64Encoder.encode(AesUtil.encrypt(authArray, key.getBytes()));
        } catch (Exception e)
        {
            e.printStackTrace();
            strEncry = "";
        }
        if (strEncry == null)
        {
            strEncry = "";
        }
        return strEncry;
    }

    /**
     * 绑定订购者userId,绑定该机顶盒
     * @param iptvuserid 机顶盒对应的userId
     */
    public void bindIptvAccount(String iptvuserid)
    {
        SupportActivity activity = this.activity;
        activity.showLoading();
        final SDKNetHTTPRequest sdkNetHTTPRequest = new SDKNetHTTPRequest();
        // The request uses the gbk charset, action type "1", the current user's token, and an auth
        // string built for operation "1". BindAccountReturnListener handles the reply.
        sdkNetHTTPRequest.setCharset("gbk");
        sdkNetHTTPRequest.setParam("iptvuserid", iptvuserid);
        sdkNetHTTPRequest.setParam("ottuserid", UiFrameConfig.getValue("UserID"));
        sdkNetHTTPRequest.setParam("actiontype", "1");
        sdkNetHTTPRequest.setParam("checkword", "");
        sdkNetHTTPRequest.setParam("userToken", UiFrameConfig.getValue("UserToken"));
        sdkNetHTTPRequest.setParam("authinfo", buildAuthString(UiFrameConfig.getValue("UserID"), "1"));
        sdkNetHTTPRequest.startRequest(
                String.format("%s/ottuserbind", ServerAddress.getInstance().getImpHostAddress()),
                "Post", new BindAccountReturnListener(this));
    }

    /**
     * Handles selection results forwarded from elsewhere, keyed by its own request codes 0 and 1.
     */
    public void handleSelectResult(int requestCode, Intent data)
    {
        switch (requestCode)
        {
            // STB selected for binding
            case 0:
                if (data != null)
                {
                    stbId = data.getStringExtra("stbid");
                    deviceId = data.getStringExtra("deviceid");
                    // An empty STB id shows a failure toast; otherwise a confirm dialog asks
                    // before binding, and BindCallbackListener acts on the answer.
                    if (StringUtil.isEmptyString(stbId))
                    {
                        ToastHelper.getInstance().show(StringResolver.getString(R.string.get_iptv_userID_failed));
                    } else
                    {
                        String bindTip = StringResolver.getString(R.string.account_bind_stb_for_sure);
                        AlertDialogs.showConfirmDialog(activity, bindTip,
                                new BindCallbackListener(this));
                    }
                }
                break;
            // login again after binding
            case 1:
                SupportActivity activity = this.activity;
                // -1 equals Activity.RESULT_OK. Only that value triggers a re-login with the
                // stored name and password; the default 0 does nothing.
                int loginResponseCode = data.getIntExtra("responsecode", 0);
                if (-1 == loginResponseCode)
                {
                    String username = userInfoStore.getAccountName();
                    String password = userInfoStore.getPassword();
                    loginAccount(username, password);
                }
                break;
            default:
                break;
        }
    }

    protected void loginAccount(String username, String password)
    {
        SupportActivity activity = this.activity;
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();

        // A missing or unavailable network is only logged, and the login attempt still proceeds.
        if (info == null || !info.isAvailable())
        {
            LogEx.d("Login", "The network is not available.");
        }
        loginManager.login(username, password);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AccountEvent accountEvent)
    {
        LogEx.d(TAG, "jdoe recv LogoutReturnEvent event");
        SupportActivity activity = this.activity;
        activity.hideLoading();
        userInfoStore.setStbId("guest");
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivity(intent);
        if (getActivity() != null)
            getActivity().finish();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginReturnEvent loginReturnEvent)
    {
        LogEx.d(TAG, "jdoe recv LoginReturnEvent event");
        if (loginReturnEvent.getResultCode().equals("0"))
        {
            if (isInitLogin || !guestName.equals(userInfoStore.getAccountName()))
            {
                LogEx.d(TAG, "my login return user ");
                if (!isSideMenu)
                {
                    if (getActivity() != null)
                        getActivity().finish();
                } else
                {
                    // isAdded guards startActivity, which needs the fragment to be attached.
                    if (isAdded())
                    {
                        Intent intent = new Intent(activity,
                                MainActivity.class);
                        // CLEAR_TASK with NEW_TASK empties the current task, so MainActivity
                        // starts as its new root.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        activity.finish();
                    }
                }
            }
        }
    }

    /**
     * Listens for the local "RETEN_OK" broadcast carrying a "path" extra. A non-null path is
     * loaded into the head image as a circle, with the default icon as placeholder and error
     * image.
     */
    private class ImagePathReceiver extends BroadcastReceiver
    {

        @Override
        public void onReceive(Context context, Intent intent)
        {
            String action = intent.getAction();
            if ("RETEN_OK".equals(action))
            {
                imagePath = intent.getStringExtra("path");
                if (imagePath != null)
                {
                    Log.e("----imgpath----", imagePath);
                    Glide.with(activity)
                            .load(imagePath)
                            .error(R.drawable.mine_account_icon)
                            .placeholder(R.drawable.mine_account_icon)
                            .transform(new CircleCropTransformation(activity))
                            .into(accountHeadImage);

                    // After a new image, opType returns to "3", the photo flow ends, and the temp
                    // capture file is deleted. A null tempImageFile is caught like any other
                    // failure.
                    opType = "3";
                    resetHeadImage();
                    awaitingResult = false;
                    try
                    {
                        tempImageFile.delete();
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
