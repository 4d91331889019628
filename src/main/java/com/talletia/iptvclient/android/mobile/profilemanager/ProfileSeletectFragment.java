/*
 * Shows the account's profiles in a grid and logs into the one the user picks. After the activity
 * is created, the fragment registers with EventBus, reads the remember-profile setting and
 * requests the profile list; ProfileSelectListReturnListener handles the reply. ProfileGridAdapter
 * draws each profile with its photo, nickname, selection mark and master mark. It also enables or
 * disables the login button and password field by comparing the selected profile with the current
 * profileCode and that profile's password flag. Login sends the selected profile code and the
 * typed password to SDKLoginMgr. A "login" AdInfo event or a back press leaves the page, by
 * popping inside MainActivity or by finishing any other host activity.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import skin.loader.base.core.manager.ThemeManager;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.video.androidsdk.login.SDKLoginMgr;
import com.video.androidsdk.service.profile.CheckProfilePwdReq;
import com.video.androidsdk.service.profile.SDKProfileMgr;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.fragmentlib.publicbaseclass.skinloader.SkinConstants;
import com.talletia.iptvclient.android.common.config.state.StateCodes;
import com.talletia.iptvclient.android.common.javabean.AdInfo;
import com.talletia.iptvclient.android.common.javabean.UserProfile;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.mobile.MainActivity;
import com.talletia.iptvclient.android.mobile.login.impl.LoginManager;
import com.talletia.iptvclient.android.mobile.profilemanager.circle.CircleCropTransformation;
import com.talletia.iptvclient.common.uiframe.UiFrameConfig;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 档案选择界面.
 */
public class ProfileSeletectFragment extends SupportFragment {

    /** 显示界面的返回键. */
    private ImageView backImage = null;
    /** 网格档案显示列表. */
    GridView profileGrid = null;
    /** 对话框. */
    AlertDialog dialog = null;
    /** 档案的适配器. */
    ProfileGridAdapter adapter = null;
    /** 档案密码输入框. */
    private EditText pwdInput = null;
    /** 登录键. */
    Button loginButton = null;
    /**
     * 每行显示的档案.
     */
    int gridColumns = 5;
    /** 默认选中的档案. */
    int selectedPosition = 0;
    /** 选中档案的标志. */
    private ImageView selectedMark = null;
    // 主档案的标志
    private ImageView masterMark = null;
    // 选中档案的密码
    String password;
    /**
     * 弹出界面登录整体.
     */
    private LinearLayout loginLayout = null;
    private LinearLayout autoLoginLayout = null;
    //自动登录
    CheckBox autoLoginCheck = null;
    int pageIndex = 0;

    /**
     * The "where" argument; the value "1" makes a back press reset the login manager to STATE_NONE
     * and notify listeners before leaving.
     */
    String where;
    AdInfo profileInfo = null;
    private String profileListJson;
    /**
     * Code of the current profile; a grid row whose selected profile matches it gets a disabled
     * login button and password field.
     */
    String profileCode;
    ArrayList<UserProfile> profileList = null;
    LoginManager loginManager = null;
    boolean rememberProfile;

    /**
     * SelectMessageHandler receives this fragment; onDestroy drops its pending messages.
     */
    Handler handler = new SelectMessageHandler(this);

    com.talletia.iptvclient.android.common.prefs.UserProfile settingsHelper;

    EditText firstEdit;
    EditText secondEdit;
    Button secondButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null != activity) {
            Window window = activity.getWindow();
            if (window != null) {
                // ADJUST_PAN shifts the window for the keyboard instead of resizing it, so
                // profileGrid keeps the height that getView uses for row height.
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            }
            Bundle bundle = getArguments();
            profileListJson = bundle.getString("profilelist", "");
            profileCode = bundle.getString("profilecode", "");
            where = bundle.getString("where", "");
            // The typed password starts empty each time the fragment is created.
            password = "";
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.profile_manager_select_fragment, container, false);
        initViews(view);
        // Listeners are bound right after initViews because they attach to the views it has just
        // looked up.
        bindListeners();
        return view;
    }

    /**
     * 初始化布局.
     * @param view
     *            根布局
     */
    private void initViews(View view) {
        backImage = (ImageView) view.findViewById(R.id.profile_select_tv_back);
        profileGrid = (GridView) view.findViewById(R.id.profile_select_gridview);
        // 密码编辑框
        pwdInput = (EditText) view.findViewById(R.id.profile_select_et_pwd);
        // 自动登录
        TextView autologin = (TextView) view.findViewById(R.id.bottom_txt);
        autologin.setText(StringResolver.getString(R.string.profile_select_rememberprofile));
        // 输入密码提示语
        pwdInput.setHint(StringResolver.getString(R.string.common_enter_password));
        // 登录按钮
        loginButton = (Button) view.findViewById(R.id.profile_select_btn_login);
        loginButton.setText(StringResolver.getString(R.string.common_login_capital_big));
        loginLayout = (LinearLayout) view.findViewById(R.id.profile_select_ll);
        autoLoginLayout = (LinearLayout) view.findViewById(R.id.profile_select_imgbtn);
        autoLoginCheck = (CheckBox) view.findViewById(R.id.profile_select_cb);
        TextView toptxt = (TextView) view.findViewById(R.id.profile_select_toptxt);
        toptxt.setText(StringResolver.getString(R.string.profile_select_top));
        TextView middletxt = (TextView) view.findViewById(R.id.textViewmiddle);
        middletxt.setText(StringResolver.getString(R.string.profile_select_middle));
        TextView middletxt2 = (TextView) view.findViewById(R.id.profile_select_middletxt);
        middletxt2.setText(StringResolver.getString(R.string.common_password));
        ViewUtils.adaptView(toptxt);
        ViewUtils.adaptView(backImage);
        ViewUtils.adaptView(profileGrid);
        ViewUtils.adaptView(pwdInput);
        ViewUtils.adaptView(loginButton);
        ViewUtils.adaptView(loginLayout);
        ViewUtils.adaptView(autoLoginLayout);
        ViewUtils.adaptView(autoLoginCheck);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registration here pairs with the unregister in onDestroy, so "login" events reach
        // onEventMainThread only while the fragment lives.
        EventBus.getDefault().register(this);
        loadProfiles();
    }

    private void loadProfiles() {
        // 自动登录的标签
        settingsHelper = new com.talletia.iptvclient.android.common.prefs.UserProfile(activity);
        String remember = settingsHelper.getRememberProfile();
        loginManager = LoginManager.getInstance();
        // Paging, the remember flag and the list are reset on every load; the request's result
        // goes to ProfileSelectListReturnListener.
        pageIndex = 0;
        rememberProfile = false;
        profileList = new ArrayList<>();
        // Only the stored value "1" checks auto-login; any other value, including an empty one,
        // leaves it unchecked.
        if (remember.equals("1")) {
            autoLoginCheck.setChecked(true);
        } else {
            autoLoginCheck.setChecked(false);
        }
        SDKProfileMgr sdkProfileMgr = new SDKProfileMgr();
        sdkProfileMgr.getProfileList(new ProfileSelectListReturnListener(this));

    }

    /**
     * 事件绑定.
     */
    private void bindListeners() {
        loginLayout.setOnClickListener(new ProfileSelectCloseListener(this));
        backImage.setOnClickListener(new ProfileSelectConfirmListener(this));
        profileGrid.setOnItemClickListener(new ProfileSelectItemClickListener(this));
        loginButton.setOnClickListener(new ProfileSelectLoginClickListener(this));
    }

    /** Closes what covers the grid: the soft keyboard of the password field and a shown dialog. */
    final void hidePopup() {
        // The dialog is dismissed only when it exists and is showing, so calling this with no
        // dialog is harmless.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager)
                activity.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        if (imm != null && pwdInput != null) {
            // The keyboard is hidden through the password field's window token, so this works only
            // after initViews has set pwdInput.
            imm.hideSoftInputFromWindow(pwdInput.getWindowToken(), 0);
        }
    }

    final void loginSelectedProfile() {
        String profilePwd = pwdInput.getText().toString();
        // Needs a loaded, non-empty profileList with selectedPosition in range; the typed password
        // is also handed to ProfileSelectLoginReturnListener along with the fragment.
        SDKLoginMgr.getInstance().startProfileLogin(profileList.get(selectedPosition).getProfileCode(), profilePwd, null, new ProfileSelectLoginReturnListener(this, profilePwd));
    }

    void loadSkin(String skinType) {
        // A skin is loaded only when it differs from SkinConstants.currentSkin. The path joins
        // skinDir, "//" and the skin type, and the callback receives the same type.
        if(!TextUtils.equals(SkinConstants.currentSkin,
                skinType)) {
            ThemeManager.getInstance().loadSkin(SkinConstants.skinDir + "//" + skinType,
                    new ProfileSelectSkinCallback(this,skinType));
        }
    }


    /**
     * 收到登录事件后退出界面.
     *
     * @param ad
     *            传输信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AdInfo ad) {
        // Any other key is ignored, so only a completed login closes the page this way.
        if ("login".equals(ad.getKey())) {
            exitPage();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
        if (null != profileList) {
            // Clearing and nulling the list lets getView and loginSelectedProfile see no stale
            // profiles after destruction.
            profileList.clear();
            profileList = null;
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returning true consumes the back press whatever "where" holds.
        if (where.equals("1")) {
            loginManager.setState(StateCodes.STATE_NONE);
            loginManager.notifyStateChanged();
        }
        exitPage();
        return true;
    }

    final void exitPage() {
        // Inside MainActivity the fragment is popped off its stack; any other host activity is
        // finished, and with no activity nothing happens.
        if (getActivity() instanceof MainActivity) {
            pop();
        } else {
            if (null != getActivity()) {
                getActivity().finish();
            }
        }
    }

    /**
     * Builds the full photo URL by putting the EPG home and Frame_Resource in front of a relative
     * path; with home "H", resource "R" and photo "a.png" it returns "HR/a.png".
     */
    private String buildImageUrl(String imageMiddle) {
        StringBuilder sb = new StringBuilder();
        sb.append(SDKLoginMgr.getInstance().getEPGHome());
        sb.append(UiFrameConfig.getValue("Frame_Resource"));
        sb.append("/");
        sb.append(imageMiddle);
        return sb.toString();
    }

    /**
     * 档案管理适配器.
     */
    class ProfileGridAdapter extends BaseAdapter {
        /**
         * Gives code that holds only the adapter, such as the ProfilePwdCheckListener created in
         * getView, a reference to the enclosing fragment.
         */
        final ProfileSeletectFragment fragment = ProfileSeletectFragment.this;


        /** 适配集合. */
        ArrayList<UserProfile> profileItems = null;
        private String profileType;

        public ProfileGridAdapter(ArrayList<UserProfile> list) {
            profileItems = list;
        }

        /**
         * Sets the selected index.
         * @param position
         *            the new selected index
         */
        public void setSelectedIndex(int position) {
            // Redrawing happens only when the index really changes, which avoids repeating the
            // enable and password-check work that getView does for every row.
            if (position != selectedPosition) {
                selectedPosition = position;
                notifyDataSetChanged();
            }
        }

        /*
         * (non-Javadoc)
         * @see android.widget.Adapter#getCount()
         */
        @Override
        public int getCount() {
            // A null list shows an empty grid.
            return null == profileItems ? 0 : profileItems.size();
        }

        /*
         * (non-Javadoc)
         * @see android.widget.Adapter#getItem(int)
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        /*
         * (non-Javadoc)
         * @see android.widget.Adapter#getItemId(int)
         */
        @Override
        public long getItemId(int position) {
            return 0;
        }

        /*
         * (non-Javadoc)
         * @see android.widget.Adapter#getView(int, android.view.View,
         * android.view.ViewGroup)
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Each call inflates a new item view without a parent, so the layout params set at the
            // end decide the row size.
            View view = View.inflate(activity, R.layout.profile_select_gridview_item, null);
            // 加载的图片显示
            ImageView img1 = (ImageView) view.findViewById(R.id.img);
            // 档案名称
            TextView text1 = (TextView) view.findViewById(android.support.v4.R.id.text);
            text1.setText(StringResolver.getString(R.string.profile_jg));
            // 选中的勾出现
            selectedMark = (ImageView) view.findViewById(R.id.img2);
            // 主档案标志
            masterMark = (ImageView) view.findViewById(R.id.img3);
            // 给以上视图填充数据
            if (profileItems != null) {
                profileType = profileItems.get(position).getProfileRoleId();
                if (null != profileItems.get(position)) {
                    profileInfo = new AdInfo("login", "");
                    selectedMark.setVisibility(View.GONE);
                    if ("1".equals(profileItems.get(position).getHavePassword())) {
                        // The branch depends on this row's password flag, but the comparison uses
                        // the selected row's code. If the selected profile is the current one,
                        // login and password entry are disabled; otherwise both are enabled.
                        if (profileItems.get(selectedPosition).getProfileCode().equals(profileCode)) {
                            loginButton.setEnabled(false);
                            pwdInput.setEnabled(false);
                        } else {
                            loginButton.setEnabled(true);
                            pwdInput.setEnabled(true);
                        }
                    } else if ("0".equals(profileItems.get(position).getHavePassword())) {
                        // If a row has no password and the selected profile is not the current
                        // one, the server is asked to check the selected profile with an empty
                        // password. ProfilePwdCheckListener receives the answer, and this happens
                        // again each time such a row is drawn.
                        if (!profileItems.get(selectedPosition).getProfileCode().equals(profileCode)) {
                            String firstProfileCode = profileItems.get(selectedPosition).getProfileCode();
                            SDKProfileMgr sdkMgs = new SDKProfileMgr();
                            CheckProfilePwdReq checkProfilePwdReq = new CheckProfilePwdReq();
                            checkProfilePwdReq.profilecode = firstProfileCode;
                            checkProfilePwdReq.pwd = "";
                            sdkMgs.checkProfilePwd(checkProfilePwdReq, new ProfilePwdCheckListener(this));
                        } else {
                            loginButton.setEnabled(false);
                            pwdInput.setEnabled(false);
                        }
                    }
                    // A fresh AdInfo with key "login" is made per row and carries that row's
                    // nickname, so profileInfo ends up describing the last row drawn.
                    profileInfo.setSubtitle(profileItems.get(position).getNickname());
                    String adress = buildImageUrl(profileItems.get(position).getPhoto());
                    Glide.with(activity)
                        .load(adress)
                        .transform(new BitmapTransformation[]{new CircleCropTransformation(activity)})
                        .placeholder(R.drawable.profile_userpic)
                        .error(R.drawable.profile_userpic)
                        .into(img1);
                    // 显示的文字转换
                    text1.setText(profileItems.get(position).getNickname());
                }
                // 如果是当前选中的档案后面需要打勾
                if (selectedPosition == position) {
                    selectedMark.setVisibility(View.VISIBLE);
                }
            }
            // 主档案
            if ("0".equals(profileType)) {
                masterMark.setVisibility(View.VISIBLE);
                text1.setText(R.string.profile_master);
            } else {
                masterMark.setVisibility(View.GONE);
            }
            // Each row is half of the grid height plus 100 pixels, for example (600 + 100) / 2 =
            // 350 for a 600-pixel grid.
            view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (profileGrid.getHeight() + 100) / 2));
            return view;
        }
    }

}
