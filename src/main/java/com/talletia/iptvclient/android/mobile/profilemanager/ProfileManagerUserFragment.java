/*
 * Drives the settings screen for one user profile: it reads the profile's role, name, password,
 * rating and recording flags from the fragment arguments, binds the views, and hides or shows rows
 * depending on the "isGeneralVersion" property and on whether the role id is "0". Clicks are
 * handled by separate listener classes, and each is handed this fragment. Edits made elsewhere
 * come back as EventBus AdInfo events keyed by a type string, and these update both the visible
 * labels and the fields that saveAndExit and fetchUserData later read. Call order matters:
 * onAttach keeps the host window, onCreate reads the arguments, onCreateView binds views,
 * onActivityCreated registers on EventBus and starts the profile-list request, and onDestroy
 * unregisters. The avatar popup is built by showHeadPopup, whose PosterAdapter grid reads a
 * comma-separated poster list from UiFrameConfig.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.bumptech.glide.Glide;
import com.video.androidsdk.common.config.ConfigMgr;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.login.SDKLoginMgr;
import com.video.androidsdk.service.profile.ModifyProfileReq;
import com.video.androidsdk.service.profile.SDKProfileMgr;
import com.video.androidsdk.service.userdata.GetUserDataReq;
import com.video.androidsdk.service.userdata.SDKUserDataMgr;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.fragmentlib.publicbaseclass.skinloader.SkinConstants;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.eventbus.account.AccountEvent;
import com.talletia.iptvclient.android.common.eventbus.SkinChangedEvent;
import com.talletia.iptvclient.android.common.prefs.UserProfile;
import com.talletia.iptvclient.android.common.javabean.AdInfo;
import com.talletia.iptvclient.android.common.javabean.MenuItem;
import com.talletia.iptvclient.android.common.javabean.ProfileBean;
import com.talletia.iptvclient.android.common.javabean.ProfileRole;
import com.talletia.iptvclient.android.common.javabean.TeamInfo;
import com.talletia.iptvclient.android.common.util.AlertDialogs;
import com.talletia.iptvclient.android.mobile.HostActivity;
import com.talletia.iptvclient.android.mobile.login.impl.LoginManager;
import com.talletia.iptvclient.android.mobile.profilemanager.circle.CircleCropTransformation;
import com.talletia.iptvclient.common.uiframe.UiFrameConfig;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

public class ProfileManagerUserFragment extends SupportFragment
{

    private static final String TAG = "ProfileManagerUserFragment";

    /**
     * Type keys compared with AdInfo.getType() in onEventMainThread(AdInfo); each one selects
     * which label and backing field an incoming event updates.
     */
    private static final String NICK_NAME = "nickname";

    private static final String PWD = "pwd";

    private static final String THEME = "theme";

    private static final String USERCC = "usercc";

    private static final String LOGIN = "login";

    private static final String SECONDLOGIN = "secondlogin";

    private static final String HIGHLIGHTCC = "highlightcc";

    private static final String PROFILEBLACKBROCAST = "profileblack";

    private static final String RATTING = "ratingdetail";

    private static final MediaType JSON = MediaType.parse("application/json; charset=UTF-8");

    StringBuffer teamIdBuffer;

    /**
     * Set by saveAndExit to "2" when the recording toggle is selected and to "0" otherwise; it is
     * then sent as funcswitch and stored through profileSettings.
     */
    private String functionSwitch;

    /**
     * Re-inflated on every showHeadPopup call, so it only refers to the most recent popup.
     */
    private View popupView;

    /** 关闭按钮 */
    private ImageView backImg;

    /** 切换按钮 */
    private Button switchButton;

    /** 注销按钮 */
    private Button logoutButton;

    /** 主帐号标识 */
    private ImageView masterImg;

    /** 窗口 */
    PopupWindow posterPopup;

    /**
     * Grid inside the avatar popup; PosterAdapter sizes its cells from this grid's height, so the
     * grid must come from showHeadPopup before the adapter draws.
     */
    private GridView posterGrid;

    private Button photoButton;

    /** 宿主窗口 */
    Window window;

    /** 家庭ID */
    TextView familyIdText;

    /** 分类 */
    TextView highlightText;

    /** 昵称 */
    TextView nicknameValueText;

    /**
     * Starts with the "unset" text from bindViews and switches to the "password set" text when a
     * PWD event arrives.
     */
    TextView pwdText;

    /** 主题 */
    TextView themeText;

    LoginManager loginManager;

    /**
     * Clickable only for non-master profiles, meaning any role id other than "0".
     */
    private RelativeLayout nicknameLayout;

    /** 头像选择列表 */
    private List<String> posterList;

    /**
     * Poster file name last chosen by loadHeadPoster; it is reset to empty on every call and stays
     * empty when the position is out of range.
     */
    private String headPoster;

    /** 选项条 */
    private View line2;

    private View feDivider;

    /** 切换 */
    ImageView recordingsImg;

    private RelativeLayout recordingsLayout;

    private TextView recordingsText;

    /** 播放密码 显示按钮 */
    ImageView enablePasswordImg;

    String pendingPhotoUrl;

    String pendingPhotoPath;

    /** 头像 */
    ImageView headImg;

    /**
     * Latest nickname received through a NICK_NAME event.
     */
    String nickname;

    StringBuffer roleNameBuffer;

    /**
     * Holds the description of the last HIGHLIGHTCC event, while the label shows that event's
     * value.
     */
    String highlightCc;

    StringBuffer teamNameBuffer;

    HashMap<String, String> roleNames;

    /**
     * Starts as an empty array so it is usable even when the property is missing;
     * loadParentalLevels replaces it with the comma-split parts, so "a,b,c" gives three entries.
     */
    String[] levelValues = {};

    String[] levelNames = {};

    int counter = 0;

    /**
     * Value of the "function_pm" argument, or "" when it is absent; "2" marks recording as allowed
     * when the screen opens, and saveAndExit compares the toggle against it.
     */
    private String functionPm;

    /**
     * Value of the "imageurl" argument; the local variable of the same name in loadHeadPoster does
     * not touch this field.
     */
    private String imageUrl;

    private RelativeLayout topLayout;

    List<MenuItem> profileList;

    HashMap<String, String> teamNames;

    SDKProfileMgr profileMgr;

    String storedId;

    /**
     * Sent as the profile code by fetchUserData and saveAndExit; when it is "0", saveAndExit skips
     * the password-clearing request.
     */
    String profileCode;

    String profileName;

    String userCc;

    private TextView nicknameLabelText;

    StringBuilder builder = new StringBuilder();

    private int mode;

    /**
     * JSON array text of the blocked channels; it is "[]" at creation and again whenever a
     * PROFILEBLACKBROCAST event carries no extra.
     */
    String blockedChannelsJson;

    /**
     * Password argument; a non-empty value makes onCreate mark the password as enabled.
     */
    String oldPassword;

    /** 是否启用播放密码 */
    private String passwordEnabled;

    /** 父布局 **/
    private RelativeLayout enablePasswordLayout;

    View enablePasswordDivider;

    private RelativeLayout ratingsLayout;

    /** 评分等级 */
    TextView ratingsText;

    /**
     * Starts as the "ratting_pm" argument and is replaced by the description of each RATTING
     * event.
     */
    String ratingPm;

    StringBuffer roleIdBuffer;

    private TextView pwdFirstText;

    private TextView themeFirstText;

    private TextView enablePasswordText;

    /**
     * Starts as the "blocktitle" argument and is replaced by the extra of each RATTING event.
     */
    String blockTitle;

    /** 选择头像 */
    private PosterAdapter posterAdapter;

    ArrayList<ProfileBean> profileItems;

    ArrayList<TeamInfo> teamItems;

    ArrayList<ProfileRole> roleItems;

    String theme;

    private RelativeLayout wtrLayout;

    private TextView wtrText; // wtr

    private ImageView wtrImg;

    private RelativeLayout timeDurationLayout;

    private TextView timeDurationText; // time duration

    private ImageView tdImg;

    private RelativeLayout bbcLayout;

    TextView bbcText; // Block by channels

    private ImageView bbcImg;

    private RelativeLayout userGroupLayout;

    TextView userGroupText;

    private ImageView userGroupImg;

    private RelativeLayout feLayout;

    TextView feText; // family enable

    private ImageView feImg;

    private RelativeLayout deLayout;

    TextView deText; // Device enable

    private ImageView deImg;

    private RelativeLayout familyIdLayout;

    private RelativeLayout themeLayout;

    private RelativeLayout highlightLayout;

    private ImageView nicknameImg;

    JSONArray jsonItems;

    RelativeLayout pwdLayout;

    private ImageView ratingsImg;

    /**
     * Role id from the "myroleid" argument; "0", which is also the default, marks the master
     * profile and drives which rows and arrows are shown.
     */
    String roleId;

    private String levelValue;

    private String levelName;

    /** 当前选中的头像位置 */
    private int selectedPosition = 0;

    /**
     * onDestroy clears every pending callback and message on this handler, so none of them run
     * against a destroyed fragment.
     */
    Handler handler = new ProfileMessageHandler(ProfileManagerUserFragment.this);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context must be an Activity, because the cast fails otherwise; the window kept here
        // is what showHeadPopup and setWindowAlpha change.
        Activity activity = (Activity) context;
        window = activity.getWindow();
    }

    /**
     * Does nothing when the black skin is already current. When "isGeneralVersion" is "0" it
     * switches at once and posts SkinChangedEvent; otherwise it only shows a confirmation dialog,
     * and BlackSkinSelectListener handles the result.
     */
    final void switchToBlackSkin() {
        if (!TextUtils.equals(SkinConstants.currentSkin, "black.skin")) {
            //跳转到黑色皮肤
            String string = "0";
            if (string.equals(ConfigMgr.readPropertie("isGeneralVersion"))) {
                SkinConstants.currentSkin = "black.skin";
                EventBus.getDefault().post(new SkinChangedEvent());
            } else {
                String skin = getActivity().getString(R.string.profile_detail_skin);
                AlertDialogs.showOkDialog(activity, skin, new BlackSkinSelectListener(ProfileManagerUserFragment.this));
            }
        }
    }

    /**
     * Unlike switchToBlackSkin, there is no direct-switch path here: the change always goes
     * through the confirmation dialog and WhiteSkinSelectListener.
     */
    final void switchToWhiteSkin() {
        if (!TextUtils.equals(SkinConstants.currentSkin, "white.skin")) {
            String skin = getActivity().getString(R.string.profile_detail_skin);
            AlertDialogs.showOkDialog(activity, skin, new WhiteSkinSelectListener(ProfileManagerUserFragment.this));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        loginManager = LoginManager.getInstance();

        // Arguments must be present, because mBundle is used without a null check; missing keys
        // fall back to the given defaults, except "imageurl", which stays null.
        Bundle mBundle = getArguments();
        roleId = mBundle.getString("myroleid", "0");
        profileName = mBundle.getString("name", "");

        imageUrl = mBundle.getString("imageurl");

        blockTitle = mBundle.getString("blocktitle", "");
        ratingPm = mBundle.getString("ratting_pm", "");

        functionPm = mBundle.getString("function_pm", "");
        LogEx.d(TAG, "onCreate mFunction_pm is " + functionPm);

        // storedId is read once here and is not refreshed later.
        profileSettings = new UserProfile(activity);
        storedId = profileSettings.getStoredId();

        profileList = new ArrayList<MenuItem>();

        roleNames = new HashMap<String, String>();
        teamNames = new HashMap<String, String>();

        mode = 0;

        oldPassword = mBundle.getString("password", "");

        LogEx.d(TAG, "mOldPassword is set:" + !TextUtils.isEmpty(oldPassword));
        // Any non-empty password gives "1" and an empty or missing one gives "0"; updateViews
        // shows the password row only for "1".
        if (oldPassword == null || TextUtils.isEmpty(oldPassword))
        {
            passwordEnabled = "0";
        }
        else
        {
            passwordEnabled = "1";
        }

        // Runs before any view exists, so the level arrays are ready before anything else uses
        // them.
        loadParentalLevels();

        posterList = new ArrayList<String>();

        // Same empty-array text that onEventMainThread falls back to when a block event has no
        // extra.
        blockedChannelsJson = "[]";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The view is inflated without attaching it to the container, because the fragment
        // framework adds the returned view itself.
        View view = inflater.inflate(R.layout.profile_user, container, false);
        updateViews(view);
        return view;
    }

    /**
     * 更新视图
     * 
     * @param view
     */
    private void updateViews(View view)
    {

        // Binding must come first, since every branch below dereferences the bound fields.
        bindViews(view);

        // Master profile: shows the master badge, replaces the nickname value with the master
        // label in grey, and disables nickname clicks; initListeners applies this clickability
        // again after attaching the listener.
        if (roleId.equals("0"))
        {
            masterImg.setVisibility(View.VISIBLE);
            nicknameLayout.setClickable(false);
            nicknameValueText.setText(R.string.profile_master);
            nicknameLabelText.setTextColor(Color.GRAY);
            nicknameValueText.setTextColor(Color.GRAY);
        }
        else
        {
            masterImg.setVisibility(View.GONE);
            pwdLayout.setClickable(true);
        }

        // When "isGeneralVersion" is "0", eight setting rows, their eight divider views and
        // feDivider are hidden, and the recording toggle is shown instead; in any other case the
        // recording row and line2 are hidden.
        String strGeneralVersion = ConfigMgr.readPropertie("isGeneralVersion");
        if ("0".equals(strGeneralVersion))
        {
            highlightLayout.setVisibility(View.GONE);
            wtrLayout.setVisibility(View.GONE);
            timeDurationLayout.setVisibility(View.GONE);
            userGroupLayout.setVisibility(View.GONE);
            deLayout.setVisibility(View.GONE);
            familyIdLayout.setVisibility(View.GONE);
            themeLayout.setVisibility(View.GONE);
            feLayout.setVisibility(View.GONE);

            View pwdV = view.findViewById(R.id.profile_pwd_v);
            View themeV = view.findViewById(R.id.profile_theme_v);
            View highlightV = view.findViewById(R.id.profile_hl_v);
            View wtrV = view.findViewById(R.id.profile_wtr_v);
            View timeDurationV = view.findViewById(R.id.profile_td_v);
            View userGroupV = view.findViewById(R.id.profile_ug_v);
            View deV = view.findViewById(R.id.profile_de_v);
            View fmidV = view.findViewById(R.id.profile_fmid_v);

            pwdV.setVisibility(View.GONE);
            themeV.setVisibility(View.GONE);
            highlightV.setVisibility(View.GONE);
            wtrV.setVisibility(View.GONE);
            timeDurationV.setVisibility(View.GONE);
            userGroupV.setVisibility(View.GONE);
            deV.setVisibility(View.GONE);
            fmidV.setVisibility(View.GONE);
            feDivider.setVisibility(View.GONE);

            // The toggle starts selected only when functionPm is "2", which gives saveAndExit the
            // initial state to compare against.
            recordingsImg.setSelected(functionPm.equals("2"));

            // Masters lose the nickname arrow, because their nickname is fixed; other roles lose
            // the channel-block and rating arrows.
            if ("0".equals(roleId))
            {
                nicknameImg.setVisibility(View.GONE);
            }
            else
            {
                bbcImg.setVisibility(View.GONE);
                ratingsImg.setVisibility(View.GONE);
            }
        }
        else
        {
            recordingsLayout.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
        }

        // The password row and its divider follow passwordEnabled, and the enable-password image
        // starts selected to match.
        if ("1".equals(passwordEnabled))
        {
            enablePasswordImg.setSelected(true);
            pwdLayout.setVisibility(View.VISIBLE);
            enablePasswordDivider.setVisibility(View.VISIBLE);
        }
        else
        {
            enablePasswordImg.setSelected(false);
            pwdLayout.setVisibility(View.GONE);
            enablePasswordDivider.setVisibility(View.GONE);
        }

    }

    /**
     * 绑定对象
     * 
     * @param view
     */
    private void bindViews(View view)
    {
        // Looks up each field by id and sets label texts through StringResolver; any id missing
        // from R.layout.profile_user would fail at the first dereference.
        topLayout = (RelativeLayout) view.findViewById(R.id.profile_user_top);
        pwdFirstText = (TextView) view.findViewById(R.id.profile_user_pwdfirst);
        pwdFirstText.setText(StringResolver.getString(R.string.common_password));
        headImg = (ImageView) view.findViewById(R.id.imageView);
        backImg = (ImageView) view.findViewById(R.id.profile_user_back);
        familyIdLayout = (RelativeLayout) view.findViewById(R.id.profile_user_familyid);
        highlightLayout = (RelativeLayout) view.findViewById(R.id.profile_user_highlight);
        nicknameLayout = (RelativeLayout) view.findViewById(R.id.profile_user_nickname);
        pwdLayout = (RelativeLayout) view.findViewById(R.id.profile_user_pwd);
        themeLayout = (RelativeLayout) view.findViewById(R.id.profile_user_theme);
        familyIdText = (TextView) view.findViewById(R.id.profile_user_familyid_text);
        highlightText = (TextView) view.findViewById(R.id.profile_user_highlight_text);
        nicknameValueText = (TextView) view.findViewById(R.id.profile_user_nickname_text);
        pwdText = (TextView) view.findViewById(R.id.profile_user_pwd_text);
        pwdText.setText(StringResolver.getString(R.string.profile_unsetted));
        themeText = (TextView) view.findViewById(R.id.profile_user_theme_text);
        switchButton = (Button) view.findViewById(R.id.profile_user_btn_switch);
        switchButton.setText(StringResolver.getString(R.string.profile_user_switch));
        logoutButton = (Button) view.findViewById(R.id.profile_user_btn_logout);
        logoutButton.setText(StringResolver.getString(R.string.common_logout));
        masterImg = (ImageView) view.findViewById(R.id.profile_user_master_img);
        userGroupLayout = (RelativeLayout) view.findViewById(R.id.profile_user_ug);
        userGroupText = (TextView) view.findViewById(R.id.profile_ug_text);
        wtrLayout = (RelativeLayout) view.findViewById(R.id.profile_user_wtr);
        wtrText = (TextView) view.findViewById(R.id.profile_wtr_text);
        timeDurationLayout = (RelativeLayout) view.findViewById(R.id.profile_user_timeduration);
        timeDurationText = (TextView) view.findViewById(R.id.profile_timeduration_text);
        feLayout = (RelativeLayout) view.findViewById(R.id.profile_user_fe);
        feText = (TextView) view.findViewById(R.id.profile_fe_text);
        deLayout = (RelativeLayout) view.findViewById(R.id.profile_user_de);
        deText = (TextView) view.findViewById(R.id.profile_de_text);
        bbcLayout = (RelativeLayout) view.findViewById(R.id.profile_user_bbc);
        bbcText = (TextView) view.findViewById(R.id.profile_bbc_text);

        ratingsLayout = (RelativeLayout) view.findViewById(R.id.profile_user_ratings);
        ratingsText = (TextView) view.findViewById(R.id.profile_ratings_text);

        View userV = view.findViewById(R.id.profile_user_v);

        bbcImg = (ImageView) view.findViewById(R.id.user_bbc_img);
        deImg = (ImageView) view.findViewById(R.id.user_de_img);
        feImg = (ImageView) view.findViewById(R.id.user_fe_img);
        ratingsImg = (ImageView) view.findViewById(R.id.user_ratings_img);
        tdImg = (ImageView) view.findViewById(R.id.user_td_img);
        userGroupImg = (ImageView) view.findViewById(R.id.user_ug_img);
        wtrImg = (ImageView) view.findViewById(R.id.user_wtr_img);

        themeFirstText = (TextView) view.findViewById(R.id.profile_user_themefirst); // theme
        themeFirstText.setText(StringResolver.getString(R.string.profile_pd_theme));

        ImageView familyIdImg = (ImageView) view.findViewById(R.id.profile_fmid);
        nicknameImg = (ImageView) view.findViewById(R.id.profile_nick);
        ImageView pwdImg = (ImageView) view.findViewById(R.id.profile_pwd);
        ImageView themeImg = (ImageView) view.findViewById(R.id.profile_theme);
        ImageView highlightImg = (ImageView) view.findViewById(R.id.profile_highlight);

        TextView familyIdTxt = (TextView) view.findViewById(R.id.profile_user_fmid_front);
        familyIdTxt.setText(StringResolver.getString(R.string.profile_pd_fmid));

        nicknameLabelText = (TextView) view.findViewById(R.id.profile_nick_txt);
        nicknameLabelText.setText(StringResolver.getString(R.string.common_nickname));
        TextView highlightTxt = (TextView) view.findViewById(R.id.profile_highlight_txt);
        highlightTxt.setText(StringResolver.getString(R.string.profile_pd_highlight));

        TextView userGroupTxt = (TextView) view.findViewById(R.id.profile_ug_txt);
        userGroupTxt.setText(StringResolver.getString(R.string.common_user_group));

        TextView wtrTxt = (TextView) view.findViewById(R.id.profile_wtr_txt);
        wtrTxt.setText(StringResolver.getString(R.string.profile_pd_wtr));
        TextView timeDurationTxt = (TextView) view.findViewById(R.id.profile_td_txt);
        timeDurationTxt.setText(StringResolver.getString(R.string.profile_pd_td));
        TextView feTxt = (TextView) view.findViewById(R.id.profile_tfe_txt);
        feTxt.setText(StringResolver.getString(R.string.profile_pd_tfe));
        TextView deTxt = (TextView) view.findViewById(R.id.profile_de_txt);
        deTxt.setText(StringResolver.getString(R.string.common_device_enable));
        TextView bbcTxt = (TextView) view.findViewById(R.id.profile_bbc_txt);
        bbcTxt.setText(StringResolver.getString(R.string.common_lock_channels));
        TextView ratingsTxt = (TextView) view.findViewById(R.id.profile_bbr_txt);
        ratingsTxt.setText(StringResolver.getString(R.string.common_block_by_ratings));

        TextView codeTxt = (TextView) view.findViewById(R.id.profile_middle_txt);
        codeTxt.setText(StringResolver.getString(R.string.common_advance_settings));

        enablePasswordLayout = (RelativeLayout) view.findViewById(R.id.rl_user_enable_password);
        enablePasswordImg = (ImageView) view.findViewById(R.id.img_user_enable_password);
        enablePasswordText = (TextView) view.findViewById(R.id.txt_user_enable_password);
        enablePasswordText.setText(StringResolver.getString(R.string.profile_enable_password));
        enablePasswordDivider = view.findViewById(R.id.profile_user_enablepassword_v);

        recordingsText = (TextView) view.findViewById(R.id.user_txt_recordings);
        recordingsText.setText(StringResolver.getString(R.string.profile_allow_recording));
        recordingsImg = (ImageView) view.findViewById(R.id.user_img_recordings);
        recordingsLayout = (RelativeLayout) view.findViewById(R.id.rl_user_recordings);
        line2 = view.findViewById(R.id.user_line_2);
        feDivider = view.findViewById(R.id.profile_tfe_v);

        // Every bound view, including several locals that are used only here, is passed to
        // ViewUtils.adaptView after lookup.
        ViewUtils.adaptView(codeTxt);
        ViewUtils.adaptView(pwdFirstText);
        ViewUtils.adaptView(themeFirstText);

        ViewUtils.adaptView(familyIdTxt);
        ViewUtils.adaptView(nicknameLabelText);
        ViewUtils.adaptView(highlightTxt);
        ViewUtils.adaptView(userGroupTxt);
        ViewUtils.adaptView(wtrTxt);
        ViewUtils.adaptView(timeDurationTxt);
        ViewUtils.adaptView(feTxt);
        ViewUtils.adaptView(bbcTxt);
        ViewUtils.adaptView(deTxt);
        ViewUtils.adaptView(ratingsTxt);

        ViewUtils.adaptView(userV);

        ViewUtils.adaptView(familyIdImg);
        ViewUtils.adaptView(nicknameImg);
        ViewUtils.adaptView(pwdImg);
        ViewUtils.adaptView(themeImg);
        ViewUtils.adaptView(highlightImg);

        ViewUtils.adaptView(topLayout);
        ViewUtils.adaptView(headImg);
        ViewUtils.adaptView(backImg);
        ViewUtils.adaptView(familyIdLayout);
        ViewUtils.adaptView(highlightLayout);
        ViewUtils.adaptView(nicknameLayout);
        ViewUtils.adaptView(pwdLayout);
        ViewUtils.adaptView(themeLayout);
        ViewUtils.adaptView(familyIdText);
        ViewUtils.adaptView(highlightText);
        ViewUtils.adaptView(nicknameValueText);
        ViewUtils.adaptView(pwdText);
        ViewUtils.adaptView(themeText);
        ViewUtils.adaptView(switchButton);
        ViewUtils.adaptView(logoutButton);
        ViewUtils.adaptView(masterImg);
        ViewUtils.adaptView(userGroupLayout);
        ViewUtils.adaptView(userGroupText);
        ViewUtils.adaptView(wtrLayout);
        ViewUtils.adaptView(wtrText);
        ViewUtils.adaptView(timeDurationLayout);
        ViewUtils.adaptView(timeDurationText);
        ViewUtils.adaptView(feLayout);
        ViewUtils.adaptView(feText);
        ViewUtils.adaptView(deLayout);
        ViewUtils.adaptView(deText);
        ViewUtils.adaptView(bbcLayout);
        ViewUtils.adaptView(bbcText);
        ViewUtils.adaptView(ratingsLayout);
        ViewUtils.adaptView(ratingsText);
        ViewUtils.adaptView(bbcImg);
        ViewUtils.adaptView(deImg);
        ViewUtils.adaptView(feImg);
        ViewUtils.adaptView(ratingsImg);
        ViewUtils.adaptView(tdImg);
        ViewUtils.adaptView(userGroupImg);
        ViewUtils.adaptView(wtrImg);

        ViewUtils.adaptView(enablePasswordLayout);
        ViewUtils.adaptView(enablePasswordImg);
        ViewUtils.adaptView(enablePasswordText);
        ViewUtils.adaptView(enablePasswordDivider);

        ViewUtils.adaptView(recordingsText);
        ViewUtils.adaptView(recordingsImg);
        ViewUtils.adaptView(recordingsLayout);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // Registration happens after onCreateView, so the event handlers, which write to bound
        // text views, never run before those views exist; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // These two labels are cleared here, and nothing else in this class sets them.
        wtrText.setText("");
        timeDurationText.setText("");
        initListeners();
    }

    /**
     * 初始化Listeners
     */
    private void initListeners()
    {
        // Starts the profile-list request; its result is delivered to ProfileListReturnListener,
        // which is given this fragment.
        profileMgr = new SDKProfileMgr();
        profileMgr.getProfileList(new ProfileListReturnListener(ProfileManagerUserFragment.this));

        backImg.setOnClickListener(new ProfileCloseClickListener(ProfileManagerUserFragment.this));

        highlightLayout.setOnClickListener(new UserHighlightClickListener(ProfileManagerUserFragment.this));

        nicknameLayout.setOnClickListener(new UserNicknameClickListener(ProfileManagerUserFragment.this));
        // setOnClickListener makes a view clickable, which would undo the master-role setting from
        // updateViews, so clickability is set again here.
        nicknameLayout.setClickable(!"0".equals(roleId));
        pwdLayout.setOnClickListener(new UserPasswordClickListener(ProfileManagerUserFragment.this));

        themeLayout.setOnClickListener(new UserThemeClickListener(ProfileManagerUserFragment.this));

        switchButton.setOnClickListener(new ProfileSelectClickListener(ProfileManagerUserFragment.this));
        logoutButton.setOnClickListener(new LogoutClickListener(ProfileManagerUserFragment.this));
        // The listener is attached to the toggle image rather than its row, so only taps on the
        // image change the password switch.
        enablePasswordImg.setOnClickListener(new SelectToggleClickListener(ProfileManagerUserFragment.this));

        headImg.setOnClickListener(new ProfileActionClickListener(ProfileManagerUserFragment.this));

        bbcLayout.setOnClickListener(new ChannelBackClickListener(ProfileManagerUserFragment.this));

        ratingsLayout.setOnClickListener(new RatingClickListener(ProfileManagerUserFragment.this));
        recordingsImg.setOnClickListener(new ShowFlagToggleClickListener(ProfileManagerUserFragment.this));
    }

    /**
     * 显示头像选单窗口
     */
    final void showHeadPopup()
    {
        // Before onAttach, window is null and no popup is shown.
        if (window != null)
        {
            WindowManager.LayoutParams l = window.getAttributes();

            // Dims the host window to alpha 0.5 while the popup is open; this method does not
            // restore it, and the dismiss listener is handed the fragment.
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            l.alpha = 0.5f;
            window.setAttributes(l);

            // Root content view, used as the anchor for showAtLocation.
            View contentView = window.getDecorView().findViewById(android.R.id.content);

            popupView = LayoutInflater.from(activity).inflate(R.layout.profile_head_popup, null);
            posterGrid = (GridView) popupView.findViewById(R.id.profile_photo_popup);
            photoButton = (Button) popupView.findViewById(R.id.profile_btn_photo);

            LinearLayout headView = (LinearLayout) popupView.findViewById(R.id.profile_nr_headview);
            TextView txt = (TextView) popupView.findViewById(R.id.profile_nr_txt);

            ViewUtils.adaptView(txt);
            ViewUtils.adaptView(headView);

            ViewUtils.adaptView(popupView);
            ViewUtils.adaptView(posterGrid);
            ViewUtils.adaptView(photoButton);

            // Each call builds a new popup that is full width and as tall as its content, anchored
            // to the bottom centre.
            posterPopup = new PopupWindow(popupView, WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            // 软键盘弹出时调整布局大小
            posterPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            posterPopup.setAnimationStyle(R.style.mypopwindow_anim_bottom_up);
            posterPopup.setFocusable(true);
            posterPopup.setOutsideTouchable(true);
            posterPopup.setOnDismissListener(new PopupDismissListener(ProfileManagerUserFragment.this));

            photoButton.setOnClickListener(new UserPhotoSaveClickListener(ProfileManagerUserFragment.this));

            posterPopup.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

            // The adapter is created after the popup is shown, and a new one is made each time,
            // but selectedPosition carries over between calls.
            posterAdapter = new PosterAdapter();

            posterGrid.setAdapter(posterAdapter);
        }
    }

    /**
     * 设置窗口透明度
     * 
     * @param alpha
     */
    public void setWindowAlpha(float alpha)
    {
        // Uses window without a null check, so it may only be called after onAttach.
        WindowManager.LayoutParams l = window.getAttributes();
        l.alpha = alpha;
        window.setAttributes(l);
    }

    /**
     * 启动HostActivty
     * 
     * @param bundle
     */
    void startHostActivity(Bundle bundle)
    {
        // Copies every entry of the bundle into the intent's extras before starting HostActivity.
        Intent intent = new Intent(activity, HostActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * EventBus 事件: nickname, theme, login, secondlogin, highlightcc, usercc, profileblack, ratingdetail, pwd
     * 
     * @param adInfo
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AdInfo adInfo)
    {
        // Each type updates one label and its backing field, but they do not all use the same
        // AdInfo part. THEME shows the description and stores the value; HIGHLIGHTCC shows the
        // value followed by " Genre" and stores the description, so a value of "Drama" appears as
        // "Drama Genre"; USERCC shows the description and stores the value.
        if (NICK_NAME.equals(adInfo.getType()))
        {
            nicknameValueText.setText(adInfo.getValue());
            nickname = adInfo.getValue();
        }
        else if (THEME.equals(adInfo.getType()))
        {
            themeText.setText(adInfo.getDescription());
            theme = adInfo.getValue();
        }
        else if (LOGIN.equals(adInfo.getType()))
        {
            // Both login types close the host activity.
            finishActivity();
        }
        else if (SECONDLOGIN.equals(adInfo.getType()))
        {
            finishActivity();
        }
        else if (HIGHLIGHTCC.equals(adInfo.getType()))
        {
            highlightText.setText(adInfo.getValue() + " Genre");
            highlightCc = adInfo.getDescription();
        }
        else if (USERCC.equals(adInfo.getType()))
        {
            familyIdText.setText(adInfo.getDescription());
            userCc = adInfo.getValue();
        }
        else if (PROFILEBLACKBROCAST.equals(adInfo.getType()))
        {
            // The value must be a decimal integer, because Integer.parseInt throws otherwise; the
            // label is updated before blockedChannelsJson is replaced.
            updateChannelCount(Integer.parseInt(adInfo.getValue()));
            if (adInfo.getExtra() != null)
            {
                blockedChannelsJson = adInfo.getExtra();
            }
            else
            {
                blockedChannelsJson = "[]";
            }
        }
        else if (adInfo.getType().equals(RATTING))
        {
            ratingsText.setText(adInfo.getValue());
            ratingPm = adInfo.getDescription();
            blockTitle = adInfo.getExtra();
        }
        else if (PWD.equals(adInfo.getType()))
        {
            pwdText.setText(R.string.profile_pd_pwdset);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AccountEvent event)
    {
        // Only the "account" action closes the screen; other actions are ignored.
        if (event.getAction().equals("account"))
        {
            finishActivity();
        }
    }

    @Override
    public void onDestroy()
    {
        // Both the bus registration and the handler queue are released here, so no event or
        // message reaches the fragment after destruction.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
    }

    UserProfile profileSettings;

    /**
     * 获取用户数据
     * 
     */
    final void fetchUserData()
    {
        // Sends a request with datatype "7" for the current profileCode; the response goes to
        // UserHighlightDataReturnListener.
        SDKUserDataMgr userDataMgr = new SDKUserDataMgr();
        GetUserDataReq userdatareq = new GetUserDataReq();
        userdatareq.datatype = "7";
        userdatareq.profilecode = profileCode;

        userDataMgr.getUserData(userdatareq, new UserHighlightDataReturnListener(ProfileManagerUserFragment.this));

    }

    /**
     * 退出当前界面
     */
    private void finishActivity()
    {
        // getActivity() returns null once the fragment is detached, and an event can still arrive
        // in that window, so the check avoids a crash.
        if (getActivity() != null)
        {
            getActivity().finish();
        }
    }

    /**
     * 加载父母锁级别
     */
    private void loadParentalLevels()
    {

        // Both properties are comma-separated lists; an empty or missing property leaves its array
        // empty.
        levelValue = SDKLoginMgr.getInstance().getPropertiesInfo("Parent_Control_Limit_Level_Value");
        levelName = SDKLoginMgr.getInstance().getPropertiesInfo("Parent_Control_Limit_Level_Name");

        if (!TextUtils.isEmpty(levelValue))
        {
            levelValues = levelValue.split(",");
        }
        if (!TextUtils.isEmpty(levelName))
        {
            levelNames = levelName.split(",");
        }

        LogEx.d(TAG, "mstrLevelValue = " + levelValue + ", mstrLevelName = " + levelName);
    }

    /**
     * 加载头像
     * 
     * @param position
     * @return
     */
    String loadHeadPoster(int position)
    {
        // Rebuilds posterList from the "Profile_Head_Posters" entry on every call and returns a
        // URL from buildPosterUrl. For a value of "a.png,b.png", position 1 gives headPoster
        // "b.png", and position 5 gives an empty headPoster and a URL ending in "/". When the
        // entry is empty, the method returns "" and posterList is left as it was.
        String param = "Frame_Resource";
        String path = UiFrameConfig.getValue(param);

        String imageUrl = "Profile_Head_Posters";
        String value = UiFrameConfig.getValue(imageUrl);

        headPoster = "";
        String url = "";

        if (!TextUtils.isEmpty(value))
        {
            String[] values = value.split(",");
            posterList.clear();
            for (int i = 0; i < values.length; i++)
            {
                posterList.add(values[i]);
            }

            if (values.length > position)
            {
                headPoster = values[position];
            }

            url = buildPosterUrl(headPoster);
        }

        return url;
    }

    /**
     * Save 按钮点击时，更新数据，并退出
     */
    final void saveAndExit()
    {
        // Clears the password only when it was enabled at open, the toggle is now off, and the
        // profile code is not "0"; an empty loginpwd is what performs the clearing.
        if ("1".equals(passwordEnabled)
                && !enablePasswordImg.isSelected()
                && !"0".equals(profileCode))
        {// "Enable Password" was switched off: clear the password
            ModifyProfileReq request = new ModifyProfileReq();
            request.profilecode = profileCode;

            request.loginpwd = "";

            SDKProfileMgr sdkProfileMgr = new SDKProfileMgr();
            sdkProfileMgr.modifyProfile(request, new ModifyNameReturnListener(ProfileManagerUserFragment.this));
        }

        // mFlag is the recording state at open; the request below is sent only when the toggle now
        // differs from it.
        boolean mFlag = false;
        if (functionPm.equals("2"))
        {
            mFlag = true;
        }

        if (recordingsImg.isSelected())
        {
            functionSwitch = "2";
        }
        else
        {
            functionSwitch = "0";
        }

        // Exclusive-or change test: for example, with functionPm "2" and the toggle turned off,
        // funcswitch "0" is sent; when the toggle is unchanged, no request is made.
        if ((mFlag && !recordingsImg.isSelected())
                || (!mFlag && recordingsImg.isSelected()))
        {// if the "allow recording" switch changed, report it to server.
            ModifyProfileReq modifyFuncRequest = new ModifyProfileReq();
            modifyFuncRequest.profilecode = profileCode;
            LogEx.d(TAG, "backReport funcswitch is" + functionSwitch);
            modifyFuncRequest.funcswitch = functionSwitch;

            SDKProfileMgr sdkProfileMgr = new SDKProfileMgr();
            sdkProfileMgr.modifyProfile(modifyFuncRequest, new ModifyReturnListener(ProfileManagerUserFragment.this));

            // The local copy is saved right after the request is issued, without waiting for
            // ModifyReturnListener.
            profileSettings.saveFunctionSwitch(functionSwitch);
        }

        // Finishes after issuing the requests, without checking their results here; unlike
        // finishActivity, there is no null check on getActivity().
        getActivity().finish();
    }

    /**
     * 更新锁频道数
     * 
     * @param count
     */
    void updateChannelCount(int count)
    {
        // Chooses the label text from the count: 0 gives an empty label, 1 gives "1 Channel", and
        // any other value gives "n Channels", for example "3 Channels".
        LogEx.d(TAG, "length is :" + count);
        if (count == 0)
        {
            bbcText.setText("");
        }
        else if (count == 1)
        {
            bbcText.setText(count + " Channel");
        }
        else
        {
            bbcText.setText(count + " Channels");
        }
    }

    /**
     * 构造图片路径
     * 
     * @param url
     * @return
     */
    String buildPosterUrl(String url)
    {

        String param = "Frame_Resource";
        String path = UiFrameConfig.getValue(param);
        // Plain concatenation of the EPG home, the Frame_Resource path, "/" and the file name; no
        // separator is added between the home and the path.
        return SDKLoginMgr.getInstance().getEPGHome() + path + "/" + url;
    }

    /**
     * Adapter for the avatar grid; its rows come from the same poster setting that loadHeadPoster
     * reads, and selection is kept in the fragment's selectedPosition.
     */
    class PosterAdapter extends BaseAdapter
    {
        final ProfileManagerUserFragment fragment = ProfileManagerUserFragment.this;


        public void setSelectedPosition(int position)
        {

            // Redraws only when the position actually changes, so re-selecting the same cell does
            // nothing.
            if (position != selectedPosition)
            {
                selectedPosition = position;
                notifyDataSetChanged();
            }
        }

        /**
         * Reads the configuration on every call: it returns the number of comma-separated posters,
         * or 6 when the setting is empty, in which case loadHeadPoster gives an empty URL for each
         * of those cells.
         */
        @Override
        public int getCount()
        {
            String param = "Profile_Head_Posters";
            String value = UiFrameConfig.getValue(param);
            if (!TextUtils.isEmpty(value))
            {
                String[] values = value.split(",");
                return values.length;
            }
            else
            {
                return 6;
            }
        }

        @Override
        public Object getItem(int position)
        {
            return null;
        }

        @Override
        public long getItemId(int position)
        {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            // A new cell is inflated on every call and convertView is ignored, so each redraw
            // rebuilds all visible cells.
            View view = View.inflate(activity, R.layout.item_profile_headview, null);

            ImageView img = (ImageView) view.findViewById(R.id.img);
            ImageView img2 = (ImageView) view.findViewById(R.id.img2);

            ViewUtils.adaptView(img);
            ViewUtils.adaptView(img2);
            // The img2 overlay appears only on the cell that matches selectedPosition.
            if (selectedPosition == position)
            {
                img2.setVisibility(View.VISIBLE);
            }
            else
            {
                img2.setVisibility(View.GONE);
            }

            // Cell height is half of the grid height plus 100; for example, a 500-pixel grid gives
            // cells of (500+100)/2 = 300.
            view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (posterGrid.getHeight() + 100) / 2));

            // Each cell reloads the poster list and builds its own URL from its position.
            String s = loadHeadPoster(position);
            LogEx.d(TAG, "s=" + s);

            // Glide crops the image to a circle and shows profile_userpic both while loading and
            // on failure.
            Glide.with(activity).load(s).transform(new CircleCropTransformation(activity))
                    .placeholder(R.drawable.profile_userpic).error(R.drawable.profile_userpic).into(img);

            // The grid's item listener is set again on every getView call, with a listener that
            // receives this adapter.
            posterGrid.setOnItemClickListener(new ProfileItemClickListener(PosterAdapter.this));
            return view;
        }

    }

}
