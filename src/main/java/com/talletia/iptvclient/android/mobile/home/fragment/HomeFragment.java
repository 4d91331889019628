/*
 * Builds the home screen: a title strip bound to a ViewPager of tab pages, plus a "last watched"
 * banner that pops up over it. The tab list in tabItems is always rebuilt in one order: the local
 * default tabs, then remote column, program and web tabs (remoteTabItems), then personalized tags
 * (personalTagItems); initTabNav turns that list into pages. Server replies and UI actions reach
 * this fragment through helper callback, listener and handler objects that each receive it, and
 * through EventBus events. onCreateView must run before onActivityCreated, because initTabs needs
 * the ViewPager found by initViews.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.common.config.ConfigMgr;
import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.common.util.StringUtil;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.bookmark.SDKBookMarkMgr;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.BaseApp;
import com.talletia.iptvclient.android.common.animation.FrameAnimation;
import com.talletia.iptvclient.android.common.eventbus.SkinChangedEvent;
import com.talletia.iptvclient.android.common.eventbus.home.PersonalTagCustomRankEvent;
import com.talletia.iptvclient.android.common.eventbus.home.RemoteFragmentEvent;
import com.talletia.iptvclient.android.common.eventbus.home.TopNavEvent;
import com.talletia.iptvclient.android.common.eventbus.navigation.FragmentOpenEvent;
import com.talletia.iptvclient.android.common.eventbus.login.LoginReturnEvent;
import com.talletia.iptvclient.android.common.eventbus.history.LaterlyWatchEvent;
import com.talletia.iptvclient.android.common.function.session.CookieHelper;
import com.talletia.iptvclient.android.common.javabean.TabInfo;
import com.talletia.iptvclient.android.common.javabean.models.MovieDetailBundleBean;
import com.talletia.iptvclient.android.common.javabean.models.VoDBean;
import com.talletia.iptvclient.android.common.prefs.UserProfile;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.util.EpgUrlUtils;
import com.talletia.iptvclient.android.common.util.NetworkUtil;
import com.talletia.iptvclient.android.common.util.ServerAddress;
import com.talletia.iptvclient.android.common.util.StatusBarUtil;
import com.talletia.iptvclient.android.mobile.HostActivity;
import com.talletia.iptvclient.android.mobile.home.tab.adapter.TabFragmentPagerAdapter;
import com.talletia.iptvclient.android.mobile.login.impl.LoginManager;
import com.talletia.iptvclient.android.mobile.personaltag.model.PersonalTagItem;
import com.talletia.iptvclient.android.mobile.webview.fragment.HomeTabWebView;
import com.talletia.iptvclient.common.uiframe.UiFrameConfig;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

public class HomeFragment extends SupportFragment{
	static String className = HomeFragment.class.getSimpleName();
	private ImageView addTabImg;
	private MagicIndicator magicIndicator;
	private CommonNavigator commonNavigator;
	ViewPager homeViewPager;
	private TabFragmentPagerAdapter tabPagerAdapter;
	private final String logTag = "HomeFragment";
	private TextView latelyWatchNameText, latelyWatchTimeText;
	RelativeLayout latelyWatchLayout;
	private ImageView navbarLogo, latelyWatchBack;
	private RelativeLayout indicateLayout;
	FrameAnimation bannerHolder;
	String pendingTag;
	/**
	 * Tag id matched against personalTagItems in initTabNav when pendingPosition lies past the
	 * column tabs.
	 */
	String selectedTag;
	private UserProfile userInfoMgr;
	/**
	 * Full tab list shown in the strip; every rebuild keeps only entries equal to a default tab
	 * and appends remote tabs and then personal tags.
	 */
	ArrayList<TabInfo> tabItems;
	private ArrayList<String> titles;
	/**
	 * Tabs parsed from the column-list reply, in the order columnlist, then programes, then
	 * weblist.
	 */
	ArrayList<TabInfo> remoteTabItems;
	ArrayList<TabInfo> personalTagItems;
	ArrayList<PersonalTagItem> personalTags;
	private TabInfo wonderfulTab;
	private TabInfo maybeLikeTab;
	private TabInfo trendingTab;
	/**
	 * Local tabs that always lead the strip: two, or three when trending is enabled; their pages
	 * come from pendingFragments, not from initTabNav.
	 */
	ArrayList<TabInfo> defaultTabItems;
	VoDBean latelyWatchVod;
	/**
	 * Page list handed to the pager adapter; the rest of the fragment reads its size and entries
	 * as the current pages.
	 */
	ArrayList<HomeTabBaseFragment> tabFragments;

	/**
	 * Pages for the default tabs, built in initTabs in the same order as defaultTabItems so that
	 * tab index and page index line up.
	 */
	private ArrayList<HomeTabBaseFragment> pendingFragments = new ArrayList<HomeTabBaseFragment>();

	long lastTime = 0;

	private String serverHost = "http://203.0.113.10:5080";

	/**
	 * Set while the label-list request is in flight so refreshLabels does not start a second one.
	 */
	boolean labelRequesting = false;
	private final int retryLimit = 3;
	/**
	 * Built-in tag ids and display names used as parallel arrays: the entry at index i of each
	 * forms one tag, so both must keep the same length.
	 */
	String[] tagCodes = { "0021900000", "0022800000", "0020600000", "0022700000", "0021800000", "0020100000", "0020700000" };
	String[] tagNames = { "爱情", "剧情", "犯罪", "恐怖", "综艺", "动画", "战争" };

	/**
	 * Number of personalized tags currently in personalTagItems; reset to 0 when a new tag query
	 * starts.
	 */
	int personalTagCount = 0;
	boolean loggedInRefresh = false;

	/**
	 * Page to open after a rebuild; 0 means no jump beyond the first page.
	 */
	int pendingPosition;
	int selectedIndex = 0;
	boolean tabsReady = false;

	/**
	 * Checked for null before each post, because onDestroy sets it to null and later events must
	 * not schedule work.
	 */
	Handler handler = new HomeHandler(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LogEx.d(logTag,"common_home onCreateView");
		// The view is inflated and wired only once, so a second call returns the same rootView
		// without adding the top bar fragment or the listeners again.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.home_fragment, container, false);
			initViews(rootView);
			addFragment(R.id.frame_top_navbar, new CommonAnhuiTopNavBarFragment(), false);
			initListeners();
		}
		return rootView;
	}

	private View rootView;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		LogEx.d(logTag,"common_home onActivityCreated");
		// Registers only when not already registered, so a repeated onActivityCreated does not
		// register this fragment twice.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		// The profile must exist before the tag handlers run, since they read saved tag codes and
		// versions from it.
		userInfoMgr = new UserProfile(activity);
		initTabs();
		refreshLabels();
	}

	@Override
	public void onResume() {
		super.onResume();
		LogEx.d(logTag,"common_home onResume");
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		LogEx.d(logTag,"common_home onDestroyView");
	}

	/**
	 *
	 * initTabs:初始化页签. <br>
	 */
	private void initTabs() {
		// Starts the strip with only the default tabs and creates their pages; remote and personal
		// tabs are appended later by the reply handlers.
		titles = new ArrayList<String>();
		tabItems = new ArrayList<TabInfo>();
		tabFragments = new ArrayList<HomeTabBaseFragment>();
		wonderfulTab = new TabInfo();
		wonderfulTab.setTabName(StringResolver.getString(R.string.common_home));
		wonderfulTab.setTabType("localWonderful");
		maybeLikeTab = new TabInfo();
		maybeLikeTab.setTabName(StringResolver.getString(R.string.rec_may_likes));
		maybeLikeTab.setTabType("loaclMaybeLike");
		trendingTab = new TabInfo();
		trendingTab.setTabName(StringResolver.getString(R.string.home_trending));
		trendingTab.setTabType("trendingnow");

		defaultTabItems = new ArrayList<TabInfo>();
		defaultTabItems.add(wonderfulTab);

		defaultTabItems.add(maybeLikeTab);

		// Trending is added only when the property reads exactly "1"; the same check below adds
		// its page, keeping the default tab count and the page count equal.
		if (TextUtils.equals("1", ConfigMgr.readPropertie("IsSupportTrendingNow"))) {
			defaultTabItems.add(trendingTab);
		}

		remoteTabItems = new ArrayList<TabInfo>();

		if (tabItems != null) {
			tabItems.addAll(defaultTabItems);
		}

		personalTagItems = new ArrayList<TabInfo>();

		pendingFragments.clear();
		// The first page type depends on the PCT property; either page sits under the first
		// default tab.
		if (TextUtils.equals("1", ConfigMgr.readPropertie("IsSupportPCT"))) {
			pendingFragments.add(new HomeDefaultFragment());
		} else {
			pendingFragments.add(new HomeWonderfulFragment());
		}
		pendingFragments.add(new HomeTabLocalRecommendFragment());

		if (TextUtils.equals("1", ConfigMgr.readPropertie("IsSupportTrendingNow"))) {
			pendingFragments.add(new HomeTrendingNowFragment());
		}

		// The adapter receives the tabFragments list and then the default pages, before it is
		// attached to the pager.
		tabPagerAdapter = new TabFragmentPagerAdapter(homeViewPager, getChildFragmentManager(), tabFragments);
		tabPagerAdapter.addFragments(pendingFragments);

        homeViewPager.setAdapter(tabPagerAdapter);
	}

	/**
	 *
	 * initViews:页签容器布局初始化. <br>
	 */
	private void initViews(View view) {

		// Sizes the spacer under the status bar; when the reported height is 0 or negative, 60
		// pixels is used instead.
		TextView tv = (TextView) view.findViewById(android.support.design.R.id.top);
		int height = StatusBarUtil.getStatusBarHeight();
		if (height <= 0) {
			height = 60;
		}
		tv.setHeight(height);

		addTabImg = (ImageView) view.findViewById(R.id.add_tab_img);
		magicIndicator = (MagicIndicator) view.findViewById(R.id.magic_indicator);
		homeViewPager = (ViewPager) view.findViewById(R.id.home_viewpager);
		latelyWatchNameText = (TextView) view.findViewById(R.id.tv_home_lately_watch_vod_name);
		latelyWatchTimeText = (TextView) view.findViewById(R.id.tv_home_lately_watch_last_time);
		latelyWatchLayout = (RelativeLayout) view.findViewById(R.id.rl_home_lately_watch_bg);
		latelyWatchBack = (ImageView) view.findViewById(R.id.iv_home_lately_watch_back);

		if (BaseApp.isHomeTitleEnabled(this.activity)) {
			((TextView) view.findViewById(R.id.top_navbar_title_txt)).setText(StringResolver.getString(R.string.bottom_menu_home));
		}
		((TextView) view.findViewById(R.id.tv_home_lately_watch_title)).setText(StringResolver.getString(R.string.home_lately_watch_last_watch));
		((TextView) view.findViewById(R.id.home_bookmark_tip_layout_continue_watch_txt)).setText(StringResolver.getString(R.string.home_lately_watch_continue_watch));

		indicateLayout = (RelativeLayout) view.findViewById(R.id.rl_indicate);
		ViewUtils.adaptView(indicateLayout);
		indicateLayout.setVisibility(View.GONE);

		navbarLogo = (ImageView) view.findViewById(R.id.top_navbar_logo_img);
		ViewUtils.adaptView(navbarLogo);
		navbarLogo.setVisibility(View.VISIBLE);

		ViewUtils.adaptView(view.findViewById(R.id.rl_home_lately_watch_bg));
		ViewUtils.adaptView(view.findViewById(R.id.iv_home_lately_watch));
		ViewUtils.adaptView(latelyWatchBack);
		ViewUtils.adaptView(magicIndicator);
		ViewUtils.adaptView(addTabImg);
		ViewUtils.adaptView(view.findViewById(R.id.ll_nav_bar));
		ViewUtils.adaptView(view.findViewById(R.id.ll_nav));
		ViewUtils.adaptView(view.findViewById(R.id.img_add_tab_bg));
		// When this property is "0", the add-tab button is hidden and personal tags cannot be
		// edited from here.
		if (TextUtils.equals("0", ConfigMgr.readPropertie("Is_Show_Individuality_Label"))) {
			addTabImg.setVisibility(View.GONE);
		}
	}

	/**
	 *
	 * initListeners: 初始化监听器. <br>
	 */
	private void initListeners() {
		addTabImg.setOnClickListener(new HomePersonalTagClickListener(this));
		latelyWatchLayout.setOnClickListener(new HomeVodClickListener(this));
		latelyWatchBack.setOnClickListener(new HomeLatelyWatchCloseListener(this));
        homeViewPager.setOnPageChangeListener(new HomePageChangeListener(this));
	}

	/**
	 * Entry point for (re)loading tabs; does nothing while a label request is still pending.
	 */
	private void refreshLabels() {
		if (!labelRequesting) {
			queryLabelList();
		}
	}

	@Override
	public void onHiddenChanged(boolean isHidden) {
		LogEx.d(logTag, "********isHidden****** + *******" + isHidden);
		if (homeViewPager != null) {
			// Only a HomeWonderfulFragment in the first slot is told about the hidden state; other
			// first pages are left alone.
			if (tabFragments.size() > 0 && tabFragments.get(0) instanceof HomeWonderfulFragment) {
				((HomeWonderfulFragment) tabFragments.get(0)).switchBigBannerFilingState(isHidden);
			}
			// On hiding, a web page at the current index is reloaded; the index check guards
			// against a page list shorter than the pager position.
			if (isHidden) {
				int index = homeViewPager.getCurrentItem();
				if (index < tabFragments.size()) {
					HomeTabBaseFragment fragment = tabFragments.get(index);
					if (fragment instanceof HomeTabWebView) {
						((HomeTabWebView) fragment).reloadUrl();
					}
				}
			}
		}
	}

	/**
	 * Rebuilds the pages from tabItems by tab type, refreshes the titles and picks the page to
	 * show. Only the types "programes", "column", "web" and "PersonnalizedTag" get a page here;
	 * default local types are skipped, since their pages come from initTabs. The index loop is
	 * used, not an iterator, because web tabs without a URL are removed from tabItems during the
	 * pass.
	 */
	final void initTabNav() {
		LogEx.d(logTag,"common_home initTabNav");
		ArrayList<HomeTabBaseFragment> list = new ArrayList<HomeTabBaseFragment>();
		if (tabItems != null) {
			for (int i = 0; i < tabItems.size(); i++) {
				if (!TextUtils.isEmpty(tabItems.get(i).getTabType())) {
					if (tabItems.get(i).getTabType().equals("programes")) {
						HomeTabProgramesFragment homeTabProgramesFragment = new HomeTabProgramesFragment();
						Bundle args = new Bundle();
						args.putString("weburl", tabItems.get(i).getWebUrl());
						homeTabProgramesFragment.setArguments(args);
						list.add(homeTabProgramesFragment);
					} else if (tabItems.get(i).getTabType().equals("column")) {
						HomeColumnFragment homeColumnFragment = new HomeColumnFragment();
						Bundle args = new Bundle();
						args.putString("Columncode", tabItems.get(i).getColumnCode());
						homeColumnFragment.setArguments(args);
						list.add(homeColumnFragment);
					} else if (tabItems.get(i).getTabType().equals("web")) {
						HomeTabWebView w = new HomeTabWebView();
						Bundle args = new Bundle();
						String webUrl = tabItems.get(i).getWebUrl();
						// A web tab with no URL is removed from tabItems and gets no page; the
						// rebuild goes on with the next tab.
						if (TextUtils.isEmpty(webUrl)) {
							tabItems.remove(i);
							i--;
							continue;
						}
						// URLs containing videolist.html get the placeholder prefix swapped for
						// the EPG base URL and the host rewritten; any other URL is used
						// unchanged.
						args.putString("LoadUrl", tabItems.get(i).getWebUrl().contains("videolist.html") ? EpgUrlUtils.replaceEpgHost(webUrl.replace("http://{epgdomain}/iptvepg/{frame}/",
								CookieHelper.getEpgBaseUrl())) : tabItems.get(i).getWebUrl());
						w.setArguments(args);
						list.add(w);
					} else if (tabItems.get(i).getTabType().equals("PersonnalizedTag")) {
						HomeTabCustomFragment f = new HomeTabCustomFragment();
						Bundle args = new Bundle();
						args.putString("columncode", tabItems.get(i).getTagId());
						f.setArguments(args);
						list.add(f);
					}
				}
			}
		}
		// The pages are swapped only when an adapter exists and the isAt property is "0";
		// otherwise the current pages are kept and only the titles and position are refreshed.
		if (tabPagerAdapter != null && "0".equals(ConfigMgr.readPropertie("isAt")))
			tabPagerAdapter.replaceFragments(list);

		if(tabFragments == null){
			tabFragments = new ArrayList<HomeTabBaseFragment>();
			LogEx.e(logTag,"mTabsFragment is null!!!");
		}
		LogEx.d(logTag,"mTabsFragment="+tabFragments.size());
		initMagicIndicator();
		// The offscreen limit equals the page count, so the pager keeps every page alive instead
		// of recreating them on swipe.
		homeViewPager.setOffscreenPageLimit(tabFragments.size());
		if (tabFragments.size() > 0) {
			LogEx.d(logTag,"mViewPager.setCurrentItem(0);");
			homeViewPager.setCurrentItem(0);
		}
		// Example: with 3 default and 4 remote tabs, columns is 7; pendingPosition 5 opens page 5
		// directly, while pendingPosition 9 looks up selectedTag among the personal tags and, if
		// it is found at k = 1, opens page 8.
		if (pendingPosition > 0 && remoteTabItems != null) {
			int columns = defaultTabItems.size() + remoteTabItems.size();
			if (pendingPosition < columns) {
				homeViewPager.setCurrentItem(pendingPosition);
			} else {
				if (personalTagItems != null) {
					for (int k = 0; k < personalTagItems.size(); k++) {
						if (TextUtils.equals(selectedTag, personalTagItems.get(k).getTagId())) {
							homeViewPager.setCurrentItem(columns + k);
							break;
						}
					}
				}
			}
		}
	}

	private void initMagicIndicator() {
		// The navigator is created and bound to the pager only once; later calls from skin changes
		// or tab rebuilds only swap the title adapter.
		if (commonNavigator == null) {
			commonNavigator = new CommonNavigator(activity);
			commonNavigator.setScrollPivotX(0.35f);
			commonNavigator.setSkimOver(true);
			commonNavigator.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
			magicIndicator.setNavigator(commonNavigator);
			ViewPagerHelper.bind(magicIndicator, homeViewPager);
		}

		// Any running banner frame animation is stopped before the titles are rebuilt.
		if (bannerHolder != null && bannerHolder.isRunning()) {
			bannerHolder.stop();
		}
		commonNavigator.setAdapter(new HomeTitleAdapter(this));
	}

	/**
	 * Requests the EPG label list with the session cookie and sets labelRequesting first, so
	 * concurrent refreshes are skipped.
	 */
	private void queryLabelList() {
		labelRequesting = true;
		SDKNetHTTPRequest httpRequets = new SDKNetHTTPRequest();
		String userId = CookieHelper.getUserCode();
		String jsessionid = CookieHelper.getSessionId();
		String jsessionid_x = CookieHelper.getAccessToken();
		String cookie = CookieHelper.getCookie();

		// If any of the four session values is empty, no request is sent: the flag is cleared and
		// the tabs are built from what is already in tabItems, which after initTabs is the default
		// tabs.
		if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(jsessionid) || TextUtils.isEmpty(jsessionid_x) || TextUtils.isEmpty(cookie)) {
			labelRequesting = false;
			initTabNav();
			return;
		}
		// The placeholder prefix is replaced by the session's EPG base URL to form the request
		// address.
		final String reqUrl = "http://{epgdomain}/iptvepg/{frame}/get_labellist.jsp".replace("http://{epgdomain}/iptvepg/{frame}/", CookieHelper.getEpgBaseUrl());
		LogEx.d(logTag,"queryLabelList   url   " + reqUrl);
		httpRequets.setHeader("Cookie", cookie);
		httpRequets.startRequest(reqUrl, "GET", new LabelQueryCallback(this));
	}

	/**
	 * Posts the user-tag query to the recommendation service; the reply goes to a
	 * RecommendTagCallback built on this fragment.
	 */
	final void sdkQueryRecommend() {
		personalTagCount = 0;
		SDKNetHTTPRequest httpRequets = new SDKNetHTTPRequest();

		// Host choice: the recommend server when it is set, else the host saved in the profile,
		// else the value already held in serverHost.
		if (!TextUtils.isEmpty(ServerAddress.getInstance().getRecommendServer())) {
			serverHost = ServerAddress.getInstance().getRecommendServer();
		} else if (!TextUtils.isEmpty(userInfoMgr.getServerHost())) {
			serverHost = userInfoMgr.getServerHost();
		}
		String userUrl = "http://{epgdomain}/udas/rest/query/usertags".replace("http://{epgdomain}", serverHost);

		LogEx.i(logTag, "sdkQueryRecommend TAGlist  URL=" + userUrl);
		httpRequets.setBody(buildUserTagQuery().toString());
		httpRequets.setHeader("Cookie", CookieHelper.getCookie());
		httpRequets.startRequest(userUrl, "POST", new RecommendTagCallback(this));
	}

	/**
	 * Handles the user-tag reply, which counts as a success only when "code" is "0000". Tags saved
	 * locally take precedence over the server list; an empty server list falls back to the
	 * built-in tags. Any JSON error is logged and leaves the lists as they were.
	 */
	final void handleTagListResponse(JSONObject jsonObject) {
		try {
			String strTmp = jsonObject.getString("code");
			if (!TextUtils.isEmpty(strTmp) && strTmp.equals("0000")) {
				JSONObject jsMessage = jsonObject.optJSONObject("message");
				int totalcount = jsMessage.getInt("totalcount");
				String saved = userInfoMgr.getPersonalTagCodes();
				String personalVersion = userInfoMgr.getPersonalTagVersion();
				// Once the user has arranged tags, they are read from the local database and the
				// server result is ignored; this path only updates tabItems and does not rebuild
				// the pages.
				if (userInfoMgr.isPersonalTagsSaved()) {
					personalTagItems = (ArrayList<TabInfo>) BaseApp.getInstance().getDbManager().getTags();
					if (personalTagItems != null) {
						personalTagCount = personalTagItems.size();
					}
					if (tabItems != null) {
						tabItems.retainAll(defaultTabItems);
						tabItems.addAll(remoteTabItems);
						if (personalTagItems != null) {
							tabItems.addAll(personalTagItems);
						}
					}
					return;
				}
				// When the server has no tags for the user, the built-in list is used if no
				// version is saved yet or the saved codes do not include the current version; the
				// tags are then applied, the version is stored and the tags are sent to the
				// server.
				if (totalcount == 0) {
					if (TextUtils.equals(saved, "")) {
						personalTags = new ArrayList<PersonalTagItem>();
						for (int i = 0; i < tagCodes.length; i++) {
							PersonalTagItem ptg = new PersonalTagItem();
							ptg.setSource("PersonnalizedTag");
							ptg.setTagId(tagCodes[i]);
							ptg.setTitle(tagNames[i]);
							personalTags.add(ptg);
						}
						applyPersonalTags(personalTags);
						userInfoMgr.setPersonalTagVersion(personalVersion);
						setUserTags();
					} else if (!containsString(saved.split(","), personalVersion)) {
						personalTags = new ArrayList<PersonalTagItem>();
						for (int i = 0; i < tagCodes.length; i++) {
							PersonalTagItem ptg = new PersonalTagItem();
							ptg.setSource("PersonnalizedTag");
							ptg.setTagId(tagCodes[i]);
							ptg.setTitle(tagNames[i]);
							personalTags.add(ptg);
						}
						applyPersonalTags(personalTags);
						userInfoMgr.setPersonalTagVersion(personalVersion);
						setUserTags();
					} else {
						// Current version already recorded: personal tags are cleared and the
						// strip is rebuilt with the default and remote tabs only.
						personalTags = new ArrayList<PersonalTagItem>();
						applyPersonalTags(personalTags);
					}
					return;
				}
				// Server tags replace any earlier personal tags; each entry maps tagid to the tag
				// id and tagvalue to the tab name, with type PersonnalizedTag.
				JSONArray jsResult = jsMessage.getJSONArray("result");
				if (personalTagItems != null) {
					personalTagItems.clear();
				}
				for (int i = 0; i < jsResult.length(); i++) {
					// Checked on each item: when the user is not logged in and operations are too
					// frequent, parsing stops and the list keeps the tags read so far.
					if (!LoginManager.isLoggedIn() && NetworkUtil.isOperateTooFrequent()) {
						return;
					}
					TabInfo ti = new TabInfo();
					JSONObject json = jsResult.getJSONObject(i);
					ti.setTagId(json.optString("tagid"));
					ti.setTabName(json.optString("tagvalue"));
					ti.setTabType("PersonnalizedTag");
					if (personalTagItems != null) {
						personalTagItems.add(ti);
					}
				}
				if (personalTagItems != null) {
					personalTagCount = personalTagItems.size();
				}
				if (tabItems != null) {
					tabItems.retainAll(defaultTabItems);
					tabItems.addAll(remoteTabItems);
					if (personalTagItems != null) {
						tabItems.addAll(personalTagItems);
					}
				}

			}
		} catch (Exception e) {
			LogEx.e(logTag, e.getMessage());
		}
	}

	/**
	 * Converts PersonalTagItem entries to tabs, using the source as the tab type, then recomposes
	 * tabItems and rebuilds the pages.
	 */
	private void applyPersonalTags(ArrayList<PersonalTagItem> list) {
		if (personalTagItems != null) {
			personalTagItems.clear();
		}
		for (PersonalTagItem ptg : list) {
			TabInfo ti = new TabInfo();
			ti.setTagId(ptg.getTagId());
			ti.setTabName(ptg.getTitle());
			ti.setTabType(ptg.getSource());
			if (personalTagItems != null) {
				personalTagItems.add(ti);
			}
		}
		if (tabItems != null) {
			tabItems.retainAll(defaultTabItems);
			tabItems.addAll(remoteTabItems);
			if (personalTagItems != null) {
				tabItems.addAll(personalTagItems);
			}
		}
		// Unlike the server-tag path, applying tags rebuilds the pages at once.
		initTabNav();
	}

	/**
	 * Sends the current personalTags to the recommendation server as an add operation; the body
	 * comes from convertToSettingTagsJson(true).
	 */
	private void setUserTags() {
		String strUrl = "http://{epgdomain}/udas/rest/set/usertagset".replace("http://{epgdomain}", ServerAddress.getInstance().getRecommendServer());
		SDKNetHTTPRequest httpRequests = new SDKNetHTTPRequest();
		httpRequests.setHeader("Cookie", CookieHelper.getCookie());

		httpRequests.setCharset("UTF-8");
		httpRequests.setBody(convertToSettingTagsJson(true));
		httpRequests.startRequest(strUrl, "Post", new PersonalizedTagCallback(this));
	}

	/**
	 * Builds the tag-set body: opflag "1" adds the tags and "2" sends an empty id list; sid is
	 * always "2".
	 */
	private String convertToSettingTagsJson(boolean add) {
		JSONObject jsonObj = new JSONObject();
		try {
			String changeType = "1";
			if (!add) {
				changeType = "2";
			}
			jsonObj.put("opflag", changeType);
			jsonObj.put("usercode", UiFrameConfig.getValue("UserID"));
			StringBuffer buffer = new StringBuffer();
			if (add) {
				for (PersonalTagItem ptg : personalTags) {
					buffer.append(ptg.getTagId());
					buffer.append(",");
				}

			}
			// Removes the trailing comma: ids A and B give "A,B," and then "A,B".
			if (buffer.length() > 1) {
				buffer.deleteCharAt(buffer.length() - 1);
			}
			jsonObj.put("tagids", buffer.toString());
			jsonObj.put("sid", "2");

		} catch (Exception e) {
			e.printStackTrace();
		}

		LogEx.d(className, "convertToSettingTagsJson is " + jsonObj.toString());
		return jsonObj.toString();
	}

	/**
	 * Exact, case-sensitive match against each element; returns false for an empty array.
	 */
	private static boolean containsString(String[] strings, String str) {
		boolean isContains = false;
		for (String temp : strings) {
			if (temp.equals(str)) {
				isContains = true;
				break;
			}
		}
		return isContains;
	}

	/**
	 * Builds the tag query body; an empty UserID is sent as usercode "guestphone", and any JSON
	 * error yields the fields set so far.
	 */
	private JSONObject buildUserTagQuery() {
		String userId = null;
		JSONObject tagJson = new JSONObject();
		try {
			userId = UiFrameConfig.getValue("UserID");
			LogEx.d(logTag,"usercode=" + userId);
			if (TextUtils.isEmpty(userId))
				tagJson.put("usercode", "guestphone");
			else
				tagJson.put("usercode", userId);
			tagJson.put("tagtype", "0");
			tagJson.put("sid", "2");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return tagJson;
	}

	/**
	 * Handles the column-list reply; anything other than returncode "0" leaves the remote tabs
	 * unchanged.
	 */
	final void handleColumnListResponse(JSONObject jsonObject) {
		if (jsonObject != null) {
			try {
				String code = jsonObject.optString("returncode");
				if (!TextUtils.equals("0", code)) {
					return;
				}
				// Remote tabs are cleared only after the return code check, so a failed reply
				// keeps the previous remote tabs.
				if (remoteTabItems != null && remoteTabItems.size() > 0) {
					remoteTabItems.clear();
				}
				// The three arrays are optional; each one present is appended in turn, which fixes
				// the strip order as columns, then programs, then web pages.
				JSONArray columnArray = jsonObject.optJSONArray("columnlist");
				if (columnArray != null) {
					for (int i = 0; i < columnArray.length(); i++) {
						JSONObject itemJson = columnArray.getJSONObject(i);
						if (itemJson != null) {
							TabInfo tabInfo = TabInfo.fromJson(itemJson);
							if (remoteTabItems != null) {
								remoteTabItems.add(tabInfo);
							}
						}
					}
				}
				JSONArray programArray = jsonObject.optJSONArray("programes");
				if (programArray != null) {
					for (int i = 0; i < programArray.length(); i++) {
						JSONObject itemJson = programArray.getJSONObject(i);
						if (itemJson != null) {
							TabInfo tabInfo = TabInfo.fromJson(itemJson);
							if (remoteTabItems != null) {
								remoteTabItems.add(tabInfo);
							}
						}
					}
				}
				JSONArray webArray = jsonObject.optJSONArray("weblist");
				if (webArray != null) {
					for (int i = 0; i < webArray.length(); i++) {
						JSONObject itemJson = webArray.getJSONObject(i);
						if (itemJson != null) {
							TabInfo tabInfo = TabInfo.fromJson(itemJson);
							if (remoteTabItems != null) {
								remoteTabItems.add(tabInfo);
							}
						}
					}
				}
				// Personal tags are not appended here; tabItems ends with the default and remote
				// tabs until a tag handler runs.
				if (tabItems != null) {
					tabItems.retainAll(defaultTabItems);
					if (remoteTabItems != null) {
						tabItems.addAll(remoteTabItems);
					}
				}
			} catch (Exception e) {
				LogEx.e(logTag,"getException=" + e.getMessage());
			}
		}
	}

	@Subscribe
	public void onEventMainThread(RemoteFragmentEvent remoteFragmentEvent) {
		// Opens the remote page by starting HostActivity with fragmenttype "remote".
		Bundle bundle = new Bundle();
		bundle.putString("fragmenttype", "remote");
		Intent intent = new Intent(getActivity(), HostActivity.class);
		intent.putExtras(bundle);
		getActivity().startActivity(intent);
	}

	/**
	 * Starts HostActivity with the program and column codes and fragmenttype "moviedetail";
	 * openSeriesDetail differs only in passing "seriesdetail".
	 */
	void openMovieDetail(String vodid, String columnCode) {
		Bundle bundle = new Bundle();

		bundle.putString(MovieDetailBundleBean.MOVIE_BUNDLEPARAMS_PROGRAMCODE, vodid);
		bundle.putString(MovieDetailBundleBean.MOVIE_BUNDLEPARAM_COLUMNCODE, columnCode);
		Intent i = new Intent(getActivity(), HostActivity.class);
		bundle.putString("fragmenttype", "moviedetail");
		i.putExtras(bundle);
		getActivity().startActivity(i);
	}

	void openSeriesDetail(String vodid, String columnCode) {
		Bundle bundle = new Bundle();

		bundle.putString(MovieDetailBundleBean.MOVIE_BUNDLEPARAMS_PROGRAMCODE, vodid);
		bundle.putString(MovieDetailBundleBean.MOVIE_BUNDLEPARAM_COLUMNCODE, columnCode);
		Intent i = new Intent(getActivity(), HostActivity.class);
		bundle.putString("fragmenttype", "seriesdetail");
		i.putExtras(bundle);
		getActivity().startActivity(i);
	}

	@Subscribe
	public void onEventMainThread(LoginReturnEvent loginReturnEvent) {
		LogEx.d(logTag,"recv LoginReturnEvent event");
		// After login, the flag is set and labels are queried again so the tabs reflect the
		// signed-in user.
		loggedInRefresh = true;
		refreshLabels();
	}

	@Subscribe
	public void onEventMainThread(LaterlyWatchEvent laterlyWatchEvent) {
		LogEx.d(logTag,"recv LaterlyWatherEvent event");
		// Schedules handler message 2 in 500 ms and hides the banner right away while bookmarks
		// are queried again.
		if (handler != null) {
			handler.sendEmptyMessageDelayed(2, 500);
		}
		refreshLatelyWatch();
	}

	/**
	 * The top bar's user button (logged in) opens the shortcut panel over the main screen.
	 */
	@Subscribe
	public void onEventMainThread(TopNavEvent event) {
		FragmentOpenEvent openEvent = new FragmentOpenEvent();
		openEvent.setFragment(new ShortCutNavFragment());
		openEvent.setType(1);
		EventBus.getDefault().post(openEvent);
	}

	/**
	 * A skin change only needs new titles, so the navigator receives a fresh title adapter and the
	 * pages are kept.
	 */
	@Subscribe
	public void onEventMainThread(SkinChangedEvent event) {
		LogEx.d(logTag,"recv SkinThemeSwitchEvent event");
		initMagicIndicator();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		LogEx.d(logTag,"common_home onDestroyView");
		// Pending messages 0, 1 and 3 are dropped and the handler is set to null before the lists
		// are cleared, so null checks elsewhere stop new posts.
		handler.removeMessages(1);
		handler.removeMessages(0);
		handler.removeMessages(3);
		handler = null;
		EventBus.getDefault().unregister(this);
		clearData();
	}

	/**
	 * Clears and nulls the shared lists; methods that may still run afterwards check tabItems and
	 * personalTagItems for null before use.
	 */
	private void clearData() {
		if (tabItems != null) {
			tabItems.clear();
		}
		tabItems = null;

		if (titles != null) {
			titles.clear();
		}
		titles = null;

		if (remoteTabItems != null) {
			remoteTabItems.clear();
		}
		remoteTabItems = null;

		if (pendingFragments != null) {
			pendingFragments.clear();
		}
		pendingFragments = null;

		if (tabFragments != null) {
			tabFragments.clear();
		}
		tabFragments = null;

		if (personalTagItems != null) {
			personalTagItems.clear();
		}
		personalTagItems = null;

		if (personalTags != null) {
			personalTags.clear();
		}
		personalTags = null;
		tagCodes = null;
		tagNames = null;
		personalTags = null;
		tabPagerAdapter = null;
	}

	/**
	 * Asks for the first bookmark page with up to 10 entries; the result goes to a
	 * HomeBookMarkListener built on this fragment.
	 */
	private void queryBookmarks() {
		HashMap<String, String> requestParams = new HashMap<String, String>();
		requestParams.put("pageno", "1");
		requestParams.put("numperpage", "10");
		SDKBookMarkMgr skdMgr = new SDKBookMarkMgr();
		skdMgr.getUserBookMarkList(requestParams, new HomeBookMarkListener(this));
	}

	private void refreshLatelyWatch() {
		// The banner is hidden first and becomes visible again only through showLatelyWatch; the
		// query runs only for a logged-in user who is not operating too often.
		latelyWatchLayout.setVisibility(View.GONE);
		if (LoginManager.isLoggedIn() && !NetworkUtil.isOperateTooFrequent()) {
			queryBookmarks();
		}
	}

	/**
	 * Shows the banner for latelyWatchVod and schedules handler message 0 after the display time.
	 * The time comes from Recent_Record_ExhibitionTime in seconds, default 5, so 5 gives a 5000 ms
	 * delay. The caption depends on the bookmark type: "1" treats the breakpoint as seconds and
	 * "4" as an episode index; any other type, or no breakpoint, hides the caption.
	 */
	final void showLatelyWatch() {
		int duration = 5;
		String isTime = UiFrameConfig.getValue("Recent_Record_ExhibitionTime");
		if (!StringUtil.isEmptyString(isTime)) {
			Integer message = Integer.valueOf(isTime);
			duration = message.intValue();
		}
		latelyWatchNameText.setText(latelyWatchVod.getProgramname());
		latelyWatchLayout.setVisibility(View.VISIBLE);

		if (handler != null) {
			handler.sendEmptyMessageDelayed(0, duration * 1000);
		}

		String breakpoint = latelyWatchVod.getBreakpoint();
		if (breakpoint != null) {

			if (StringUtil.isSameString("1", latelyWatchVod.getBookmarktype())) {

				Integer time = Integer.valueOf(breakpoint);
				// Example: a breakpoint of 3725 gives hour 1, minute 2 and second 5, formatted as
				// "01", "02" and "05"; below 60 seconds the "under one minute" text is shown.
				if (time >= 60) {
					int hour = time / 3600;
					int minute = time % 3600 / 60;
					int second = time % 3600 % 60;

					String strHour = hour < 10 ? "0" + String.valueOf(hour) : String.valueOf(hour);
					String strMiu = minute < 10 ? "0" + String.valueOf(minute) : String.valueOf(minute);
					String strSec = second < 10 ? "0" + String.valueOf(second) : String.valueOf(second);
					latelyWatchTimeText.setText(String.format(StringResolver.getString(R.string.breakpoint_vod), strHour, strMiu, strSec));
				} else {
					latelyWatchTimeText.setText(StringResolver.getString(R.string.breakpoint_vod_not_enough_one_min));
				}

				latelyWatchTimeText.setVisibility(View.VISIBLE);
			} else if (StringUtil.isSameString("4", latelyWatchVod.getBookmarktype())) {
				latelyWatchTimeText.setText(String.format(StringResolver.getString(R.string.common_episode_index), Integer.valueOf(breakpoint)));

				latelyWatchTimeText.setVisibility(View.VISIBLE);
			} else
				latelyWatchTimeText.setVisibility(View.INVISIBLE);
		} else
			latelyWatchTimeText.setVisibility(View.INVISIBLE);
	}

	/**
	 * True when the language code of the current configuration locale ends with "zh".
	 */
	final boolean isChineseLocale() {
		return activity.getResources().getConfiguration().locale.getLanguage().endsWith("zh");
	}

	/**
	 * Posts a HomeAnimationTask after 1 second, unless the fragment has already been destroyed.
	 */
	final void scheduleRefresh() {
		if (handler != null) {
			handler.postDelayed(new HomeAnimationTask(this), 1000);
		}
	}

	/**
	 * Picks the Chinese or the English banner drawable by locale; does nothing while the banner or
	 * its image view is missing.
	 */
	final void updateBannerBackground() {
		if (bannerHolder != null && bannerHolder.getImageView() != null) {
			if (isChineseLocale()) {
				bannerHolder.getImageView().setBackgroundResource(R.drawable.jingcai31);
			} else {
				bannerHolder.getImageView().setBackgroundResource(R.drawable.jingcai31_en);
			}
		}
	}

	@Subscribe
	public void onEventMainThread(PersonalTagCustomRankEvent event) {
		LogEx.d(logTag,"recv PersonalTagCustomRankEvent event");
		// Stores the user's tag arrangement: the database copy is replaced entry by entry, and the
		// saved flag makes later tag replies read from the database instead.
		ArrayList<PersonalTagItem> remoteItems = event.getItems();
		if (remoteItems != null) {
			if (personalTagItems != null) {
				personalTagItems.clear();
			}
			BaseApp.getInstance().getDbManager().deleteTags();

			for (PersonalTagItem ptg : remoteItems) {
				TabInfo ti = new TabInfo();
				ti.setTagId(ptg.getTagId());
				ti.setTabName(ptg.getTitle());
				ti.setTabType(ptg.getSource());
				if (personalTagItems != null) {
					personalTagItems.add(ti);
				}
				BaseApp.getInstance().getDbManager().insertTag(ti);
			}
			userInfoMgr.setPersonalTagsSaved(true);
			if (personalTagItems != null) {
				personalTagCount = personalTagItems.size();
			}
			if (tabItems != null) {
				tabItems.retainAll(defaultTabItems);
				tabItems.addAll(remoteTabItems);
				if (personalTagItems != null) {
					tabItems.addAll(personalTagItems);
				}
			}
			// The rebuild is posted 500 ms later on the indicator view through a HomeRefreshTask
			// rather than run inside the event.
			magicIndicator.postDelayed(new HomeRefreshTask(this), 500);

		}
	}
}
