/*
 * Shows VOD search results in a paged grid. A SearchEvent with a non-empty keyword resets to page
 * 1 and starts either the online search, when ServerAddress supplies a search server domain, or
 * the EPG search. Each request sends pageNo and pageSize and hands the reply to a callback class
 * in this package, which reaches parseResult and refreshUi through package-level members.
 * parseResult appends ChannelDetail rows to the programs list that VodAdapter renders. The refresh
 * and load-more listeners drive later pages through pageNo, totalPages and the loading flag. In
 * multi-screen edit mode, each item's overlay gets a play-click listener; otherwise the poster
 * gets a detail-click listener.
 */
package com.talletia.iptvclient.android.mobile.search.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.video.androidsdk.common.config.ConfigMgr;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.search.SDKSearchMgr;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.BaseApp;
import com.talletia.iptvclient.android.common.customview.viewgroup.layout.relativelayout.refresh.DefaultRefreshFooter;
import com.talletia.iptvclient.android.common.customview.viewgroup.layout.relativelayout.refresh.DefaultRefreshHeader;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.eventbus.search.SearchEvent;
import com.talletia.iptvclient.android.common.eventbus.search.SearchItemRemovedEvent;
import com.talletia.iptvclient.android.common.javabean.models.ChannelDetail;
import com.talletia.iptvclient.android.common.player.multiplay.MultiPlayManager;
import com.talletia.iptvclient.android.common.util.DensityUtils;
import com.talletia.iptvclient.android.common.util.ServerAddress;
import com.talletia.iptvclient.android.mobile.childlock.props.ChildLockHelper;
import com.talletia.iptvclient.android.mobile.search.ui.ProgramListDialog;
import com.talletia.iptvclient.common.uiframe.BaseViewHolder;
import com.talletia.iptvclient.common.uiframe.ViewUtils;
import skin.loader.base.core.manager.ThemeManager;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class SearchVodFragment extends SupportFragment implements View.OnTouchListener
{
	/**
	 * Set once in onCreate. A non-empty value selects searchOnline and an empty one selects
	 * searchByEpg. It is package-visible so the listener classes can make the same choice.
	 */
	String serverDomain;

	// accessors used by the callback classes of this package
	static void parseResult(SearchVodFragment fragment, String result) {
		fragment.parseResult(result);
	}

	/**
	 * Bridge to the private throttle; the callers pass the minimum gap in milliseconds.
	 */
	static boolean isOperateLimited(SearchVodFragment fragment, int minDelay) {
		return fragment.isOperateLimited(minDelay);
	}
	final void hideKeyboard() {
		hideSoftInput();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		serverDomain=ServerAddress.getInstance().getSearchServer();
		Bundle bundle=getArguments();
		if(bundle!=null)
		{
			// The key is read exactly as "MulitScreenEdit". A missing key, or no arguments bundle
			// at all, leaves both flags false.
			multiScreenEdit=bundle.getBoolean("MulitScreenEdit",false);
			smallView=(bundle.getBoolean("SmallView",false));
		}
		// pageSize is a String because it is sent as the numperpage parameter. Tablets ask for 30
		// rows per page and phones for 15. parseResult also converts it back to an int to cap the
		// row count.
		if (BaseApp.isTablet(activity)) 
			pageSize = "30";
		else 
			pageSize = "15";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) 
	{
		// rootView must be assigned before initViews, because initViews reads it to set the
		// small-view background.
		rootView = inflater.inflate(R.layout.search_vod_fragment,container, false);
		initViews(rootView);
		return rootView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Registered here and unregistered in onDestroy, so SearchEvent and SearchItemRemovedEvent
		// only arrive between those two calls.
		EventBus.getDefault().register(this);

        if(null != activity)
        {
            Window window = activity.getWindow();
            // Returning here also skips setupAdapter, so the grid gets no adapter and adapter
            // stays null.
            if (null == window)
            {
                return;
            }
            // With ADJUST_NOTHING, the layout does not resize or pan when the soft keyboard opens
            // over the results.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }
		setupAdapter();
	}
		
	@Subscribe(threadMode = ThreadMode.MAIN)  
    public void onEventMainThread(SearchEvent event)
	{
		// An event with an empty keyword is ignored, so the previous keyword and results stay on
		// screen.
		if(!TextUtils.isEmpty(event.getKeyword())){
			keyword = event.getKeyword();
			resetAndSearch();
		}
     }  
	
	@Subscribe(threadMode = ThreadMode.MAIN)  
    public void onEventMainThread(SearchItemRemovedEvent event)
	{
		// A redraw makes bindItem re-check MultiPlayManager membership for each visible item,
		// which switches its add/delete icon.
		LogEx.d(TAG,"UpdateMulitScreenItems");
		if (adapter!=null)
			adapter.notifyDataSetChanged();
     }  	

	private LayoutInflater inflater = null;

	/**
	 * Time in milliseconds of the last call isOperateLimited accepted. Starting at 0 means the
	 * first check passes unless minDelay is larger than the current epoch time.
	 */
	private long lastOperateTime = 0;

	private static final String TAG = "SearchVodFragment";

	private String keyword = "";


	/**
	 * Overwritten from the "IsShowBlockTitle" config each time a ViewHolder is created, and read
	 * in bindItem.
	 */
	private boolean showBlockTitle = false;


	/**
	 * Going back to page 1 makes the search methods clear programs first. Clearing the
	 * no-more-data flag lets load-more work again after an earlier search reached its last page.
	 */
	private void resetAndSearch(){		
		pageNo = 1;
		refreshLayout.setNoMoreData(false);
		if(!TextUtils.isEmpty(serverDomain))
		{
			searchOnline();
		}else{
			searchByEpg();
		}
	}


	/**
	 * pageNo counts pages from 1 and is the page the next request asks for. loading is set true
	 * when a request starts; nothing in this class sets it back to false.
	 */
	int pageNo=1;
	boolean loading=false;
	private String pageSize;
	/**
	 * Unlike searchByEpg, this returns before setting loading when the keyword is empty, so no
	 * request is made and loading keeps its earlier value.
	 */
	final void searchOnline(){
		if (TextUtils.isEmpty(keyword)){
			return;
		}
		loading = true;
		// Only the first page wipes old results; later pages are appended by parseResult.
		if(programs!=null&&pageNo==1)
		{
			programs.clear();
			adapter.notifyDataSetChanged();
		}
		HashMap<String, String> contentParams = new HashMap<String, String>();
		contentParams.put("condition", keyword);
		contentParams.put("conditiontype", "16|17|18");
		// searchtype is "0" only when the "SearchType_Chinese" property equals "1"; a missing or
		// different value sends "2".
		if (ConfigMgr.readPropertie("SearchType_Chinese") != null && ConfigMgr.readPropertie("SearchType_Chinese").equals("1")) {
			contentParams.put("searchtype", "0");
		} else {
			contentParams.put("searchtype", "2");
		}
		contentParams.put("platformid", "0");	
		contentParams.put("languagetype", StringResolver.getString(R.string.common_eng));
		contentParams.put("pageno", String.valueOf(pageNo));
		contentParams.put("numperpage", pageSize);
		contentParams.put("contenttype", "0");
		contentParams.put("subtype", "1|14");
		contentParams.put("filtertype", "2|5");
		contentParams.put("mediaservices", "2");

		SDKSearchMgr searchMgr=new SDKSearchMgr();
		if(!TextUtils.isEmpty(serverDomain))
		{
			searchMgr.setServerDomain(serverDomain);
		}
		// The reply goes to VodSearchCallback, which holds this fragment and uses the package
		// bridges to parse and redraw.
		searchMgr.searchProgramList(contentParams, new VodSearchCallback(SearchVodFragment.this));
	}

	GridView gridView;

	private SmartRefreshLayout refreshLayout;

	private RelativeLayout emptyLayout;	

	private RelativeLayout searchVodLayout;


	private void initViews(View mainView){
		searchVodLayout = (RelativeLayout) mainView.findViewById(R.id.search_vod_layout);
		gridView = (GridView) mainView.findViewById(R.id.search_vod_gv);
		ViewUtils.adaptView(gridView);

		refreshLayout = (SmartRefreshLayout) mainView.findViewById(R.id.refreshLayout);
		emptyLayout = (RelativeLayout) mainView.findViewById(R.id.rl_empty);
		ViewUtils.adaptView(emptyLayout.findViewById(R.id.ll_pullrefresh));
		ViewUtils.adaptView(emptyLayout.findViewById(R.id.img_pullrefresh_icon));
		ViewUtils.adaptView(emptyLayout.findViewById(R.id.txt_pullrefresh));
		ViewUtils.adaptView(emptyLayout.findViewById(R.id.refresh_image));
		((TextView)emptyLayout.findViewById(R.id.txt_pullrefresh)).setText(StringResolver.getString(R.string.pull_to_refresh));
		emptyLayout.setVisibility(View.GONE);
		refreshLayout.setRefreshHeader(new DefaultRefreshHeader(activity));
		refreshLayout.setRefreshFooter(new DefaultRefreshFooter(activity));
		// getDimension returns pixels, and px2dip converts them before the footer and header
		// heights are set.
		refreshLayout.setFooterHeight(DensityUtils.px2dip(activity, activity.getResources().getDimension(R.dimen.refresh_footer_height)));
		if(BaseApp.isTablet(activity))
			refreshLayout.setHeaderHeight(DensityUtils.px2dip(activity, activity.getResources().getDimension(R.dimen.refresh_header_height_hd)));
		else
			refreshLayout.setHeaderHeight(DensityUtils.px2dip(activity, activity.getResources().getDimension(R.dimen.refresh_header_height)));
		// With auto load-more off, the next page is fetched only when the user pulls up, through
		// VodLoadMoreListener.
		refreshLayout.setEnableAutoLoadMore(false);

		loadingImage = (ImageView)mainView.findViewById(R.id.img_animation_loading);
		ViewUtils.adaptView(loadingImage);	
		// The cast requires the loading image's drawable to be an AnimationDrawable; any other
		// drawable throws ClassCastException here.
		loadingAnimation = (AnimationDrawable)loadingImage.getDrawable();
		refreshLayout.setOnLoadMoreListener(new VodLoadMoreListener(this));
		refreshLayout.setOnRefreshListener(new VodRefreshListener(this));
		// onCreateView assigns rootView before calling this method, so the transparent small-view
		// background is applied whenever smallView is set.
		if(smallView&&rootView!=null){
			rootView.setBackgroundResource(R.color.search_view_main_theme_color_small_trance);
			gridView.setBackground(null);
		}
		// All three views route touches to onTouch, which hides the keyboard when a touch starts
		// on them.
		refreshLayout.setOnTouchListener(this);
		emptyLayout.setOnTouchListener(this);
		gridView.setOnTouchListener(this);
	}

	/**
	 * Sends fewer parameters than searchOnline and does not check the keyword, so an empty keyword
	 * is still sent as the condition.
	 */
	final void searchByEpg(){
		loading = true;
		if(programs!=null&&pageNo==1)
		{
			programs.clear();
			adapter.notifyDataSetChanged();
		}
		HashMap<String, String> contentParams = new HashMap<String, String>();
		contentParams.put("condition", keyword);
		contentParams.put("conditiontype", "16|17|18");
		contentParams.put("contenttype", "0");
		contentParams.put("languagetype", StringResolver.getString(R.string.common_eng));
		contentParams.put("pageno", String.valueOf(pageNo));
		contentParams.put("numperpage", pageSize);
		SDKSearchMgr searchMgr=new SDKSearchMgr();
		// The reply goes to VodEpgSearchCallback, a different callback class from the online path.
		searchMgr.searchProgramListByEPG(contentParams, new VodEpgSearchCallback(this));
	}
	
	private VodAdapter adapter;
	ProgramListDialog searchDialog;
	/**
	 * Both poster sizes are computed in the VodAdapter constructor and passed to Glide as the
	 * target size.
	 */
	private int posterWidth;
	private int posterHeight;

	AnimationDrawable loadingAnimation;
	ImageView loadingImage;

	/**
	 * When activity is null, adapter stays null and the grid is given a null adapter.
	 */
	private void setupAdapter() {
		if(activity!=null)
		{
			adapter = new VodAdapter(activity, programs);
		}
		gridView.setAdapter(adapter);
	}


	/**
	 * VodAdapter keeps this same list object as its items, so clearing or appending here shows up
	 * in the grid after notifyDataSetChanged.
	 */
	private ArrayList<ChannelDetail> programs = new ArrayList<ChannelDetail>();
	/**
	 * Replaced by each reply's "totalpages"; the load-more listener compares pageNo against it.
	 */
	int totalPages = 1;
	/**
	 * The reply is column-oriented: each field is an array, and row i is built from element i of
	 * every array. An absent array leaves that field unset on every row. Any exception stops
	 * parsing and is only logged, and rows already appended stay in programs.
	 */
	private void parseResult(String json){
		try {
			JSONObject root = new JSONObject(json);
			// A missing "totalpages" throws at once, so nothing is appended for that reply.
			totalPages = root.getInt("totalpages");

			JSONArray contentcodeArray = root.optJSONArray("contentcode");
			JSONArray contenttypeArray = root.optJSONArray("contenttype");
			JSONArray subtypeArray = root.optJSONArray("subtype");
			JSONArray subjectcodeArray = root.optJSONArray("subjectcode");
			JSONArray subjectnameArray = root.optJSONArray("subjectname");

			JSONArray channelcodeArray = root.optJSONArray("channelcode");
			JSONArray programcodeArray = root.optJSONArray("programcode");
			JSONArray starttimeArray = root.optJSONArray("starttime");
			JSONArray endtimeArray = root.optJSONArray("endtime");
			JSONArray ratingidArray = root.optJSONArray("ratingid");
			JSONArray cpcodeArray = root.optJSONArray("cpcode");
			JSONArray postfilelistArray = root.optJSONArray("postfilelist");
			JSONArray seriesnumArray = root.optJSONArray("seriesnum");


			JSONArray actorArray = root.optJSONArray("actor");
			JSONArray genreArray = root.optJSONArray("genre");
			JSONArray subgenreArray = root.optJSONArray("subgenre");
			JSONArray releasedateArray = root.optJSONArray("releasedate");
			JSONArray elapsedtimeArray = root.optJSONArray("elapsedtime");
			JSONArray prevuecodeArray = root.optJSONArray("prevuecode");
			JSONArray countrynameArray = root.optJSONArray("countryname");
			JSONArray directorArray = root.optJSONArray("director");
			JSONArray topickArray = root.optJSONArray("toppick");


			JSONArray contentnameArray = root.optJSONArray("contentname");
			JSONArray channelnameArray = root.optJSONArray("channelname");
			JSONArray mediaserviceArray = root.optJSONArray("mediaservice");

			JSONArray markfilenameArray = root.optJSONArray("markfilename");
			JSONArray isfavoriteArray = root.optJSONArray("isfavorite");


			// The row count is capped at pageSize. For example, totalcount 42 with pageSize "15"
			// builds 15 rows, while totalcount 7 builds 7.
			int totalcount = root.getInt("totalcount");
			if(totalcount>Integer.valueOf(pageSize).intValue()) {
				totalcount = Integer.valueOf(pageSize);
			}
			// If any present array has fewer than totalcount elements, get(index) throws, and the
			// loop stops with the earlier rows kept.
			for(int index = 0;index<totalcount;index++){
				ChannelDetail currentChannel = new ChannelDetail();
				if(contentcodeArray!=null)
					currentChannel.setContentCode(contentcodeArray.get(index).toString());
				if(contentnameArray!=null)
					currentChannel.setContentName(contentnameArray.get(index).toString());
				if(contenttypeArray!=null)
					currentChannel.setContentType(contenttypeArray.get(index).toString());							
				if(subtypeArray!=null)
					currentChannel.setSubType(subtypeArray.get(index).toString());				
				if(subjectcodeArray!=null)
					currentChannel.setSubjectCode(subjectcodeArray.get(index).toString());				
				if(subjectnameArray!=null)
					currentChannel.setSubjectName(subjectnameArray.get(index).toString());				
				if(channelcodeArray!=null)
					currentChannel.setChannelCode(channelcodeArray.get(index).toString());				
				if(programcodeArray!=null)
					currentChannel.setProgramCode(programcodeArray.get(index).toString());
				if(starttimeArray!=null)
					currentChannel.setStartTime(starttimeArray.get(index).toString());
				if(endtimeArray!=null)
					currentChannel.setEndTime(endtimeArray.get(index).toString());
				if(ratingidArray!=null)
					currentChannel.setRatingId(ratingidArray.get(index).toString());

				if(cpcodeArray!=null)
					currentChannel.setCpCode(cpcodeArray.get(index).toString());
				if(postfilelistArray!=null)
					currentChannel.setPostFileList(postfilelistArray.get(index).toString());
				if(seriesnumArray!=null)
					currentChannel.setSeriesNum(seriesnumArray.get(index).toString());

				if(actorArray!=null)
					currentChannel.setActor(actorArray.get(index).toString());
				if(genreArray!=null)
					currentChannel.setGenre(genreArray.get(index).toString());
				if(subgenreArray!=null)
					currentChannel.setSubGenre(subgenreArray.get(index).toString());
				if(releasedateArray!=null)
					currentChannel.setReleaseDate(releasedateArray.get(index).toString());
				if(elapsedtimeArray!=null)
					currentChannel.setElapsedTime(elapsedtimeArray.get(index).toString());
				if(prevuecodeArray!=null)
					currentChannel.setPrevueCode(prevuecodeArray.get(index).toString());
				if(countrynameArray!=null)
					currentChannel.setCountryName(countrynameArray.get(index).toString());
				if(directorArray!=null)
					currentChannel.setDirector(directorArray.get(index).toString());
				if(topickArray!=null)
					currentChannel.setTopPick(topickArray.get(index).toString());

				if(contentnameArray!=null)
					currentChannel.setContentName(contentnameArray.get(index).toString());
				if(channelnameArray!=null)
					currentChannel.setChannelName(channelnameArray.get(index).toString());

				if(mediaserviceArray!=null)
					currentChannel.setMediaService(mediaserviceArray.get(index).toString());

				if(markfilenameArray!=null)
					currentChannel.setMarkFileName(markfilenameArray.get(index).toString());
				if(isfavoriteArray!=null)
					currentChannel.setIsFavorite(isfavoriteArray.get(index).toString());
				// Rows are appended, not replaced; only the search methods clear the list, and
				// only for page 1.
				programs.add(currentChannel);

			}
		} catch (Exception e) {
			LogEx.e(TAG, e.getMessage());
		}
	}

	@Override
	public void onDestroy() {
		// Matches the register call in onActivityCreated.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * Renders programs as poster tiles. It reads the fragment's inflater, multiScreenEdit,
	 * smallView, showBlockTitle and activity fields directly.
	 */
	class VodAdapter extends BaseAdapter 
	{

		final SearchVodFragment fragment = SearchVodFragment.this;
		private Context context;
		private ArrayList<ChannelDetail> items;
		/**
		 * Each adapter gets its own VodPanelCallback, built with this adapter.
		 */
		ProgramListDialog.SearchDialogListener uiListener = new VodPanelCallback(VodAdapter.this);

		public VodAdapter(Context context,ArrayList<ChannelDetail> items) 
		{
			// Sets the fragment-wide inflater that getView uses. Poster width is
			// screenWidth*114/480 and height is 1.5 times that; for a 1080 px screen, 123120/480
			// gives 256 and the height is 384.
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			posterWidth = ViewUtils.getScreenWidth()*114/480;
			posterHeight = posterWidth*3/2;
			this.context=context;
			this.items=items;
		}

		public int getCount() 
		{
			return items != null ? items.size() : 0;
		}

		/**
		 * Returns the position itself, not the ChannelDetail; callers must index programs
		 * themselves.
		 */
		public Object getItem(int pos) 
		{
			return pos;
		}

		public long getItemId(int pos) 
		{
			return pos;
		}

		private class ViewHolder extends BaseViewHolder {
			// children elements of list item
			LinearLayout itemLayout;
			ImageView poster;
			TextView rating;
			TextView title;
			TextView seriesHint;
			RelativeLayout deleteLayout;
			ImageView deleteIcon;
			public ViewHolder() {
				// Only newly created holders re-read the flag, so a config change shows up once
				// new rows are inflated.
				showBlockTitle = "1".equals(ConfigMgr.readPropertie("IsShowBlockTitle"));
			}
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			ViewHolder holder = null;

			// Recycled views reuse the holder stored as the tag, so the findViewById and adaptView
			// work runs only when a view is first inflated.
			if (convertView == null)
			{
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.search_vod_item_layout,null);
				// get children elements from item layout
				holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.video_item_fl1);
				holder.rating = (TextView) convertView.findViewById(R.id.rating_txt1);
				holder.seriesHint = (TextView) convertView.findViewById(R.id.txt_series_update_hint);
				holder.poster = (ImageView) convertView.findViewById(R.id.poster_img1);
				holder.title = (TextView) convertView.findViewById(R.id.title_txt1);
				holder.deleteLayout = (RelativeLayout) convertView.findViewById(R.id.rl_del_selected1);
				holder.deleteIcon = (ImageView) convertView.findViewById(R.id.img_del_selected1);
				TextView t=(TextView) convertView.findViewById(R.id.title_txt1);
				t.setSingleLine(true);
				
				ViewUtils.adaptView(holder.itemLayout);
				ViewUtils.adaptView(holder.rating);
				ViewUtils.adaptView(holder.seriesHint);
				ViewUtils.adaptView(holder.title);
				ViewUtils.adaptView(holder.poster);
				ViewUtils.adaptView(holder.deleteLayout);
				ViewUtils.adaptView(holder.deleteIcon);				
				ViewUtils.adaptView(convertView.findViewById(R.id.img_rlayout1));
				ViewUtils.adaptView(convertView.findViewById(R.id.rating_rl1));
				holder.seriesHint.setText(StringResolver.getString(R.string.series_update_hint));
				convertView.setTag(holder);
			} 
			else
			{
				holder = (ViewHolder) convertView.getTag();
			}

				// Guards against a position beyond the list; in that case the recycled view keeps
				// its old content.
				if (position < items.size()) 
				{
					bindItem(items.get(position), holder);
				}

			return convertView;
		}

		/**
		 * Binds one ChannelDetail to a holder. Every branch sets visibility, title, colour and
		 * poster, so a recycled view does not keep the previous item's state.
		 */
		private void bindItem(final ChannelDetail singleChannelInfo, final ViewHolder holder) 
		{
			if (multiScreenEdit) 
			{
				holder.deleteLayout.setVisibility(View.VISIBLE);
				if (!smallView) 
					holder.deleteLayout.setBackgroundColor(activity.getResources().getColor(R.color.search_vod_select_bg));
				else
					holder.deleteLayout.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
				// A new listener is made on each bind, so after recycling it refers to the item
				// now shown.
				holder.deleteLayout.setOnClickListener(new VodPlayClickListener(this,singleChannelInfo));
				
				// Items already in MultiPlayManager show the delete icon and others show the add
				// icon. Each choice is also registered with the activity for the "src" theme
				// attribute.
				if (MultiPlayManager.getInstance().contains(MultiPlayManager.toPlayBundle(singleChannelInfo))) 
				{
					holder.deleteIcon.setImageDrawable(ThemeManager.getInstance().getDrawable(R.drawable.multiscreen_delete_blue));
					activity.registerThemeAttr(holder.deleteIcon, "src", R.drawable.multiscreen_delete_blue);
				} 
				else 
				{
					holder.deleteIcon.setImageDrawable(ThemeManager.getInstance().getDrawable(R.drawable.multiscreen_add_blue));
					activity.registerThemeAttr(holder.deleteIcon, "src", R.drawable.multiscreen_add_blue);
				}
			} 
			else
			{
				// Outside edit mode, the overlay is hidden and taps on the poster go to
				// VodDetailClickListener.
				holder.poster.setOnClickListener(new VodDetailClickListener(this,singleChannelInfo));
				holder.deleteLayout.setVisibility(View.GONE);
			}

			// title
			String title = singleChannelInfo.getContentName();

			// When the config enables it and ChildLockHelper reports the item as blocked, the
			// block-title string replaces the real name.
			if (showBlockTitle && ChildLockHelper.isBlocked(singleChannelInfo.getBeginTime(), activity))
			{
				holder.title.setText(R.string.common_blocktitle);
			} 
			else if (!TextUtils.isEmpty(title)) 
			{
				holder.title.setText(title);
			} 
			else 
			{
				// An empty name writes a single space, so the recycled view does not keep the
				// previous item's title.
				holder.title.setText(" ");
			}

			if (smallView) 
			{
				holder.title.setTextColor(ThemeManager.getInstance().getColor(R.color.search_small_color));
				activity.registerThemeAttr(holder.title, "textColor", R.color.search_small_color);
			} 
			else
			{
				holder.title.setTextColor(ThemeManager.getInstance().getColor(R.color.search_postertitle_rating_bg));
				activity.registerThemeAttr(holder.title, "textColor", R.color.search_postertitle_rating_bg);
			}

			// poster
			String url = DensityUtils.getPosterUrl(3, singleChannelInfo.getPrevueCode());
			// The cast requires the adapter's context to be an Activity. No load starts once it is
			// finishing, so the poster keeps whatever it showed before.
			if(context!=null&&!((Activity)context).isFinishing())
			{
				// The image is resized to the computed poster size, uses the default thumbnail
				// both while loading and on error, and fades in over 300 ms.
				com.bumptech.glide.Glide.with(context).load(url)
						.override(posterWidth, posterHeight)
						.placeholder(R.drawable.default_poster_thumb)
						.error(R.drawable.default_poster_thumb)
						.crossFade(300)
						.into(holder.poster);
			}
			holder.itemLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Called by the callback classes after a reply. It stops both the refresh and load-more
	 * animations, redraws the grid, and shows the empty layout instead of the grid when programs
	 * is empty.
	 */
	final void refreshUi()
	{
		refreshLayout.finishRefresh();
		refreshLayout.finishLoadMore();
		if(adapter!=null)
		{
			adapter.notifyDataSetChanged();
		}
		if(programs.size() == 0){
			emptyLayout.setVisibility(View.VISIBLE);
			gridView.setVisibility(View.GONE);
		}else{
			emptyLayout.setVisibility(View.GONE);
			gridView.setVisibility(View.VISIBLE);
		}
	}

	VodActionListener listener;

	public void setListener(VodActionListener vodActionListener) {
		this.listener=vodActionListener;
	}

	interface VodActionListener {



		void onLoadEnd();

		void onLoadStart();

		void onItemSelected(ChannelDetail channelInfo);

	}

	/**
	 * Starts a fresh page-1 search only when no search is marked as loading.
	 */
	final void searchIfNotLoaded() {
		if(!loading)
			resetAndSearch();
	}
	View rootView;
	boolean multiScreenEdit;
	boolean smallView;
	
	@Override
	public boolean onBackPressed() 
	{
		// Always returns false, after closing any open search dialog.
		if (searchDialog!=null) 
			searchDialog.dismiss();
		return false;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// A touch that starts on any of the three registered views hides the soft keyboard.
		// Returning false leaves the event unconsumed, so scrolling and pull gestures still work.
		switch(view.getId())
		{
		case R.id.refreshLayout:
		case R.id.rl_empty:
		case R.id.search_vod_gv:
			LogEx.d(TAG, "onTouch");
			if(event.getAction()==MotionEvent.ACTION_DOWN&&!(view instanceof EditText))
			{			
				hideSoftInput();
			}
			break;
		default:
			break;
		}
		return false;
	}

	/**
	 * Returns true, without updating the timestamp, when less than or equal to minDelay ms have
	 * passed since the last accepted call. For example, with minDelay 500 and the last accepted
	 * call at 10000, a call at 10500 is still limited, while a call at 10600 is accepted and
	 * becomes the new time.
	 */
	private boolean isOperateLimited(int minDelay){
		long nowTime = System.currentTimeMillis();
		if (nowTime - lastOperateTime <= minDelay) {
			LogEx.w("UseeTv", "Operate limit,less than " + minDelay + "(ms)!");
			return true;
		}	
		lastOperateTime = nowTime;
		return false;
	}
}
