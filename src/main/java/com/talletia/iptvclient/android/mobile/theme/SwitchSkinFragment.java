/*
 * Shows a theme picker with a light and a dark option. onCreate makes the UserProfile that stores
 * the chosen skin. onCreateView inflates the layout, fills texts, adapts view sizes, marks the
 * current skin and then attaches the back and apply listeners. The skin load callbacks reach back
 * into the package-visible fields here to move the current-theme marker after a successful switch.
 */
package com.talletia.iptvclient.android.mobile.theme;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.fragmentlib.publicbaseclass.skinloader.SkinConstants;
import com.talletia.iptvclient.android.common.prefs.UserProfile;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.util.StatusBarUtil;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

public class SwitchSkinFragment extends SupportFragment {

    /**
     * Package-visible so the skin load callbacks can show or hide these markers; one is visible
     * and the other invisible after every update here or in a callback.
     */
    RelativeLayout darkFocusLayout;
    RelativeLayout lightFocusLayout;
    /**
     * The load callbacks call setSkin on it to persist the chosen skin name.
     */
    UserProfile skinManager;


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Made in onCreate, which runs before onCreateView, so it exists before any apply listener
        // can fire.
        this.skinManager = new UserProfile(this.activity);
    }

    private Button backButton;
    private TextView titleText;
    private TextView darkApplyText;
    private TextView lightApplyText;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated without attaching to the container, as a fragment's view is added by the
        // framework.
        View view = layoutInflater.inflate(R.layout.switch_skin_fragment, viewGroup, false);
        initViews(view);
        bindListeners();
        return view;
    }

    private void initViews(View view) {
        TextView topView = (TextView) view.findViewById(android.support.design.R.id.top);
        int statusBarHeight = StatusBarUtil.getStatusBarHeight();
        // Falls back to 60 when the status bar height is zero or negative, so the top spacer still
        // takes room.
        if (statusBarHeight <= 0) {
            statusBarHeight = 60;
        }
        topView.setHeight(statusBarHeight);
        this.backButton = (Button) view.findViewById(R.id.btn_back);
        this.titleText = (TextView) view.findViewById(R.id.title_txt);
        this.lightApplyText = (TextView) view.findViewById(R.id.txt_light_apply);
        // Both apply texts and the theme labels take their strings from StringResolver rather than
        // the layout.
        this.lightApplyText.setText(StringResolver.getString(R.string.theme_apply));
        this.darkApplyText = (TextView) view.findViewById(R.id.txt_dark_apply);
        this.darkApplyText.setText(StringResolver.getString(R.string.theme_apply));
        this.lightFocusLayout = (RelativeLayout) view.findViewById(R.id.rl_light_theme_focus);
        this.darkFocusLayout = (RelativeLayout) view.findViewById(R.id.rl_dark_theme_focus);
        ((TextView) view.findViewById(R.id.txt_light_focus)).setText(StringResolver.getString(R.string.current_theme));
        ((TextView) view.findViewById(R.id.txt_light_theme)).setText(StringResolver.getString(R.string.light_theme));
        ((TextView) view.findViewById(R.id.txt_dark_focus)).setText(StringResolver.getString(R.string.current_theme));
        ((TextView) view.findViewById(R.id.txt_dark_theme)).setText(StringResolver.getString(R.string.dark_theme));
        // Every header and theme-card view goes through ViewUtils.adaptView, one call per view.
        ViewUtils.adaptView(view.findViewById(R.id.title_rlayout));
        ViewUtils.adaptView(this.backButton);
        ViewUtils.adaptView(this.titleText);
        ViewUtils.adaptView(view.findViewById(R.id.header_bottom_line));
        ViewUtils.adaptView(view.findViewById(R.id.light_theme));
        ViewUtils.adaptView(view.findViewById(R.id.rl_light_theme));
        ViewUtils.adaptView(view.findViewById(R.id.img_light_theme));
        ViewUtils.adaptView(view.findViewById(R.id.rl_light_theme_focus));
        ViewUtils.adaptView(view.findViewById(R.id.txt_light_focus));
        ViewUtils.adaptView(view.findViewById(R.id.txt_light_theme));
        ViewUtils.adaptView(view.findViewById(R.id.txt_light_apply));
        ViewUtils.adaptView(view.findViewById(R.id.dark_theme));
        ViewUtils.adaptView(view.findViewById(R.id.rl_dark_theme));
        ViewUtils.adaptView(view.findViewById(R.id.img_dark_theme));
        ViewUtils.adaptView(view.findViewById(R.id.rl_dark_theme_focus));
        ViewUtils.adaptView(view.findViewById(R.id.txt_dark_focus));
        ViewUtils.adaptView(view.findViewById(R.id.txt_dark_theme));
        ViewUtils.adaptView(view.findViewById(R.id.txt_dark_apply));
        // Any current skin other than "black.skin", null included, marks the light theme as
        // current.
        if (TextUtils.equals(SkinConstants.currentSkin, "black.skin")) {
            this.lightFocusLayout.setVisibility(View.INVISIBLE);
            this.darkFocusLayout.setVisibility(View.VISIBLE);
        } else {
            this.lightFocusLayout.setVisibility(View.VISIBLE);
            this.darkFocusLayout.setVisibility(View.INVISIBLE);
        }
        this.backButton.setVisibility(View.VISIBLE);
        this.titleText.setText(StringResolver.getString(R.string.switch_skin));
    }

    private void bindListeners() {
        // Listeners are bound after initViews because they use the views it assigns.
        this.backButton.setOnClickListener(new BackClickListener(this));
        this.darkApplyText.setOnClickListener(new BlackSkinClickListener(this));
        this.lightApplyText.setOnClickListener(new WhiteSkinClickListener(this));
    }

    /** Back inside MainActivity: its own back navigation. */
    void navigateBack() {
        ((com.talletia.iptvclient.android.mobile.MainActivity) getActivity()).goBack();
    }
}
