/*
 * Builds the screen for creating a new profile: it inflates the form, binds click handlers that
 * each receive this fragment, and keeps the chosen values in fields. Values picked on other
 * screens arrive as AdInfo events on the EventBus and are routed by key into those fields and the
 * matching labels. The head picture comes either from a popup grid of posters listed in the UI
 * frame config, or from the album or camera, whose result goes through PhotoClipActivity and
 * returns under request code 3. EventBus registration happens in onActivityCreated and is undone
 * in onDestroy, which also drops pending uiHandler messages.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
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
import android.widget.Toast;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.common.config.ConfigMgr;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.login.SDKLoginMgr;
import com.video.androidsdk.service.profile.AddProfileReq;
import com.video.androidsdk.service.profile.SDKProfileMgr;
import com.video.androidsdk.service.userdata.SDKUserDataMgr;
import com.video.androidsdk.service.userdata.SetUserDataReq;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.customview.CircleCrop;
import com.talletia.iptvclient.android.common.customview.photoalbum.clipphoto.PhotoClipActivity;
import com.talletia.iptvclient.android.common.javabean.AdInfo;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.mobile.HostActivity;
import com.talletia.iptvclient.android.mobile.profilemanager.circle.CircleCropTransformation;
import com.talletia.iptvclient.common.uiframe.UiFrameConfig;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProfileManagerNewRoleFragment extends SupportFragment {
    /**
     * Computed once when the class is loaded, so every instance in the process uses the same name:
     * the load time in milliseconds followed by ".jpg".
     */
    private static final String photoFileName = System.currentTimeMillis() + ".jpg";
    /**
     * roleId, nickname, ratings, ratingCode and password are filled from AdInfo events in
     * onEventMainThread.
     */
    String roleId;
    String nickname;
    String ratingCode;
    String ratings;
    String password;
    String roleCode;
    View newRolePasswordView;
    String channelInfo;
    StringBuffer nameBuffer;
    StringBuffer ratingBuffer;
    private HeadPosterAdapter headAdapter;
    private RelativeLayout uploadPhotoLayout;
    private RelativeLayout familyIdLayout;
    private RelativeLayout nicknameLayout;
    private RelativeLayout ratingsLayout;
    private RelativeLayout enablePasswordLayout;
    private RelativeLayout lockChannelsLayout;
    private RelativeLayout recordingsLayout;
    RelativeLayout passwordLayout;
    private TextView cancelText;
    private TextView nicknameText;
    private TextView ratingsText;
    private TextView familyIdText;
    private TextView passwordText;
    private TextView enablePasswordText;
    private TextView lockChannelsTitleText;
    private TextView lockChannelsCountText;
    private TextView recordingsText;
    private Button completeButton;
    ImageView backIcon;
    ImageView recordingsIcon;
    ImageView enablePasswordIcon;
    private ImageView lockChannelsIcon;
    private View enablePasswordLine;
    private View popupView;
    PopupWindow headPopup;
    AddProfileReq addReq;
    private GridView photoGrid;
    private Button photoButton;
    /**
     * Created in onCreate only when external storage is mounted; otherwise it stays null, and the
     * camera branch of onActivityResult checks for that.
     */
    private File photoFile;// head photo file
    private String photoPath;
    private LinearLayout contentLayout;
    /**
     * Set when the photo popup opens; onActivityResult handles results as photo results only while
     * this is true, and clears it on any result other than RESULT_OK.
     */
    private boolean awaitingPhotoResult = false;
    /**
     * Index of the highlighted poster in the grid; it starts at 0 so the first poster is marked
     * before any tap, and it lives in the fragment so it survives reopening the popup.
     */
    private int selectedHeadIndex = 0;
    private String posterName;
    /**
     * Poster names appended by getHeadPosterUrl each time it finds a configured list.
     */
    private List<String> headPosters;
    /**
     * JSON text from the lock-channels screen, sent as datavalue by saveLockedChannels; the event
     * handler stores "[]" when the event carries none.
     */
    private String channelBlackListJson;
    // locked channel count
    private String channelCount;
    /**
     * Forwarded as the "optype" extra to PhotoClipActivity.
     */
    private String opType;
    /**
     * Built with this fragment; onDestroy removes all its queued callbacks and messages.
     */
    Handler uiHandler = new NewRoleMessageHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        headPosters = new ArrayList<String>();
        channelInfo = "";
        // Ratings and rating code default to "0" until a "rating" event replaces them.
        ratings = "0";
        ratingCode = "0";
        opType = "";
        nameBuffer = new StringBuffer();
        ratingBuffer = new StringBuffer();
        if (isSdCardMounted()) {
            photoFile = new File(Environment.getExternalStorageDirectory(),
                    photoFileName);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.profile_item_new_role, container,
                false);
        initViews(rootView);
        return rootView;
    }

    private void initViews(View rootView) {
        cancelText = (TextView) rootView.findViewById(R.id.txt_back);
        cancelText.setText(StringResolver.getString(R.string.common_cancel_lower));
        contentLayout = (LinearLayout) rootView.findViewById(R.id.profile_nr_ll);
        backIcon = (ImageView) rootView.findViewById(R.id.profile_iv_back);
        familyIdLayout = (RelativeLayout) rootView
                .findViewById(R.id.profile_manager_rl_familyid);
        nicknameLayout = (RelativeLayout) rootView
                .findViewById(R.id.profile_manager_nickname);
        ratingsLayout = (RelativeLayout) rootView
                .findViewById(R.id.profile_manager_ratings);
        passwordLayout = (RelativeLayout) rootView
                .findViewById(R.id.profile_manager_password);
        uploadPhotoLayout = (RelativeLayout) rootView
                .findViewById(R.id.profile_nr_up);
        passwordText = (TextView) rootView.findViewById(R.id.profile_new_role_pwd);
        passwordText.setText(StringResolver.getString(R.string.profile_unsetted));
        nicknameText = (TextView) rootView.findViewById(R.id.profile_new_role_nickname);
        ratingsText = (TextView) rootView.findViewById(R.id.profile_new_role_ratings);
        familyIdText = (TextView) rootView.findViewById(R.id.profile_new_role_fmid);
        completeButton = (Button) rootView.findViewById(R.id.btn_complete);
        completeButton.setText(StringResolver.getString(R.string.profile_nr_complete));
        enablePasswordLayout = (RelativeLayout) rootView
                .findViewById(R.id.rl_enable_password);
        enablePasswordIcon = (ImageView) rootView
                .findViewById(R.id.img_enable_password);
        enablePasswordText = (TextView) rootView
                .findViewById(R.id.txt_enable_password);
        enablePasswordText.setText(StringResolver.getString(R.string.profile_enable_password));
        enablePasswordLine = rootView.findViewById(R.id.enable_password_line);
        newRolePasswordView = rootView.findViewById(R.id.new_role_password);
        recordingsLayout = (RelativeLayout) rootView.findViewById(R.id.rl_newrole_recordings);
        recordingsText = (TextView) rootView.findViewById(R.id.newrole_txt_recordings);
        recordingsText.setText(StringResolver.getString(R.string.profile_allow_recording));
        recordingsIcon = (ImageView) rootView.findViewById(R.id.newrole_img_recordings);
        lockChannelsLayout = (RelativeLayout) rootView.findViewById(R.id.profile_newrole_bbc);
        lockChannelsTitleText = (TextView) rootView.findViewById(R.id.profile_newrole_bbc_txt);
        lockChannelsTitleText.setText(StringResolver.getString(R.string.common_lock_channels));
        lockChannelsCountText = (TextView) rootView.findViewById(R.id.profile_newrole_text);
        lockChannelsIcon = (ImageView) rootView.findViewById(R.id.profile_newrole_bbc_img);
        TextView mTitleTV = (TextView) rootView.findViewById(R.id.title_txt_nr);
        mTitleTV.setText(StringResolver.getString(R.string.profile_newrole));
        TextView familyIdTV = (TextView) rootView.findViewById(R.id.profile_nr_fmid);
        familyIdTV.setText(StringResolver.getString(R.string.profile_pd_fmid));
        TextView nickTV = (TextView) rootView.findViewById(R.id.profile_nr_nn);
        nickTV.setText(StringResolver.getString(R.string.common_nickname));
        TextView pwdTV = (TextView) rootView.findViewById(R.id.profile_nr_pwd);
        pwdTV.setText(StringResolver.getString(R.string.common_password));
        TextView ratingsTV = (TextView) rootView.findViewById(R.id.profile_nr_rt);
        ratingsTV.setText(StringResolver.getString(R.string.common_block_by_ratings));
        TextView uploadTV = (TextView) rootView.findViewById(R.id.profile_nr_up_txt);
        uploadTV.setText(StringResolver.getString(R.string.profile_nr_photo));

        ImageView photo = (ImageView) rootView.findViewById(R.id.profile_nr_iv);
        ImageView nickPhoto = (ImageView) rootView.findViewById(R.id.profile_nr_nickiv);
        ImageView ratePhoto = (ImageView) rootView.findViewById(R.id.profile_nr_ratingiv);
        ImageView pwdPhoto = (ImageView) rootView.findViewById(R.id.profile_nr_pwdiv);
        ImageView upPhoto = (ImageView) rootView.findViewById(R.id.profile_nr_upiv);

        ViewUtils.adaptView(photo);
        ViewUtils.adaptView(nickPhoto);
        ViewUtils.adaptView(ratePhoto);
        ViewUtils.adaptView(pwdPhoto);
        ViewUtils.adaptView(upPhoto);

        ViewUtils.adaptView(familyIdTV);
        ViewUtils.adaptView(nickTV);
        ViewUtils.adaptView(pwdTV);
        ViewUtils.adaptView(ratingsTV);
        ViewUtils.adaptView(uploadTV);
        ViewUtils.adaptView(cancelText);
        ViewUtils.adaptView(mTitleTV);

        ViewUtils.adaptView(contentLayout);
        ViewUtils.adaptView(backIcon);
        ViewUtils.adaptView(familyIdLayout);
        ViewUtils.adaptView(nicknameLayout);
        ViewUtils.adaptView(ratingsLayout);
        ViewUtils.adaptView(passwordLayout);
        ViewUtils.adaptView(uploadPhotoLayout);

        ViewUtils.adaptView(passwordText);
        ViewUtils.adaptView(nicknameText);
        ViewUtils.adaptView(ratingsText);
        ViewUtils.adaptView(familyIdText);
        ViewUtils.adaptView(completeButton);

        ViewUtils.adaptView(enablePasswordLayout);
        ViewUtils.adaptView(enablePasswordIcon);
        ViewUtils.adaptView(enablePasswordText);
        ViewUtils.adaptView(enablePasswordLine);
        ViewUtils.adaptView(recordingsLayout);
        ViewUtils.adaptView(recordingsText);
        ViewUtils.adaptView(recordingsIcon);
        ViewUtils.adaptView(lockChannelsLayout);
        ViewUtils.adaptView(lockChannelsTitleText);
        ViewUtils.adaptView(lockChannelsCountText);
        ViewUtils.adaptView(lockChannelsIcon);

        // Only when the config property isGeneralVersion equals "0" are the family id row and its
        // divider hidden and the recordings switch preselected; any other value, or none, keeps
        // the defaults.
        if ("0".equals(ConfigMgr.readPropertie("isGeneralVersion"))) {
            familyIdLayout.setVisibility(View.GONE);
            rootView.findViewById(R.id.profile_new_role_line_one).setVisibility(View.GONE);
            recordingsIcon.setSelected(true);
        }

        // The password switch starts on; an "empty_pwd_newrole" event turns it off and hides the
        // password row.
        enablePasswordIcon.setSelected(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registration is what lets onEventMainThread receive the AdInfo events posted by the
        // sub-screens; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        SDKProfileMgr sdkProfileMgr = new SDKProfileMgr();
        // Requests the initial profile data; the listener is given this fragment to apply the
        // reply.
        sdkProfileMgr.getProfileInitData(new NewRoleInitDataListener(this));
        // A fresh add-profile request is created each time the activity is created and kept in a
        // package-visible field.
        addReq = new AddProfileReq();
        // Listeners are bound here, after onCreateView has run initViews, so every view field is
        // already set.
        bindClickListeners();
    }

    private void bindClickListeners() {
        cancelText.setOnClickListener(new NewRoleCloseClickListener(this));
        uploadPhotoLayout.setOnClickListener(new NewRoleListClickListener(this));
        familyIdLayout.setOnClickListener(new NewRoleFamilyClickListener(this));
        ratingsLayout.setOnClickListener(new NewRoleRatingClickListener(this));
        nicknameLayout.setOnClickListener(new NewRoleNicknameClickListener(this));
        passwordLayout.setOnClickListener(new NewRolePasswordClickListener(this));
        completeButton.setOnClickListener(new NewRoleSaveClickListener(this));
        enablePasswordIcon.setOnClickListener(new NewRoleToggleClickListener(this));
        recordingsIcon.setOnClickListener(new NewRoleFuncSwitchListener(this));
        lockChannelsLayout.setOnClickListener(new NewRoleChannelBackListener(this));
    }

    /**
     * Dims the activity window to alpha 0.5, then shows the poster grid and a photo button in a
     * bottom popup; setWindowAlpha can bring the window back to full alpha.
     */
    final void showPhotoPopup() {
        // Does nothing when the activity or its window is null.
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                WindowManager.LayoutParams wl = window.getAttributes();
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                wl.alpha = 0.5f;
                window.setAttributes(wl);
                View layout = window.getDecorView().findViewById(android.R.id.content);
                LayoutInflater inflater = LayoutInflater.from(activity);
                popupView = inflater.inflate(R.layout.profile_head_popup, null);
                photoGrid = (GridView) popupView.findViewById(R.id.profile_photo_popup);
                photoButton = (Button) popupView.findViewById(R.id.profile_btn_photo);
                LinearLayout headview = (LinearLayout) popupView.findViewById(R.id.profile_nr_headview);
                TextView textView = (TextView) popupView.findViewById(R.id.profile_nr_txt);
                ViewUtils.adaptView(textView);
                ViewUtils.adaptView(headview);
                ViewUtils.adaptView(popupView);
                ViewUtils.adaptView(photoGrid);
                ViewUtils.adaptView(photoButton);
                headPopup = new PopupWindow(popupView,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                headPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                headPopup.setAnimationStyle(R.style.mypopwindow_anim_bottom_up);
                // Focusable and outside-touchable so the popup takes input focus and also receives
                // touches outside its area.
                headPopup.setFocusable(true);
                headPopup.setOutsideTouchable(true);
                headPopup.setOnDismissListener(new NewRolePopupDismissListener(this));
                photoButton.setOnClickListener(new NewRolePhotoPopupListener(this));
                headPopup.showAtLocation(layout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                // From here on, results delivered to onActivityResult are treated as photo
                // results.
                awaitingPhotoResult = true;
                // A new adapter is made each time the popup opens; the highlighted index is kept
                // in the fragment, not in the adapter.
                headAdapter = new HeadPosterAdapter();
                photoGrid.setAdapter(headAdapter);
            }
        }
    }

    private boolean isSdCardMounted() {
        String state = Environment.getExternalStorageState();
        // Any state other than MEDIA_MOUNTED, including a read-only mount, counts as not mounted.
        return state.equals(Environment.MEDIA_MOUNTED);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed result ends the photo flow, so later results go to the superclass
        // until the popup is opened again.
        if (resultCode != Activity.RESULT_OK) {
            awaitingPhotoResult = false;
            return;
        }
        if (awaitingPhotoResult) { // photo result
            if (resultCode == Activity.RESULT_OK) {
                // Album result: the image Uri's path is sent to the clipper with type 2, and the
                // picked image is also drawn as a circle into backIcon at once.
                if (requestCode == 2) { // photo album, this is the photo album intent's request code
                    if (data != null) {
                        Uri selectedImageUri = data.getData();
                        if (selectedImageUri != null) {
                            startPhotoClip(selectedImageUri.getPath(), 2, opType);
                            com.bumptech.glide.Glide.with(activity).load(selectedImageUri)
                                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleCrop(activity)})
                                    .into(backIcon);
                        }

                    }

                } else if (requestCode == 1) { // camera
                    // Camera result: the clipper gets the path of the file named in onCreate, with
                    // type 1; without mounted storage or without that file a toast is shown
                    // instead.
                    if (isSdCardMounted() && photoFile != null) {
                        Uri photoUri = Uri.fromFile(photoFile);
                        startPhotoClip(photoUri.getPath(), 1, opType);
                    } else {
                        Toast.makeText(activity, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
                    }

                } else if (requestCode == 3) { // photo clipped by PhotoClipActivity
                    // keep the clipped photo path and remove the temporary file
                    if (data != null) {
                        // Keeps the clipped image path returned in the "path" extra; any exception
                        // from deleting the temporary file is only printed.
                        this.photoPath = data.getStringExtra("path");
                    }
                    try {
                        photoFile.delete();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        } else {
            // Without a pending photo flow, results are left to SupportFragment.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Starts PhotoClipActivity with request code 3 so its result reaches the clipped-photo branch
     * of onActivityResult; type is 1 for a camera shot and 2 for an album pick.
     */
    public void startPhotoClip(String path, int type, String optype) {
        Intent intent = new Intent(activity, PhotoClipActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("type", type);
        intent.putExtra("optype", optype);
        startActivityForResult(intent, 3);
    }

    /**
     * Dispatches each event by key; for example a "rating" event shows its value in the label,
     * stores its subtitle in ratings and its image URL in ratingCode. Events with other keys are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AdInfo event) {
        // new role
        if ("newrole".equals(event.getKey())) {
            familyIdText.setText(event.getSubtitle());
            roleId = event.getValue();
        } else if ("rating".equals(event.getKey())) {
            ratingsText.setText(event.getValue());
            ratings = event.getSubtitle();
            ratingCode = event.getImageUrl();
        } else if ("nickname1".equals(event.getKey())) {
            nicknameText.setText(event.getValue());
            nickname = event.getValue();
        } else if ("pwd".equals(event.getKey())) {
            // Shows a fixed "set" text rather than the password itself.
            passwordText.setText(R.string.profile_pd_pwdset);
            password = event.getValue();
        } else if ("empty_pwd_newrole".equals(event.getKey())) {
            // The empty-password event switches the password option off, hides its row and view,
            // and stores the event value as the password.
            enablePasswordIcon.setSelected(false);
            passwordLayout.setVisibility(View.GONE);
            newRolePasswordView.setVisibility(View.GONE);
            password = event.getValue();
        } else if ("from_channelblack_to_newrole".equals(event.getKey())) {
            //Lock channels back operation
            channelCount = event.getValue();
            channelBlackListJson = event.getImageUrl();
            // A count of "0" clears the label; a count of "5" shows "5 Channels".
            if (TextUtils.equals(channelCount, "0")) {
                lockChannelsCountText.setText("");
            } else {
                lockChannelsCountText.setText(channelCount + " Channels");
            }
            // A null image URL is replaced with "[]", so saveLockedChannels sends a JSON array
            // after this event.
            if (event.getImageUrl() != null) {
                channelBlackListJson = event.getImageUrl();
            } else {
                channelBlackListJson = "[]";
            }
        }
    }

    //headgrid
    class HeadPosterAdapter extends BaseAdapter {
        final ProfileManagerNewRoleFragment fragment = ProfileManagerNewRoleFragment.this;


        /**
         * Redraws the grid only when the index actually changes.
         */
        public void setSelectedPosition(int position) {

            if (position != selectedHeadIndex) {
                selectedHeadIndex = position;
                notifyDataSetChanged();
            }

        }

        @Override
        public int getCount() {
            // The count follows the comma-separated config list: "a.png,b.png,c.png" gives 3
            // cells. An empty or missing list gives 6 cells, for which getHeadPosterUrl returns ""
            // and the placeholder image shows.
            String srcPosterStr = UiFrameConfig.getValue("Profile_Head_Posters");
            if (!TextUtils.isEmpty(srcPosterStr)) {
                return srcPosterStr.split(",").length;
            }
            return 6;
        }

        @Override
        public Object getItem(int position) {
            // Items are not exposed through the adapter; the grid's click listener works from the
            // position.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A new item view is inflated on every call; convertView is not reused.
            View view = View.inflate(activity, R.layout.item_profile_headview, null);

            ImageView iv = (ImageView) view.findViewById(R.id.img);
            ImageView iv2 = (ImageView) view.findViewById(R.id.img2);
            ViewUtils.adaptView(iv);
            ViewUtils.adaptView(iv2);
            if (selectedHeadIndex == position) {
                iv2.setVisibility(View.VISIBLE);
            } else {
                iv2.setVisibility(View.GONE);
            }
            // set adapter layout parameters
            int height = (photoGrid.getHeight() + 100) / 2;
            AbsListView.LayoutParams pp = new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, height);
            view.setLayoutParams(pp);
            String s = getHeadPosterUrl(position);
            LogEx.d("ProfileManagerNewRoleFragment", "s=" + s);
            // Loads the poster cropped to a circle; the default user picture shows while loading
            // and when loading fails or the URL is empty.
            com.bumptech.glide.Glide.with(activity)
                    .load(s)
                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleCropTransformation(activity)})
                    .placeholder(R.drawable.profile_userpic)
                    .error(R.drawable.profile_userpic)
                    .into(iv);
            // The item click listener is set again on each getView call and receives this adapter.
            photoGrid.setOnItemClickListener(new NewRoleAdapterItemClickListener(this));
            return view;
        }
    }

    // head poster URL on the EPG server
    String getHeadPosterUrl(int position) {
        // Joins the EPG home, the Frame_Resource value, "/" and the poster name: with names
        // "a.png,b.png" and position 1 the URL is home + resource + "/b.png". A position past the
        // list leaves the name empty, so the URL ends with "/". posterName keeps the name of the
        // last requested position.
        String postersAddr = UiFrameConfig.getValue("Frame_Resource");
        String sPosterUrl = UiFrameConfig.getValue("Profile_Head_Posters");
        posterName = "";
        if (!TextUtils.isEmpty(sPosterUrl)) {
            String[] ss = sPosterUrl.split(",");
            for (int i = 0; i < ss.length; i++) {
                headPosters.add(ss[i]);
            }
            if (ss.length > position) {
                posterName = ss[position];
            }
            return SDKLoginMgr.getInstance().getEPGHome() + postersAddr + "/" + posterName;
        } else {
            return "";
        }

    }

    /**
     * The alpha is set for the activity background
     *
     * @param alpha
     */
    public void setWindowAlpha(float alpha) {
        // Uses getActivity(), not the activity field; 0.5f is the value showPhotoPopup applies and
        // 1.0f gives a fully opaque window.
        Window window = getActivity().getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.alpha = alpha;
            window.setAttributes(lp);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus so no further events reach this fragment after destruction.
        EventBus.getDefault().unregister(this);
        // Passing null removes every pending callback and message of uiHandler.
        uiHandler.removeCallbacksAndMessages(null);
    }

    void startHostActivity(Bundle bundle) {
        // Opens HostActivity from the current activity with all entries of the given bundle as
        // extras.
        Intent intent = new Intent(activity,
                HostActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * setting locked channels json
     *
     * @param profileCode new profile code
     */
    void saveLockedChannels(String profileCode) {
        // Stores the locked-channel JSON for the given profile code as user data of type "7"; the
        // value sent is whatever the last lock-channels event left in channelBlackListJson, and
        // the reply goes to a listener holding this fragment.
        SDKUserDataMgr sdkUserDataMgr = new SDKUserDataMgr();
        SetUserDataReq setUserDataReq = new SetUserDataReq();
        setUserDataReq.datatype = "7";
        setUserDataReq.profilecode = profileCode;
        setUserDataReq.datavalue = channelBlackListJson;
        sdkUserDataMgr.setUserData(setUserDataReq, new NewRoleSetUserDataListener(this));
    }

}
