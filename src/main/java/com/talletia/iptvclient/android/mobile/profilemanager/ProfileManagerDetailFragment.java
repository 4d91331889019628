/*
 * Shows one profile's settings as a screen of labelled rows and lets the user change them.
 * onCreate copies the argument strings into fields, onCreateView inflates the layout, and
 * bindViews then populateView turn the coded values into row labels. onActivityCreated registers
 * on EventBus, starts the SDK requests and attaches click listeners, each a separate class holding
 * this fragment. Edits come back as AdInfo events keyed by string, or through onActivityResult;
 * each updates a label and usually its backing code field. A back press runs saveAndFinish, which
 * sends modifyProfile requests for a cleared password or a changed recording switch and then
 * finishes the activity.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.video.androidsdk.common.config.ConfigMgr;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.login.SDKLoginMgr;
import com.video.androidsdk.service.profile.ModifyProfileReq;
import com.video.androidsdk.service.profile.SDKProfileMgr;
import com.video.androidsdk.service.userdata.GetUserDataReq;
import com.video.androidsdk.service.userdata.SDKUserDataMgr;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.fragmentlib.publicbaseclass.skinloader.SkinConstants;
import com.talletia.iptvclient.android.common.eventbus.SkinChangedEvent;
import com.talletia.iptvclient.android.common.javabean.AdInfo;
import com.talletia.iptvclient.android.common.javabean.MenuItem;
import com.talletia.iptvclient.android.common.javabean.ProfileRole;
import com.talletia.iptvclient.android.common.javabean.TeamInfo;
import com.talletia.iptvclient.android.common.prefs.UserProfile;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.util.AlertDialogs;
import com.talletia.iptvclient.android.mobile.HostActivity;
import com.talletia.iptvclient.android.mobile.profilemanager.circle.CircleCropTransformation;
import com.talletia.iptvclient.common.uiframe.UiFrameConfig;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps each setting twice: as the code string sent to or received from the SDK, and as the text
 * shown in its row. Package-private fields and methods are read and written by the listener,
 * handler and selector classes built with this instance.
 */
public class ProfileManagerDetailFragment extends SupportFragment
	{
	private ImageView backButton;

	private RelativeLayout userGroupLayout;

	private RelativeLayout timeRangeLayout;

	private RelativeLayout timeDurationLayout;

	private RelativeLayout highlightLayout;

	private RelativeLayout deviceLayout;

	private RelativeLayout functionLayout;

	private RelativeLayout blockChannelLayout;

	private RelativeLayout ratingsLayout;

	private RelativeLayout nicknameLayout;

	RelativeLayout passwordLayout;

	private RelativeLayout familyIdLayout;

	private RelativeLayout themeLayout;

	private TextView blockChannelText;

	private TextView ratingsText;

	private TextView functionText;

	private TextView timeRangeText;

	TextView userGroupText;

	private TextView deviceText;

	private TextView highlightText;

	private TextView nicknameText;

	private TextView passwordText;

	private TextView durationText;

	private TextView themeText;

	private ImageView masterIcon;

	ImageView photoView;

	private ImageView nicknameEditIcon;

	private GridView photoGrid;

	private View headPopupView;

	TextView familyIdText;

	/**
	 * Current family ID; starts as the "familyid_pm" argument and is replaced by the value of a
	 * "detail" event.
	 */
	String familyId;

	/**
	 * Read from the same "familyid_pm" argument as familyId but never reassigned here, so the
	 * master check in populateView keeps the value the screen opened with.
	 */
	String masterFamilyId;

	String nickname;

	String password;

	String theme;

	String functionFlag;

	String ratingLevel;

	String blockTitle;

	String duration;

	String timeRange;

	String profileCode;

	/**
	 * Device bitmask as a decimal string (TV=1, Phone=2, Pad=4, PC=8), decoded into text by
	 * showDeviceTypes.
	 */
	String deviceFlags;

	/**
	 * JSON array text of blocked channels; starts as "[]" whatever the arguments hold, and is
	 * replaced only by a "profileblack" event.
	 */
	String blockedChannels;

	/**
	 * "1" means the profile had a password when the screen opened; saveAndFinish compares it with
	 * the checkbox to decide whether to clear the password.
	 */
	private String hasPassword;

	private String photoUrl;

	private TextView nicknameLabel;

	private RelativeLayout enablePasswordLayout;

	ImageView enablePasswordCheck;

	private TextView enablePasswordText;

	View enablePasswordDivider;

	@Override
	public void onCreate(Bundle savedInstanceState)
		{
		super.onCreate(savedInstanceState);
		// getArguments() must be non-null here; a missing key falls back to the empty string,
		// which the equals checks in populateView treat as "no match".
		Bundle bundle = getArguments();
		profileCode = bundle.getString("profilecode", "");
		familyId = bundle.getString("familyid_pm", "");
		photoUrl = bundle.getString("photo_pm", "");
		masterFamilyId = bundle.getString("familyid_pm", "");
		nickname = bundle.getString("nickname_pm", "");
		password = bundle.getString("password_pm", "");
		theme = bundle.getString("theme_pm", "");
		highlightJson = bundle.getString("highlight_pm", "");
		userGroup = bundle.getString("usergroup_pm", "");
		timeRange = bundle.getString("timerange_pm", "");
		duration = bundle.getString("duration_pm", "");
		functionFlag = bundle.getString("function_pm", "");
		blockTitle = bundle.getString("blocktitle", "");
		blockedChannels = "[]";
		deviceFlags = bundle.getString("device_pm", "");
		ratingLevel = bundle.getString("ratting_pm", "");
		hasPassword = bundle.getString("havepassword", "");
		roleNames = new HashMap<String, String>();
		teamNames = new HashMap<String, String>();

		// An empty duration is replaced so that later code never sees an empty duration string.
		if (TextUtils.isEmpty(duration))
			{
			duration = "anable";
			}

		genreList = new ArrayList<MenuItem>();
		// Must run before populateView, which needs levelValues and levelNames to build the
		// ratings label.
		loadParentControlLevels();
		posterList = new ArrayList<String>();
		imageLoader = new UserProfile(activity);
		}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
		{
		// The JSONException from populateView comes from parsing highlightJson. If it is thrown,
		// the steps after the parse (genre count, photo load, password row) are skipped, but the
		// inflated view is still returned.
		View root = inflater.inflate(com.ahmobile.android.tvclient.R.layout.profile_detail, container, false);
		try
			{
			populateView(root);
			}
		catch (JSONException e)
			{
			e.printStackTrace();
			}
		return root;
		}

	private StringBuilder levelNameBuilder = new StringBuilder();

	StringBuffer roleNameBuffer;

	StringBuffer roleIdBuffer;

	StringBuffer teamNameBuffer;

	StringBuffer teamIdBuffer;

	ArrayList<TeamInfo> teamList;

	ArrayList<ProfileRole> roleList;

	private void populateView(View root) throws JSONException
		{
		// Guards against a null list, since genres are appended to it below.
		if (genreList == null)
			{
			genreList = new ArrayList<MenuItem>();
			}

		// Binding must come first, because every step below writes to views that bindViews looks
		// up.
		bindViews(root);
		nicknameText.setText(nickname);

		// if this profile is master, show the master's image and uneditable
		// nickname
		if (masterFamilyId.equals("0"))
			{
			masterIcon.setVisibility(View.VISIBLE);
			nicknameLayout.setClickable(false);
			nicknameLabel.setTextColor(Color.GRAY);
			nicknameText.setTextColor(Color.GRAY);
			nicknameText.setText(com.ahmobile.android.tvclient.R.string.profile_master);
			nicknameEditIcon.setVisibility(View.GONE);
			}
		else
			{
			masterIcon.setVisibility(View.GONE);
			}// end of if-else

		// Only "0" selects the default-theme label; any other value, including empty, shows the
		// white-theme label.
		if (theme.equals("0"))
			{
			themeText.setText(com.ahmobile.android.tvclient.R.string.profile_pd_themedefault);
			}
		else
			{
			themeText.setText(com.ahmobile.android.tvclient.R.string.profile_pd_themewhite);
			}// end of if-else

		// For the master profile, a message is posted to the handler: 6 when the property is "0"
		// or the theme is "0", and 5 when the theme is "1". Other themes post nothing.
		if (familyId.equals("0"))
			{
			if ("0".equals(ConfigMgr.readPropertie("isGeneralVersion")))
				{
				handler.sendEmptyMessage(6);
				}
			else
				{
				if (theme.equals("1"))
					{
					handler.sendEmptyMessage(5);
					}
				else if (theme.equals("0"))
					{
					handler.sendEmptyMessage(6);
					}// end of if-else
				}
			}// end of if

		// With the property set to "0" the recordings toggle stands for the function flag
		// (selected only for "2"). Otherwise the flag picks a label, and values other than 255, 1,
		// 2 and 0 leave the label as it was.
		if ("0".equals(ConfigMgr.readPropertie("isGeneralVersion")))
			{
			if (functionFlag.equals("2"))
				{
				recordingsCheck.setSelected(true);
				}
			else
				{
				recordingsCheck.setSelected(false);
				}
			}
		else
			{
			if (functionFlag.equals("255"))
				{
				functionText.setText(com.ahmobile.android.tvclient.R.string.profile_detail_tfename);
				}
			else if (functionFlag.equals("1"))
				{
				functionText.setText(com.ahmobile.android.tvclient.R.string.common_subscribe_upper);
				}
			else if (functionFlag.equals("2"))
				{
				functionText.setText(com.ahmobile.android.tvclient.R.string.common_recordings);
				}
			else if (functionFlag.equals("0"))
				{
				functionText.setText("");
				}
			}// end of if else

		// Level values and names are paired by index, so the names list must be at least as long
		// as the values list.
		if ("0".equals(ratingLevel))
			{
			ratingsText.setText("");
			}
		else
			{
			// The label is the comma-joined names of every level up to the point where the running
			// sum of level values equals ratingLevel. With values "1,2,4", names "A,B,C" and
			// ratingLevel "3": after i=0 the sum is 1 and the builder holds ",A"; after i=1 the
			// sum is 3 and the builder holds ",A,B", which matches, so "A,B" is shown without its
			// leading comma. A non-numeric value throws NumberFormatException.
			if (null != levelValues && levelValues.length > 0)
				{
				for (int i = 0; i < levelValues.length; ++i)
					{
					levelSum += Integer.parseInt(levelValues[i]);
					levelNameBuilder.append(",").append(levelNames[i]);
					if (Integer.parseInt(ratingLevel) == levelSum)
						{
						ratingsText.setText(levelNameBuilder.subSequence(1, levelNameBuilder.length()));
						}
					}
				}
			}

		showDeviceTypes();

		// highlightJson must be JSON array text; an empty or malformed string throws JSONException
		// out of this method.
		highlightArray = new JSONArray(highlightJson);
		for (int i = 0; i < highlightArray.length(); i++)
			{
			try
				{
				JSONObject highlight = highlightArray.getJSONObject(i);
				Object genre = highlight.get("genre");
				Object color = highlight.get("color");
				Object type = highlight.get("type");
				MenuItem item = new MenuItem();
				item.setTitle(genre.toString());
				item.setUrl(color.toString());
				item.setType("genre");
				// Only entries typed "genre" are counted. The color is carried in the item's url
				// field.
				if (type.toString().equals("genre"))
					{
					genreList.add(item);
					}
				}
			catch (JSONException e)
				{
				e.printStackTrace();
				}
			}
		if (genreList.size() == 0)
			{
			highlightText.setText("0 Genre");
			}
		else
			{
			String gen = genreList.size() + " Genre";
			highlightText.setText(gen);
			}
		// The stored photo name is resolved into a full URL in the same way as the grid posters,
		// and cropped to a circle. The placeholder is shown while loading and the error image on
		// failure.
		String userPhotoURl = buildPosterUrl(photoUrl);
		Glide.with(activity).load(userPhotoURl).transform(new CircleCropTransformation(activity))
				.placeholder(com.ahmobile.android.tvclient.R.drawable.profile_userpic)
				.error(com.ahmobile.android.tvclient.R.drawable.profile_userpic).into(photoView);
		// Any value other than "1" hides the password row and its divider and leaves the checkbox
		// cleared.
		if ("1".equals(hasPassword))
			{
			enablePasswordCheck.setSelected(true);
			passwordLayout.setVisibility(View.VISIBLE);
			enablePasswordDivider.setVisibility(View.VISIBLE);
			passwordText.setText(com.ahmobile.android.tvclient.R.string.profile_pd_pwdset);

			}
		else
			{
			enablePasswordCheck.setSelected(false);
			passwordLayout.setVisibility(View.GONE);
			enablePasswordDivider.setVisibility(View.GONE);

			}
		}

	/**
	 * The bitmask string is matched exactly against all 16 combinations. For example, "13" = 1+4+8
	 * gives "TV,Pad,PC". A value outside 0 to 15 leaves the text unchanged.
	 */
	private void showDeviceTypes()
		{
		// TV=1 Phone=2 PAD=4 PC=8
		if (deviceFlags.equals("15"))
			{
			deviceText.setText("TV,Phone,Pad,PC");// tv+phone+pad+pc
			}
			else if (deviceFlags.equals("1"))
			{
			deviceText.setText("TV");// tv
			}
			else if (deviceFlags.equals("2"))
			{
			deviceText.setText("Phone");// phone
			}
			else if (deviceFlags.equals("4"))
			{
			deviceText.setText("Pad");// pad
			}
			else if (deviceFlags.equals("8"))
			{
			deviceText.setText("PC");// pc
			}
			else if (deviceFlags.equals("3"))
			{
			deviceText.setText("TV,Phone");// tv+phone
			}
			else if (deviceFlags.equals("5"))
			{
			deviceText.setText("TV,Pad");// tv+pad
			}
			else if (deviceFlags.equals("9"))
			{
			deviceText.setText("TV,PC");// tv+pc
			}
			else if (deviceFlags.equals("6"))
			{
			deviceText.setText("Phone,Pad");// phone+pad
			}
			else if (deviceFlags.equals("10"))
			{
			deviceText.setText("Phone,PC");// phone+pc
			}
			else if (deviceFlags.equals("7"))
			{
			deviceText.setText("TV,Phone,Pad");// tv+phone+pad
			}
			else if (deviceFlags.equals("11"))
			{
			deviceText.setText("TV,Phone,PC");// tv+phone+pc
			}
			else if (deviceFlags.equals("14"))
			{
			deviceText.setText("Phone,Pad,PC");// phone+pad+pc
			}
			else if (deviceFlags.equals("13"))
			{
			deviceText.setText("TV,Pad,PC");// tv+pad+pc
			}
			else if (deviceFlags.equals("12"))
			{
			deviceText.setText("Pad,PC");// pad+pc
			}
			else if (deviceFlags.equals("0"))
			{
			deviceText.setText("");// no device is allowed
			}
		}

	/**
	 * Looks up every row, label and icon, fills the static labels through StringResolver and runs
	 * ViewUtils.adaptView on each view. It then hides one of two sets of rows depending on the
	 * "isGeneralVersion" property.
	 */
	private void bindViews(View root)
		{
		backButton = (ImageView) root.findViewById(com.ahmobile.android.tvclient.R.id.profile_detail_back);
		blockChannelLayout = (RelativeLayout) root.findViewById(com.ahmobile.android.tvclient.R.id.profile_detail_bbc);
		deviceLayout = (RelativeLayout) root.findViewById(com.ahmobile.android.tvclient.R.id.profile_detail_de);
		functionLayout = (RelativeLayout) root.findViewById(com.ahmobile.android.tvclient.R.id.profile_detail_fe);
		highlightLayout = (RelativeLayout) root
				.findViewById(com.ahmobile.android.tvclient.R.id.profile_detail_highlight);
		nicknameLayout = (RelativeLayout) root.findViewById(com.ahmobile.android.tvclient.R.id.profile_detail_nickname);
		passwordLayout = (RelativeLayout) root.findViewById(com.ahmobile.android.tvclient.R.id.profile_detail_pwd);
		ratingsLayout = (RelativeLayout) root.findViewById(com.ahmobile.android.tvclient.R.id.profile_detail_ratings);
		themeLayout = (RelativeLayout) root.findViewById(com.ahmobile.android.tvclient.R.id.profile_detail_theme);
		timeDurationLayout = (RelativeLayout) root
				.findViewById(com.ahmobile.android.tvclient.R.id.profile_detail_timeduration);
		userGroupLayout = (RelativeLayout) root.findViewById(com.ahmobile.android.tvclient.R.id.profile_detail_ug);
		timeRangeLayout = (RelativeLayout) root.findViewById(com.ahmobile.android.tvclient.R.id.profile_detail_wtr);
		familyIdLayout = (RelativeLayout) root.findViewById(com.ahmobile.android.tvclient.R.id.profile_detail_familyid);
		photoView = (ImageView) root.findViewById(com.ahmobile.android.tvclient.R.id.profile_detail_photo);

		timeRangeText = (TextView) root.findViewById(com.ahmobile.android.tvclient.R.id.profile_wtr_text);
		userGroupText = (TextView) root.findViewById(com.ahmobile.android.tvclient.R.id.profile_ug_text);
		deviceText = (TextView) root.findViewById(com.ahmobile.android.tvclient.R.id.profile_de_text);
		functionText = (TextView) root.findViewById(com.ahmobile.android.tvclient.R.id.profile_fe_text);
		blockChannelText = (TextView) root.findViewById(com.ahmobile.android.tvclient.R.id.profile_bbc_text);
		highlightText = (TextView) root.findViewById(com.ahmobile.android.tvclient.R.id.profile_highlight_text);
		nicknameText = (TextView) root.findViewById(com.ahmobile.android.tvclient.R.id.profile_nickname_text);
		passwordText = (TextView) root.findViewById(com.ahmobile.android.tvclient.R.id.profile_pwd_text);
		passwordText.setText(StringResolver.getString(com.ahmobile.android.tvclient.R.string.profile_unsetted));

		ratingsText = (TextView) root.findViewById(com.ahmobile.android.tvclient.R.id.profile_ratings_text);
		themeText = (TextView) root.findViewById(com.ahmobile.android.tvclient.R.id.profile_theme_text);
		durationText = (TextView) root.findViewById(com.ahmobile.android.tvclient.R.id.profile_timeduration_text);
		familyIdText = (TextView) root.findViewById(com.ahmobile.android.tvclient.R.id.profile_familyid_text);
		masterIcon = (ImageView) root.findViewById(com.ahmobile.android.tvclient.R.id.profile_detail_master_img);
		ImageView familyIdIcon = (ImageView) root.findViewById(com.ahmobile.android.tvclient.R.id.profile_det_fmid);
		nicknameEditIcon = (ImageView) root.findViewById(com.ahmobile.android.tvclient.R.id.profile_det_nick);
		ImageView passwordIcon = (ImageView) root.findViewById(com.ahmobile.android.tvclient.R.id.profile_det_pwd);
		ImageView themeIcon = (ImageView) root.findViewById(com.ahmobile.android.tvclient.R.id.profile_det_theme);
		ImageView highlightIcon = (ImageView) root.findViewById(com.ahmobile.android.tvclient.R.id.profile_det_high);
		ImageView userGroupIcon = (ImageView) root.findViewById(com.ahmobile.android.tvclient.R.id.profile_det_ug);
		ImageView timeRangeIcon = (ImageView) root.findViewById(com.ahmobile.android.tvclient.R.id.profile_det_wtr);
		ImageView durationIcon = (ImageView) root.findViewById(com.ahmobile.android.tvclient.R.id.profile_det_td);
		ImageView functionIcon = (ImageView) root.findViewById(com.ahmobile.android.tvclient.R.id.profile_det_tfe);
		ImageView deviceIcon = (ImageView) root.findViewById(com.ahmobile.android.tvclient.R.id.profile_det_de);
		ImageView blockChannelIcon = (ImageView) root.findViewById(com.ahmobile.android.tvclient.R.id.profile_det_bbc);
		ImageView ratingsIcon = (ImageView) root.findViewById(com.ahmobile.android.tvclient.R.id.profile_det_bbr);

		RelativeLayout rootLaout = (RelativeLayout) root
				.findViewById(com.ahmobile.android.tvclient.R.id.profile_detail_rl);
		View middle = root.findViewById(com.ahmobile.android.tvclient.R.id.profile_detail_middle);

		TextView familyIdTxt = (TextView) root.findViewById(com.ahmobile.android.tvclient.R.id.profile_detail_fmid_txt);
		familyIdTxt.setText(StringResolver.getString(com.ahmobile.android.tvclient.R.string.profile_pd_fmid));

		nicknameLabel = (TextView) root.findViewById(com.ahmobile.android.tvclient.R.id.profile_detail_nick_txt);
		nicknameLabel.setText(StringResolver.getString(com.ahmobile.android.tvclient.R.string.common_nickname));

		TextView passwordLabel = (TextView) root.findViewById(com.ahmobile.android.tvclient.R.id.profile_detail_pwdfirst);
		passwordLabel.setText(StringResolver.getString(com.ahmobile.android.tvclient.R.string.common_password));

		TextView themeTxt = (TextView) root.findViewById(com.ahmobile.android.tvclient.R.id.profile_detail_theme_txt);
		themeTxt.setText(StringResolver.getString(com.ahmobile.android.tvclient.R.string.profile_pd_theme));

		TextView highlightTxt = (TextView) root.findViewById(com.ahmobile.android.tvclient.R.id.profile_detail_hl_txt);
		highlightTxt.setText(StringResolver.getString(com.ahmobile.android.tvclient.R.string.profile_pd_highlight));

		TextView ugTxt = (TextView) root.findViewById(com.ahmobile.android.tvclient.R.id.profile_detail_ug_txt);
		ugTxt.setText(StringResolver.getString(com.ahmobile.android.tvclient.R.string.common_user_group));

		TextView timeRangeTxt = (TextView) root.findViewById(com.ahmobile.android.tvclient.R.id.profile_detail_wtr_txt);
		timeRangeTxt.setText(StringResolver.getString(com.ahmobile.android.tvclient.R.string.profile_pd_wtr));

		TextView durationTxt = (TextView) root.findViewById(com.ahmobile.android.tvclient.R.id.profile_detail_td_txt);
		durationTxt.setText(StringResolver.getString(com.ahmobile.android.tvclient.R.string.profile_pd_td));

		TextView functionTxt = (TextView) root.findViewById(com.ahmobile.android.tvclient.R.id.profile_detail_tfe_txt);
		functionTxt.setText(StringResolver.getString(com.ahmobile.android.tvclient.R.string.profile_pd_tfe));

		TextView deviceTxt = (TextView) root.findViewById(com.ahmobile.android.tvclient.R.id.profile_detail_de_txt);
		deviceTxt.setText(StringResolver.getString(com.ahmobile.android.tvclient.R.string.common_device_enable));

		TextView bbcTxt = (TextView) root.findViewById(com.ahmobile.android.tvclient.R.id.profile_detail_bbc_txt);
		bbcTxt.setText(StringResolver.getString(com.ahmobile.android.tvclient.R.string.common_lock_channels));

		TextView bbrTxt = (TextView) root.findViewById(com.ahmobile.android.tvclient.R.id.profile_detail_bbr_txt);
		bbrTxt.setText(StringResolver.getString(com.ahmobile.android.tvclient.R.string.common_block_by_ratings));

		TextView middleTxt = (TextView) root.findViewById(com.ahmobile.android.tvclient.R.id.profile_detail_middle_txt);
		middleTxt.setText(StringResolver.getString(com.ahmobile.android.tvclient.R.string.common_advance_settings));

		enablePasswordLayout = (RelativeLayout) root
				.findViewById(com.ahmobile.android.tvclient.R.id.rl_detail_enable_password);
		enablePasswordCheck = (ImageView) root.findViewById(com.ahmobile.android.tvclient.R.id.img_detail_enable_password);
		enablePasswordText = (TextView) root.findViewById(com.ahmobile.android.tvclient.R.id.txt_detail_enable_password);
		enablePasswordText.setText(StringResolver.getString(com.ahmobile.android.tvclient.R.string.profile_enable_password));
		enablePasswordDivider = root.findViewById(com.ahmobile.android.tvclient.R.id.profile_detail_enablepassword_v);

		recordingsText = (TextView) root.findViewById(com.ahmobile.android.tvclient.R.id.detail_txt_recordings);
		recordingsText.setText(StringResolver.getString(com.ahmobile.android.tvclient.R.string.profile_allow_recording));
		recordingsCheck = (ImageView) root.findViewById(com.ahmobile.android.tvclient.R.id.detail_img_recordings);
		recordingsLayout = (RelativeLayout) root.findViewById(com.ahmobile.android.tvclient.R.id.rl_detail_recordings);
		recordingsDivider = root.findViewById(com.ahmobile.android.tvclient.R.id.detail_line_2);
		functionDivider = root.findViewById(com.ahmobile.android.tvclient.R.id.ll_detail_function_line);

		ViewUtils.adaptView(rootLaout);
		ViewUtils.adaptView(middle);
		ViewUtils.adaptView(familyIdTxt);

		ViewUtils.adaptView(nicknameLabel);
		ViewUtils.adaptView(passwordLabel);
		ViewUtils.adaptView(themeTxt);
		ViewUtils.adaptView(highlightTxt);
		ViewUtils.adaptView(ugTxt);
		ViewUtils.adaptView(timeRangeTxt);
		ViewUtils.adaptView(durationTxt);
		ViewUtils.adaptView(functionTxt);
		ViewUtils.adaptView(deviceTxt);
		ViewUtils.adaptView(bbcTxt);
		ViewUtils.adaptView(bbrTxt);
		ViewUtils.adaptView(middleTxt);

		ViewUtils.adaptView(backButton);
		ViewUtils.adaptView(blockChannelLayout);
		ViewUtils.adaptView(deviceLayout);
		ViewUtils.adaptView(functionLayout);
		ViewUtils.adaptView(highlightLayout);
		ViewUtils.adaptView(nicknameLayout);
		ViewUtils.adaptView(passwordLayout);
		ViewUtils.adaptView(ratingsLayout);
		ViewUtils.adaptView(themeLayout);
		ViewUtils.adaptView(timeDurationLayout);
		ViewUtils.adaptView(userGroupLayout);
		ViewUtils.adaptView(timeRangeLayout);
		ViewUtils.adaptView(familyIdLayout);
		ViewUtils.adaptView(photoView);
		ViewUtils.adaptView(timeRangeText);
		ViewUtils.adaptView(userGroupText);
		ViewUtils.adaptView(deviceText);
		ViewUtils.adaptView(functionText);
		ViewUtils.adaptView(blockChannelText);
		ViewUtils.adaptView(highlightText);
		ViewUtils.adaptView(nicknameText);
		ViewUtils.adaptView(passwordText);
		ViewUtils.adaptView(ratingsText);
		ViewUtils.adaptView(themeText);
		ViewUtils.adaptView(durationText);
		ViewUtils.adaptView(familyIdText);
		ViewUtils.adaptView(masterIcon);
		ViewUtils.adaptView(familyIdIcon);
		ViewUtils.adaptView(nicknameEditIcon);
		ViewUtils.adaptView(passwordIcon);
		ViewUtils.adaptView(themeIcon);
		ViewUtils.adaptView(highlightIcon);
		ViewUtils.adaptView(userGroupIcon);
		ViewUtils.adaptView(timeRangeIcon);
		ViewUtils.adaptView(durationIcon);
		ViewUtils.adaptView(functionIcon);
		ViewUtils.adaptView(deviceIcon);
		ViewUtils.adaptView(blockChannelIcon);
		ViewUtils.adaptView(ratingsIcon);

		ViewUtils.adaptView(enablePasswordLayout);
		ViewUtils.adaptView(enablePasswordCheck);
		ViewUtils.adaptView(enablePasswordText);
		ViewUtils.adaptView(enablePasswordDivider);

		ViewUtils.adaptView(recordingsText);
		ViewUtils.adaptView(recordingsCheck);
		ViewUtils.adaptView(recordingsLayout);

		// With the property at "0", the advanced rows and their dividers are removed and the
		// recordings toggle remains. With any other value, the recordings row and its divider are
		// removed instead.
		if ("0".equals(ConfigMgr.readPropertie("isGeneralVersion")))
			{
			highlightLayout.setVisibility(View.GONE);
			userGroupLayout.setVisibility(View.GONE);
			timeRangeLayout.setVisibility(View.GONE);
			timeDurationLayout.setVisibility(View.GONE);
			deviceLayout.setVisibility(View.GONE);
			familyIdLayout.setVisibility(View.GONE);

			themeLayout.setVisibility(View.GONE);
			functionLayout.setVisibility(View.GONE);
			functionDivider.setVisibility(View.GONE);

			View pwdV = root.findViewById(com.ahmobile.android.tvclient.R.id.detail_profile_pwd_v);
			View themeV = root.findViewById(com.ahmobile.android.tvclient.R.id.detail_profile_theme_v);
			View highlightV = root.findViewById(com.ahmobile.android.tvclient.R.id.detail_profile_hl_v);
			View ugV = root.findViewById(com.ahmobile.android.tvclient.R.id.profile_detail_ug_v);
			View wtrV = root.findViewById(com.ahmobile.android.tvclient.R.id.profile_detail_wtr_v);
			View tdV = root.findViewById(com.ahmobile.android.tvclient.R.id.profile_detail_td_v);
			View deV = root.findViewById(com.ahmobile.android.tvclient.R.id.profile_detail_de_v);
			View fmidV = root.findViewById(com.ahmobile.android.tvclient.R.id.profile_detail_fmid_v);
			pwdV.setVisibility(View.GONE);
			themeV.setVisibility(View.GONE);
			highlightV.setVisibility(View.GONE);
			ugV.setVisibility(View.GONE);
			wtrV.setVisibility(View.GONE);
			tdV.setVisibility(View.GONE);
			deV.setVisibility(View.GONE);
			fmidV.setVisibility(View.GONE);

			}
		else
			{
			recordingsLayout.setVisibility(View.GONE);
			recordingsDivider.setVisibility(View.GONE);
			}
		}

	/**
	 * Registers for AdInfo events, which must be balanced by the unregister in onDestroy. It then
	 * starts the profile init and user data requests, whose listeners write back into this
	 * fragment. Listeners are attached last, after the views exist.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
		{
		super.onActivityCreated(savedInstanceState);
		EventBus.getDefault().register(this);
		roleNameBuffer = new StringBuffer();
		roleIdBuffer = new StringBuffer();
		teamNameBuffer = new StringBuffer();
		teamIdBuffer = new StringBuffer();
		// The role and team buffers are created just before the requests whose listeners may fill
		// them.
		SDKProfileMgr profileMgr = new SDKProfileMgr();
		profileMgr.getProfileInitData(new ProfileInitDataListener(ProfileManagerDetailFragment.this));
		loadUserData();
		setClickListeners();
		}

	private void setClickListeners()
		{
		backButton.setOnClickListener(new DetailClickListener(ProfileManagerDetailFragment.this));
		nicknameLayout.setOnClickListener(new NicknameClickListener(ProfileManagerDetailFragment.this));
		passwordLayout.setOnClickListener(new PasswordClickListener(ProfileManagerDetailFragment.this));
		themeLayout.setOnClickListener(new ThemeClickListener(ProfileManagerDetailFragment.this));
		highlightLayout.setOnClickListener(new HighlightClickListener(ProfileManagerDetailFragment.this));
		userGroupLayout.setOnClickListener(new ProfileUserGroupClickListener(ProfileManagerDetailFragment.this));
		functionLayout.setOnClickListener(new ProfileFuncClickListener(ProfileManagerDetailFragment.this));
		deviceLayout.setOnClickListener(new DeviceEnableClickListener(ProfileManagerDetailFragment.this));
		blockChannelLayout.setOnClickListener(new DetailChannelBackClickListener(ProfileManagerDetailFragment.this));
		ratingsLayout.setOnClickListener(new DetailRatingClickListener(ProfileManagerDetailFragment.this));
		photoView.setOnClickListener(new BackClickListener(ProfileManagerDetailFragment.this));
		enablePasswordCheck.setOnClickListener(new ProfileRoleToggleListener(ProfileManagerDetailFragment.this));
		recordingsCheck.setOnClickListener(new ToggleSelectedListener(this));
		timeDurationLayout.setOnClickListener(new TimeLimitClickListener(this, false));
		timeRangeLayout.setOnClickListener(new TimeLimitClickListener(this, true));
		}

	/**
	 * Builds a fresh popup each call. The window is dimmed to alpha 0.5 first; setWindowAlpha can
	 * set it back. Nothing happens when the activity has no window.
	 */
	final void showHeadPopup()
		{
		Window window = getActivity().getWindow();
		if (window != null)
			{
			WindowManager.LayoutParams lp = window.getAttributes();
			lp.alpha = 0.5f;
			window.setAttributes(lp);
			window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			View contentView = window.getDecorView().findViewById(android.R.id.content);

			headPopupView = LayoutInflater.from(activity).inflate(com.ahmobile.android.tvclient.R.layout.profile_head_popup, null);
			photoGrid = (GridView) headPopupView.findViewById(com.ahmobile.android.tvclient.R.id.profile_photo_popup);
			submitButton = (Button) headPopupView.findViewById(com.ahmobile.android.tvclient.R.id.profile_btn_photo);
			submitButton.setText(StringResolver.getString(com.ahmobile.android.tvclient.R.string.profile_submit));
			final LinearLayout headLayout = (LinearLayout) headPopupView
					.findViewById(com.ahmobile.android.tvclient.R.id.profile_nr_headview);
			final TextView headTitleText = (TextView) headPopupView
					.findViewById(com.ahmobile.android.tvclient.R.id.profile_nr_txt);
			headTitleText.setText(StringResolver.getString(com.ahmobile.android.tvclient.R.string.profile_select_a_headshot));

			ViewUtils.adaptView(headTitleText);
			ViewUtils.adaptView(headLayout);
			ViewUtils.adaptView(headPopupView);
			ViewUtils.adaptView(photoGrid);
			ViewUtils.adaptView(submitButton);

			// The popup is focusable and closes on outside touches. The dismiss listener and the
			// submit listener both act on this fragment.
			photoPopup = new PopupWindow(headPopupView, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			photoPopup.setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			photoPopup.setAnimationStyle(com.ahmobile.android.tvclient.R.style.mypopwindow_anim_bottom_up);
			photoPopup.setFocusable(true);
			// 设置PopupWindow可触摸
			photoPopup.setOutsideTouchable(true);
			photoPopup.setOnDismissListener(new DetailDismissListener(ProfileManagerDetailFragment.this));
			submitButton.setOnClickListener(new PhotoSaveClickListener(ProfileManagerDetailFragment.this));
			photoPopup.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			// The adapter is attached after the popup is shown; its item height reads photoGrid's
			// height.
			headAdapter = new HeadPosterAdapter();
			photoGrid.setAdapter(headAdapter);
			}
		}

	/**
	 * Sets only the window's alpha; the dim flag added in showHeadPopup is left as it is.
	 */
	public void setWindowAlpha(float alpha)
		{
		Window mWindow = getActivity().getWindow();
		if (mWindow != null)
			{
			WindowManager.LayoutParams lp = mWindow.getAttributes();
			lp.alpha = alpha;
			mWindow.setAttributes(lp);
			}
		}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
		{
		super.onActivityResult(requestCode, resultCode, data);
		// Only OK results are read. The data intent is expected to carry a "data" string extra.
		if (resultCode == Activity.RESULT_OK)
			{
			String result = data.getStringExtra("data");
			// The request codes are final int fields with constant values, which is what lets them
			// serve as case labels.
			switch (requestCode)
				{

				case requestCodeStep6:
					userGroupText.setText(result);
					break;
				case requestCodeStep8:
					if (result != null)
						setDuration(result);
					break;
				}
			}
		}

	/**
	 * Shows the label, then maps it to a duration code. For example, "1 Hours" gives "1" and
	 * "Anable" gives "-1". Any other label updates only the text.
	 */
	private void setDuration(String value)
		{
		durationText.setText(value);
		if (value.equals("Anable"))
			{
			duration = "-1";
			}
		else if (value.equals("2 Hours"))
			{
			duration = "0";
			}
		else if (value.equals("1 Hours"))
			{
			duration = "1";
			}
		else if (value.equals("20 Minutes"))
			{
			duration = "2";
			}
		else if (value.equals("15 Minutes"))
			{
			duration = "3";
			}
		}

	/**
	 * Asks the SDK for user data of type "7" for this profile; the reply goes to
	 * UserDataReturnListener.
	 */
	private void loadUserData()
		{
		SDKUserDataMgr userDataMgr = new SDKUserDataMgr();
		GetUserDataReq req = new GetUserDataReq();
		req.datatype = "7";
		req.profilecode = profileCode;
		userDataMgr.getUserData(req, new UserDataReturnListener(ProfileManagerDetailFragment.this));
		}

	@SuppressWarnings("unused")
	void openHostActivity(Bundle bundle)
		{
		Intent i = new Intent(activity, HostActivity.class);
		i.putExtras(bundle);
		activity.startActivity(i);
		}

	/**
	 * Runs on the main thread, so the view updates below are allowed. Each key updates its row
	 * text and, for most keys, the code field that saveAndFinish or later screens read.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(AdInfo adinfo)
		{
		if ("detail".equals(adinfo.getKey()))
			{
			if (null != adinfo.getSubtitle())
				{
				familyIdText.setText(adinfo.getSubtitle());
				}
			else
				{
				familyIdText.setText("");
				}
			familyId = adinfo.getValue();
			}
		else
			if ("nickname2".equals(adinfo.getKey()))
			{
			nicknameText.setText(adinfo.getValue());
			nickname = adinfo.getValue();
			}
			else
			if ("theme2".equals(adinfo.getKey()))
			{
			themeText.setText(adinfo.getValue());
			}
			else
			if ("rating2".equals(adinfo.getKey()))
			{
			ratingsText.setText(adinfo.getValue());
			}
			else
			if ("pwd".equals(adinfo.getKey()))
			{
			passwordText.setText(com.ahmobile.android.tvclient.R.string.profile_pd_pwdset);
			}
			else
			if ("usergroup".equals(adinfo.getKey()))
			{
			userGroupText.setText(adinfo.getValue());
			userGroup = adinfo.getSubtitle();
			}
			else
			if ("ugcccc".equals(adinfo.getKey()))
			{
			userGroupText.setText(adinfo.getValue());
			}
			else
			if ("profileblack".equals(adinfo.getKey()))
			{
			// The value must be an integer count, or parseInt throws. The image URL field carries
			// the blocked channel list, and "[]" is used when it is null.
			showBlockedChannelCount(Integer.parseInt(adinfo.getValue()));

			if (null != adinfo.getImageUrl())
				{
				blockedChannels = adinfo.getImageUrl();
				}
			else
				{
				blockedChannels = "[]";
				}
			}
			else
			if ("td".equals(adinfo.getKey()))
			{
			durationText.setText(adinfo.getValue());
			if (null != adinfo.getSubtitle())
				{
				duration = adinfo.getSubtitle();
				}
			}
			else
				if (adinfo.getKey().equals("theme"))
				{
				if (null != adinfo.getSubtitle())
					{
					themeText.setText(adinfo.getSubtitle());
					}
					else
					{
					themeText.setText("");
					}
				theme = adinfo.getValue();
				}
				else
				if (adinfo.getKey().equals("tfe"))
				{
				if (null != adinfo.getSubtitle())
					{
					functionText.setText(adinfo.getSubtitle());
					}
					else
					{
					functionText.setText("");
					}
				functionFlag = adinfo.getValue();
				}
				else
				if (adinfo.getKey().equals("deviceenablecc"))
				{
				deviceText.setText(adinfo.getSubtitle());
				deviceFlags = adinfo.getValue();
				}
				else
				if (adinfo.getKey().equals("ratingdetail"))
				{
				ratingsText.setText(adinfo.getValue());
				ratingLevel = adinfo.getSubtitle();
				blockTitle = adinfo.getImageUrl();
				}
				else
				if (adinfo.getKey().equals("highlightcc"))
				{
				highlightText.setText(adinfo.getValue() + " Genre");
				highlightJson = adinfo.getSubtitle();
				}
				else
				if (adinfo.getKey().equals("empty_pwd_detail"))
				{
				if ("0".equals(hasPassword))
					{
					enablePasswordCheck.setSelected(false);
					passwordLayout.setVisibility(View.GONE);
					enablePasswordDivider.setVisibility(View.GONE);
					}
				}
		}

	private String parentLevelValue;

	private String parentLevelName;

	private String[] levelValues = new String[0];

	private String[] levelNames = new String[0];

	private int levelSum = 0;

	/**
	 * Both SDK properties are comma-separated lists. An empty or missing property leaves the
	 * matching array at length zero, which turns the ratings loop in populateView into a no-op.
	 */
	private void loadParentControlLevels()
		{
		parentLevelValue = SDKLoginMgr.getInstance().getPropertiesInfo("Parent_Control_Limit_Level_Value");
		parentLevelName = SDKLoginMgr.getInstance().getPropertiesInfo("Parent_Control_Limit_Level_Name");

		if (!TextUtils.isEmpty(parentLevelValue))
			{
			levelValues = parentLevelValue.split(",");
			}

		if (!TextUtils.isEmpty(parentLevelName))
			{
			levelNames = parentLevelName.split(",");
			}
		LogEx.d("ProfileManagerDetailFragment", "mstrLevelValue = " + parentLevelValue + ", mstrLevelName = " + parentLevelName);
		}

	/**
	 * Two independent requests may be sent, and then the activity is finished right away. The code
	 * does not wait here for either listener.
	 */
	final void saveAndFinish()
		{
		// A password is cleared only if the profile had one, the toggle is now off and the profile
		// code is not "0"; the empty loginpwd is what clears it.
		if ("1".equals(hasPassword) && !enablePasswordCheck.isSelected())
			{
			// when close the password, call interface to set the password empty
			if (!("0").equals(profileCode))
				{
				ModifyProfileReq req = new ModifyProfileReq();
				req.profilecode = profileCode;
				req.loginpwd = "";
				SDKProfileMgr profileModify = new SDKProfileMgr();
				profileModify.modifyProfile(req, new ProfileModifyUpdateListener(ProfileManagerDetailFragment.this));
				}
			}

		// The original flag is compared with the toggle state. A request goes out only when they
		// differ and the property is "0": flag "2" with the toggle off sends "0", and flag "0"
		// with the toggle on sends "2".
		boolean isRecordingServiceOpend = functionFlag.equals("2");

		if (recordingsCheck.isSelected())
			{
			functionSwitch = "2";
			functionSwitchLabel = "Recordings";
			}
		else
			{
			functionSwitch = "0";
			functionSwitchLabel = "";
			}
		// call modifyProfile function when service status is modified.
		// service closed -> opened / service opened -> closed
		if ("0".equals(ConfigMgr.readPropertie("isGeneralVersion"))
				&& ((isRecordingServiceOpend && !recordingsCheck.isSelected())
				|| (!isRecordingServiceOpend && recordingsCheck.isSelected())))
			{
			ModifyProfileReq req1 = new ModifyProfileReq();
			req1.profilecode = profileCode;
			req1.funcswitch = functionSwitch;
			SDKProfileMgr profileModify = new SDKProfileMgr();
			profileModify.modifyProfile(req1, new ProfileModifyRefreshListener(ProfileManagerDetailFragment.this));
			}
		getActivity().finish();
		}// end of method saveAndFinish

	/**
	 * 0 shows an empty label, 1 shows "1 Channel" and 3 shows "3 Channels". Any other value,
	 * negatives included, takes the plural form.
	 */
	void showBlockedChannelCount(int count)
		{
		if (count == 0)
			{
			blockChannelText.setText("");
			}
		else
			if (count == 1)
			{
			String channel = count + " Channel";
			blockChannelText.setText(channel);
			}
		else
			{
			String channels = count + " Channels";
			blockChannelText.setText(channels);
			}
		}

	@Override
	public void onDestroy()
		{
		// Removes all queued handler messages, such as those posted from populateView, so they do
		// not run after the fragment is destroyed.
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		handler.removeCallbacksAndMessages(null);
		}

	/**
	 * Reads the comma-separated poster names each call and appends them to posterList. It records
	 * posters[pos] in selectedPoster, or the empty string when pos is out of range. The URL is
	 * empty only when no posters are configured.
	 */
	String getPosterUrl(int pos)
		{
		UiFrameConfig.getValue("Frame_Resource");
		String headPosters = UiFrameConfig.getValue("Profile_Head_Posters");
		selectedPoster = "";
		String posterURL = "";
		if (!TextUtils.isEmpty(headPosters))
			{
			String[] posters = headPosters.split(",");
			for (int i = 0; i < posters.length; i++)
				{
				posterList.add(posters[i]);
				}
			if (posters.length > pos)
				{
				selectedPoster = posters[pos];
				}
			posterURL = buildPosterUrl(selectedPoster);
			}
		return posterURL;
		}

	/**
	 * Joins the EPG home address, the frame resource path and the name. With an empty name the URL
	 * ends in "/".
	 */
	private String buildPosterUrl(String posterName)
		{
		String resourcePath = UiFrameConfig.getValue("Frame_Resource");
		return SDKLoginMgr.getInstance().getEPGHome() + resourcePath + "/" + posterName;
		}

	private static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

	private JSONArray highlightArray;

	String userGroup;

	String highlightJson;

	String functionSwitch;

	private String functionSwitchLabel;

	private List<MenuItem> genreList;

	HashMap<String, String> roleNames;

	HashMap<String, String> teamNames;

	PopupWindow photoPopup;

	private final int requestCodeStep1 = 1001;

	private final int requestCodeStep2 = 1002;

	private final int requestCodeStep3 = 1003;

	private final int requestCodeStep4 = 1004;

	private final int requestCodeStep5 = 1005;

	private final int requestCodeStep6 = 1006;

	private final int requestCodeStep7 = 1007;

	private final int requestCodeStep8 = 1008;

	private final int requestCodeStep9 = 1009;

	private final int requestCodeStep10 = 1010;

	private final int requestCodeStep11 = 1011;

	private final int requestCodeStep12 = 1012;

	/**
	 * Grid adapter for the head photo popup. It reads and writes the fragment's selectedHeadIndex,
	 * and it fills selectedPoster as a side effect of each getView call.
	 */
	class HeadPosterAdapter extends BaseAdapter
		{
        final ProfileManagerDetailFragment fragment = ProfileManagerDetailFragment.this;

		/**
		 * Redraws the grid only when the index actually changes.
		 */
		public void setSelectedIndex(int index)
			{
			if (index != selectedHeadIndex)
				{
				selectedHeadIndex = index;
				this.notifyDataSetChanged();
				}
			}

		@SuppressWarnings("static-access")
		@Override
		public int getCount()
			{
			// Falls back to 6 cells when no poster list is configured; those cells load empty-name
			// URLs and so show the placeholder or error image.
			int count = 6;
			String headPosters = UiFrameConfig.getValue("Profile_Head_Posters");
			if (!TextUtils.isEmpty(headPosters))
				{
				String[] posters = headPosters.split(",");
				count = posters.length;
				}
			return count;
			}

		@Override
		public Object getItem(int arg0)
			{
			return null;
			}

		@Override
		public long getItemId(int arg0)
			{
			return 0;
			}

		@Override
		public View getView(int pos, View arg1, ViewGroup arg2)
			{
			// Inflates a new cell on every call rather than reusing arg1. The selection mark is
			// shown only on the cell whose position equals selectedHeadIndex.
			View convertView = View.inflate(activity, com.ahmobile.android.tvclient.R.layout.item_profile_headview, null);
			ImageView icon = (ImageView) convertView.findViewById(com.ahmobile.android.tvclient.R.id.img);
			ImageView selected = (ImageView) convertView.findViewById(com.ahmobile.android.tvclient.R.id.img2);

			ViewUtils.adaptView(icon);
			ViewUtils.adaptView(selected);

			if (selectedHeadIndex == pos)
				{
				selected.setVisibility(View.VISIBLE);
				}
			else
				{
				selected.setVisibility(View.GONE);
				}

			// Each cell is half of the grid height plus 100. For example, a 500 px grid gives
			// cells of (500 + 100) / 2 = 300 px.
			AbsListView.LayoutParams param = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					(photoGrid.getHeight() + 100) / 2);
			convertView.setLayoutParams(param);
			String s = getPosterUrl(pos);

			LogEx.d("ProfileManagerDetailFragment", "s=" + s);
			Glide.with(activity).load(s).transform(new CircleCropTransformation(activity))
					.placeholder(com.ahmobile.android.tvclient.R.drawable.profile_userpic)
					.error(com.ahmobile.android.tvclient.R.drawable.profile_userpic).into(icon);
			// The same kind of item click listener is set on the grid again each time a cell is
			// built.
			photoGrid.setOnItemClickListener(new ProfileDetailItemClickListener(HeadPosterAdapter.this));
			return convertView;
			}

		}

	private List<String> posterList;

	private final String resultCodeKey = "RETURN_RESULT_CODE";

	private Button submitButton;

	private int selectedHeadIndex = 0;

	private HeadPosterAdapter headAdapter;

	private String selectedPoster;

	String pendingPhotoUrl;

	String pendingPhotoPath;

	UserProfile imageLoader;

	private RelativeLayout recordingsLayout;

	ImageView recordingsCheck;

	private TextView recordingsText;

	private View recordingsDivider;

	private View functionDivider;

	/**
	 * Nothing happens if the black skin is already active. With the property at "0" the skin
	 * switches at once and a SkinChangedEvent is posted. Otherwise the user is asked first, and
	 * BlackSkinSelector handles the answer.
	 */
	final void switchToBlackSkin()
		{
		if(!TextUtils.equals(SkinConstants.currentSkin, "black.skin"))
			{
			if ("0".equals(ConfigMgr.readPropertie("isGeneralVersion")))
				{
				SkinConstants.currentSkin = "black.skin";
				EventBus.getDefault().post(new SkinChangedEvent());
				}
			else
				{
				String szMsg = getActivity().getString(com.ahmobile.android.tvclient.R.string.profile_detail_skin);
				AlertDialogs.showOkDialog(activity, szMsg, new BlackSkinSelector(ProfileManagerDetailFragment.this));
				}
			}
		}

	/**
	 * Unlike the black skin, the white skin is always switched through the confirmation dialog.
	 */
	final void switchToWhiteSkin()
		{
		if (!TextUtils.equals(SkinConstants.currentSkin, "white.skin"))
			{
			String szMsg = getActivity().getString(com.ahmobile.android.tvclient.R.string.profile_detail_skin);
			AlertDialogs.showOkDialog(activity, szMsg, new WhiteSkinSelector(ProfileManagerDetailFragment.this));
			}
		}

	/**
	 * Created with the instance, so it exists before populateView posts messages 5 or 6 to it.
	 */
	Handler handler = new ProfileDetailHandler(ProfileManagerDetailFragment.this);

	/**
	 * Every back press saves and finishes; returning true marks the press as handled.
	 */
	@Override
	public boolean onBackPressed()
		{
		saveAndFinish();
		return true;
		}

	}
