/*
 * Shows one full-screen page, picked by a string key in the launch intent's extras.
 * startHostActivity writes the key under "fragmenttype" and starts the activity. onCreate reads
 * the key back, creates the matching SupportFragment subclass, gives it the same extras bundle as
 * arguments and loads it as the root of the rlayout_host container. onNewIntent repeats this for a
 * few keys when an existing instance gets a new intent. While resumed, the activity also takes
 * FragmentOpenEvent from the default EventBus and starts the carried fragment itself;
 * getPlayerFragment queries the last fragment chosen, kept in currentFragment, by reflection.
 */
package com.talletia.iptvclient.android.mobile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.common.config.ConfigMgr;
import com.video.androidsdk.log.LogEx;
import com.talletia.fragmentlib.SupportActivity;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.BaseApp;
import com.talletia.iptvclient.android.common.customview.photoalbum.fragment.AlbumFragment;
import com.talletia.iptvclient.android.common.eventbus.navigation.FragmentOpenEvent;
import com.talletia.iptvclient.android.common.util.StatusBarUtil;
import com.talletia.iptvclient.android.common.player.fragment.PlayerFragment;
import com.talletia.iptvclient.android.common.update.VersionUpdateFragment;
import com.talletia.iptvclient.android.mobile.booking.fragment.BookingFragment;
import com.talletia.iptvclient.android.mobile.bookmark.fragment.BookMarkNewFragment;
import com.talletia.iptvclient.android.mobile.childlock.fragment.ATLevelModificationFragment;
import com.talletia.iptvclient.android.mobile.childlock.fragment.AtTvChannelsLockFragment;
import com.talletia.iptvclient.android.mobile.childlock.fragment.ChangeOrderPwdFragment;
import com.talletia.iptvclient.android.mobile.childlock.fragment.LevelModificationFragment;
import com.talletia.iptvclient.android.mobile.childlock.fragment.OrderPinFragment;
import com.talletia.iptvclient.android.mobile.childlock.fragment.ParentalControlFragmentNew;
import com.talletia.iptvclient.android.mobile.clouddvr.mvp.view.CloudDvrHistoryFragment;
import com.talletia.iptvclient.android.mobile.clouddvr.mvp.view.CloudDvrManagerFragment;
import com.talletia.iptvclient.android.mobile.clouddvr.mvp.view.CloudDvrSchedulesFragment;
import com.talletia.iptvclient.android.mobile.clouddvr.mvp.view.RecordingsFragment;
import com.talletia.iptvclient.android.mobile.clouddvr.mvp.view.player.CloudDvrPlayerFragment;
import com.talletia.iptvclient.android.mobile.clouddvr.mvp.view.setschedule.SetKeepUntilFragment;
import com.talletia.iptvclient.android.mobile.clouddvr.mvp.view.setschedule.SetScheduleKeepUntilFragment;
import com.talletia.iptvclient.android.mobile.clouddvr.mvp.view.setschedule.SetScheduleStartFragment;
import com.talletia.iptvclient.android.mobile.clouddvr.mvp.view.setschedule.SetScheduleStopFragment;
import com.talletia.iptvclient.android.mobile.clouddvr.mvp.view.setschedule.SetSchedulesFragment;
import com.talletia.iptvclient.android.mobile.dlna.stb.fragment.STBMgrFragment;
import com.talletia.iptvclient.android.mobile.download.fragment.DownloadNewFragment;
import com.talletia.iptvclient.android.mobile.download.fragment.DownloadSetStorageFragment;
import com.talletia.iptvclient.android.mobile.download.fragment.DownloadedTVSeriesFragment;
import com.talletia.iptvclient.android.mobile.favorite.fragment.FavoriteFragment;
import com.talletia.iptvclient.android.mobile.favorite.fragment.FavoriteNewFragment;
import com.talletia.iptvclient.android.mobile.feedback.fragment.HelpFeedBackNewFragment;
import com.talletia.iptvclient.android.mobile.help.fragment.HelpFragment;
import com.talletia.iptvclient.android.mobile.history.fragment.HistoryFragment;
import com.talletia.iptvclient.android.mobile.home.fragment.HomeMagazineFragment;
import com.talletia.iptvclient.android.mobile.home.fragment.HomeMoreFragment;
import com.talletia.iptvclient.android.mobile.login.fragment.AtLoginFragment;
import com.talletia.iptvclient.android.mobile.login.fragment.AtRegisterFragment;
import com.talletia.iptvclient.android.mobile.login.fragment.ForgetPasswordFragment;
import com.talletia.iptvclient.android.mobile.login.fragment.LoginFragment;
import com.talletia.iptvclient.android.mobile.login.fragment.RegisterNewAccountThirdFragment;
import com.talletia.iptvclient.android.mobile.login.fragment.RegisterVerificationFragment;
import com.talletia.iptvclient.android.mobile.magazine.fragment.MagazineEditCompleteFragment;
import com.talletia.iptvclient.android.mobile.magazine.fragment.MagazineEditMagzInfoStep3;
import com.talletia.iptvclient.android.mobile.magazine.fragment.MagazineEditStep2;
import com.talletia.iptvclient.android.mobile.magazine.fragment.MagazineFavoriteAddFragment;
import com.talletia.iptvclient.android.mobile.magazine.fragment.MagazineOrFrameFragment;
import com.talletia.iptvclient.android.mobile.magazine.fragment.MagazinePreviewFragment;
import com.talletia.iptvclient.android.mobile.magazine.fragment.MagazineSearchAddFragment;
import com.talletia.iptvclient.android.mobile.magazine.fragment.MagazineWatchAddFragment;
import com.talletia.iptvclient.android.mobile.magazine.fragment.MyMagazine;
import com.talletia.iptvclient.android.mobile.message.fragment.MessageCenterFragment;
import com.talletia.iptvclient.android.mobile.message.fragment.MessageDetailInfoFragment;
import com.talletia.iptvclient.android.mobile.npvr.view.NpvrRecordingsFragment;
import com.talletia.iptvclient.android.mobile.order.fragment.MyOrderFragment;
import com.talletia.iptvclient.android.mobile.order.fragment.SubscriptionFragment;
import com.talletia.iptvclient.android.mobile.personaltag.fragment.PersonalizedTagFragment;
import com.talletia.iptvclient.android.mobile.playlist.fragment.MineMovieListFragment;
import com.talletia.iptvclient.android.mobile.playlist.fragment.PlayingFileSettingFragment;
import com.talletia.iptvclient.android.mobile.playlist.fragment.PlayingSortFragment;
import com.talletia.iptvclient.android.mobile.ppv.fragment.PPVFragment;
import com.talletia.iptvclient.android.mobile.productpackage.fragment.PackageDetailFragemnt;
import com.talletia.iptvclient.android.mobile.productpackage.fragment.PackageFragment;
import com.talletia.iptvclient.android.mobile.productpackage.fragment.SecondMyPackageFragment;
import com.talletia.iptvclient.android.mobile.productpackage.fragment.SecondPackageFragment;
import com.talletia.iptvclient.android.mobile.profilemanager.ProfileChannelBlack;
import com.talletia.iptvclient.android.mobile.profilemanager.ProfileManagerCreatPasswordFragment;
import com.talletia.iptvclient.android.mobile.profilemanager.ProfileManagerDetailFragment;
import com.talletia.iptvclient.android.mobile.profilemanager.ProfileManagerFamilyIdFragment;
import com.talletia.iptvclient.android.mobile.profilemanager.ProfileManagerFragment;
import com.talletia.iptvclient.android.mobile.profilemanager.ProfileManagerHighlightFragment;
import com.talletia.iptvclient.android.mobile.profilemanager.ProfileManagerNewRoleFragment;
import com.talletia.iptvclient.android.mobile.profilemanager.ProfileManagerNickNameFragment;
import com.talletia.iptvclient.android.mobile.profilemanager.ProfileManagerPasswordFragment;
import com.talletia.iptvclient.android.mobile.profilemanager.ProfileManagerRatingFragmentSecond;
import com.talletia.iptvclient.android.mobile.profilemanager.ProfileManagerThemeFragment;
import com.talletia.iptvclient.android.mobile.profilemanager.ProfileManagerUserFragment;
import com.talletia.iptvclient.android.mobile.profilemanager.ProfilePwdFragment;
import com.talletia.iptvclient.android.mobile.profilemanager.ProfileSeletectFragment;
import com.talletia.iptvclient.android.mobile.profilemanager.fragment.DeviceEnableFragment;
import com.talletia.iptvclient.android.mobile.profilemanager.fragment.TVFuctionEnableFragment;
import com.talletia.iptvclient.android.mobile.profilemanager.fragment.UserGroupFragment;
import com.talletia.iptvclient.android.mobile.remote.fragment.RemoteControlFragment;
import com.talletia.iptvclient.android.mobile.search.fragment.SearchFragmentNew;
import com.talletia.iptvclient.android.mobile.setting.fragment.PrivacyPolicyFragment;
import com.talletia.iptvclient.android.mobile.setting.fragment.SettingStoragePathFragment;
import com.talletia.iptvclient.android.mobile.setting.fragment.SettingsFragment;
import com.talletia.iptvclient.android.mobile.share.fragment.ShareFragment;
import com.talletia.iptvclient.android.mobile.sowinglist.fragment.PlayFileSettingFragment;
import com.talletia.iptvclient.android.mobile.sowinglist.fragment.PlaySortFragment;
import com.talletia.iptvclient.android.mobile.sowinglist.fragment.SearchPlayListFragment;
import com.talletia.iptvclient.android.mobile.theme.SwitchSkinFragment;
import com.talletia.iptvclient.android.mobile.tv.fragment.TvChannelsLockFragment;
import com.talletia.iptvclient.android.mobile.tvhistory.fragment.LastWatchFragment;
import com.talletia.iptvclient.android.mobile.user.fragment.AccountFragment;
import com.talletia.iptvclient.android.mobile.user.fragment.AccountPersonDetailInfoFragment;
import com.talletia.iptvclient.android.mobile.user.fragment.AtAccountFragment;
import com.talletia.iptvclient.android.mobile.user.fragment.AtRechargeFragment;
import com.talletia.iptvclient.android.mobile.user.fragment.AtValidityDateFragment;
import com.talletia.iptvclient.android.mobile.user.fragment.ChangeContactFragment;
import com.talletia.iptvclient.android.mobile.user.fragment.ChangePwdFragment;
import com.talletia.iptvclient.android.mobile.user.fragment.FeaturePackageFragment;
import com.talletia.iptvclient.android.mobile.user.fragment.ModifyPersonalInfoFragment;
import com.talletia.iptvclient.android.mobile.user.fragment.SingleUserChangePwdFragment;
import com.talletia.iptvclient.android.mobile.user.fragment.TerminalBindingFragment;
import com.talletia.iptvclient.android.mobile.user.fragment.TerminalBindingFragmentNew;
import com.talletia.iptvclient.android.mobile.user.fragment.TerminalConcurrency;
import com.talletia.iptvclient.android.mobile.vip.fragment.VipMemberFragment;
import com.talletia.iptvclient.android.mobile.vod.fragment.DetailMovieFragment;
import com.talletia.iptvclient.android.mobile.vod.fragment.DetailMovieFragment_HD;
import com.talletia.iptvclient.android.mobile.vod.fragment.DetailSeriesFragment;
import com.talletia.iptvclient.android.mobile.vod.fragment.DetailSeriesFragment_HD;
import com.talletia.iptvclient.android.mobile.vod.fragment.VideoFilterFragment;
import com.talletia.iptvclient.android.mobile.webview.fragment.MessageDetailWebFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Every page uses the single layout activity_host_layout, and the extras alone decide which page
 * it shows. An instance started without extras, or with a key no case matches, shows an empty
 * container. Besides the constant log tag, the only state is currentFragment.
 */
public class HostActivity extends SupportActivity {

    /**
     * Log tag for the lifecycle messages below; it is final and never changes.
     */
    private final String tag = "HostActivity";

    /**
     * Fragment most recently created by onCreate or onNewIntent. It stays null when the extras are
     * missing, the key is empty or the key matches no case. getPlayerFragment dereferences it
     * without a null check, so a page must have been loaded before that method runs. The field is
     * package-private, so other classes in this package can read or replace it.
     */
    SupportFragment currentFragment;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only logs after the superclass has saved its state; neither the page key nor
        // currentFragment is written to outState here.
        LogEx.d(tag, "onSaveInstanceState");
    }

    /**
     * Picks and loads the page once for each activity instance. The status bar setup and
     * setContentView run before the early return, so the container exists even when no page is
     * loaded. The extras are changed before any fragment receives them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.initStatusBar(this);
        // rlayout_host in this layout is the container id that every case below loads into, so a
        // new layout must keep that id.
        setContentView(R.layout.activity_host_layout);
        // This bundle becomes the chosen fragment's arguments. Any extra a caller adds besides
        // fragmenttype reaches the page unchanged, and so does fragmenttype itself.
        Bundle bundle = getIntent().getExtras();
        // Without extras there is no key to switch on: the activity stays open with the empty
        // layout and currentFragment stays null.
        if (null == bundle) {
            return;
        } else {
            // putBoolean overwrites, so every fragment loaded below sees enable_title_back as
            // true, whatever the caller put under that key.
            bundle.putBoolean("enable_title_back",true);
        }
        // startHostActivity stores its type argument under this key. getString returns null when
        // the key is absent or holds a value that is not a String.
        String fragmentType = bundle.getString("fragmenttype");

        String flag = bundle.getString("resultflag");
        int resultCode = bundle.getInt("resultcode");
        boolean isReturnResult = "RETURN_RESULT_CODE".equals(flag);

        // This check also protects the switch: a Java switch on a null String throws
        // NullPointerException, and an empty key would match no case anyway.
        if (!TextUtils.isEmpty(fragmentType)) {
            // Labels are compared with String.equals, so matching is exact and case-sensitive. For
            // example "SettingStoragePath" matches, but "settingstoragepath" reaches default and
            // loads nothing. Each loading case follows the same steps: create the fragment, attach
            // the bundle, load it into rlayout_host, and in some cases turn off swipe-back first.
            // Cases that never call setSwipeBackEnabled keep whatever value the superclass has.
            switch (fragmentType) {
                case "bookmark":
                    // readPropertie can give null for a missing property, and TextUtils.equals
                    // treats null as unequal to "1". With isShowLastWatch absent or "0" the page
                    // is BookMarkNewFragment; only "1" gives LastWatchFragment.
                    if(TextUtils.equals("1",ConfigMgr.readPropertie("isShowLastWatch"))){
                        currentFragment = new LastWatchFragment();
                    }else {
                        currentFragment = new BookMarkNewFragment();
                    }
                    currentFragment.setArguments(bundle);
                    // Called before loadRootFragment, as in every case that changes swipe-back.
                    // Here it follows setArguments; most other cases call it first.
                    setSwipeBackEnabled(false);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;
                case "history":
                    currentFragment = new HistoryFragment();
                    setSwipeBackEnabled(false);
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;
                case "remote":
                    currentFragment = new RemoteControlFragment();
                    setSwipeBackEnabled(false);
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;
                // Favorites have two keys: this one gives FavoriteNewFragment, while
                // "favorite_support_stb" just below gives FavoriteFragment. The caller picks the
                // variant through the key; no configuration is read for it.
                case "favorite":
                    currentFragment = new FavoriteNewFragment();
                    setSwipeBackEnabled(false);
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;
                case "favorite_support_stb":
                    currentFragment = new FavoriteFragment();
                    setSwipeBackEnabled(false);
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;
                // "filter" and "homemore" leave swipe-back as the superclass set it, unlike the
                // neighbouring cases that turn it off.
                case "filter":
                    currentFragment = new VideoFilterFragment();
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;
                case "homemore":
                    currentFragment = new HomeMoreFragment();
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;
                // This key is also handled in onNewIntent, which builds a new DownloadNewFragment
                // in the same way, so the two cases should stay in step.
                case "download":
                    currentFragment = new DownloadNewFragment();
                    setSwipeBackEnabled(false);
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;
                // onNewIntent has no case for "download_series", so a reused instance ignores a
                // new intent carrying it.
                case "download_series":
                    currentFragment = new DownloadedTVSeriesFragment();
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;
                // "account" and the three "at_" keys after it each load their own fragment with
                // swipe-back off. "at_balance" gives AtValidityDateFragment, so look up the
                // mapping here rather than inferring the class from the key.
                case "account":
                    currentFragment = new AccountFragment();
                    setSwipeBackEnabled(false);
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;
                case "at_account":
                    currentFragment = new AtAccountFragment();
                    setSwipeBackEnabled(false);
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;
                case "at_balance":
                    currentFragment = new AtValidityDateFragment();
                    setSwipeBackEnabled(false);
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;
                case "at_recharge":
                    currentFragment = new AtRechargeFragment();
                    setSwipeBackEnabled(false);
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;
                // Key names and class names don't line up here: "order" gives
                // SubscriptionFragment, "subscribe" gives BookingFragment and "subscribe_online"
                // gives MyOrderFragment. Callers must send the exact key for the page they want.
                case "order":
                    currentFragment =new SubscriptionFragment();
                    setSwipeBackEnabled(false);
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;
                case "stb":
                    currentFragment = new STBMgrFragment();
                    setSwipeBackEnabled(false);
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;
                case "subscribe":
                    currentFragment = new BookingFragment();
                    setSwipeBackEnabled(false);
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;
                case "subscribe_online":
                    currentFragment = new MyOrderFragment();
                    setSwipeBackEnabled(false);
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;
                // SwitchSkinFragment opens with swipe-back off, like the help, settings and
                // message pages that follow.
                case "switchskin":
                    currentFragment = new SwitchSkinFragment();
                    setSwipeBackEnabled(false);
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;
                // The arguments are in the other order than in the bookmark case, but
                // TextUtils.equals is symmetric and accepts null. isShow equal to "1" gives
                // HelpFeedBackNewFragment; anything else, including a missing property, gives
                // HelpFragment.
                case "help":
                    if(TextUtils.equals(ConfigMgr.readPropertie("isShow"),"1")){
                        currentFragment = new HelpFeedBackNewFragment();
                    }else {
                        currentFragment = new HelpFragment();
                    }
                    setSwipeBackEnabled(false);
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;
                case "setting":
                    currentFragment = new SettingsFragment();
                    setSwipeBackEnabled(false);
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;
                // Three message-center keys, each with its own fragment and each with swipe-back
                // off.
                case "messagecenter":
                    currentFragment = new MessageCenterFragment();
                    setSwipeBackEnabled(false);
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;
                case "messagecenter_detail_info":
                    currentFragment = new MessageDetailInfoFragment();
                    setSwipeBackEnabled(false);
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;
                case "messagecenter_detail_web":
                    currentFragment = new MessageDetailWebFragment();
                    setSwipeBackEnabled(false);
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;
                // MineMovieListFragment keeps the superclass's swipe-back setting.
                case "movielist":
                    currentFragment = new MineMovieListFragment();
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;
                // The label is matched exactly as written, so a caller must send "magzine" to get
                // MyMagazine.
                case "magzine":
                    currentFragment = new MyMagazine();
                    setSwipeBackEnabled(false);
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;

                // Both conditions must hold. isShow "1" on a device BaseApp.isTablet does not
                // report as a tablet gives DetailMovieFragment. isShow "0" on a tablet also gives
                // DetailMovieFragment. Only "1" together with a tablet gives
                // DetailMovieFragment_HD. onNewIntent repeats this rule, so the two must change
                // together.
                case "moviedetail":
                    if("1".equals(ConfigMgr.readPropertie("isShow"))&&BaseApp.isTablet(HostActivity.this)){
                        currentFragment = new DetailMovieFragment_HD();
                    }else {
                        currentFragment = new DetailMovieFragment();
                    }
                    setSwipeBackEnabled(false);
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;
                // PPVFragment opens without any change to swipe-back.
                case "ppv":
                    currentFragment = new PPVFragment();
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;

                // Same isShow-and-tablet rule as "moviedetail", here choosing between
                // DetailSeriesFragment_HD and DetailSeriesFragment; onNewIntent repeats it as
                // well.
                case "seriesdetail":
                    if("1".equals(ConfigMgr.readPropertie("isShow"))&&BaseApp.isTablet(HostActivity.this)){
                        currentFragment = new DetailSeriesFragment_HD();
                    }else {
                        currentFragment = new DetailSeriesFragment();
                    }
                    setSwipeBackEnabled(false);
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;
                // VipMemberFragment is the last page in this part of the switch to turn swipe-back
                // off; none of the package and child-lock keys below change it.
                case "vipmember":
                    currentFragment = new VipMemberFragment();
                    setSwipeBackEnabled(false);
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;
                // Four package keys. "packagedetail" gives SecondPackageFragment and
                // "packagedetailfragment" gives PackageDetailFragemnt, so these two similar keys
                // open different pages.
                case "productnew":
                    currentFragment = new PackageFragment();
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;
                case "packagedetail":
                    currentFragment = new SecondPackageFragment();
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;
                case "mypackagedetail":
                    currentFragment = new SecondMyPackageFragment();
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;
                case "packagedetailfragment":
                    currentFragment = new PackageDetailFragemnt();
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;

                // The child-lock and password keys below leave swipe-back alone and take their
                // fragment straight from the key.
                case "orderpin":
                    currentFragment = new OrderPinFragment();
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;
                // "changeorderpsd" and "changerpsd" look alike but load different classes:
                // ChangeOrderPwdFragment and ChangePwdFragment.
                case "changeorderpsd":
                    currentFragment = new ChangeOrderPwdFragment();
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;
                case "changerpsd":
                    currentFragment = new ChangePwdFragment();
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;
                // Matched exactly as spelled, "parentcontral", and always gives
                // ParentalControlFragmentNew.
                case "parentcontral":
                    currentFragment = new ParentalControlFragmentNew();
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;
                // Of the profile-manager keys, only this one turns swipe-back off; the profile
                // pages after it keep the superclass setting.
                case "profilemanager":
                    currentFragment = new ProfileManagerFragment();
                    setSwipeBackEnabled(false);
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;
                case "profilemanageruser":
                    currentFragment = new ProfileManagerUserFragment();
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;
                // "profileselect" and "select", further down, both create ProfileSeletectFragment,
                // so either key opens the same page with the same kind of arguments. Since
                // fragmenttype stays in the bundle, the fragment can still read which key was
                // used.
                case "profileselect":
                    currentFragment = new ProfileSeletectFragment();
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;
                case "search":
                    currentFragment = new SearchFragmentNew();
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;
                case "personaltag":
                    currentFragment = new PersonalizedTagFragment();
                    setSwipeBackEnabled(false);
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;
                // These four keys, "SettingStoragePath" through "VersionUpdate", start with a
                // capital letter and must be sent with the same capitals.
                case "SettingStoragePath":
                    currentFragment = new SettingStoragePathFragment();
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;
                case "DownloadSetStorage":
                    currentFragment = new DownloadSetStorageFragment();
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;
                case "PrivacyPolicy":
                    currentFragment = new PrivacyPolicyFragment();
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;
                case "VersionUpdate":
                    currentFragment = new VersionUpdateFragment();
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;
                // AlbumFragment and VersionUpdateFragment come from the common package, not the
                // mobile one, but they are hosted in the same way.
                case "album":
                    currentFragment = new AlbumFragment();
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;
                // Loaded with the superclass's swipe-back setting, like every case from here to
                // the end except the terminal-binding, feature-package and two recordings cases.
                case "accountpersondetailinfo":
                    currentFragment = new AccountPersonDetailInfoFragment();
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;
                // Stacked labels: "magazinecreate" runs the "magazineorframe" body, so both keys
                // load MagazineOrFrameFragment. The key the caller used is still in the arguments
                // under fragmenttype.
                case "magazinecreate":
                case "magazineorframe":
                    currentFragment = new MagazineOrFrameFragment();
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;
                // "terminalconcurrency" keeps swipe-back as is, while the three terminal and
                // feature keys after it turn it off. "terminalbindingbt" and "terminalbindingnew"
                // load different binding fragments.
                case "terminalconcurrency":
                    currentFragment = new TerminalConcurrency();
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;
                case "terminalbindingbt":
                    currentFragment = new TerminalBindingFragment();
                    setSwipeBackEnabled(false);
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;
                case "featurepackage":
                    currentFragment = new FeaturePackageFragment();
                    setSwipeBackEnabled(false);
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;
                case "terminalbindingnew":
                    currentFragment = new TerminalBindingFragmentNew();
                    setSwipeBackEnabled(false);
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;

                // Two similar sets of keys: "playingsort" and "playingfilesetting" load fragments
                // from the playlist package, while "playsort" and "playfilesetting" load fragments
                // from sowinglist. The keys differ only by "ing", so an exact key is needed.
                case "searchplaylist":
                    currentFragment = new SearchPlayListFragment();
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;
                case "playingsort":
                    currentFragment = new PlayingSortFragment();
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;
                case "playingfilesetting":
                    currentFragment = new PlayingFileSettingFragment();
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;
                case "playfilesetting":
                    currentFragment = new PlayFileSettingFragment();
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;
                case "playsort":
                    currentFragment = new PlaySortFragment();
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;
                // "highlight" through "usergroup" all load profile-manager fragments with no
                // change to swipe-back.
                case "highlight":
                    currentFragment = new ProfileManagerHighlightFragment();
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;
                case "nickname":
                    currentFragment = new ProfileManagerNickNameFragment();
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;
                case "password":
                    currentFragment = new ProfileManagerPasswordFragment();
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;
                case "theme":
                    currentFragment = new ProfileManagerThemeFragment();
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;
                // Alias of "profileselect": it creates the same ProfileSeletectFragment.
                case "select":
                    currentFragment = new ProfileSeletectFragment();
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;
                // ProfileManagerNewRoleFragment and ProfilePwdFragment each have a single key;
                // unlike the nickname and rating pages, they have no "manager" alias below.
                case "newrole":
                    currentFragment = new ProfileManagerNewRoleFragment();
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;
                case "pwd":
                    currentFragment = new ProfilePwdFragment();
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;
                // "ratingsecond" here and "managerratingsecond" below both create
                // ProfileManagerRatingFragmentSecond, and "nickname" and "managernickname"
                // likewise share ProfileManagerNickNameFragment.
                case "ratingsecond":
                    currentFragment = new ProfileManagerRatingFragmentSecond();
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;
                // Key "channelback" loads the class ProfileChannelBlack; the key and class name
                // differ by one letter, and the key must be sent exactly as written.
                case "channelback":
                    currentFragment = new ProfileChannelBlack();
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;
                // DeviceEnableFragment, TVFuctionEnableFragment and UserGroupFragment come from
                // the profilemanager.fragment subpackage, not profilemanager itself.
                case "deviceenable":
                    currentFragment = new DeviceEnableFragment();
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;
                case "tvfunctionenable":
                    currentFragment = new TVFuctionEnableFragment();
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;
                case "usergroup":
                    currentFragment = new UserGroupFragment();
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;
                // "recordings" gives RecordingsFragment and "recordings_npvr" gives
                // NpvrRecordingsFragment. Both turn swipe-back off; the schedule-editing keys
                // after them do not.
                case "recordings":
                    currentFragment = new RecordingsFragment();
                    setSwipeBackEnabled(false);
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;
                case "recordings_npvr":
                    currentFragment = new NpvrRecordingsFragment();
                    setSwipeBackEnabled(false);
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;
                // The cloud DVR keys mix the prefixes "recording_" and "recordings_", and each is
                // matched exactly. For example, "recordings_schedules" matches nothing; the
                // schedules list needs "recording_schedules".
                case "recording_schedules":
                    currentFragment = new CloudDvrSchedulesFragment();
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;
                case "recording_manager":
                    currentFragment = new CloudDvrManagerFragment();
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;
                case "recording_history":
                    currentFragment = new CloudDvrHistoryFragment();
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;
                // "recording_manager_modify" loads SetKeepUntilFragment, while
                // "recordings_setschedules_keepuntil" below loads the different class
                // SetScheduleKeepUntilFragment.
                case "recording_manager_modify":
                    currentFragment = new SetKeepUntilFragment();
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;
                // The set-schedule pages each have their own key, one for the list and one each
                // for start, stop and keep-until. Every key creates a fresh root fragment, so
                // values move between these pages only through whatever extras the caller puts in
                // the bundle.
                case "recordings_setschedules":
                    currentFragment = new SetSchedulesFragment();
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;
                case "recordings_setschedules_start":
                    currentFragment = new SetScheduleStartFragment();
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;
                case "recordings_setschedules_stop":
                    currentFragment = new SetScheduleStopFragment();
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;
                case "recordings_setschedules_keepuntil":
                    currentFragment = new SetScheduleKeepUntilFragment();
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;
                // The "manager" keys that follow partly repeat earlier ones: "managerratingsecond"
                // and "managernickname" load the same classes as "ratingsecond" and "nickname".
                case "managerfamilyid":
                    currentFragment = new ProfileManagerFamilyIdFragment();
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;
                case "managerratingsecond":
                    currentFragment = new ProfileManagerRatingFragmentSecond();
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;
                case "managernickname":
                    currentFragment = new ProfileManagerNickNameFragment();
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;
                case "managercreatepassword":
                    currentFragment = new ProfileManagerCreatPasswordFragment();
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;
                case "managerdetail":
                    currentFragment = new ProfileManagerDetailFragment();
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;
                // Stacked labels: "magazine_frame_preview" and "magazine_edit_step2" both load
                // MagazineEditStep2. "magazine_preview" below is a separate page,
                // MagazinePreviewFragment.
                case "magazine_frame_preview":
                case "magazine_edit_step2":
                    currentFragment = new MagazineEditStep2();
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;
                // The rest of the magazine editing steps, completion and the three "add" pages
                // each map one key to one class.
                case "magazine_preview":
                    currentFragment = new MagazinePreviewFragment();
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;
                case "magazine_edit_step3":
                    currentFragment = new MagazineEditMagzInfoStep3();
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;
                case "magazine_edit_complete":
                    currentFragment = new MagazineEditCompleteFragment();
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;
                case "magazine_search_add":
                    currentFragment = new MagazineSearchAddFragment();
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;
                case "magazine_favorite_add":
                    currentFragment = new MagazineFavoriteAddFragment();
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;
                case "magazine_watch_add":
                    currentFragment = new MagazineWatchAddFragment();
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;
                // "magazine_watch_home" loads HomeMagazineFragment from the home package.
                case "magazine_watch_home":
                    currentFragment = new HomeMagazineFragment();
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;


                // isShow "1" selects AtLoginFragment; any other value, or a missing property,
                // selects LoginFragment. Swipe-back is not changed.
                case "login":
                    if("1".equals(ConfigMgr.readPropertie("isShow"))){
                        currentFragment = new AtLoginFragment();
                    }else {
                        currentFragment = new LoginFragment();
                    }
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;
                case "profile_login":

                    break;
                case "dialog_return_login":
                    break;

                case "clouddvr_player":  //clouddvr 播放
                    // getPlayerFragment returns a player only if the loaded class has a public
                    // no-argument getPlayer method returning a PlayerFragment; that depends on
                    // this class, not on the host.
                    currentFragment = new CloudDvrPlayerFragment();
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;

                case "share":   //分享
                    currentFragment = new ShareFragment();
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;

                // The two channel-lock keys leave the choice of variant to the caller, who sends
                // "lock_channels" or "lock_channels_at".
                case "lock_channels":   //频道锁
                    currentFragment = new TvChannelsLockFragment();
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;

                case "lock_channels_at":   //频道锁
                    currentFragment = new AtTvChannelsLockFragment();
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;

                // Unlike the lock keys above, this key reads configuration: isShow "1" gives
                // ATLevelModificationFragment, anything else gives LevelModificationFragment.
                case "level_modification":   //级别修改
                    if("1".equals(ConfigMgr.readPropertie("isShow"))){
                        currentFragment = new ATLevelModificationFragment();
                    }else {
                        currentFragment = new LevelModificationFragment();
                    }
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;

                // AtRegisterFragment is only reachable through this exact key; no configuration
                // check chooses it the way the login case chooses AtLoginFragment.
                case "fragment_at_register":
                    currentFragment=new AtRegisterFragment();
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;
                // Creates ChangePwdFragment, the same class as "changerpsd" earlier, so both keys
                // open the same page.
                case "change_pwd":
                    currentFragment=new ChangePwdFragment();
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host,currentFragment);
                    break;
                // ForgetPasswordFragment is hosted directly as a root page, and so are the contact
                // and personal-info pages below it.
                case "findpw":
                    currentFragment=new ForgetPasswordFragment();
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host,currentFragment);
                    break;

                // ChangeContactFragment, SingleUserChangePwdFragment and
                // ModifyPersonalInfoFragment each keep the superclass's swipe-back setting.
                case "fragment_change_contact":
                    currentFragment = new ChangeContactFragment();
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;

                case "fragment_singleuser_changepwd":
                    currentFragment = new SingleUserChangePwdFragment();
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;

                case "modifypersonalinfo":
                    currentFragment = new ModifyPersonalInfoFragment();
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;


                // "register_wj" is matched as written and loads RegisterNewAccountThirdFragment.
                case "register_wj":
                    currentFragment = new RegisterNewAccountThirdFragment();
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;
                case "verification":
                    currentFragment = new RegisterVerificationFragment();
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);

                // Unknown keys load nothing: the activity stays open with an empty container and
                // currentFragment keeps its previous value, null in onCreate.
                default:
                    break;
            }
        }
    }

    /**
     * Runs when an existing instance receives a new intent, which depends on launch mode or intent
     * flags; startHostActivity sets none. Only "moviedetail", "seriesdetail" and "download" are
     * handled, and any other key leaves the current page in place. getIntent is not updated here,
     * so it still returns the first intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogEx.d(tag, "onNewIntent");

        Bundle bundle = intent.getExtras();
        // With no extras on the new intent, the current page and currentFragment are kept as they
        // are.
        if (null == bundle) {
            return;
        } else {
            // Same override as in onCreate, so a page loaded from a new intent also sees
            // enable_title_back as true.
            bundle.putBoolean("enable_title_back",true);
        }
        // Read from the new intent's extras, not from getIntent.
        String fragmentType = bundle.getString("fragmenttype");
        if (!TextUtils.isEmpty(fragmentType)) {
            switch (fragmentType) {
                // Same selection rule as the onCreate case. The new fragment replaces
                // currentFragment, so getPlayerFragment then queries the new page.
                case "moviedetail":
                    if("1".equals(ConfigMgr.readPropertie("isShow"))&&BaseApp.isTablet(HostActivity.this)){
                        currentFragment = new DetailMovieFragment_HD();
                    }else {
                        currentFragment = new DetailMovieFragment();
                    }
                    setSwipeBackEnabled(false);
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;
                // Mirrors the "seriesdetail" case in onCreate, including the isShow-and-tablet
                // check and turning swipe-back off.
                case "seriesdetail":
                    if("1".equals(ConfigMgr.readPropertie("isShow"))&&BaseApp.isTablet(HostActivity.this)){
                        currentFragment = new DetailSeriesFragment_HD();
                    }else {
                        currentFragment = new DetailSeriesFragment();
                    }

                    setSwipeBackEnabled(false);
                    currentFragment.setArguments(bundle);
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;
                case "download":
                    // A new DownloadNewFragment is built so that it receives the new intent's
                    // bundle as its arguments.
                    currentFragment = new DownloadNewFragment();
                    setSwipeBackEnabled(false);
                    currentFragment.setArguments(bundle);
                    // Like the detail cases above, "download" goes through loadRootFragment, which
                    // replaces a root fragment that is already present.
                    loadRootFragment(R.id.rlayout_host, currentFragment);
                    break;

                // Keys that onCreate handles but this switch does not, such as "history", are
                // ignored on a reused instance. A new key that must work through a new intent
                // needs a case here as well.
                default:

                    break;
            }
        }
    }

    /**
     * Registration is paired with the unregister in onPause, so this activity receives
     * FragmentOpenEvent only while resumed. Greenrobot EventBus throws if the same subscriber
     * registers twice, so the two calls must stay balanced.
     */
    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        // Unregisters before super.onPause, so no event reaches this activity for the rest of
        // pausing or while it is in the background.
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    /** A page of the shown HostActivity asks for another page (e.g. the time range picker): it opens over it here, not in MainActivity behind. */
    @Subscribe(threadMode = ThreadMode.POSTING, priority = 1)
    public void onEvent(FragmentOpenEvent event) {
        // A null fragment leaves the event alone, so lower-priority subscribers still receive it.
        if (event.getFragment() != null) {
            // EventBus allows cancelEventDelivery only from a POSTING-mode subscriber while the
            // event is being delivered, which is why the thread mode is POSTING. Priority 1 puts
            // this handler ahead of default-priority (0) subscribers, so cancelling keeps the
            // event from them. POSTING also runs the handler on the posting thread, so the event
            // should be posted from the main thread.
            EventBus.getDefault().cancelEventDelivery(event);
            // Hands the event's fragment object to the inherited start; the host does not copy or
            // change its arguments.
            start(event.getFragment());
        }
    }

    /**
     * Logs only; onPause has already unregistered from EventBus by the time this runs.
     */
    @Override
    protected void onStop() {
        super.onStop();
        LogEx.d(tag, "onStop");
    }

    /**
     * Logs after the superclass teardown; the EventBus registration was released in onPause, and
     * currentFragment is not cleared.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogEx.d(tag, "onDestroy");
    }

    /**
     * Back handling is left entirely to SupportActivity; this override adds nothing.
     */
    @Override
    public void handleBackPressed() {
        super.handleBackPressed();
    }

    /**
     * The type must match a case label in onCreate exactly. For example, startHostActivity(a,
     * "history", null) creates a new Bundle holding only fragmenttype "history", and the new
     * activity opens HistoryFragment. A caller's bundle is changed in place: fragmenttype is
     * written into it, replacing any earlier value.
     */
    public static void startHostActivity(Activity activity, String type, Bundle bundle) {
        if (null == bundle) {
            bundle = new Bundle();
        }
        Intent intent = new Intent(activity, HostActivity.class);

        // Written last, after the caller's extras, so the type argument always wins over a
        // fragmenttype already in the bundle.
        bundle.putString("fragmenttype", type);
        // Intent.putExtras copies the bundle's entries into the intent's extras.
        intent.putExtras(bundle);
        // A plain startActivity with no flags and no request code, so no result comes back to the
        // calling activity through onActivityResult.
        activity.startActivity(intent);
    }

    /**
     * Looks up a public no-argument method named getPlayer on the current fragment's runtime
     * class; getMethod also finds inherited public methods. It returns that method's result as a
     * PlayerFragment. The result is null when the method is missing, cannot be accessed, throws,
     * returns null or returns some other type; each of these failures, except a null return,
     * prints a stack trace. currentFragment must not be null, because the NullPointerException
     * that getClass would throw is not among the caught exceptions.
     */
    public PlayerFragment getPlayerFragment(){
        PlayerFragment playerFragment = null;
        try {
            // the hosted fragment exposes its player through a "getPlayer" method, if it has one
            Method method = currentFragment.getClass().getMethod("getPlayer");
            // invoke with no extra arguments matches the zero-parameter lookup. If getPlayer
            // itself throws, the exception arrives wrapped in InvocationTargetException and is
            // caught below.
            playerFragment = (PlayerFragment) method.invoke(currentFragment);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (ClassCastException e){
            // Reached when getPlayer returns an object that is not a PlayerFragment; the failed
            // cast leaves playerFragment null.
            e.printStackTrace();
        }
        // Still null after any caught failure, so callers must check the result before using it.
        return playerFragment;
    }
}
