/*
 * Shows several live channels at once, one player window for each entry in MultiPlayManager's
 * shared channel list, with XingMultiPlayController owning the players and MultiPlayerLayout
 * arranging their windows. Package-private fields carry the state shared with the listener classes
 * of this package, which call back into showTvList, pushToDlna and showControlsTemporarily.
 * onCreate builds views, players, the list fragment and dialogs before it registers for network
 * reports and EventBus events, because those handlers use all of them. EventBus events update a
 * player, start an order for one window, or rebuild the windows from a new channel list. onDestroy
 * removes the observer, unregisters from EventBus, releases the players and cancels the pending
 * hide.
 */
package com.talletia.iptvclient.android.mobile.xingmultiplay.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ahmobile.android.tvclient.R;
import com.talletia.fragmentlib.SupportActivity;
import com.talletia.iptvclient.android.common.customview.alert.dialogs.network.NetOffHintDialog;
import com.talletia.iptvclient.android.common.customview.alert.dialogs.network.NetworkHintDialog;
import com.talletia.iptvclient.android.common.eventbus.multi.MultiPlayListEvent;
import com.talletia.iptvclient.android.common.eventbus.multi.PlayOrderEvent;
import com.talletia.iptvclient.android.common.eventbus.multi.SinglePlayerUpdateEvent;
import com.talletia.iptvclient.android.common.function.session.OrderHelper;
import com.talletia.iptvclient.android.common.javabean.DetailBean;
import com.talletia.iptvclient.android.common.javabean.SeriesInfoBean;
import com.talletia.iptvclient.android.common.netstate.NetworkStateListener;
import com.talletia.iptvclient.android.common.netstate.NetworkStateReceiver;
import com.talletia.iptvclient.android.common.player.multiplay.MultiPlayManager;
import com.talletia.iptvclient.android.common.player.multiplay.layout.LayoutSelector;
import com.talletia.iptvclient.android.common.player.multiplay.layout.LayoutStrategy;
import com.talletia.iptvclient.common.uiframe.ViewUtils;
import com.talletia.iptvclient.android.mobile.dlna.control.DlnaManager;
import com.talletia.iptvclient.android.mobile.order.util.Base64Codec;
import com.talletia.iptvclient.android.mobile.order.phone.OrderDialogActivity;
import com.talletia.iptvclient.android.mobile.xingmultiplay.MultiPlayerLayout;
import com.talletia.iptvclient.android.mobile.xingmultiplay.XingMultiPlayController;
import com.talletia.iptvclient.android.mobile.xingmultiplay.fragment.TVListFragment;
import com.talletia.iptvclient.android.mobile.xingmultiplay.fragment.XingSinglePlayerFragment;
import com.talletia.iptvclient.android.mobile.xingmultiplay.manager.LayoutFactory;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class XingMultiPlayActivity extends SupportActivity{

	/**
	 * Log tag, also used by PayCallback.
	 */
	static final String TAG = XingMultiPlayActivity.class.getSimpleName();
	
	/**
	 * Package-private so the listeners can drive the players; it is set to null in onDestroy,
	 * which is why NetStateChangeListener checks it first.
	 */
	XingMultiPlayController playerController = new XingMultiPlayController();

	/**
	 * Package-private so the listener classes can show or hide them; managerContainer holds the
	 * channel list panel.
	 */
	RelativeLayout controlBar;
	FrameLayout managerContainer;
	private MultiPlayerLayout multiPlayLayout;
	private ImageView closeButton;
	private TVListFragment tvListFragment;
	private ImageView tvListButton;
	private ImageView pushButton;

	/**
	 * Package-private for NetStateChangeListener: confirmDialog asks whether to play over mobile
	 * data, and networkErrorDialog reports that there is no network.
	 */
	NetworkHintDialog confirmDialog;
	NetOffHintDialog networkErrorDialog;
	private OrderHelper orderHelper;
	private NetworkStateListener networkStateCallback;
	
	
	/**
	 * Number of player windows, replaced by the channel count in setupPlayerWindows or in a list
	 * event and 0 when no players were built; checks for a value above 0 gate list sync and
	 * pushing.
	 */
	private int windowCount = 4;

	/**
	 * Read and cleared by NetStateChangeListener; while it is true, a wifi report neither resumes
	 * the players nor dismisses the data prompt.
	 */
	boolean firstNetworkEvent = true;
	
	/**
	 * Time of the last click that started a new sequence in handleWindowClick; a click within 500
	 * ms of it sets doubleClicked and leaves this time unchanged.
	 */
	private long lastClickTime = 0;
	
	boolean doubleClicked = false;
	
	private int screenWidth = 0;
	private int screenHeight = 0;
	private Handler handler = new Handler();
	
	/**
	 * One shared instance, so removeCallbacks in showControlsTemporarily and onDestroy can cancel
	 * the pending hide.
	 */
	private Runnable hideControlsTask = new HideControlsTask(this);

	// Let the listener classes of this package reach the private window handlers.
	static void performWindowClick(XingMultiPlayActivity activity, View view) {
		activity.handleWindowClick(view);
	}

	static void performRemoveWindow(XingMultiPlayActivity activity, View view) {
		activity.removeWindow(view);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since Android only accepts window features before
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		Window window = XingMultiPlayActivity.this.getWindow();
		// All view, player and listener setup sits inside this check, so without a window none of
		// it runs.
		if (window != null) {
			window.setFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			window.setFlags(
					WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
					WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
			setContentView(R.layout.activity_multi_play_xing);
			initViews();
			// Runs after initViews because setupPlayerWindows calls multiPlayLayout.reset().
			setupPlayerWindows();
			setupTvListFragment();
			// Dialogs are built before the network receiver is registered, because
			// NetStateChangeListener shows and dismisses them on every report.
			initDialogs();
		
			registerNetworkReceiver();
			// Registering last means event handlers only run once views, players and the list
			// fragment exist.
			EventBus.getDefault().register(this);
		}
	}

	private void initViews(){
		controlBar = (RelativeLayout) findViewById(R.id.multi_play_control);
		closeButton = (ImageView)findViewById(R.id.img_close);
		pushButton = (ImageView)findViewById(R.id.img_push_sokt);
		tvListButton = (ImageView)findViewById(R.id.img_show_tv_list);
		managerContainer = (FrameLayout)findViewById(R.id.multi_play_manager);
		multiPlayLayout = (MultiPlayerLayout) findViewById(R.id.layout_multi_play);
		ViewUtils.adaptView(closeButton);
		ViewUtils.adaptView(pushButton);
		ViewUtils.adaptView(tvListButton);
		// Slot events and touches on the grid go to the package listeners; the three buttons share
		// one click listener that switches on the view id.
		multiPlayLayout.setListener(new PlayerLayoutListener(this));
		multiPlayLayout.setOnTouchListener(new ControlTouchListener(this));
		closeButton.setOnClickListener(controlClickListener);
		pushButton.setOnClickListener(controlClickListener);
		tvListButton.setOnClickListener(controlClickListener);
	}


	/**
	 * Creates one player per shared channel. Counts 3 to 6 set LayoutFactory.mode and use the
	 * first N window ids, so 4 channels give mode 4 and windows one to four. Any other count
	 * creates no players, leaves mode unchanged and windowCount 0.
	 */
	private void setupPlayerWindows(){
		windowCount = MultiPlayManager.getInstance().getChannels().size();
		switch(windowCount){
			case 6:
				LayoutFactory.mode = 6;
				int[] windows = new int[]{R.id.multi_player_window_one,R.id.multi_player_window_two,R.id.multi_player_window_three,R.id.multi_player_window_four,R.id.multi_player_window_five,R.id.multi_player_window_six};
				playerController.initPlayers(this, windows);
				break;
			case 5:
				LayoutFactory.mode = 5;
				int[] windows5 = new int[]{R.id.multi_player_window_one,R.id.multi_player_window_two,R.id.multi_player_window_three,R.id.multi_player_window_four,R.id.multi_player_window_five};
				playerController.initPlayers(this, windows5);
				break;
			case 4:
				LayoutFactory.mode = 4;
				int[] windows4 = new int[]{R.id.multi_player_window_one,R.id.multi_player_window_two,R.id.multi_player_window_three,R.id.multi_player_window_four};
				playerController.initPlayers(this, windows4);
				break;
			case 3:
				LayoutFactory.mode = 3;
				int[] windows3 = new int[]{R.id.multi_player_window_one,R.id.multi_player_window_two,R.id.multi_player_window_three};
				playerController.initPlayers(this, windows3);
				break;
			default:
				// fewer than three channels (the page's layouts have 3 to 6 panes): no players yet
				windowCount = 0;
				break;
		}
		// Runs for every count, including zero, and before any refresh of the players.
		multiPlayLayout.reset();
		if(windowCount > 0) {
			refreshPlayerWindows();
		}
	}
	
	private void setupTvListFragment(){
		tvListFragment = new TVListFragment();
		// The list fragment stays in managerContainer for the whole activity; other methods only
		// change the container's size and visibility.
		loadRootFragment(R.id.multi_play_manager, tvListFragment);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Reapplied on every resume, not only once in onCreate.
		hideSystemUi();
	}
	
	protected void hideSystemUi() {
		Window window = getWindow();
		if (null != window) {
			// API levels 12 to 18 pass View.GONE as the flag value; 19 and up combine
			// hide-navigation, fullscreen and sticky immersive flags, so bars the user swipes in
			// hide again. Older levels change nothing.
			if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
				View v = window.getDecorView();
				v.setSystemUiVisibility(View.GONE);
			} else if (Build.VERSION.SDK_INT >= 19) {
				View decorView = window.getDecorView();
				int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_FULLSCREEN
						| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
				decorView.setSystemUiVisibility(uiOptions);
			}
		}
	}
	
	final void showControlsTemporarily(){
		controlBar.setVisibility(View.VISIBLE);
		// Cancelling first makes each call restart the five-second timer: touches at 0 s and 3 s
		// hide the bar at 8 s, not at 5 s.
		handler.removeCallbacks(hideControlsTask);
		handler.postDelayed(hideControlsTask, 5000);
	}
	
	public void registerNetworkReceiver()
	{
		networkStateCallback = new NetStateChangeListener(this);
		// The observer is kept in a field so onDestroy can remove it.
		NetworkStateReceiver.addObserver(networkStateCallback);
		NetworkStateReceiver.registerNetworkStateReceiver(XingMultiPlayActivity.this);
	}
	
	
	private void initDialogs(){
		confirmDialog = new NetworkHintDialog(this,new ExitDialogListener(this));
		networkErrorDialog = new NetOffHintDialog(this,new NetworkDialogListener(this));
	}
	
	public boolean isPortrait() {
		return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
	}
	
	/**
	 * Picks LayoutSelector.layoutType from windowCount and the current orientation, resets the
	 * layout, requests the opposite orientation, then refreshes the players and hides the list
	 * panel.
	 */
	public void toggleOrientation() {
		if(multiPlayLayout != null) {
			if (isPortrait()) {
				// Going to landscape with two windows, defaultLayout 1 gives layout 3 with
				// clickable overlapping windows, and any other value gives layout 2 with fixed
				// ones; three windows map to 6 or 5 and four to 9 or 8, while five or six keep the
				// current layoutType.
				if (windowCount == 2) {
					if(LayoutSelector.defaultLayout == 1){
						LayoutSelector.layoutType = 3;
						// bringToFront moves a child to the last index: if child 0 is selected the
						// order stays [selected, other], otherwise it becomes [selected, other] by
						// moving the old child 0 to the end. Either way the selected window ends
						// at index 0.
						if(multiPlayLayout.getChildAt(0).equals(multiPlayLayout.getSelectedView())){
							multiPlayLayout.getChildAt(1).bringToFront();
						}else {
							multiPlayLayout.getChildAt(0).bringToFront();
						}
						setupWindowClickListeners();
						multiPlayLayout.getChildAt(0).setBackgroundResource(R.drawable.black);
						multiPlayLayout.getChildAt(1).setBackgroundResource(R.drawable.black);
					}else{
						LayoutSelector.layoutType = 2;
						multiPlayLayout.getChildAt(0).setClickable(false);
						multiPlayLayout.getChildAt(1).setClickable(false);
						multiPlayLayout.highlightView(multiPlayLayout.getSelectedView());
					}

				} else if (windowCount == 3) {
					if(LayoutSelector.defaultLayout == 1){
						LayoutSelector.layoutType = 6;
					}else{
						LayoutSelector.layoutType = 5;
					}

				} else if (windowCount == 4) {
					if(LayoutSelector.defaultLayout == 1){
						LayoutSelector.layoutType = 9;
					}else{
						LayoutSelector.layoutType = 8;
					}

				}
				multiPlayLayout.reset();
				XingMultiPlayActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			} else {
				// Going to portrait, two, three and four windows map to layouts 1, 4 and 7, and
				// two windows become unclickable again.
				if (windowCount == 2) {
					LayoutSelector.layoutType = 1;
					multiPlayLayout.getChildAt(0).setClickable(false);
					multiPlayLayout.getChildAt(1).setClickable(false);
					multiPlayLayout.highlightView(multiPlayLayout.getSelectedView());
				} else if (windowCount == 3) {
					LayoutSelector.layoutType = 4;
				} else if (windowCount == 4) {
					LayoutSelector.layoutType = 7;
				}
				multiPlayLayout.reset();
				XingMultiPlayActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
			refreshPlayerWindows();
			// The panel is hidden because showTvList sized it for the old orientation.
			if(managerContainer != null) {
				managerContainer.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * Makes the two overlapping windows clickable and gives each its own click listener; only the
	 * two-window layout 3 uses it.
	 */
	private void setupWindowClickListeners() {
		multiPlayLayout.getChildAt(0).setClickable(true);
		multiPlayLayout.getChildAt(1).setClickable(true);
		multiPlayLayout.getChildAt(0).setOnClickListener(new ActivityClickListener(this));
		multiPlayLayout.getChildAt(1).setOnClickListener(new ActivityClickHandler(this));
	}
	
	/**
	 * Example: clicks at 0 ms and 300 ms set doubleClicked on the second; a click at 600 ms is 600
	 * ms after the stored 0, so it starts a new sequence and posts another hide 800 ms later.
	 */
	void handleWindowClick(View v) {
		if(System.currentTimeMillis() - lastClickTime < 500) {
			doubleClicked = true;
		} else {
			lastClickTime = System.currentTimeMillis();
			v.postDelayed(new  HideViewRunnable(this,v), 800);
		}
	}
	
	/**
	 * For the window at index 1, selects its player and brings child 0 to front, so the two swap
	 * and this view moves to index 0. The second check then sees index 0 and hides the list panel
	 * too. Every clicked window then gets its player activated and refreshed, and the controls are
	 * shown.
	 */
	void removeWindow(View targetView){
		if(targetView.getParent() != null) {
			if (((ViewGroup)targetView.getParent()).indexOfChild(targetView) == 1) {
				playerController.selectPlayer((XingSinglePlayerFragment) targetView.getTag(R.id.multi_player_tag2));
				multiPlayLayout.reset();
				((ViewGroup) targetView.getParent()).getChildAt(0).bringToFront();
				multiPlayLayout.setSelectedView(targetView);
			}
			if (((ViewGroup) targetView.getParent()).indexOfChild(targetView) == 0) {
				managerContainer.setVisibility(View.GONE);
			}
			showControlsTemporarily();
			XingSinglePlayerFragment innerDestroy = (XingSinglePlayerFragment) targetView.getTag(R.id.multi_player_tag2);
			playerController.activatePlayer(innerDestroy);
			playerController.refreshPlayer(innerDestroy);
		}
	}
	
	private void refreshPlayerWindows(){
		playerController.refreshPlayers();
	}
	
	/**
	 * Sizes the panel to 3/5 of the screen before showing it: in portrait a 1920 px height gives
	 * 1920*3/5 = 1152 px at the bottom, in landscape 3/5 of the width at the right.
	 */
	final void showTvList(){
		updateScreenMetrics();
		if (isPortrait()) {
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, screenHeight*3/5);
			params.gravity=Gravity.BOTTOM;
			managerContainer.setLayoutParams(params);
		} else {
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(screenWidth*3/5, FrameLayout.LayoutParams.MATCH_PARENT);
			params.gravity=Gravity.RIGHT;
			managerContainer.setLayoutParams(params);
		}
		// Syncs the shared list with the window order first, so the list fragment loads the
		// channels now on screen.
		if(windowCount > 0) {
			updateSelectedChannels();
		}
		tvListFragment.loadChannels();
		tvListFragment.refreshGridAdapter();
		managerContainer.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Does nothing with no windows; otherwise it rebuilds the shared list in window order and
	 * joins each field with commas in that order.
	 */
	final void pushToDlna(){
		if(windowCount > 0) {
			updateSelectedChannels();
			ArrayList<DetailBean> selectedTvs = MultiPlayManager.getInstance().getChannels();
			// Reads index 0 before the loop, so the rebuilt list must hold at least one channel.
			StringBuilder mixNo = new StringBuilder(selectedTvs.get(0).getMixNo());
			StringBuilder televisionCode = new StringBuilder(selectedTvs.get(0).getTelecomCode());
			StringBuilder channelCodes = new StringBuilder(selectedTvs.get(0).getChannelCode());
			StringBuilder channelNames = new StringBuilder(selectedTvs.get(0).getChannelName());
			for (int i = 1; i < selectedTvs.size(); i++) {
				mixNo.append(",").append(selectedTvs.get(i).getMixNo());
				televisionCode.append(",").append(selectedTvs.get(i).getTelecomCode());
				channelCodes.append(",").append(selectedTvs.get(i).getChannelCode());
				channelNames.append(",").append(selectedTvs.get(i).getChannelName());
			}
			// For three channels the fields read like mixno=a,b,c and end with scenemode=3; the
			// names pass through Base64Codec.encode as one string.
			String channels = "pushtype=6&mixno=" + mixNo + "&telecomcode="
					+ televisionCode + "&channelcode=" + channelCodes
					+ "&channelname="
					+ Base64Codec.encode(channelNames.toString().getBytes())
					+ "&sceneid=0&scenemode=" + selectedTvs.size();
			DlnaManager.getInstance().push(channels);
		}
	}
	
	// Rebuilds the shared channel list in the order of the window cells.
	private void updateSelectedChannels(){
		// cellOrder[i] is the rank of child view i, and each loop appends the DetailBean of the
		// first child with rank 0, then 1, up to 5. Example: cellOrder {2,0,1} gives [view1,
		// view2, view0]. A rank that no child holds adds nothing.
		int[] cellOrder = LayoutStrategy.cellOrder;
		ArrayList<View> views = multiPlayLayout.getChildViews();
		ArrayList<DetailBean> channels = MultiPlayManager.getInstance().getChannels();
		// Cleared in place, so every holder of the shared list sees the new order.
		channels.clear();

		for(int i=0;i<cellOrder.length;i++){
			if(cellOrder[i] == 0){
				channels.add((DetailBean)views.get(i).getTag(R.id.multi_player_tag1));
				break;
			}
		}
		for(int i=0;i<cellOrder.length;i++){
			if(cellOrder[i] == 1){
				channels.add((DetailBean)views.get(i).getTag(R.id.multi_player_tag1));
				break;
			}
		}
		for(int i=0;i<cellOrder.length;i++){
			if(cellOrder[i] == 2){
				channels.add((DetailBean)views.get(i).getTag(R.id.multi_player_tag1));
				break;
			}
		}
		for(int i=0;i<cellOrder.length;i++){
			if(cellOrder[i] == 3){
				channels.add((DetailBean)views.get(i).getTag(R.id.multi_player_tag1));
				break;
			}
		}
		for(int i=0;i<cellOrder.length;i++){
			if(cellOrder[i] == 4){
				channels.add((DetailBean)views.get(i).getTag(R.id.multi_player_tag1));
				break;
			}
		}
		for(int i=0;i<cellOrder.length;i++){
			if(cellOrder[i] == 5){
				channels.add((DetailBean)views.get(i).getTag(R.id.multi_player_tag1));
				break;
			}
		}
	}
	
	private void updateScreenMetrics(){
		DisplayMetrics dm = new DisplayMetrics();
		XingMultiPlayActivity.this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
	}
	
	/**
	 * Set during construction, before onCreate runs initViews, which reads it.
	 */
	private View.OnClickListener controlClickListener = new ControlClickListener(this);
	

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(SinglePlayerUpdateEvent event){
		// Forwards play info for a single window to the controller.
		playerController.updatePlayer(event.getPlayInfo());
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(PlayOrderEvent event){
		// Builds the order's series info from the event, and both callbacks are bound to the
		// event's fragment, so payment and dialog results reach the controller for that same
		// window.
		final XingSinglePlayerFragment fragment = event.getPlayerFragment();
		SeriesInfoBean seriesInfo = new SeriesInfoBean();
		seriesInfo.setContentCode(event.getContentCode());
		seriesInfo.setColumnCode(event.getColumnCode());
		seriesInfo.setProgramName(event.getProgramName());
		seriesInfo.setProgramType(event.getProgramType());
		seriesInfo.setTelecomCode(event.getTelecomCode());
		seriesInfo.setProductCode(event.getProductCode());
		seriesInfo.setProductCode("");
		
		orderHelper = new OrderHelper(" ", XingMultiPlayActivity.this, seriesInfo, new PayCallback(this,fragment), new NetworkOrderResultListener(this));
		
		// A static field, so the order dialog activity reports to whichever order started last.
		OrderDialogActivity.callback = new OrderDialogCallback(this,fragment);
		orderHelper.setAnchorView(closeButton);
		orderHelper.startOrder();
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(MultiPlayListEvent event){
		// Hides the list panel first, whatever happens next.
		managerContainer.setVisibility(View.GONE);
		if(windowCount == 0){
			// With no windows yet, players are built from the shared channel list, not from this
			// event.
			setupPlayerWindows();
		}else {
			if(event != null){
				if(event.getChannels() != null) {
					ArrayList<DetailBean> detailBeans = event.getChannels();
					windowCount = detailBeans.size();
					// Counts outside 3 to 6 leave LayoutFactory.mode unchanged.
					switch(windowCount){
						case 6:
							LayoutFactory.mode = 6;
							break;
						case 5:
							LayoutFactory.mode = 5;
							break;
						case 4:
							LayoutFactory.mode = 4;
							break;
						case 3:
							LayoutFactory.mode = 3;
							break;
					}
					multiPlayLayout.reset();
					// Stale windows go first, so their window ids are free when new channels look
					// for one.
					multiPlayLayout.removeStaleViews(detailBeans);
					for(int i=0;i<detailBeans.size();i++){
						if(multiPlayLayout.needsWindow(detailBeans.get(i))){
							int[] multiPlayViews = new int[]{R.id.multi_player_window_one,R.id.multi_player_window_two,
									R.id.multi_player_window_three,R.id.multi_player_window_four,
									R.id.multi_player_window_five,R.id.multi_player_window_six};
							// Each new channel takes the first of the six window ids not in the
							// layout: with one, two and four present, it gets three.
							for(int j=0;j<multiPlayViews.length;j++){
								if(!multiPlayLayout.hasViewWithId(multiPlayViews[j])){
									playerController.addPlayer(XingMultiPlayActivity.this, multiPlayViews[j], detailBeans.get(i));
									break;
								}
							}
						}
					}
					// If nothing is selected, the first child's window is highlighted and its
					// player selected.
					if(multiPlayLayout.getSelectedView()==null){
						multiPlayLayout.highlightView(multiPlayLayout.getChildAt(0));
						playerController.selectPlayer((XingSinglePlayerFragment)multiPlayLayout.getChildAt(0).getTag(R.id.multi_player_tag2));
					}

					// All windows become unclickable, then the selected one is highlighted again.
					for(int i=0;i<multiPlayLayout.getChildCount();i++){
						multiPlayLayout.getChildAt(i).setClickable(false);
					}
					multiPlayLayout.highlightView(multiPlayLayout.getSelectedView());

					refreshPlayerWindows();
				}
			}
		}
	}
	
	@Override
	protected void onDestroy(){
		// Order: the network observer is removed, EventBus is unregistered, the players are
		// released and the controller nulled, then the pending hide is cancelled so
		// HideControlsTask does not run afterwards.
		super.onDestroy();
		if (networkStateCallback != null) {
			NetworkStateReceiver.removeObserver(networkStateCallback);
			networkStateCallback = null;
		}
		EventBus.getDefault().unregister(this);
		playerController.release();
		playerController=null;
		handler.removeCallbacks(hideControlsTask);
	}
	
	/**
	 * Returns null after onDestroy.
	 */
	public XingMultiPlayController getPlayerController(){
		return playerController;
	}

}
