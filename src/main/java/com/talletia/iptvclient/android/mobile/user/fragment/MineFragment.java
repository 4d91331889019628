/*
 * Builds and maintains the personal-center screen: a scrollable menu of entries such as downloads,
 * favorites, bookmarks, orders, locks and settings, each shown or hidden by ConfigMgr string
 * flags, plus an account header that follows login and profile state. The view tree is inflated
 * once and kept in rootView. It is wired in initViews and bindViews, and onActivityCreated
 * attaches the click handlers. Every tap reaches onClick, which either opens a HostActivity page
 * named by a fragment-type string or asks the user to log in. EventBus events, visibility changes
 * and SDK callbacks flow back into refreshLoginState, refreshProfileView and scheduleRefresh,
 * which rewrite the header and the recent-watch area from UserProfile preferences. A MineHandler
 * kept in handler receives delayed message 0; onDestroyView clears and drops it, and onCreateView
 * rebuilds it.
 */
package com.talletia.iptvclient.android.mobile.user.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.common.config.ConfigMgr;
import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.login.SDKLoginMgr;
import com.video.androidsdk.service.bookmark.SDKBookMarkMgr;
import com.video.androidsdk.service.profile.GetProfileInfoReq;
import com.video.androidsdk.service.profile.SDKProfileMgr;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.BaseApp;
import com.talletia.iptvclient.android.common.customview.alert.dialogs.common.InputDialog;
import com.talletia.iptvclient.android.common.customview.view.textview.BadgerView;
import com.talletia.iptvclient.android.common.eventbus.ProfileEvent;
import com.talletia.iptvclient.android.common.eventbus.bookmark.BookMarkChangedEvent;
import com.talletia.iptvclient.android.common.eventbus.account.AccountEvent;
import com.talletia.iptvclient.android.common.eventbus.login.LoginReturnEvent;
import com.talletia.iptvclient.android.common.eventbus.unread.UnreadEvent;
import com.talletia.iptvclient.android.common.eventbus.userinfo.UserInfoEvent;
import com.talletia.iptvclient.android.common.function.session.CookieHelper;
import com.talletia.iptvclient.android.common.function.session.UnreadCounter;
import com.talletia.iptvclient.android.common.javabean.AdInfo;
import com.talletia.iptvclient.android.common.javabean.models.VoDBean;
import com.talletia.iptvclient.android.common.prefs.UserProfile;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.util.ActivityNavigator;
import com.talletia.iptvclient.android.common.util.AlertDialogs;
import com.talletia.iptvclient.android.common.util.DensityUtils;
import com.talletia.iptvclient.android.common.util.NetworkUtil;
import com.talletia.iptvclient.android.common.util.ServerAddress;
import com.talletia.iptvclient.android.common.util.StatusBarUtil;
import com.talletia.iptvclient.android.mobile.HostActivity;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;
import com.talletia.iptvclient.android.mobile.home.tab.config.TabConfig;
import com.talletia.iptvclient.android.mobile.home.tab.helper.TabHostManager;
import com.talletia.iptvclient.android.mobile.login.activity.LoginActivity;
import com.talletia.iptvclient.android.mobile.login.impl.LoginManager;
import com.talletia.iptvclient.android.mobile.profilemanager.circle.CircleCropTransformation;
import com.talletia.iptvclient.android.mobile.recentwatch.adapter.LatelyWatchAdapter;
import com.talletia.iptvclient.common.uiframe.UiFrameConfig;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import it.sephiroth.android.library.widget.HListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment is its own View.OnClickListener, so a single switch on view ids in onClick serves
 * every menu row that bindClickListeners or bindViews registers. The only exception is the
 * recent-watch list, whose item taps go to a MineItemClickListener.
 */
public class MineFragment extends SupportFragment implements View.OnClickListener {
    private static final String TAG_LOG = "MineFragment";

    private ImageView searchIcon;

    private RelativeLayout vipMemberLayout;

    private RelativeLayout productPackageLayout;
    private ImageView downloadBottomLine;
    private RelativeLayout favoriteLayout;
    private ImageView favoriteBottomLine;
    private RelativeLayout appointmentLayout;
    private RelativeLayout helpFeedbackLayout;

    private RelativeLayout shareLayout;
    private ImageView shareBottomLine;
    private RelativeLayout childLockLayout;
    private ImageView childLockLine;
    private ImageView orderLockLine;
    private ImageView playListLine;
    private RelativeLayout recordingsLayout;

    private RelativeLayout orderLockLayout;

    private RelativeLayout latelyWatchLayout;

    private RelativeLayout playListLayout;

    private RelativeLayout settingsLayout;

    private RelativeLayout homeMagazineLayout;

    private RelativeLayout switchSkinLayout;

    private RelativeLayout statusTopLayout;

    private RelativeLayout ppvLayout;

    private RelativeLayout messageLayout;
    private ImageView messageBottomLine;

    /**
     * This is the list passed to LatelyWatchAdapter when bindViews creates the adapter, and the
     * adapter backs the horizontal recent-watch row.
     */
    private List<VoDBean> voDBeans = new ArrayList<VoDBean>();

    RelativeLayout latelyWatchNoContent;
    FrameLayout latelyWatchPrompt;
    HListView latelyWatchList;
    LatelyWatchAdapter latelyWatchAdapter;
    ImageView accountAvatar;

    TextView accountUsername;
    private TextView nickname;

    private TextView loginAndRegister;
    private TextView blueDownLogin;
    RelativeLayout unloginDownHint;
    RelativeLayout accountDetailsLayout;
    RelativeLayout userHintLayout;
    private ScrollView scrollView;
    private TextView statusTopHint;
    private TextView statusBarTop;
    RelativeLayout statusTopHintLayout;
    TextView topUsername;
    private ImageView topBack;
    private TextView topLogin;
    private ImageView accountBack;
    private ImageView masterIcon;
    private TextView newNumberText;
    /**
     * This is the shared UnreadCounter instance fetched in initHelpers. refreshUnreadBadge still
     * checks it for null and hides the badge in that case.
     */
    private UnreadCounter unreadCounter;
    private BadgerView badgeView;

    private ImageView accountIcon;
    private LinearLayout nicknameLayout;
    private RelativeLayout orderLayout;
    private TextView profileManagerText;

    private RelativeLayout profileManagerLayout;
    private LinearLayout profileManagerContainer;

    private RelativeLayout offlineCacheLayout;
    private RelativeLayout featurePackageLayout;
    private ImageView featurePackageImage;
    private TextView featurePackageText;
    private ImageView featureArrow;

    /**
     * The tree survives view re-creation. onCreateView inflates and binds only while this is null,
     * so a later onCreateView returns the same views without running initHelpers or initViews
     * again.
     */
    private View rootView;

    private List<TabConfig> tabList;

    /**
     * A new Bundle is made in onActivityCreated. The AdInfo handler writes the role id into it, so
     * that handling depends on onActivityCreated having run first.
     */
    private Bundle extras;

    private boolean shouldRefresh;

    /**
     * This is the last count read from unreadCounter. It drives the badge: a positive value is
     * shown as text, and zero or a negative value hides the badge.
     */
    private int unreadCount = 0;
    /**
     * Sent as the "imageurl" extra when the account row opens the "profilemanageruser" page in
     * multi-profile mode.
     */
    String avatarUrl;

    private String defaultType = "3";

    /**
     * Created in initHelpers, which runs only on the first inflation. Role id, account and profile
     * names, nickname, avatar id and lock flags are all read from here after that point.
     */
    UserProfile profilePrefs;
    /**
     * The pixel width for 130 dp on this screen, computed once along with the first inflation.
     */
    float cardWidth;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before any view exists. At this point profilePrefs is still null, so
        // loadProfileInfo builds its own UserProfile to read the profile code.
        super.onCreate(savedInstanceState);
        // Starts the profile-info request. Its reply goes to a ProfileInfoCallback built around
        // this fragment.
        loadProfileInfo();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Only the first call inflates. Later calls reuse rootView, so field lookups, adapters and
        // flag-driven visibility set during the first pass stay as they were.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.mine_fragment_grid, container, false);
            // initHelpers must run before initViews. initViews reads unreadCounter for the badge
            // and, through refreshLoginState, reads profilePrefs; both fields are set in
            // initHelpers.
            initHelpers();
            initViews(rootView);
            cardWidth = DensityUtils.dip2px(activity, 130.0F);
        }
        // The field initializer already creates a handler. This branch only matters after
        // onDestroyView has set it to null, so a re-created view gets a fresh handler.
        if (handler == null) {
            handler = new MineHandler(this);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A fresh Bundle is made each time the activity is created. Any role id stored by an
        // earlier AdInfo event is discarded here.
        this.extras = new Bundle();

        // onActivityCreated can run again when the view is re-created, while unregistering happens
        // only in onDestroy. EventBus rejects registering the same subscriber twice, so the guard
        // is needed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Listeners go onto fields assigned in bindViews. This call therefore relies on
        // onCreateView having inflated and bound the tree.
        bindClickListeners();

        // The magazine row appears only when SupportHomeMagazine is exactly "1". A missing or
        // different value hides it.
        if ("1".equals(ConfigMgr.readPropertie("SupportHomeMagazine"))) {
            homeMagazineLayout.setVisibility(View.VISIBLE);
        } else {
            homeMagazineLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void onDestroyView() {
        // Pending message 0 is removed before the handler is dropped, so a delayed refresh queued
        // by scheduleRefresh does not run after the view is gone. scheduleRefresh skips sending
        // while handler is null.
        handler.removeMessages(0);
        handler = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration done in onActivityCreated. It is placed in onDestroy, not
        // onDestroyView, so events keep arriving while only the view is torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginReturnEvent event) {
        // Only a result of "0" refreshes the header. Any other result leaves the screen unchanged.
        String result = event.getResult();
        if (result.equals("0")) {
            refreshLoginState();
            String isSupposeMultiProfile = ConfigMgr.readPropertie("IsSupportMultiProfile");
            if ("1".equals(isSupposeMultiProfile)) {
                refreshProfileView();
            }
            // This handler is the only caller of loadUserDetail, so user detail is fetched only
            // after this login-return event.
            loadUserDetail();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProfileEvent event) {
        // Same refresh as the login-return handler, compared with null-tolerant TextUtils.equals.
        // It does not fetch user detail.
        String result = event.getResult();
        if (TextUtils.equals(result, "0")) {
            refreshLoginState();
            String isSupposeMultiProfile = ConfigMgr.readPropertie("IsSupportMultiProfile");
            if (TextUtils.equals(isSupposeMultiProfile, "1")) {
                refreshProfileView();
            }
        }
    }

    /**
     * Uses POSTING mode, so this runs on whichever thread posted the bookmark change, not
     * necessarily the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMainThread(BookMarkChangedEvent event) {
        scheduleRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserInfoEvent event) {
        // The header is always refreshed. In multi-profile mode the profile view is redrawn;
        // otherwise only the nickname row is updated.
        refreshLoginState();
        if ("1".equals(ConfigMgr.readPropertie("IsSupportMultiProfile"))) {
            refreshProfileView();
        } else {
            refreshNicknameState();
        }
    }

    /**
     * Sets up the helpers that initViews and later refreshes read: profile preferences, a copy of
     * the tab configurations and the unread counter.
     */
    private void initHelpers() {

        profilePrefs = new UserProfile(activity);
        tabList = new ArrayList<TabConfig>();
        // addAll copies the current elements into a new list, so tabs added to the manager later
        // do not appear in tabList.
        tabList.addAll(TabHostManager.getInstance().getTabConfigs());
        unreadCounter = UnreadCounter.getInstance();
    }

    private void initViews(View rootView) {
        // A view sized to the status-bar height, so the content starts below the system bar.
        statusBarTop = (TextView) rootView.findViewById(android.support.design.R.id.top);
        int height = StatusBarUtil.getStatusBarHeight();
        // Falls back to 60 px when the reported height is zero or negative. For example, a report
        // of 0 gives 60, and a report of 72 stays 72.
        height = (height > 0) ? height : 60;
        this.statusBarTop.setHeight(height);

        // Only phones bind the top status-hint views. On tablets statusTopHintLayout,
        // statusTopHint and statusTopLayout stay null.
        if (!BaseApp.isTablet(activity)) {
            statusTopHintLayout = (RelativeLayout) rootView.findViewById(R.id.rl_user_hint_status_top);
            statusTopHint = (TextView) rootView.findViewById(R.id.user_hint_status_top);
            statusTopHint.setHeight(height);
            statusTopLayout = (RelativeLayout) rootView.findViewById(R.id.rl_status_top);
            ViewUtils.adaptView(statusTopLayout);
            ViewUtils.adaptView(statusTopHintLayout);
            ViewUtils.adaptView(statusTopHint);
        }
        accountIcon = (ImageView) rootView.findViewById(R.id.iv_mine_account_icon);
        scrollView = (ScrollView) rootView.findViewById(R.id.scrollview);

        // View.setOnScrollChangeListener exists only from API 23. On older devices, or when
        // isSupportUserTop is not "1", no scroll listener is attached.
        if (Build.VERSION.SDK_INT >= 23
                && "1".equals(ConfigMgr.readPropertie("isSupportUserTop"))) {
            scrollView.setOnScrollChangeListener(new MineScrollListener(this));
        }

        // bindViews must run first because every flag check below reads fields it assigns, such as
        // childLockLayout, ppvLayout and searchIcon.
        bindViews(rootView);

        // This sets the initial child-lock visibility from IsShowChildLock alone. The
        // refreshLoginState call at the end of this method recomputes it, taking multi-profile
        // mode and the role id into account.
        String isShowChildLock = ConfigMgr.readPropertie("IsShowChildLock");
        if (TextUtils.equals(isShowChildLock, "1")) {
            childLockLayout.setVisibility(View.VISIBLE);
            childLockLine.setVisibility(View.VISIBLE);
        } else {
            childLockLayout.setVisibility(View.GONE);
            childLockLine.setVisibility(View.GONE);
        }

        if ("1".equals(ConfigMgr.readPropertie("isShow"))) {
            ViewUtils.adaptView(rootView.findViewById(R.id.top_navbar_logo_img));
        }

        // Same pattern as the child lock: the initial state comes from IsShowOrderLock, and
        // updateOrderLockVisibility recomputes it during refreshLoginState.
        String isShowOrderLock = ConfigMgr.readPropertie("IsShowOrderLock");
        if (TextUtils.equals(isShowOrderLock, "1")) {
            orderLockLayout.setVisibility(View.VISIBLE);
            orderLockLine.setVisibility(View.VISIBLE);
        } else {
            orderLockLayout.setVisibility(View.GONE);
            orderLockLine.setVisibility(View.GONE);
        }
        String isPPV = ConfigMgr.readPropertie("isPPV");
        // The PPV row and its divider are hidden only when isPPV is exactly "0". A missing key
        // leaves them as laid out.
        if (TextUtils.equals(isPPV, "0")) {
            ppvLayout.setVisibility(View.GONE);
            View ppvLine = rootView.findViewById(R.id.ppv_line);
            ppvLine.setVisibility(View.GONE);
        }

        // Decision table. With IsShowProduct "1" and isAt "1", the package row, its line, the
        // order row and the search icon are all hidden. With IsShowProduct "1" and any other isAt,
        // the package row shows and the order row hides. With any other IsShowProduct, the package
        // row hides and the order row shows.
        if ("1".equals(ConfigMgr.readPropertie("IsShowProduct"))) {
            if ("1".equals(ConfigMgr.readPropertie("isAt"))) {
                productPackageLayout.setVisibility(View.GONE);
                View productPackageLine = rootView.findViewById(R.id.iv_package_line);
                productPackageLine.setVisibility(View.GONE);
                orderLayout.setVisibility(View.GONE);
                // Overrides the isAnHui-based search visibility set earlier in bindViews.
                searchIcon.setVisibility(View.GONE);
            } else {
                productPackageLayout.setVisibility(View.VISIBLE);
                View productPackageLine = rootView.findViewById(R.id.iv_package_line);
                productPackageLine.setVisibility(View.VISIBLE);
                orderLayout.setVisibility(View.GONE);
            }
        } else {
            productPackageLayout.setVisibility(View.GONE);
            View productPackageLine = rootView.findViewById(R.id.iv_package_line);
            productPackageLine.setVisibility(View.GONE);
            orderLayout.setVisibility(View.VISIBLE);
        }
        // The play-list row is hidden unless IsSupportInteraction is exactly "1". A missing key
        // hides it.
        if (!"1".equals(ConfigMgr.readPropertie("IsSupportInteraction"))) {
            playListLayout.setVisibility(View.GONE);
            playListLine.setVisibility(View.GONE);
        }

        if ("1".equals(ConfigMgr.readPropertie("IsSupportSwitchSkin"))) {
            switchSkinLayout.setVisibility(View.VISIBLE);
        } else {
            switchSkinLayout.setVisibility(View.GONE);
        }

        // The badge is attached to newNumberText and uses that view's gravity, white text and a
        // red background.
        badgeView = new BadgerView(getActivity(), newNumberText);
        badgeView.setBadgeGravity(newNumberText.getGravity());
        badgeView.setTextColor(Color.WHITE);
        badgeView.setBadgeBackgroundColor(Color.RED);

        // Example: a count of 3 sets the text "3" and shows the badge. A count of 0, or a negative
        // count such as -1, hides it.
        unreadCount = unreadCounter.getCount();

        String auText = Integer.toString(unreadCount);
        if (unreadCount == 0) {
            badgeView.hide();
        } else if (unreadCount > 0) {
            badgeView.setText(auText);
            badgeView.show();
        } else {
            badgeView.hide();
        }

        ViewUtils.adaptView(newNumberText);
        ViewUtils.adaptView(badgeView);

        // Runs last so it can override the lock rows and header that were set above using the
        // current login state.
        refreshLoginState();
        /*检查是否开启多profile*/
        String isSupposeMultiProfile = ConfigMgr.readPropertie("IsSupportMultiProfile");
        if ("1".equals(isSupposeMultiProfile)) {
            refreshProfileView();
        }

    }

    /**
     * Looks up every view, applies ViewUtils.adaptView to it, fills labels from StringResolver and
     * then applies the row-hiding flags. Flag checks later in the method override earlier ones for
     * the same row.
     */
    private void bindViews(View rootView) {

        ViewUtils.adaptView(rootView.findViewById(R.id.top_navbar_rl));
        ViewUtils.adaptView(rootView.findViewById(R.id.top_navbar_logo_img));

        userHintLayout = (RelativeLayout) rootView.findViewById(R.id.rl_user_hint);
        topUsername = (TextView) rootView.findViewById(R.id.txt_username_top);
        topBack = (ImageView) rootView.findViewById(R.id.img_back_top);
        topLogin = (TextView) rootView.findViewById(R.id.tv_login_top);
        // Three login buttons (top, header and the one under the list) share the same localized
        // login label.
        topLogin.setText(StringResolver.getString(R.string.common_login_capital_big));

        ViewUtils.adaptView(topUsername);
        ViewUtils.adaptView(userHintLayout);
        ViewUtils.adaptView(topBack);

        accountDetailsLayout = (RelativeLayout) rootView.findViewById(R.id.rl_my_account_details);
        ViewUtils.adaptView(accountDetailsLayout);

        searchIcon = (ImageView) rootView.findViewById(R.id.img_search);
        ViewUtils.adaptView(searchIcon);

        orderLayout = (RelativeLayout) rootView.findViewById(R.id.rl_my_order);

        profileManagerLayout = (RelativeLayout) rootView.findViewById(R.id.rl_profile_manager);
        profileManagerContainer = (LinearLayout) rootView.findViewById(R.id.ll_profile_manager);
        masterIcon = (ImageView) rootView.findViewById(R.id.profile_mine_master);

        offlineCacheLayout = (RelativeLayout) rootView.findViewById(R.id.rl_offline_cache);
        downloadBottomLine = (ImageView) rootView.findViewById(R.id.img_download_bottom_line);

        favoriteLayout = (RelativeLayout) rootView.findViewById(R.id.rl_my_favouerite);
        favoriteBottomLine = (ImageView) rootView.findViewById(R.id.img_favorite_bottom_line);
        appointmentLayout = (RelativeLayout) rootView.findViewById(R.id.rl_my_appointment);

        helpFeedbackLayout = (RelativeLayout) rootView.findViewById(R.id.rl_mine_help_feedback);

        shareLayout = (RelativeLayout) rootView.findViewById(R.id.rl_my_share);
        shareBottomLine = (ImageView) rootView.findViewById(R.id.img_share_bottom_line);

        childLockLayout = (RelativeLayout) rootView.findViewById(R.id.rl_my_childlock);
        childLockLine = (ImageView) rootView.findViewById(R.id.iv_thick_line_03);

        orderLockLayout = (RelativeLayout) rootView.findViewById(R.id.rl_my_orderlock);
        orderLockLine = (ImageView) rootView.findViewById(R.id.iv_thick_line_04);

        latelyWatchLayout = (RelativeLayout) rootView.findViewById(R.id.rl_lately_watch);
        productPackageLayout = (RelativeLayout) rootView.findViewById(R.id.rl_my_product_package);
        ppvLayout = (RelativeLayout) rootView.findViewById(R.id.rl_ppv);

        latelyWatchNoContent = (RelativeLayout) rootView.findViewById(R.id.rl_lately_watch_no_content);

        playListLayout = (RelativeLayout) rootView.findViewById(R.id.rl_play_list);
        playListLine = (ImageView) rootView.findViewById(R.id.img_play_list_line);

        unloginDownHint = (RelativeLayout) rootView.findViewById(R.id.rl_unlogin_down_hint);
        nicknameLayout = (LinearLayout) rootView.findViewById(R.id.ll_user_nickname);

        latelyWatchPrompt = (FrameLayout) rootView.findViewById(R.id.fl_lately_watch_prompt);

        latelyWatchList = (HListView) rootView.findViewById(R.id.hlv_mine_lately_watch);
        accountUsername = (TextView) rootView.findViewById(R.id.tv_mine_account_username);

        loginAndRegister = (TextView) rootView.findViewById(R.id.tv_mine_login_and_register);
        loginAndRegister.setText(StringResolver.getString(R.string.common_login_capital_big));

        blueDownLogin = (TextView) rootView.findViewById(R.id.tv_blue_down_login);
        blueDownLogin.setText(StringResolver.getString(R.string.common_login_capital_big));

        nickname = (TextView) rootView.findViewById(R.id.tv_user_nickname);
        // A fixed initial label. refreshLoginState replaces it with the stored nickname when one
        // exists, or hides the nickname row when none does.
        nickname.setText("黄金会员");

        newNumberText = (TextView) rootView.findViewById(R.id.new_number);
        accountAvatar = (ImageView) rootView.findViewById(R.id.iv_mine_account_icon);
        accountBack = (ImageView) rootView.findViewById(R.id.iv_mine_account_back);

        ViewUtils.adaptView(nickname);

        // The adapter is created over voDBeans and attached once. Because of the rootView check in
        // onCreateView, this happens only on the first inflation.
        latelyWatchAdapter = new LatelyWatchAdapter(activity, voDBeans);
        latelyWatchList.setAdapter(latelyWatchAdapter);

        vipMemberLayout = (RelativeLayout) rootView.findViewById(R.id.rl_vip_member);
        // The lookup defaults to "0" here, so a missing ForbiddenVIPFunction key keeps the VIP row
        // and its divider visible.
        if ("1".equals(ConfigMgr.readPropertie("ForbiddenVIPFunction", "0"))) {
            ImageView vipMemberLine = (ImageView) rootView.findViewById(R.id.vip_blank_bottom);
            vipMemberLayout.setVisibility(View.GONE);
            vipMemberLine.setVisibility(View.GONE);
        }

        // The search icon shows only when isAnHui is "1". initViews can still hide it afterwards
        // through the IsShowProduct and isAt branch.
        if ("1".equals(ConfigMgr.readPropertie("isAnHui"))) {
            searchIcon.setVisibility(View.VISIBLE);
        } else {
            searchIcon.setVisibility(View.GONE);
        }

        featurePackageLayout = (RelativeLayout) rootView.findViewById(R.id.feature_package);
        featurePackageImage = (ImageView) rootView.findViewById(R.id.feature_package_img);
        featurePackageText = (TextView) rootView.findViewById(R.id.feature_package_tv_terminal_binding);
        featurePackageText.setText(StringResolver.getString(R.string.feature_package_title));

        featureArrow = (ImageView) rootView.findViewById(R.id.img_feature_right_arrow);

        ViewUtils.adaptView(featurePackageLayout);
        ViewUtils.adaptView(featurePackageImage);
        ViewUtils.adaptView(featurePackageText);
        ViewUtils.adaptView(featureArrow);

        switchSkinLayout = (RelativeLayout) rootView.findViewById(R.id.rl_switchskin);
        ViewUtils.adaptView(switchSkinLayout);
        ViewUtils.adaptView(switchSkinLayout.findViewById(R.id.icon_switchskin));
        ViewUtils.adaptView(switchSkinLayout.findViewById(R.id.swicthskin_arrow));

        ViewUtils.adaptView(productPackageLayout);
        ViewUtils.adaptView(productPackageLayout.findViewById(R.id.iv_my_product_package));
        ViewUtils.adaptView(productPackageLayout.findViewById(R.id.iv_minge_right_arrow_12));

        ViewUtils.adaptView(ppvLayout);
        ViewUtils.adaptView(ppvLayout.findViewById(R.id.ppv_img));
        ViewUtils.adaptView(ppvLayout.findViewById(R.id.iv_minge_right_arrow_13));

        ViewUtils.adaptView(profileManagerLayout);
        ViewUtils.adaptView(orderLayout);
        ViewUtils.adaptView(offlineCacheLayout);
        ViewUtils.adaptView(downloadBottomLine);
        ViewUtils.adaptView(favoriteLayout);
        ViewUtils.adaptView(favoriteBottomLine);
        ViewUtils.adaptView(appointmentLayout);
        ViewUtils.adaptView(helpFeedbackLayout);
        ViewUtils.adaptView(latelyWatchPrompt);
        ViewUtils.adaptView(shareLayout);
        ViewUtils.adaptView(shareBottomLine);
        ViewUtils.adaptView(childLockLayout);
        ViewUtils.adaptView(childLockLine);
        ViewUtils.adaptView(orderLockLayout);
        ViewUtils.adaptView(orderLockLine);
        ViewUtils.adaptView(latelyWatchLayout);
        ViewUtils.adaptView(latelyWatchNoContent);
        ViewUtils.adaptView(masterIcon);
        ViewUtils.adaptView(playListLayout);
        ViewUtils.adaptView(playListLine);
        ViewUtils.adaptView(rootView.findViewById(R.id.iv_mine_play_list_back));
        ViewUtils.adaptView(rootView.findViewById(R.id.iv_mine_play_list));
        ViewUtils.adaptView(latelyWatchList);
        ViewUtils.adaptView(unloginDownHint);
        ViewUtils.adaptView(accountUsername);
        ViewUtils.adaptView(rootView.findViewById(R.id.iv_mine_my_order));
        ViewUtils.adaptView(rootView.findViewById(R.id.iv_mine_profile_manager));
        ViewUtils.adaptView(rootView.findViewById(R.id.iv_mine_offline_cache));
        ViewUtils.adaptView(rootView.findViewById(R.id.iv_mine_my_favourite));
        ViewUtils.adaptView(rootView.findViewById(R.id.iv_mine_my_appointment));
        ViewUtils.adaptView(rootView.findViewById(R.id.iv_mine_lately_watch));
        ViewUtils.adaptView(rootView.findViewById(R.id.iv_mine_account_back));
        ViewUtils.adaptView(rootView.findViewById(R.id.iv_mine_lately_watch_back));
        ViewUtils.adaptView(rootView.findViewById(R.id.iv_minge_right_arrow_01));
        ViewUtils.adaptView(rootView.findViewById(R.id.iv_minge_right_arrow_02));
        ViewUtils.adaptView(rootView.findViewById(R.id.iv_minge_right_arrow_04));
        ViewUtils.adaptView(rootView.findViewById(R.id.iv_minge_right_arrow_11));
        ViewUtils.adaptView(rootView.findViewById(R.id.iv_mine_help_feedback));
        ViewUtils.adaptView(rootView.findViewById(R.id.iv_mine_my_share));
        ViewUtils.adaptView(rootView.findViewById(R.id.iv_mine_my_childlock));
        ViewUtils.adaptView(rootView.findViewById(R.id.iv_mine_my_orderlock));
        ViewUtils.adaptView(rootView.findViewById(R.id.iv_lately_watch_no_content));
        ViewUtils.adaptView(rootView.findViewById(R.id.iv_thick_line_01));

        homeMagazineLayout = (RelativeLayout) rootView.findViewById(R.id.rl_home_magz);
        ViewUtils.adaptView(homeMagazineLayout);
        ViewUtils.adaptView(rootView.findViewById(R.id.img_home_magz));
        ViewUtils.adaptView(rootView.findViewById(R.id.iv_minge_right_arrow_03));
        ViewUtils.adaptView(rootView.findViewById(R.id.iv_minge_right_arrow_05_5));
        ViewUtils.adaptView(rootView.findViewById(R.id.iv_minge_right_arrow_05));
        ViewUtils.adaptView(rootView.findViewById(R.id.img_message_system));
        ViewUtils.adaptView(rootView.findViewById(R.id.img_recordings));

        ViewUtils.adaptView(rootView.findViewById(R.id.iv_minge_right_arrow_06));
        ViewUtils.adaptView(rootView.findViewById(R.id.iv_minge_right_arrow_07));
        ViewUtils.adaptView(rootView.findViewById(R.id.iv_minge_right_arrow_08));
        ViewUtils.adaptView(rootView.findViewById(R.id.iv_minge_right_arrow_09));
        ViewUtils.adaptView(rootView.findViewById(R.id.iv_minge_right_arrow_10));
        ViewUtils.adaptView(rootView.findViewById(R.id.iv_recordings_right_arrow));
        profileManagerText = (TextView) rootView.findViewById(R.id.tv_mine_profile_manager);
        // This label is a fixed English string rather than a StringResolver lookup, unlike the
        // other rows.
        profileManagerText.setText("Profile Manage");
        ViewUtils.adaptView(rootView.findViewById(R.id.tv_mine_profile_manager));
        ViewUtils.adaptView(rootView.findViewById(R.id.img_settings));

        ViewUtils.adaptView(rootView.findViewById(R.id.iv_mine_account_icon));
        ViewUtils.adaptView(rootView.findViewById(R.id.ll_container));

        messageLayout = (RelativeLayout) rootView.findViewById(R.id.rl_mine_message);
        messageBottomLine = (ImageView) rootView.findViewById(R.id.img_msg_bottom_line);
        settingsLayout = (RelativeLayout) rootView.findViewById(R.id.rl_settings);
        ViewUtils.adaptView(messageLayout);
        ViewUtils.adaptView(messageBottomLine);
        ViewUtils.adaptView(settingsLayout);

        recordingsLayout = (RelativeLayout) rootView.findViewById(R.id.rl_mine_recordings);
        ViewUtils.adaptView(recordingsLayout);
        // The recordings row gets its listener here, at bind time, rather than in
        // bindClickListeners.
        recordingsLayout.setOnClickListener(this);

        ViewUtils.adaptView(rootView.findViewById(R.id.vip_blank_bottom));
        ViewUtils.adaptView(vipMemberLayout);
        ViewUtils.adaptView(vipMemberLayout.findViewById(R.id.img_vip_member));
        ViewUtils.adaptView(vipMemberLayout.findViewById(R.id.img_vip_member_arrow));
        TextView vipTv = (TextView) vipMemberLayout.findViewById(R.id.txt_vip_member);
        vipTv.setText(StringResolver.getString(R.string.vip_my_vip));
        ViewUtils.adaptView(vipTv);

        String orderTxt = StringResolver.getString(R.string.common_purchase);
        TextView orderTv = (TextView) rootView.findViewById(R.id.tv_mine_my_order);
        orderTv.setText(orderTxt);
        ViewUtils.adaptView(orderTv);

        String packageTxt = StringResolver.getString(R.string.common_package);
        TextView packageTv = (TextView) rootView.findViewById(R.id.tv_my_product_package);
        packageTv.setText(packageTxt);
        ViewUtils.adaptView(packageTv);

        String ppvTxt = StringResolver.getString(R.string.ppv);
        TextView ppvTv = (TextView) rootView.findViewById(R.id.ppv_name);
        ppvTv.setText(ppvTxt);
        ViewUtils.adaptView(ppvTv);

        TextView messageTv = (TextView) rootView.findViewById(R.id.tv_message_system);
        messageTv.setText(StringResolver.getString(R.string.common_system_message));
        ViewUtils.adaptView(messageTv);

        String cacheTxt = StringResolver.getString(R.string.tab_name_cache);
        TextView cacheTv = (TextView) rootView.findViewById(R.id.tv_mine_offline_cache);
        cacheTv.setText(cacheTxt);
        ViewUtils.adaptView(cacheTv);

        TextView favoriteTv = (TextView) rootView.findViewById(R.id.tv_mine_my_favourite);
        favoriteTv.setText(StringResolver.getString(R.string.common_favorite));
        ViewUtils.adaptView(favoriteTv);
        TextView recordingsTv = (TextView) rootView.findViewById(R.id.tv_recordings);
        recordingsTv.setText(StringResolver.getString(R.string.common_recordings));
        ViewUtils.adaptView(recordingsTv);
        String appointmentTxt = StringResolver.getString(R.string.my_subscribe);
        TextView appointmentTv = (TextView) rootView.findViewById(R.id.tv_mine_my_appointment);
        appointmentTv.setText(appointmentTxt);
        ViewUtils.adaptView(appointmentTv);

        String watchTxt = StringResolver.getString(R.string.tab_name_bookmark);
        TextView watchTv = (TextView) rootView.findViewById(R.id.tv_recent_watch);
        watchTv.setText(watchTxt);
        ViewUtils.adaptView(watchTv);
        String childTxt = StringResolver.getString(R.string.parental_control);
        TextView childTv = (TextView) rootView.findViewById(R.id.tv_mine_my_childlock);
        childTv.setText(childTxt);
        ViewUtils.adaptView(childTv);

        TextView settingsTv = (TextView) rootView.findViewById(R.id.tv_settings);
        settingsTv.setText(StringResolver.getString(R.string.common_settings));
        ViewUtils.adaptView(settingsTv);

        TextView shareTv = (TextView) rootView.findViewById(R.id.tv_mine_my_share);
        shareTv.setText(StringResolver.getString(R.string.common_share));
        ViewUtils.adaptView(shareTv);

        TextView helpTv = (TextView) rootView.findViewById(R.id.tv_mine_help_feedback);
        helpTv.setText(StringResolver.getString(R.string.help_feedbook));
        ViewUtils.adaptView(helpTv);

        TextView noContentTv = (TextView) rootView.findViewById(R.id.tv_lately_watchi_no_content);
        noContentTv.setText(StringResolver.getString(R.string.mine_lately_watch_no_content));
        ViewUtils.adaptView(noContentTv);

        TextView listTv = (TextView) rootView.findViewById(R.id.tv_play_list);
        listTv.setText(StringResolver.getString(R.string.common_play_list));
        ViewUtils.adaptView(listTv);

        TextView switch_skin = (TextView) rootView.findViewById(R.id.txt_swicthskin);
        switch_skin.setText(StringResolver.getString(R.string.switch_skin));
        ViewUtils.adaptView(switch_skin);

        TextView magz = (TextView) rootView.findViewById(R.id.tv_mine_home_magz);
        magz.setText(StringResolver.getString(R.string.home_magazine));
        ViewUtils.adaptView(magz);
        TextView orderlocyTv = (TextView) rootView.findViewById(R.id.tv_mine_my_orderlock);
        orderlocyTv.setText(StringResolver.getString(R.string.order_pin));
        ViewUtils.adaptView(orderlocyTv);
        TextView loginBookmarkTv = (TextView) rootView.findViewById(R.id.txt_login_bookmark);
        loginBookmarkTv.setText(StringResolver
                .getString(R.string.mine_down_unlogin_prompt_01));
        ViewUtils.adaptView(loginBookmarkTv);
        TextView watchHistoryTv = (TextView) rootView.findViewById(R.id.txt_watch_history);
        watchHistoryTv.setText(StringResolver
                .getString(R.string.mine_down_unlogin_prompt_02));
        ViewUtils.adaptView(watchHistoryTv);
        // Each of these four rows, with its divider, is hidden only on an explicit "0". A missing
        // key keeps the row.
        if (TextUtils.equals(ConfigMgr.readPropertie("isShowAppShareItem"), "0")) {
            shareLayout.setVisibility(View.GONE);
            shareBottomLine.setVisibility(View.GONE);
        }
        if (TextUtils.equals(ConfigMgr.readPropertie("isShowFavoriteItem"), "0")) {
            favoriteLayout.setVisibility(View.GONE);
            favoriteBottomLine.setVisibility(View.GONE);
        }
        if (TextUtils.equals(ConfigMgr.readPropertie("isShowMsgItem"), "0")) {
            messageLayout.setVisibility(View.GONE);
            messageBottomLine.setVisibility(View.GONE);
        }
        if (TextUtils.equals(ConfigMgr.readPropertie("isShowDownloadItem"), "0")) {
            offlineCacheLayout.setVisibility(View.GONE);
            downloadBottomLine.setVisibility(View.GONE);
        }
        // Runs after the isShowMsgItem check, so isBt "1" brings the message row back even when
        // isShowMsgItem is "0".
        if ("1".equals(ConfigMgr.readPropertie("isBt"))) {
            messageLayout.setVisibility(View.VISIBLE);
            messageBottomLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Re-reads the shared counter and applies the same rule as initViews: show the number only
     * when it is positive. With no counter, the badge is hidden and the method returns early.
     */
    private void refreshUnreadBadge() {
        if (unreadCounter == null) {
            badgeView.hide();
            return;
        } else {
            unreadCount = unreadCounter.getCount();
            String auText = Integer.toString(unreadCount);

            if (unreadCount == 0) {
                badgeView.hide();
            } else if (unreadCount > 0) {
                badgeView.setText(auText);
                badgeView.show();
            } else {
                badgeView.hide();
            }
        }
    }

    /**
     * Called from onActivityCreated after bindViews has filled the fields. Every row routes to
     * onClick except the recent-watch list, whose item taps go to MineItemClickListener.
     */
    private void bindClickListeners() {
        searchIcon.setOnClickListener(this);
        vipMemberLayout.setOnClickListener(this);
        settingsLayout.setOnClickListener(this);
        messageLayout.setOnClickListener(this);
        accountDetailsLayout.setOnClickListener(this);
        userHintLayout.setOnClickListener(this);
        orderLayout.setOnClickListener(this);
        productPackageLayout.setOnClickListener(this);
        ppvLayout.setOnClickListener(this);
        profileManagerLayout.setOnClickListener(this);
        offlineCacheLayout.setOnClickListener(this);
        favoriteLayout.setOnClickListener(this);
        appointmentLayout.setOnClickListener(this);
        helpFeedbackLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        childLockLayout.setOnClickListener(this);
        orderLockLayout.setOnClickListener(this);
        latelyWatchLayout.setOnClickListener(this);
        homeMagazineLayout.setOnClickListener(this);
        switchSkinLayout.setOnClickListener(this);
        blueDownLogin.setOnClickListener(this);
        loginAndRegister.setOnClickListener(this);
        topLogin.setOnClickListener(this);
        playListLayout.setOnClickListener(this);
        featurePackageLayout.setOnClickListener(this);
        latelyWatchList.setOnItemClickListener(new MineItemClickListener(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UnreadEvent event) {
        // Each unread-count change redraws the badge from the counter. The event's own contents
        // are not read.
        refreshUnreadBadge();
    }

    /**
     * Opens a page hosted by HostActivity. The page is chosen by the "fragmenttype" extra, and any
     * other entries in bundle travel with it. For example, openPage("download", null) starts
     * HostActivity with only fragmenttype=download.
     */
    void openPage(String key, Bundle bundle) {

        if (bundle == null) {
            bundle = new Bundle();
        }
        Intent intent = new Intent(getActivity(), HostActivity.class);
        // Written after the caller's entries, so it replaces any "fragmenttype" the caller put in
        // the bundle.
        bundle.putString("fragmenttype", key);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {

        // Most rows follow one pattern. When logged in, the matching page opens. When logged out,
        // a login dialog is offered only if isOperateTooFrequent reports false. shouldRefresh is
        // cleared when navigation happens or when showLoginDialog returns true.
        switch (v.getId()) {
            case R.id.rl_offline_cache:
                // The under-construction flag is checked before the login check, so the dialog
                // appears whatever the login state and nothing else runs.
                if ("1".equals(ConfigMgr.readPropertie("isShowInConstructionTip"))) {
                    AlertDialogs.showInConstructionDialog(activity);
                    return;
                }

                if (LoginManager.isLoggedIn()) {
                    openPage("download", null);
                    shouldRefresh = false;
                } else {
                    if (!NetworkUtil.isOperateTooFrequent()) {
                        if (AlertDialogs.showLoginDialog(activity, false)) {
                            shouldRefresh = false;
                        }
                    }
                }

                break;
            case R.id.rl_my_favouerite:

                if (LoginManager.isLoggedIn()) {
                    // Two favorite pages exist, and IsSupportSTBFavorite "1" selects
                    // "favorite_support_stb" over "favorite".
                    if ("1".equals(ConfigMgr.readPropertie("IsSupportSTBFavorite"))) {
                        shouldRefresh = false;
                        openPage("favorite_support_stb", null);
                    } else {
                        shouldRefresh = false;
                        openPage("favorite", null);
                    }
                } else {
                    if (!NetworkUtil.isOperateTooFrequent()) {
                        if (AlertDialogs.showLoginDialog(activity, false)) {
                            shouldRefresh = false;
                        }
                    }
                }

                break;
            case R.id.rl_mine_recordings:
                if (LoginManager.isLoggedIn()) {
                    ActivityNavigator.openRecordings(activity);
                } else {
                    if (!NetworkUtil.isOperateTooFrequent()) {
                        // For recordings, product package and PPV, the dialog result is ignored
                        // and shouldRefresh is left untouched.
                        AlertDialogs.showLoginDialog(activity, false);
                    }
                }
                break;
            case R.id.rl_my_product_package:

                if (LoginManager.isLoggedIn()) {
                    openPage("productnew", null);
                } else {
                    if (!NetworkUtil.isOperateTooFrequent()) {
                        AlertDialogs.showLoginDialog(activity, false);
                    }
                }

                break;
            case R.id.rl_ppv:

                if (LoginManager.isLoggedIn()) {
                    openPage("ppv", null);
                } else {
                    if (!NetworkUtil.isOperateTooFrequent()) {
                        AlertDialogs.showLoginDialog(activity, false);
                    }
                }

                break;
            case R.id.feature_package:
                // The feature package, messages, skin, help and settings rows open their pages
                // without any login check.
                Log.d(TAG_LOG, "MineFragment skip To TargetFragment");
                openPage("featurepackage", null);
                break;
            case R.id.rl_mine_message:
                openPage("messagecenter", null);
                break;
            case R.id.rl_switchskin:
                openPage("switchskin", null);
                break;
            case R.id.rl_mine_help_feedback:
                shouldRefresh = false;
                openPage("help", null);
                break;
            case R.id.rl_home_magz:

                if (LoginManager.isLoggedIn()) {
                    openPage("magzine", null);
                    shouldRefresh = false;
                } else {
                    if (!NetworkUtil.isOperateTooFrequent()) {
                        if (AlertDialogs.showLoginDialog(activity, false)) {
                            shouldRefresh = false;
                        }
                    }
                }

                break;
            case R.id.rl_my_childlock:

                if (LoginManager.isLoggedIn()) {
                    // When the stored child-lock flag is on, the password dialog is shown first
                    // and the "parentcontral" page is not opened from here. With the flag off, or
                    // with no preferences, the page opens at once.
                    if (profilePrefs != null && profilePrefs.isChildLockEnabled()) {
                        showPasswordDialog(activity);
                    } else {
                        openPage("parentcontral", null);
                    }
                } else {
                    if (!NetworkUtil.isOperateTooFrequent()) {
                        if (AlertDialogs.showLoginDialog(activity, false)) {
                            shouldRefresh = false;
                        }
                    }
                }
                break;
            case R.id.rl_my_orderlock:
                if (LoginManager.isLoggedIn()) {
                    // Same gate as the child lock, using the order-lock flag and the order PIN
                    // dialog.
                    if (profilePrefs != null && profilePrefs.isOrderLockEnabled()) {
                        // 点击按钮触发显示对话框
                        showOrderPinDialog(activity);
                    } else {
                        openPage("orderpin", null);
                    }
                } else {
                    if (!NetworkUtil.isOperateTooFrequent()) {
                        if (AlertDialogs.showLoginDialog(activity, false)) {
                            shouldRefresh = false;
                        }
                    }
                }
                break;

            case R.id.rl_lately_watch:
                // 检查是否登录
                if (LoginManager.isLoggedIn()) {
                    // IsTVHistory "1" opens the "history" page. Any other value opens "bookmark"
                    // and clears shouldRefresh.
                    if ("1".equals(ConfigMgr.readPropertie("IsTVHistory"))) {
                        openPage("history", null);
                    } else {
                        openPage("bookmark", null);
                        shouldRefresh = false;
                    }
                } else {
                    if (!NetworkUtil.isOperateTooFrequent()) {
                        if (AlertDialogs.showLoginDialog(activity, false)) {
                            shouldRefresh = false;
                        }
                    }
                }
                break;
            case R.id.rl_user_hint:
            case R.id.rl_my_account_details:

                // Logged-out taps do nothing here. In multi-profile mode the role id, displayed
                // name, avatar URL, password, block title and both rating and function values are
                // passed to "profilemanageruser". Otherwise isShow chooses between "account" and
                // "at_account", each with isSideMenu false.
                if (LoginManager.isLoggedIn()) {
                    String isSupposeMultiProfile = ConfigMgr.readPropertie
                            ("IsSupportMultiProfile");
                    if ("1".equals(isSupposeMultiProfile)) {
                        String roleId = profilePrefs.getRoleId();
                        String profilePassword = profilePrefs.getPassword();
                        String profileBlockTitle = profilePrefs.getBlockTitle();
                        String rating_pm = profilePrefs.getRatingPm();
                        String function_pm = profilePrefs.getFunctionPm();
                        Bundle b = new Bundle();
                        String myroleid = roleId;
                        // The name is read from the header text view, so it is whatever the last
                        // refresh or event wrote there.
                        String isUserName = accountUsername.getText().toString();
                        b.putString("myroleid", myroleid);
                        b.putString("name", isUserName);
                        b.putString("imageurl", this.avatarUrl);
                        // The log shows only "empty" or asterisks, so the profile password itself
                        // never reaches the log line.
                        LogEx.d(TAG_LOG, "profilePassword is:"
                                + (TextUtils.isEmpty(profilePassword) ? "empty" : "******"));
                        b.putString("password", profilePassword);
                        b.putString("blocktitle", profileBlockTitle);
                        b.putString("ratting_pm", rating_pm);
                        b.putString("function_pm", function_pm);
                        openPage("profilemanageruser", b);
                    } else {
                        if (!"1".equals(ConfigMgr.readPropertie("isShow"))) {
                            Bundle exb = new Bundle();
                            exb.putBoolean("isSideMenu", false);
                            openPage("account", exb);
                            shouldRefresh = false;
                        } else {
                            Bundle exb = new Bundle();
                            exb.putBoolean("isSideMenu", false);
                            openPage("at_account", exb);
                        }
                    }
                }
                break;
            case R.id.tv_mine_login_and_register:
            case R.id.tv_login_top:
                // No login-state or throttle check: tapping either login label always starts
                // LoginActivity.
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);

                break;
            case R.id.tv_blue_down_login:

                // Opens LoginActivity only while logged out and not throttled. A tap while logged
                // in does nothing.
                if (!LoginManager.isLoggedIn()) {
                    if (!NetworkUtil.isOperateTooFrequent()) {
                        Intent blueIntent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(blueIntent);
                        shouldRefresh = false;
                    }
                }

                break;
            case R.id.rl_my_order:

                if (LoginManager.isLoggedIn()) {
                    Bundle b = new Bundle();
                    b.putBoolean("isSideMenu", false);
                    openPage("order", b);
                    shouldRefresh = false;
                } else {
                    if (!NetworkUtil.isOperateTooFrequent()) {
                        if (AlertDialogs.showLoginDialog(activity, false)) {
                            shouldRefresh = false;
                        }
                    }
                }
                break;
            case R.id.rl_settings:
                shouldRefresh = false;
                openPage("setting", null);
                break;
            case R.id.rl_my_share:
                if ("1".equals(ConfigMgr.readPropertie("isShowInConstructionTip"))) {
                    AlertDialogs.showInConstructionDialog(activity);
                    return;
                }

                String isCommingSoon = ConfigMgr.readPropertie("IsCommingSoon");
                // With IsCommingSoon "1", a toast is shown instead of the share page and the
                // method returns early.
                if (isCommingSoon != null && isCommingSoon.equals("1")) {
                    ToastHelper.getInstance().show(StringResolver.getString(R.string.vod_txt_empty2));
                    return;
                } else {
                    openPage("share", null);
                    shouldRefresh = false;
                }
                break;
            case R.id.rl_my_appointment:

                if (LoginManager.isLoggedIn()) {
                    if ("1".equals(ConfigMgr.readPropertie("IsSupportOnlineSubscribe"))) {
                        openPage("subscribe_online", null);
                    } else {
                        openPage("subscribe", null);
                    }
                } else {
                    if (!NetworkUtil.isOperateTooFrequent()) {
                        if (AlertDialogs.showLoginDialog(activity, false)) {
                            shouldRefresh = false;
                        }
                    }
                }

                break;
            case R.id.rl_vip_member:
                // A logged-out tap offers login and then breaks, so "vipmember" opens only when
                // the user is logged in.
                if (!LoginManager.isLoggedIn()) {
                    if (!NetworkUtil.isOperateTooFrequent()) {
                        AlertDialogs.showLoginDialog(activity, false);
                    }
                    break;
                }

                openPage("vipmember", null);
                break;
            case R.id.rl_play_list:
                if (LoginManager.isLoggedIn()) {
                    openPage("movielist", null);
                } else {
                    if (!NetworkUtil.isOperateTooFrequent()) {
                        if (AlertDialogs.showLoginDialog(activity, false)) {
                            shouldRefresh = false;
                        }
                    }
                }
                break;
            case R.id.rl_profile_manager:
                // No login check. It asks the SDK for the profile list, and a ProfileListCallback
                // built around this fragment handles the reply.
                new SDKProfileMgr().getProfileList(new ProfileListCallback(this));
                break;
            case R.id.img_search:
                if (!NetworkUtil.isOperateTooFrequent()) {
                    Bundle bundle = new Bundle();
                    // The initial search condition is a server configuration value whose key is
                    // the localized search_default string. It is passed to the "search" page as
                    // "InitCondition".
                    String data = ServerAddress.getInstance().getConfigValue
                            (StringResolver.getString
                                    (R.string.search_default));
                    bundle.putString("InitCondition", data);
                    openPage("search", bundle);
                }
                break;
            default:
                break;
        }

    }

    private void loadProfileInfo() {
        // A new UserProfile is used here because this runs from onCreate, before initHelpers has
        // assigned profilePrefs.
        String profileCode = new UserProfile(activity).getProfileCode();
        SDKProfileMgr sdkProfileMgr = new SDKProfileMgr();
        GetProfileInfoReq getProfileInfoReq = new GetProfileInfoReq();
        getProfileInfoReq.profilecode = profileCode;
        // The result is delivered asynchronously to ProfileInfoCallback, which is constructed with
        // this fragment.
        sdkProfileMgr.getProfileInfo(getProfileInfoReq, new ProfileInfoCallback(this));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        LogEx.d(TAG_LOG, "onHiddenChanged");

        // The hidden parameter gates the head-function hook, while the block below tests
        // isHidden(). Both are false when the fragment becomes visible.
        if (!hidden) {
            if ("1".equals(ConfigMgr.readPropertie("IsOpenHeadFunction"))) {
                if (LoginManager.isLoggedIn()) {
                    onHeadFunctionOpened();
                }
            }
        }
        if (!isHidden()) {

            // Each time the fragment becomes visible, it re-reads the unread count and queues a
            // recent-watch refresh, or shows the logged-out hint.
            refreshUnreadBadge();
            scheduleRefresh();
            String isSupposeMultiProfile = ConfigMgr.readPropertie("IsSupportMultiProfile");
            if ("1".equals(isSupposeMultiProfile)) {
                // Reads a fresh UserProfile rather than profilePrefs to get the current profile
                // flag and code.
                UserProfile profile = new UserProfile(activity);
                String isProfileInfoNoticed = profile.getProfileFlag();
                // A profile detail reload happens only when logged in and the stored profile flag
                // is "1".
                if (LoginManager.isLoggedIn() && TextUtils.equals(isProfileInfoNoticed, "1")) {
                    String profileCode = profile.getProfileCode();
                    loadProfileDetail(profileCode);
                }
            } else if (LoginManager.isLoggedIn()) {
                // Without multi-profile mode, the header simply shows the stored account name
                // again.
                String userName = profilePrefs.getAccountName();
                accountUsername.setText(userName);
            }

        }
    }

    private void loadProfileDetail(String profileCode) {
        SDKProfileMgr sdkProfileMgr = new SDKProfileMgr();
        GetProfileInfoReq getProfileInfoReq = new GetProfileInfoReq();
        getProfileInfoReq.profilecode = profileCode;
        // Same request as loadProfileInfo, but for the given code, and the reply goes to a
        // NicknameProfileListener.
        sdkProfileMgr.getProfileInfo(getProfileInfoReq, new NicknameProfileListener(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AccountEvent event) {
        String action = event.getAction();
        // Only the "account" action is handled. It refreshes the header and always hides the
        // master-profile icon.
        if (action.equals("account")) {
            refreshLoginState();
            masterIcon.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AdInfo adInfo) {

        // Every AdInfo event queues a recent-watch refresh before its key and title are examined.
        scheduleRefresh();

        // The key-based first block and the title-based chain below are independent. One event can
        // run a branch from each.
        if (adInfo.getKey().equals("secondlogin")) {
            refreshProfileView();
            masterIcon.setVisibility(View.GONE);
        } else if (adInfo.getKey().equals("loginimp")) {

            if (adInfo.getTitle().equals("1") && LoginManager.isLoggedIn()) {
                profileManagerContainer.setVisibility(View.VISIBLE);
                nicknameLayout.setVisibility(View.GONE);
                nickname.setVisibility(View.GONE);
                String userName = adInfo.getSubtitle();
                accountUsername.setText(userName);
                topUsername.setText(userName);

            } else if (adInfo.getTitle().equals("2") && LoginManager.isLoggedIn()) {
                profileManagerContainer.setVisibility(View.GONE);
                String userName = adInfo.getSubtitle();
                accountUsername.setText(userName);
                topUsername.setText(userName);
                nickname.setVisibility(View.GONE);
            }

        }
        // The title chain comes first: when logged in, title "1" or "2" wins and the nickname,
        // changename, guestlogin, profilename, selectloginfail and detail_photo_change keys are
        // never examined. For example, key "nickname" with title "1" shows the subtitle, not the
        // value.
        if (adInfo.getTitle().equals("1") && LoginManager.isLoggedIn()) {
            profileManagerContainer.setVisibility(View.VISIBLE);
            nicknameLayout.setVisibility(View.GONE);
            String userName = adInfo.getSubtitle();
            accountUsername.setText(userName);
            topUsername.setText(userName);
            masterIcon.setVisibility(View.VISIBLE);
            // The link-url field carries the role id for this event, and it is stored in extras as
            // "myroleid".
            String myroleid = adInfo.getLinkUrl();
            extras.putString("myroleid", myroleid);
            String profileCode = profilePrefs.getProfileCode();
            extras.putString(profileCode, "myprofilecode");
            String avatarId = profilePrefs.getAvatarId();
            // The avatar URL is built from the stored avatar id. Glide crops it to a circle and
            // falls back to mine_account_icon while loading and on error.
            String avatarUrl = buildAvatarUrl(avatarId);
            com.bumptech.glide.Glide.with(activity)
                    .load(avatarUrl)
                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleCropTransformation(activity)})
                    .placeholder(R.drawable.mine_account_icon)
                    .error(R.drawable.mine_account_icon)
                    .into(accountAvatar);
        }
        else if(adInfo.getTitle().equals("2") && LoginManager.isLoggedIn()){
            // Title "2" marks a non-master profile: the profile manager and master icon are
            // hidden, and the avatar is loaded the same way.
            profileManagerContainer.setVisibility(View.GONE);
            masterIcon.setVisibility(View.GONE);
            String userName = adInfo.getSubtitle();
            accountUsername.setText(userName);
            topUsername.setText(userName);
            nickname.setVisibility(View.GONE);
            String myroleid = adInfo.getLinkUrl();
            extras.putString("myroleid", myroleid);
            String avatarId = profilePrefs.getAvatarId();
            String avatarUrl = buildAvatarUrl(avatarId);
            com.bumptech.glide.Glide.with(activity)
                    .load(avatarUrl)
                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleCropTransformation(activity)})
                    .placeholder(R.drawable.mine_account_icon)
                    .error(R.drawable.mine_account_icon)
                    .into(accountAvatar);
        }
        else if (adInfo.getKey().equals("nickname") || adInfo.getKey().equals("nickname3")) {
            // For these name keys the new name comes from the value field, not the subtitle, and
            // is written to both header labels.
            String userName = adInfo.getValue();
            accountUsername.setText(userName);
            topUsername.setText(userName);
        } else if (adInfo.getKey().equals("changename")) {
            String userName = adInfo.getValue();
            accountUsername.setText(userName);
            topUsername.setText(userName);
        }else if (TextUtils.equals(adInfo.getKey(), "guestlogin")) {
            // A guest login redraws the whole header from the current login state.
            refreshLoginState();
        }else if (TextUtils.equals(adInfo.getKey(), "profilename")) {
            String nickname = adInfo.getValue();
            accountUsername.setText(nickname);
            topUsername.setText(nickname);
        }
        else if (TextUtils.equals(adInfo.getKey(), "selectloginfail")) {
            // A failed login selection puts the header in the guest layout, subject to the same
            // throttle check.
            showGuestState();
        }
        else if(TextUtils.equals(adInfo.getKey(), "detail_photo_change")){

            // For this key the value field is loaded directly as the image source without
            // buildAvatarUrl, and the image-url field carries the profile code. The avatar changes
            // only when all three strings are non-null and the codes match.
            String avatarId = adInfo.getValue();
            String profileCode = adInfo.getImageUrl();


            String localProfileCode = profilePrefs.getProfileCode();
            if(avatarId != null && profileCode != null && localProfileCode != null){
                if(profileCode.equals(localProfileCode)){
                    com.bumptech.glide.Glide.with(activity)
                            .load(avatarId)
                            .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleCropTransformation(activity)})
                            .placeholder(R.drawable.mine_account_icon)
                            .error(R.drawable.mine_account_icon)
                            .into(accountAvatar);
                }
            }
        }
    }

    /**
     * Same layout as the logged-out branch of refreshLoginState, but the avatar is left unchanged.
     * Nothing happens when the throttle check reports too-frequent operation.
     */
    private void showGuestState() {
        if (!NetworkUtil.isOperateTooFrequent()) {
            accountUsername
                    .setText(StringResolver.getString(R.string.mine_guest_account_nsername));
            accountBack.setVisibility(View.GONE);
            loginAndRegister.setVisibility(View.VISIBLE);
            nicknameLayout.setVisibility(View.GONE);
            topBack.setVisibility(View.GONE);
            topLogin.setVisibility(View.VISIBLE);
            unloginDownHint.setVisibility(View.VISIBLE);
            latelyWatchNoContent.setVisibility(View.GONE);
            latelyWatchList.setVisibility(View.GONE);
            masterIcon.setVisibility(View.GONE);
            profileManagerContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Redraws the header for multi-profile mode. Role id "0" gets the master layout with the
     * profile manager and master icon; any other role gets the sub-profile layout. Logged out, the
     * default picture is shown and the feature package row is hidden when isShowFeatureItem is
     * "1".
     */
    public void refreshProfileView() {

        if (LoginManager.isLoggedIn()) {

            // Role id "0" marks the master profile. It is the only role shown with the
            // profile-manager container and the master icon.
            if (profilePrefs.getRoleId().equals("0")) {
                profileManagerContainer.setVisibility(View.VISIBLE);
                nicknameLayout.setVisibility(View.GONE);
                String profileEndName = profilePrefs.getProfileName();
                accountUsername.setText(profileEndName);
                topUsername.setText(profileEndName);
                String avatarId = profilePrefs.getAvatarId();
                String avatarUrl = buildAvatarUrl(avatarId);
                com.bumptech.glide.Glide.with(activity)
                        .load(avatarUrl)
                        .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleCropTransformation(activity)})
                        .placeholder(R.drawable.profile_userpic)
                        .error(R.drawable.profile_userpic)
                        .into(accountAvatar);
                masterIcon.setVisibility(View.VISIBLE);

            } else {
                profileManagerContainer.setVisibility(View.GONE);
                String nameInfo = profilePrefs.getProfileName();
                accountUsername.setText(nameInfo);
                topUsername.setText(nameInfo);
                nickname.setVisibility(View.GONE);
                nicknameLayout.setVisibility(View.GONE);
                String avatarId = profilePrefs.getAvatarId();
                String avatarUrl = buildAvatarUrl(avatarId);
                if (LoginManager.isLoggedIn()) {
                    com.bumptech.glide.Glide.with(activity)
                            .load(avatarUrl)
                            .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleCropTransformation(activity)})
                            .placeholder(R.drawable.profile_userpic)
                            .error(R.drawable.profile_userpic)
                            .into(accountAvatar);
                    masterIcon.setVisibility(View.GONE);
                }
            }

            // The feature package row is shown only for logged-in users, and only when
            // isShowFeatureItem is "1". Other values leave its visibility unchanged.
            if ("1".equals(ConfigMgr.readPropertie("isShowFeatureItem"))) {
                featurePackageLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // Loads the bundled drawable with a fixed signature. Glide uses the signature in its
            // cache key, so the same cache entry is reused, and dontAnimate skips the fade.
            com.bumptech.glide.Glide.with(activity)
                    .load(Integer.valueOf(R.drawable.profile_userpic))
                    .signature(new com.bumptech.glide.signature.StringSignature("0"))
                    .dontAnimate()
                    .error(R.drawable.profile_userpic)
                    .into(accountAvatar);
            masterIcon.setVisibility(View.GONE);

            if ("1".equals(ConfigMgr.readPropertie("isShowFeatureItem"))) {
                featurePackageLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Requests the first page of the user's bookmarks, ten entries per page. The reply goes to a
     * BookMarkListListener built around this fragment.
     */
    final void loadBookmarks() {
        HashMap<String, String> reqParam = new HashMap<String, String>();
        reqParam.put("pageno", "1");
        reqParam.put("numperpage", "10");
        new SDKBookMarkMgr().getUserBookMarkList(reqParam, new BookMarkListListener(this));
    }

    private void refreshLoginState() {

        // Lock rows are recomputed first because their visibility depends on login state and the
        // role id, just like the header.
        updateChildLockVisibility();
        updateOrderLockVisibility();

        if (LoginManager.isLoggedIn()) {
            LogEx.d(TAG_LOG, "数据===" + profilePrefs.getAccountName() + "," + profilePrefs.getNickname());
            // An empty stored account name leaves the current header text as it is.
            if (!TextUtils.isEmpty(profilePrefs.getAccountName())) {
                accountUsername.setText(profilePrefs.getAccountName());
            }
            // The nickname row is shown first and then hidden again if no nickname is stored, so
            // it ends up visible only when a nickname exists.
            nicknameLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(profilePrefs.getNickname())) {
                nickname.setText(profilePrefs.getNickname());
            } else {
                nicknameLayout.setVisibility(View.GONE);
            }
            accountBack.setVisibility(View.VISIBLE);
            loginAndRegister.setVisibility(View.GONE);
            topBack.setVisibility(View.VISIBLE);
            topLogin.setVisibility(View.GONE);
            // While logged in, each header refresh also queues a recent-watch refresh through the
            // handler.
            scheduleRefresh();
            // Only an explicit "0" hides the master icon and profile manager here. A missing
            // IsSupportMultiProfile key leaves them as they are.
            if ("0".equals(ConfigMgr.readPropertie("IsSupportMultiProfile"))) {
                masterIcon.setVisibility(View.GONE);
                profileManagerContainer.setVisibility(View.GONE);
            }
        } else {
            // While isOperateTooFrequent reports true, the logged-out redraw is skipped and the
            // previous header stays on screen.
            if (!NetworkUtil.isOperateTooFrequent()) {
                accountUsername
                        .setText(StringResolver.getString(R.string.mine_guest_account_nsername));
                accountBack.setVisibility(View.GONE);
                loginAndRegister.setVisibility(View.VISIBLE);
                nicknameLayout.setVisibility(View.GONE);
                topBack.setVisibility(View.GONE);
                topLogin.setVisibility(View.VISIBLE);
                unloginDownHint.setVisibility(View.VISIBLE);
                latelyWatchNoContent.setVisibility(View.GONE);
                latelyWatchList.setVisibility(View.GONE);
                profileManagerContainer.setVisibility(View.GONE);
                masterIcon.setVisibility(View.GONE);
                // Loads the avatar through buildAvatarUrl with no avatar id. The profile_userpic
                // drawable covers both the loading state and a failed load.
                String avatarUrl = buildAvatarUrl("");
                com.bumptech.glide.Glide.with(activity)
                        .load(avatarUrl)
                        .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleCropTransformation(activity)})
                        .placeholder(R.drawable.profile_userpic)
                        .error(R.drawable.profile_userpic)
                        .into(accountAvatar);
            }
        }
    }

    /**
     * Updates only the nickname row, used when multi-profile mode is off. While logged out it
     * hides the row, subject to the throttle check.
     */
    private void refreshNicknameState() {
        if (LoginManager.isLoggedIn()) {
            nicknameLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(profilePrefs.getNickname())) {
                nickname.setText(profilePrefs.getNickname());
            } else {
                nicknameLayout.setVisibility(View.GONE);
            }
        } else {
            if (!NetworkUtil.isOperateTooFrequent()) {
                nicknameLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * When logged in, it queues message 0 to run after 300 ms, if a handler exists. When logged
     * out, it shows the login hint under the list and hides the recent-watch list at once.
     */
    private void scheduleRefresh() {
        if (LoginManager.isLoggedIn()) {
            if (handler != null) {
                handler.sendEmptyMessageDelayed(0, 300L);
            }
        } else {
            unloginDownHint.setVisibility(View.VISIBLE);
            latelyWatchList.setVisibility(View.GONE);
        }

    }

    /**
     * Built together with the fragment. onDestroyView sets it to null, and onCreateView builds a
     * new one.
     */
    Handler handler = new MineHandler(this);

    /**
     * Opens an input dialog for the order PIN. PinConfirmClickListener receives the input field
     * and the dialog on confirm, and DialogDismissListener handles cancel. Back or an outside
     * touch also closes the dialog.
     */
    protected void showOrderPinDialog(Context context) {
        InputDialog dialog = new InputDialog(context);
        dialog.setTitle(StringResolver
                .getString(R.string.enter_orderpwd_check));
        final EditText orderPin = dialog.getPasswordInput();
        orderPin.setHint(StringResolver.getString(R.string.enter_orderpwd_check));
        dialog.setPositiveButton(R.string.common_ok, new PinConfirmClickListener(this, orderPin, dialog));
        dialog.setNegativeButton(R.string.common_cancel_lower, new DialogDismissListener(this, dialog));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Same dialog structure for the child-lock password, using PasswordConfirmListener and
     * DismissClickListener. No hint is set on the input.
     */
    protected void showPasswordDialog(Context context) {
        InputDialog dialog = new InputDialog(context);
        dialog.setTitle(StringResolver.getString(R.string.enter_passsword_check));
        final EditText password = dialog.getPasswordInput();
        dialog.setPositiveButton(R.string.common_ok, new PasswordConfirmListener(this, password, dialog));
        dialog.setNegativeButton(R.string.common_cancel_lower, new DismissClickListener(this, dialog));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private void onHeadFunctionOpened() {
    }

    /**
     * Decision table. IsShowChildLock not "1" hides the row. Without multi-profile mode the row
     * shows. In multi-profile mode it shows only when logged in with role id "0". For example,
     * logged in with role "2" hides it.
     */
    private void updateChildLockVisibility() {
        if (TextUtils.equals(ConfigMgr.readPropertie("IsShowChildLock"), "1")) {
            if (TextUtils.equals(ConfigMgr.readPropertie("IsSupportMultiProfile"), "1")) {
                if (LoginManager.isLoggedIn()) {
                    if (TextUtils.equals(profilePrefs.getRoleId(), "0")) {
                        setChildLockVisible(true);
                    } else {
                        setChildLockVisible(false);
                    }
                } else {
                    setChildLockVisible(false);
                }
            } else {
                setChildLockVisible(true);
            }
        } else {
            setChildLockVisible(false);
        }
    }

    /**
     * The order lock follows the same table as the child lock, driven by IsShowOrderLock.
     */
    private void updateOrderLockVisibility() {

        if (TextUtils.equals(ConfigMgr.readPropertie("IsShowOrderLock"), "1")) {
            if (TextUtils.equals(ConfigMgr.readPropertie("IsSupportMultiProfile"), "1")) {
                if (LoginManager.isLoggedIn()) {
                    if (TextUtils.equals(profilePrefs.getRoleId(), "0")) {
                        setOrderLockVisible(true);
                    } else {
                        setOrderLockVisible(false);
                    }
                } else {
                    setOrderLockVisible(false);
                }
            } else {
                setOrderLockVisible(true);
            }
        } else {
            setOrderLockVisible(false);
        }
    }

    /**
     * Each branch does nothing while either view is unbound, so calls made before bindViews has
     * run are harmless.
     */
    private void setChildLockVisible(boolean childLock) {
        if (childLock) {
            if (childLockLayout != null && childLockLine != null) {
                childLockLayout.setVisibility(View.VISIBLE);
                childLockLine.setVisibility(View.VISIBLE);
            }
        } else {
            if (childLockLayout != null && childLockLine != null) {
                childLockLayout.setVisibility(View.GONE);
                childLockLine.setVisibility(View.GONE);
            }
        }
    }

    private void setOrderLockVisible(boolean orderLock) {
        if (orderLock) {
            if (orderLockLayout != null && orderLockLine != null) {
                orderLockLayout.setVisibility(View.VISIBLE);
                orderLockLine.setVisibility(View.VISIBLE);
            }
        } else {
            if (orderLockLayout != null && orderLockLine != null) {
                orderLockLayout.setVisibility(View.GONE);
                orderLockLine.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Send request to get user detail info
     */
    private void loadUserDetail() {
        // The scheme, domain and frame prefix of the template is replaced wholesale by the EPG
        // base URL from CookieHelper. Only the page name is left appended.
        String URL = "http://{epgdomain}/iptvepg/{frame}/sdk_getuserdetailcommon.jsp".replace(
                "http://{epgdomain}/iptvepg/{frame}/", CookieHelper.getEpgBaseUrl());
        SDKNetHTTPRequest request = new SDKNetHTTPRequest();
        // The session cookie from CookieHelper is sent, along with a gbk charset header. The GET
        // response goes to a UserDetailCallback built around this fragment.
        request.setHeader("Cookie", CookieHelper.getCookie());
        request.setHeader("charset", "gbk");
        request.startRequest(URL, "Get", new UserDetailCallback(this));
    }

    /**
     * Concatenates the EPG home, the Frame_Resource value, a slash and the avatar id. No separator
     * is placed between the first two parts. For example, avatar id "12" gives EPG home +
     * Frame_Resource + "/12".
     */
    String buildAvatarUrl(String avatarId) {
        return SDKLoginMgr.getInstance().getEPGHome() +
                UiFrameConfig.getValue("Frame_Resource") + "/" + avatarId;
    }

}
