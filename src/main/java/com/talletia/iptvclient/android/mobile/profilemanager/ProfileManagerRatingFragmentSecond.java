/*
 * Lets the user choose a parental-control rating limit from a list and toggle a block-title
 * checkbox. Level values, names and image names come from comma-separated SDK login properties,
 * and descriptions come from a '|'-separated server config value. buildLevels turns them into rows
 * whose values are running sums, and the first currentLevelIndex rows are drawn checked.
 * onBackPressed calls saveSettings, which posts the choice on the EventBus for type 1 or, for
 * types 2 and 3, sends a profile modification when anything changed. onActivityCreated must fill
 * the level arrays, index and inflater before setting the adapter, which reads them.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.bumptech.glide.Glide;
import com.video.androidsdk.SDKMgr;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.login.SDKLoginMgr;
import com.video.androidsdk.service.profile.ModifyProfileReq;
import com.video.androidsdk.service.profile.SDKProfileMgr;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.prefs.UserProfile;
import com.talletia.iptvclient.android.common.javabean.AdInfo;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.util.ServerAddress;
import com.talletia.iptvclient.android.common.util.StatusBarUtil;
import com.talletia.iptvclient.android.mobile.HostActivity;
import com.talletia.iptvclient.android.mobile.MainActivity;
import com.talletia.iptvclient.common.uiframe.UiFrameConfig;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import skin.loader.base.core.manager.ThemeManager;

public class ProfileManagerRatingFragmentSecond extends SupportFragment {
	private String levelValueStr;
	private String levelNameStr;
	private String levelImageStr;
	private String levelDescStr;
	private String blockTitle;
	/**
	 * These start as empty arrays, so a missing or empty property yields zero levels rather than
	 * null.
	 */
	private String[] levelNames = new String[] {};
	private String[] levelValues = new String[] {};
	private String[] levelImages = new String[] {};
	private String[] levelDescs = new String[] {};
	private boolean initialized = false;
	private LayoutInflater inflater;
	Handler handler = new RatingResultHandler(this);
	private List<RatingLevel> levels;
	/**
	 * Number of leading rows shown as checked; 0 means no level is selected.
	 */
	int currentLevelIndex;
	UserProfile helper;
	CheckBox blockCheck;
	RatingAdapter adapter;
	private String ratingCode;
	private String blockTitleCode;
	StringBuilder selectedText;
	List<String> selectedNames;
	String blockValue;
	private TextView titleText;
	private ImageView backImage;
	private ListView levelList;
	private int type;
	private String profileCode;
	String limitLevel;
	String profileRoleId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		helper = new UserProfile(getActivity());
		type = bundle.getInt("num", 0);
		profileCode = bundle.getString("profilecode", "");
		ratingCode = bundle.getString("ratingccc", "");
		blockTitleCode = bundle.getString("blocktitlecc", "");
		profileRoleId = bundle.getString("profileroleid", "");
		LogEx.d("ProfileManagerRatingFragmentSecond", "roleid=" + profileRoleId);
		if (ratingCode == null) {
			ratingCode = "0";
		}
		if (blockTitleCode == null) {
			blockTitleCode = "0";
		}
		// limitLevel and blockTitle start equal to the incoming codes; saveSettings later compares
		// the new choice against ratingCode and blockTitleCode to decide whether to call the
		// server.
		limitLevel = ratingCode;
		blockTitle = blockTitleCode;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup contianer,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.profile_ratings_second, contianer,
				false);
		initViews(view);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		inflater = (LayoutInflater) getActivity().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		// Loading must come before buildLevels and countMatchingLevels, which read the split
		// arrays; the inflater must also be set before the adapter draws any row.
		loadLevelData();

		buildLevels();
		if (ratingCode.equals("0")) {
			currentLevelIndex = 0;
		} else {
			// A stored value is turned into a row count: with configured values 1,2,4,8, a code of
			// "7" overlaps three of them, so rows 0 to 2 are checked.
			currentLevelIndex = countMatchingLevels(Integer.parseInt(ratingCode));
		}
		// Only "0" and "1" change the checkbox; any other code leaves the state from the layout.
		if (blockTitleCode.equals("0")) {
			blockCheck.setChecked(false);
		} else if (blockTitleCode.equals("1")) {
			blockCheck.setChecked(true);
		}
		adapter = new RatingAdapter();
		levelList.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		selectedNames = new ArrayList<String>();

		setListeners();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		handler.removeCallbacksAndMessages(null);
	}

	private void initViews(View view) {
		// 获取状态栏高度
		TextView topView = (TextView) view.findViewById(android.support.design.R.id.top);
		int statusBarHeight = StatusBarUtil.getStatusBarHeight();
		if (statusBarHeight <= 0) {
			statusBarHeight = 60;
		}

		topView.setHeight(statusBarHeight);
		TextView bottomText = (TextView) view.findViewById(R.id.bottom_txt);
		bottomText.setText(StringResolver
				.getString(R.string.profile_rat_txt));
		titleText = (TextView) view.findViewById(R.id.txt_profile_title);

		if (type == 1) {
			String text = getActivity().getString(R.string.profile_rating_title);
			titleText.setText(text);
		} else {
			String text = getActivity().getString(R.string.common_block_by_ratings);
			titleText.setText(text);
		}
		backImage = (ImageView) view.findViewById(R.id.img_profile_back);
		levelList = (ListView) view.findViewById(R.id.profile_rating_list);
		blockCheck = (CheckBox) view.findViewById(R.id.profile_rating_cb);
		ViewUtils.adaptView(titleText);
		ViewUtils.adaptView(backImage);
		ViewUtils.adaptView(levelList);
		ViewUtils.adaptView(blockCheck);
	}

	private void loadLevelData() {
		levelValueStr = SDKLoginMgr.getInstance().getPropertiesInfo(
				"Parent_Control_Limit_Level_Value");
		levelNameStr = SDKLoginMgr.getInstance().getPropertiesInfo(
				"Parent_Control_Limit_Level_Name");
		levelImageStr = SDKLoginMgr.getInstance().getPropertiesInfo(
				"Parent_Control_Limit_Level_Img");

		// The config key itself is read from a string resource, and its value is split on '|'
		// rather than ',' below.
		levelDescStr = ServerAddress.getInstance().getConfigValue(
				StringResolver
						.getString(R.string.limit_level_description));
		if (!TextUtils.isEmpty(levelValueStr)) {
			levelValues = levelValueStr.split(",");
		}
		if (!TextUtils.isEmpty(levelNameStr)) {
			levelNames = levelNameStr.split(",");
		}

		if (!TextUtils.isEmpty(levelImageStr)) {
			levelImages = levelImageStr.split(",");
		}
		if (!TextUtils.isEmpty(levelDescStr)) {
			// split takes a regex, so the bar is escaped to match it literally.
			levelDescs = levelDescStr.split("\\|");
		}

		LogEx.d("ProfileManagerRatingFragmentSecond", "mstrLevelValue = " + levelValueStr
				+ ", mstrLevelName = " + levelNameStr + ", mstrLevelImg = "
				+ levelImageStr + ", mstrLevelDesc" + levelDescStr);
	}

	private void buildLevels() {
		levels = new ArrayList<RatingLevel>();
		if (levelDescs == null) {
			return;
		}
		// Each level's value is the running sum of the configured values
		int levelValue = 0;
		// The row count follows levelDescs, so levelValues and levelNames need at least as many
		// entries; values "1,2,4" give row values 1, 3 and 7.
		for (int i = 0; i < levelDescs.length; i++) {
			if (i == 0) {
				levelValue = Integer.parseInt(levelValues[i]);
			} else {
				levelValue = levelValue + Integer.parseInt(levelValues[i]);
			}
			String name = String.valueOf(levelNames[i]);
			levels.add(new RatingLevel(levelValue, levelDescs[i], name));
			LogEx.d("ProfileManagerRatingFragmentSecond", "levelValue = " + levelValue);
		}
	}

	private void setListeners() {
		backImage.setOnClickListener(new RatingSecondClickListener(this));

		blockCheck.setOnClickListener(new RatingCheckClickListener(this));
	}

	public int getCurrentLevelIndex() {
		return currentLevelIndex;
	}

	/**
	 * Row i covers the first i+1 configured values, so index n maps to the running sum of row n-1:
	 * values 1,2,4,8 with index 3 give 1+2+4 = 7, and index 0 gives 0.
	 */
	public int getSelectedLevelValue() {
		return currentLevelIndex == 0 ? 0 : levels.get(currentLevelIndex - 1).value;
	}

	/**
	 * Counts the configured values that share any bit with targetValue. When the values are
	 * distinct powers of two, this inverts getSelectedLevelValue: target 7 against 1,2,4,8 counts
	 * 3. Every entry must parse as an int.
	 */
	public int countMatchingLevels(int targetValue) {
		int count = 0;
		// Count the level values that share a bit with the target
		if (null != levelValues) {
			for (String rLevel : levelValues) {
				int level = Integer.parseInt(rLevel);
				if ((level & targetValue) != 0) {
					count++;
				}
			}
			LogEx.d("ProfileManagerRatingFragmentSecond", "countposition=" + count);
		}
		return count;
	}

	/**
	 * value holds the running sum up to this row, not the single configured value.
	 */
	class RatingLevel {
		int value;
		String description;
		String name;

		public RatingLevel(int value, String description, String name) {
			this.value = value;
			this.description = description;
			this.name = name;
		}
	}

	/**
	 * Caches a row's child views in the row's tag, so recycled rows skip findViewById.
	 */
	class ViewHolder {
		ImageView checkImage;
		TextView contentText;
		View divider;
		RelativeLayout textLayout;
		ImageView levelIcon;
	}

	/**
	 * Every back press saves first. saveSettings either leaves at once or, for a changed type 2 or
	 * 3 profile, sends a request without leaving here; any type other than 1, 2 or 3 does not
	 * leave.
	 */
	@Override
	public boolean onBackPressed() {
		saveSettings();
		return true;
	}

	class RatingAdapter extends BaseAdapter {
        final ProfileManagerRatingFragmentSecond fragment = ProfileManagerRatingFragmentSecond.this;

		@Override
		public int getCount() {
			return levels.size();
		}

		@Override
		public Object getItem(int position) {
			return levels.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder = null;
			if (convertView == null) {
				viewHolder = new ViewHolder();
				// Inflated with a null parent, so the root layout params from the XML are not
				// resolved against the list.
				convertView = inflater.inflate(R.layout.level_modification_itemsecond,
						null);
				viewHolder.checkImage = (ImageView) convertView
						.findViewById(R.id.profile_rating_cbn);
				viewHolder.contentText = (TextView) convertView
						.findViewById(R.id.level_content);
				viewHolder.textLayout = (RelativeLayout) convertView
						.findViewById(R.id.profile_rating_txt);
				viewHolder.levelIcon = (ImageView) convertView
						.findViewById(R.id.profile_rating_icon);
				viewHolder.divider = convertView.findViewById(R.id.profile_rating_v);

				ViewUtils.adaptView(viewHolder.textLayout);
				ViewUtils.adaptView(viewHolder.contentText);
				ViewUtils.adaptView(viewHolder.levelIcon);
				ViewUtils.adaptView(viewHolder.checkImage);
				ViewUtils.adaptView(viewHolder.divider);

				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// Recomputes the running sums to find the configured index whose sum equals this row's
			// value, then loads that index's image from the EPG home plus the Frame_Resource path;
			// levelImages needs an entry for every such index.
			int levelValueSum = 0;
			for (int i = 0; i < levelDescs.length; i++) {
				if (i == 0) {
					levelValueSum = Integer.parseInt(levelValues[i]);
				} else {

					levelValueSum = levelValueSum + Integer.parseInt(levelValues[i]);
				}

				if (levelValueSum == levels.get(position).value) {
					String frame_Resource = UiFrameConfig
							.getValue("Frame_Resource");
					String imageFileName = SDKLoginMgr.getInstance()
							.getEPGHome() + frame_Resource + "/" + levelImages[i];
					// Loaded with the application context, so the request is not tied to this
					// fragment's lifecycle.
					Glide.with(SDKMgr.getApplicationContext())
							.load(imageFileName).into(viewHolder.levelIcon);
					LogEx.d("ProfileManagerRatingFragmentSecond", "imageUrl = "
							+ imageFileName);
				}
				LogEx.d("ProfileManagerRatingFragmentSecond", "levelValue = " + levelValueSum);
			}

			// Rows before currentLevelIndex are drawn checked. saveSettings rebuilds selectedNames
			// from the same rows.
			if (currentLevelIndex > position) {
				viewHolder.checkImage.setImageDrawable(ThemeManager.getInstance()
						.getDrawable(R.drawable.checkbox_selseted));
				viewHolder.checkImage.setVisibility(View.VISIBLE);
				activity.registerThemeAttr(viewHolder.checkImage, "src",
						R.drawable.checkbox_selseted);
				selectedNames.add(levels.get(position).name);

			} else {
				viewHolder.checkImage.setImageDrawable(ThemeManager.getInstance()
						.getDrawable(R.drawable.checkbox_normal));
				if (activity != null) {
					activity.registerThemeAttr(viewHolder.checkImage,
							"src", R.drawable.checkbox_normal);
				}
			}
			viewHolder.contentText.setText(levels.get(position).description);

			// A new listener is created on every draw, holding this adapter and the row position.
			convertView.setOnClickListener(new RatingItemClickListener(this,
					position));
			return convertView;
		}
	}

	/**
	 * Rebuilds selectedNames from the first currentLevelIndex rows and joins them with commas;
	 * names A,B,C with index 2 give "A,B".
	 */
	final void saveSettings() {
		int newLevelValue = getSelectedLevelValue();
		selectedText = new StringBuilder();
		selectedNames = new ArrayList<String>();
		for (int i = 0; i < currentLevelIndex; i++) {
			selectedNames.add(levels.get(i).name);
		}
		if (selectedNames != null && selectedNames.size() > 0) {
			selectedText.append(selectedNames.get(0));
			for (int i = 1; i < selectedNames.size(); i++) {
				selectedText.append(",").append(selectedNames.get(i));
			}
		}

		// limitLevel becomes the decimal text of the selected running sum, or "0" when nothing is
		// checked.
		limitLevel = "" + newLevelValue;

		int check = getCurrentLevelIndex();
		// Type 1 only reports the choice: an AdInfo carrying the names, with the limit in its
		// subtitle and the block flag as "1" or "0" in its image URL, is posted on the default
		// EventBus, and the screen closes without a server call.
		if (type == 1) {
			AdInfo adInfo=new AdInfo("rating", selectedText.toString());
			adInfo.setSubtitle(limitLevel);
			adInfo.setImageUrl(blockCheck.isChecked()?"1":"0");
			EventBus.getDefault().post(adInfo);
			goBack();
		} else if (type == 2 || type == 3) {
			blockValue = blockCheck.isChecked() ? "1" : "0";
			// Plain string comparison: when both the limit and the block flag equal the incoming
			// codes, the screen closes with no request. Otherwise a ModifyProfileReq with
			// profileCode, the new limit and the block flag is sent, RatingModifyCallback gets the
			// result, and goBack is not called here.
			if (limitLevel.equals(ratingCode)
					&& blockTitleCode.equals(blockValue)) {
				goBack();
			} else {
				SDKProfileMgr mgrCombine = new SDKProfileMgr();
				ModifyProfileReq profilereqCombine = new ModifyProfileReq();
				profilereqCombine.profilecode = profileCode;
				profilereqCombine.limitlevel = limitLevel;
				profilereqCombine.blocktitle = blockValue;
				mgrCombine.modifyProfile(profilereqCombine,
						new RatingModifyCallback(this));
			}
		}
	}

	final void goBack() {
		// A MainActivity host pops this fragment, a HostActivity host finishes, and any other host
		// stays.
		if (this.getActivity() instanceof MainActivity) {
			this.pop();
		}else if (this.getActivity() instanceof HostActivity){
			this.getActivity().finish();
		}
	}
}
