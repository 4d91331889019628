/*
 * Lets the user switch a profile between two themes and saves the choice when leaving the page.
 * The theme code, profile code and role id come from the fragment arguments. The code is "0" for
 * the default theme and "1" for the kids theme, and it decides which check mark shows. The three
 * click listeners bound after the activity is created act on this fragment. A back press runs
 * saveTheme, which leaves at once if savedTheme still equals the starting code. Otherwise it sends
 * a modify request and waits for ThemeModifyCallback.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.service.profile.ModifyProfileReq;
import com.video.androidsdk.service.profile.SDKProfileMgr;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.prefs.UserProfile;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.util.StatusBarUtil;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * @brief 档案管理主题.
 *
 */
public class ProfileManagerThemeFragment extends SupportFragment {

    private TextView titleText = null;
    private RelativeLayout defaultThemeLayout = null;
    private RelativeLayout kidsThemeLayout = null;
    private ImageView backImage = null;
    ImageView defaultThemeCheck = null;
    ImageView kidsThemeCheck = null;
    int profileIndex = 0;
    private String colorCode;
    private String profileCode;
    /**
     * Static, so it is shared by every instance of this fragment; each onCreate resets it to the
     * incoming colour code, and saveTheme compares it against that code.
     */
    static String savedTheme;
    String roleId;
    String pendingThemeId;
    /**
     * ThemeResultHandler receives this fragment; onDestroy clears its pending callbacks and
     * messages.
     */
    Handler handler = new ThemeResultHandler(this);

    UserProfile settingsHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // The "num3" argument defaults to 0 and the string arguments default to empty when the
        // bundle lacks them.
        profileIndex = bundle.getInt("num3", 0);
        colorCode = bundle.getString("color", "");
        profileCode = bundle.getString("profilecode", "");
        settingsHelper = new UserProfile(activity);
        roleId = bundle.getString("profileroleid", "");
        savedTheme = colorCode;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.profile_theme, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        TextView textView = (TextView) view.findViewById(android.support.design.R.id.top);
        int hight = StatusBarUtil.getStatusBarHeight();
        // The top spacer takes the status bar height, or 60 pixels when that height is not
        // positive, for example 0.
        textView.setHeight((hight > 0) ? hight : 60);
        TextView top = (TextView) view.findViewById(R.id.top_txt);
        top.setText(StringResolver.getString(R.string.profile_pd_themedefault));
        TextView bottom = (TextView) view.findViewById(R.id.bottom_txt);
        bottom.setText(StringResolver.getString(R.string.profile_pd_themewhite));
        titleText = (TextView) view.findViewById(R.id.txt_profile_title);
        titleText.setText(R.string.profile_pd_theme);
        backImage = (ImageView) view.findViewById(R.id.img_profile_back);
        defaultThemeLayout = (RelativeLayout) view.findViewById(R.id.profile_theme_default);
        kidsThemeLayout = (RelativeLayout) view.findViewById(R.id.profile_theme_kids);
        defaultThemeCheck = (ImageView) view.findViewById(R.id.profile_theme_default_click);
        kidsThemeCheck = (ImageView) view.findViewById(R.id.profile_theme_kids_click);
        ViewUtils.adaptView(titleText);
        ViewUtils.adaptView(backImage);
        ViewUtils.adaptView(defaultThemeLayout);
        ViewUtils.adaptView(kidsThemeLayout);
        ViewUtils.adaptView(defaultThemeCheck);
        ViewUtils.adaptView(kidsThemeCheck);
        // 颜色判断显示隐藏的对号选项
        if (colorCode.equals("0")) {
            defaultThemeCheck.setVisibility(View.VISIBLE);
            kidsThemeCheck.setVisibility(View.GONE);
        } else if (colorCode.equals("1")) {
            defaultThemeCheck.setVisibility(View.GONE);
            kidsThemeCheck.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindListeners();
    }

    /**
     * 事件绑定.
     */
    private void bindListeners() {
        backImage.setOnClickListener(new ThemeBackClickListener(this));
        defaultThemeLayout.setOnClickListener(new ThemeBlackClickListener(this));
        kidsThemeLayout.setOnClickListener(new ThemeWhiteClickListener(this));
    }

    @Override
    public boolean onBackPressed() {
        saveTheme();
        // Returning true consumes the back press, so leaving happens only through saveTheme.
        return true;
    }

    final void saveTheme() {
        // An unchanged theme pops straight away with no network call.
        if (savedTheme.equals(colorCode)) {
            pop();
        } else {
            //通过接口设置主题
            ModifyProfileReq req = new ModifyProfileReq();
            req.profilecode = profileCode;
            req.themeid = savedTheme;
            SDKProfileMgr sdkMgrs = new SDKProfileMgr();
            // The page is not popped here; the outcome of the request is left to
            // ThemeModifyCallback.
            sdkMgrs.modifyProfile(req, new ThemeModifyCallback(this));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // A null token removes every pending callback and message, so nothing posted to the
        // handler runs after destruction.
        handler.removeCallbacksAndMessages(null);
    }

}
