/*
 * Privacy policy screen. It shows the policy text with one highlighted title and a button that
 * switches privacy protection on or off. The current state is read from the "isPrivacyProtection"
 * config property, where "1" means on, and decides the button's label and background. A tap asks
 * SDKUserMgr to store the opposite value and hands this fragment to a PrivacySwitchCallback. Taps
 * closer together than 500 ms are dropped, and back handling depends on which host activity is
 * showing the fragment.
 */
package com.talletia.iptvclient.android.mobile.setting.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.common.config.ConfigMgr;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.SDKUserMgr;
import com.video.androidsdk.service.bean.UserSwitchReq;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.BaseApp;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.util.DensityUtils;
import com.talletia.iptvclient.android.common.util.StatusBarUtil;
import com.talletia.iptvclient.android.mobile.HostActivity;
import com.talletia.iptvclient.android.mobile.MainActivity;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.Locale;

/**
 * 隐私权政策
 */
public class PrivacyPolicyFragment extends SupportFragment implements View.OnClickListener {
    // 上下文
    private Context context;
    private Button btnBack, privacyButton;
    private TextView titleText;
    /**
     * Time of the last accepted tap on the privacy button in epoch milliseconds. It starts at 0,
     * so the first tap always passes.
     */
    private long lastClickTime = 0;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept so that buildPrivacyText can check the locale.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_privacy_policy, null);
        initViews(v);
        return v;
    }

    private void initViews(View v) {
        TextView topView = v.findViewById(R.id.top);
        int height = StatusBarUtil.getStatusBarHeight();
        // A status bar height of zero or less falls back to 60 for the top spacer.
        topView.setHeight(height > 0 ? height : 60);
        btnBack = v.findViewById(R.id.btn_back);
        titleText = v.findViewById(R.id.web_title_txt);
        // 标题显示
        titleText.setText(StringResolver.getString(R.string.private_temp));
        ViewUtils.adaptView(btnBack);
        ViewUtils.adaptView(titleText);
        ViewUtils.adaptView(v.findViewById(R.id.web_title_rlayout));
        ViewUtils.adaptView(v.findViewById(R.id.header_bottom_line));
        // The back button has its own listener. onClick has no case for it.
        btnBack.setOnClickListener(new PrivacyClickListener(this));
        ImageView lineImage = v.findViewById(R.id.header_bottom_line);
        ViewUtils.adaptView(lineImage);
        // Only tablets get the extra adjustment of the divider line.
        if (BaseApp.isTablet(activity)) {
            DensityUtils.adjustLineView(lineImage, activity);
        }
        ViewUtils.adaptView((ScrollView) v.findViewById(R.id.sv_privacy_policy));
        TextView contentText1 = v.findViewById(R.id.tv_privacy_policy_content1);
        ViewUtils.adaptView(contentText1);
        contentText1.setText(buildPrivacyText());
        TextView contentText2 = v.findViewById(R.id.tv_privacy_policy_content2);
        ViewUtils.adaptView(contentText2);
        // Resources private_content4 to private_content10 are joined with no separator, so any
        // spacing must be inside the strings themselves.
        contentText2.setText(StringResolver.getString(R.string.private_content4)
                + StringResolver.getString(R.string.private_content5)
                + StringResolver.getString(R.string.private_content6)
                + StringResolver.getString(R.string.private_content7)
                + StringResolver.getString(R.string.private_content8)
                + StringResolver.getString(R.string.private_content9)
                + StringResolver.getString(R.string.private_content10));
        privacyButton = v.findViewById(R.id.privacy_policy_btn);
        ViewUtils.adaptView(privacyButton);
        privacyButton.setOnClickListener(this);
        // Sets the button from the stored state as soon as the view is built.
        updatePrivacyButton();
    }

    /**
     * When the stored value is "1", protection is on, so the button offers to disagree. Any other
     * value, including an unset one, shows the agree style.
     */
    final void updatePrivacyButton() {
        if ("1".equals(ConfigMgr.readPropertie("isPrivacyProtection"))) {
            privacyButton.setText(StringResolver.getString(R.string.private_disagree));
            privacyButton.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.privacy_policy_bottom_btn_dis_bg));
        } else {
            privacyButton.setText(StringResolver.getString(R.string.private_agree));
            privacyButton.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.privacy_policy_bottom_btn_bg));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.privacy_policy_btn:
                // Only taps that pass the 500 ms limit send a switch request.
                if (isClickLimited()) {
                    return;
                }
                switchPrivacyProtection();
                break;

            default:
                break;
        }
    }

    private SpannableString buildPrivacyText() {
        // Two full-width spaces indent the first line of the paragraph.
        String content = "　　" + StringResolver.getString(R.string.private_content1);
        SpannableString spanned = new SpannableString(content);
        // In Chinese, the span runs from the opening 《 through the closing 》. In other languages
        // it starts one character before "<" and ends after ">". The text must contain both marks,
        // because a missing one makes indexOf return -1.
        if (isChineseLocale(context)) {
            spanned.setSpan(new ForegroundColorSpan(Color.rgb(0, 174, 81)), content.indexOf("《"),
                    content.indexOf("》") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spanned.setSpan(new ForegroundColorSpan(Color.rgb(0, 174, 81)), content.indexOf("<") - 1,
                    content.indexOf(">") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spanned;
    }

    /**
     * 当前是否为中文语言环境
     *
     * @return 返回true表示是中文语言环境，否则为其他。
     */
    public static boolean isChineseLocale(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        // Compares only the end of the language code, so "zh" matches whatever the region is.
        return language.endsWith("zh");
    }

    private void switchPrivacyProtection() {
        // A stored "1" becomes "0", and any other value, including none at all, becomes "1".
        String isPrivacyProtection = "1".equals(ConfigMgr.readPropertie("isPrivacyProtection")) ? "0" : "1";
        UserSwitchReq userSwitchReq = new UserSwitchReq(isPrivacyProtection, 5);
        SDKUserMgr sdkUserMgr = new SDKUserMgr();
        // A new SDKUserMgr is created for each request. The callback gets this fragment so it can
        // act when the change has been applied.
        sdkUserMgr.changeUserSwitch(userSwitchReq, new PrivacySwitchCallback(this));
    }

    private boolean isClickLimited() {
        long currentTime = System.currentTimeMillis();
        // A rejected tap does not move lastClickTime. For example, after a tap accepted at 1000, a
        // tap at 1400 is dropped and a tap at 1600 is accepted.
        if (currentTime - lastClickTime <= 500L) {
            LogEx.w("UseeTv", "Operate limit,less than 500(ms)!");
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    @Override
    public boolean onBackPressed() {
        // Inside MainActivity the fragment pops itself. Inside HostActivity the whole activity
        // closes. Under any other host nothing happens, yet the press is still reported as
        // handled.
        if (getActivity() instanceof MainActivity) {
            pop();
        } else if (getActivity() instanceof HostActivity) {
            // 退出当前页面
            getActivity().finish();
        }
        return true;
    }

}
