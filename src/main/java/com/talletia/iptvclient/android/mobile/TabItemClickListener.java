/*
 * Dispatches side-menu tab taps by comparing the tapped TabConfig's fragmentClass with known page
 * classes. Each branch replaces the content container, calls a show method on the activity, or
 * opens a screen through ActivityNavigator. Many branches first run a login or coming-soon check,
 * and most record a currentPageTag. Unmatched classes are instantiated reflectively into the
 * container. The adapter's highlight moves only when a branch falls through without returning, so
 * a blocked tap keeps the previous highlight.
 */
package com.talletia.iptvclient.android.mobile;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.common.config.ConfigMgr;
import com.video.androidsdk.log.LogEx;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.customview.alert.dialogs.common.InputDialog;
import com.talletia.iptvclient.android.common.util.ActivityNavigator;
import com.talletia.iptvclient.android.common.util.AlertDialogs;
import com.talletia.iptvclient.android.mobile.booking.fragment.BookingFragment;
import com.talletia.iptvclient.android.mobile.bookmark.fragment.BookMarkNewFragment;
import com.talletia.iptvclient.android.mobile.childlock.fragment.ParentalControlFragmentNew;
import com.talletia.iptvclient.android.mobile.dlna.stb.fragment.STBMgrFragment;
import com.talletia.iptvclient.android.mobile.download.fragment.DownloadNewFragment;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;
import com.talletia.iptvclient.android.mobile.favorite.fragment.FavoriteNewFragment;
import com.talletia.iptvclient.android.mobile.feedback.fragment.HelpFeedBackFragment;
import com.talletia.iptvclient.android.mobile.home.adapter.TabMenuAdapter;
import com.talletia.iptvclient.android.mobile.home.tab.config.TabConfig;
import com.talletia.iptvclient.android.mobile.login.fragment.LoginFragment;
import com.talletia.iptvclient.android.mobile.login.impl.LoginManager;
import com.talletia.iptvclient.android.mobile.order.fragment.SubscriptionFragment;
import com.talletia.iptvclient.android.mobile.profilemanager.LoginFragmentEurope;
import com.talletia.iptvclient.android.mobile.recentwatch.fragment.WatchRecordFragment;
import com.talletia.iptvclient.android.mobile.remote.fragment.RemoteControlFragment;
import com.talletia.iptvclient.android.mobile.setting.fragment.SettingFragment;
import com.talletia.iptvclient.android.mobile.setting.fragment.SettingsFragment;
import com.talletia.iptvclient.android.mobile.share.fragment.ShareFragment;
import com.talletia.iptvclient.android.mobile.user.fragment.AccountFragment;
import com.talletia.iptvclient.android.mobile.webview.fragment.MobileWebFragment;

/**
 * Tab点击监听器
 */
class TabItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Package-visible because both parental password listeners reach the activity through this
     * field.
     */
    final MainActivity activity;

    TabItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Adapter items are TabConfig objects. A null item skips everything, including the
        // highlight update.
        TabConfig tabConfig = (TabConfig) parent.getAdapter().getItem(position);
        if (tabConfig != null) {
            // Classes are compared with ==, so a subclass of a listed page goes to the reflective
            // default branch.
            if (tabConfig.fragmentClass == MainFragment.class) {
                MainFragment channelLivePlayFragment = new MainFragment();
                // A new MainFragment is created on every tap, even if one is already shown;
                // currentPageTag is left unchanged here.
                activity.replaceContentFragment(R.id.base_container, channelLivePlayFragment,false);
                activity.closeSideMenu();
            } else if (tabConfig.fragmentClass == FavoriteNewFragment.class) {
                // Login-required tabs return right after showing the login dialog, so the
                // highlight stays on the previous tab.
                if (!LoginManager.isLoggedIn()) {
                    AlertDialogs.showLoginDialog(activity, true);
                    return;
                }
                // Favorite, bookmark and booking dismiss menuHelper before opening their screens,
                // instead of closing the side menu.
                activity.menuHelper.dismiss();
                ActivityNavigator.openFavorite(activity);
                activity.currentPageTag = "FavoriteFragment";
            }
            else if (tabConfig.fragmentClass == BookMarkNewFragment.class) {
            	if (!LoginManager.isLoggedIn()) {
                    AlertDialogs.showLoginDialog(activity, true);
                    return;
                }
            	activity.menuHelper.dismiss();
                ActivityNavigator.openBookmark(activity);
                 // The tag recorded for the bookmark tab is "WatchingFragment", not the class
                 // name.
                 activity.currentPageTag = "WatchingFragment";
             }
            else if (tabConfig.fragmentClass == WatchRecordFragment.class) {
                if (!LoginManager.isLoggedIn()) {
                    AlertDialogs.showLoginDialog(activity, true);
                    return;
                }
                activity.showWatchRecordFragment();
                activity.currentPageTag = "WatchRecordFragment";
             }else if (tabConfig.fragmentClass == STBMgrFragment.class) {
                // IsCommingSoon equal to "1" turns this tab into a coming-soon toast; a missing
                // property lets the tab go on.
                if (ConfigMgr.readPropertie("IsCommingSoon") != null && ConfigMgr.readPropertie("IsCommingSoon").equals("1")) {
                    ToastHelper.getInstance().show(R.string.vod_txt_empty2);
                    return;
                }
                // With DlnaFlag "0" the user must be logged in first; any other value opens the
                // manager directly.
                if (ConfigMgr.readPropertie("DlnaFlag").equals("0")){
                    if (!LoginManager.isLoggedIn()) {
                        AlertDialogs.showLoginDialog(activity, true);
                        return;
                    }
                    activity.showStbManagerFragment();
                }else {
                    activity.showStbManagerFragment();
                }
                activity.currentPageTag = "STBMgrFragment";
            } else if (tabConfig.fragmentClass == AccountFragment.class) {

                // Logged-in users get the account page. Otherwise IsSupportMultiProfile "1" picks
                // the multi-profile login page with empty arguments, and any other value picks the
                // standard login page flagged isSideMenu.
                if (LoginManager.isLoggedIn()) {
                    activity.showAccountFragment();
                }
                else if("1".equals(ConfigMgr.readPropertie("IsSupportMultiProfile"))){
                    LoginFragmentEurope login = new LoginFragmentEurope();
                    login.setArguments(new Bundle());
                    activity.replaceContentFragment(R.id.base_container, login, false);

                }
                else  {
                    LoginFragment login = new LoginFragment();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isSideMenu", true);
                    login.setArguments(bundle);
                    activity.replaceContentFragment(R.id.base_container, login, false);
                }
                // The side menu closes and the tag is set for all three outcomes.
                activity.closeSideMenu();
                activity.currentPageTag = "AccountFragment";
            } else if (tabConfig.fragmentClass == SettingFragment.class) {
            	LogEx.d("MainActivity", "SettingFragment before switchMainPageMode ");
       		 	LogEx.d("MainActivity", "SettingFragment  before skiptoSettingFragment ");
                // The tag is set only after skipToSettingFragment returns.
                activity.skipToSettingFragment();
                LogEx.d("MainActivity", "SettingFragment after skiptoSettingFragment ");
                activity.currentPageTag = "SettingFragment";
            } else if (tabConfig.fragmentClass == MobileWebFragment.class) {
                // The tab's own tag is passed to openWebPage, while the page tag recorded is
                // always "TermsFragment".
                activity.openWebPage(tabConfig.tag);
                activity.currentPageTag = "TermsFragment";

            } else if (tabConfig.fragmentClass == HelpFeedBackFragment.class) {
                activity.showHelpFeedBackFragment();
                activity.currentPageTag = "HelpFeedBackFragment";
            } else if (tabConfig.fragmentClass == ShareFragment.class) {
                if (ConfigMgr.readPropertie("IsCommingSoon") != null && ConfigMgr.readPropertie("IsCommingSoon").equals("1")) {
                    ToastHelper.getInstance().show(R.string.vod_txt_empty2);
                    return;
				}
                activity.showShareFragment();
                activity.currentPageTag = "ShareFragment";
            } else if (tabConfig.fragmentClass == RemoteControlFragment.class) {
                // The coming-soon check comes before the login check, so a logged-out user sees
                // the toast rather than the login dialog.
                if (ConfigMgr.readPropertie("IsCommingSoon") != null && ConfigMgr.readPropertie("IsCommingSoon").equals("1")) {
                    ToastHelper.getInstance().show(R.string.vod_txt_empty2);
                    return;
				}
                if (!LoginManager.isLoggedIn()) {
                    AlertDialogs.showLoginDialog(activity, true);
                    return;
                }
                activity.showRemoteControlFragment(true);
                activity.currentPageTag = "RemoteCtrlFragment";
				
            } else if (tabConfig.fragmentClass == ParentalControlFragmentNew.class) {
                // isParentalControlIntercepted can block this tab outright, before any login
                // check.
                if (activity.isParentalControlIntercepted()) {
                    return;
                }
                if (!LoginManager.isLoggedIn()) {
                    AlertDialogs.showLoginDialog(activity, true);
                    return;
                }
                // If the parental page is already current, no password is asked. Otherwise the
                // dialog gates it and the OK listener sets the tag. The method still falls
                // through, so the highlight moves before the password is confirmed.
                if ("ParentalControlFragment".equals(activity.currentPageTag)){
                    activity.showParentalControlFragment();
                } else {
                    final InputDialog passwordDialog = new InputDialog(activity);
                    passwordDialog.setTitle(R.string.enter_passsword_check);
                    final EditText passwordInput = passwordDialog.getPasswordInput();
                    // Both listeners get this listener, the input and the dialog, so they can
                    // reach the activity, read or clear the field and dismiss the dialog.
                    passwordDialog.setPositiveButton(R.string.common_ok, new ParentalPasswordOkListener(this, passwordInput, passwordDialog));

                    passwordDialog.setNegativeButton(R.string.common_cancel_lower, new ParentalPasswordCancelListener(this, passwordInput, passwordDialog));

                    passwordDialog.setCancelable(true);
                    passwordDialog.show();

                }
            } else if (tabConfig.fragmentClass == DownloadNewFragment.class) {
                // Download and settings open through ActivityNavigator and close the side menu,
                // with no login check.
                activity.currentPageTag = "DownloadNewFragment";
                activity.closeSideMenu();
                ActivityNavigator.openDownload(activity);
            } else if(tabConfig.fragmentClass == SettingsFragment.class){
                ActivityNavigator.openSettings(activity);
                activity.closeSideMenu();
                activity.currentPageTag = "SettingsFragment";
            } else if (tabConfig.fragmentClass == SubscriptionFragment.class) {
                if (!LoginManager.isLoggedIn()) {
                    AlertDialogs.showLoginDialog(activity, true);
                    return;
                }
                activity.showSubscriptionFragment();
                activity.currentPageTag = "SubscriptionFragment";
            } else if (tabConfig.fragmentClass == BookingFragment.class) {
                if (!LoginManager.isLoggedIn()) {
                    AlertDialogs.showLoginDialog(activity, true);
                    return;
                }
                // Booking records the tag "FavoriteFragment", the same value the favorite tab
                // uses.
                activity.menuHelper.dismiss();

                ActivityNavigator.openBooking(activity);
                activity.currentPageTag = "FavoriteFragment";
            } else {
                SupportFragment fragment = null;
                try {
                    // newInstance needs an accessible no-argument constructor. If it fails, the
                    // error is logged, nothing is shown and the highlight still moves.
                    fragment = (SupportFragment) tabConfig.fragmentClass.newInstance();
                    activity.replaceContentFragment(R.id.base_container, fragment,false);
                    activity.closeSideMenu();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                    LogEx.e("MainActivity", "unsupport fragment");
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                    LogEx.e("MainActivity", "unsupport fragment");
                }
            }

            //将选中的项保存到适配器
            ((TabMenuAdapter) parent.getAdapter()).setSelectedPosition(position);
            ((TabMenuAdapter) parent.getAdapter()).notifyDataSetChanged();
        }
    }
}
