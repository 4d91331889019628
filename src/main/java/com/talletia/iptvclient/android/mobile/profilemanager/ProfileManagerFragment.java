/*
 * Shows the account's profiles in a pull-to-refresh list, built from a JSON string passed in the
 * fragment arguments and kept up to date by event-bus messages. onCreate prepares the saved user
 * preferences and onCreateView inflates and sizes the views. onActivityCreated then parses the
 * profiles, wires the listeners and binds the adapter, in that order, because the adapter wraps
 * the parsed list. The list, adapter and handler are package-visible so the listener and handler
 * classes in this package can reach them, and list refreshes start an SDK profile request whose
 * answer goes to a return handler. Profile photos become full URLs by joining the EPG home, a
 * configured resource path and the photo name.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.login.SDKLoginMgr;
import com.video.androidsdk.service.profile.SDKProfileMgr;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.BaseApp;
import com.talletia.iptvclient.android.common.customview.viewgroup.layout.relativelayout.refresh.DefaultRefreshFooter;
import com.talletia.iptvclient.android.common.customview.viewgroup.layout.relativelayout.refresh.DefaultRefreshHeader;
import com.talletia.iptvclient.android.common.javabean.AdInfo;
import com.talletia.iptvclient.android.common.javabean.UserProfile;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.util.DensityUtils;
import com.talletia.iptvclient.android.common.util.StatusBarUtil;
import com.talletia.iptvclient.android.mobile.HostActivity;
import com.talletia.iptvclient.android.mobile.booking.ui.ItemRemoveRecyclerView;
import com.talletia.iptvclient.common.uiframe.UiFrameConfig;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProfileManagerFragment extends SupportFragment {
    private static final okhttp3.MediaType JSON_MEDIA_TYPE = okhttp3.MediaType.parse("application/json; charset=UTF-8");
    /**
     * Saved user preferences; built in onCreate and read in loadProfiles for the stored avatar id.
     */
    private com.talletia.iptvclient.android.common.prefs.UserProfile userPrefs;
    /**
     * Created in the constructor so it exists before loadProfiles posts to it; its pending
     * messages are dropped in onDestroy.
     */
    Handler handler;
    String pendingProfileCode;
    ProfileListAdapter adapter;
    ItemRemoveRecyclerView profileRecyclerView;
    /**
     * Profiles sorted by role, shared with the adapter and reassigned on each list-changing event.
     */
    ArrayList<UserProfile> profiles;
    String selectedProfileCode;
    String userName;
    SmartRefreshLayout refreshLayout;
    private TextView titleView;
    private ImageView backButton;
    private RelativeLayout titleLayout;
    private ImageView newRoleButton;


    public ProfileManagerFragment() {
        handler = new ProfileManagerHandler(this);
    }

    // Accessors used by the fragment's helper classes.
    static String resourceUrlFor(ProfileManagerFragment fragment, String photo) {
        return fragment.buildResourceUrl(photo);
    }

    static void openHostActivityFor(ProfileManagerFragment fragment, Bundle bundle) {
        fragment.openHostActivity(bundle);
    }

    @Override   public void onCreate(Bundle savedInstanceState) {
        // Built here, ahead of onActivityCreated, so loadProfiles can compare the stored avatar
        // with the first profile's photo.
        userPrefs = new com.talletia.iptvclient.android.common.prefs.UserProfile(activity);
        super.onCreate(savedInstanceState);
    }

    @Override      public View onCreateView(LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
        View root =  inflater.inflate(R.layout.profile_manager_fragment, container, false);
        initViews(root);
        return root;
    }

    private void initViews(View rootView){
        TextView top = (TextView) rootView.findViewById(android.support.design.R.id.top);
        // The spacer view takes the status bar height so the title sits below it; when the height
        // is unknown (zero or less) a fixed 60 pixels is used.
        int color = StatusBarUtil.getStatusBarHeight();
        if(color > 0){
            top.setHeight(color);
        } else {
            top.setHeight(60);
        }
        titleView = (TextView) rootView.findViewById(R.id.txt_profile_title);
        titleView.setText(R.string.profile_manage);
        backButton = (ImageView) rootView.findViewById(R.id.img_profile_back);
        titleLayout = (RelativeLayout) rootView.findViewById(R.id.title_rlayout);
        TextView nrTextView = (TextView) rootView.findViewById(R.id.profile_manager_nr_txt);
        nrTextView.setText(StringResolver.getString(R.string.profile_newrole));
        newRoleButton = (ImageView) rootView.findViewById(R.id.profile_manager_new_role);
        profileRecyclerView = (ItemRemoveRecyclerView) rootView.findViewById(R.id.listview_profile_manager);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new DefaultRefreshHeader(activity));
        refreshLayout.setRefreshFooter(new DefaultRefreshFooter(activity));
        // The dimensions come in pixels and are converted to dp for the refresh layout's height
        // setters.
        refreshLayout.setFooterHeight(DensityUtils.px2dip(activity, activity.getResources().getDimension(R.dimen.refresh_footer_height)));
        // With no more data flagged and auto load-more off, the footer never starts a load; only
        // pull-down refresh is live.
        refreshLayout.setNoMoreData(true);
        refreshLayout.setEnableAutoLoadMore(false);
        // Tablets get the taller header dimension.
        if(BaseApp.isTablet(activity)){
            refreshLayout.setHeaderHeight(DensityUtils.px2dip(activity, activity.getResources().getDimension(R.dimen.refresh_header_height_hd)));
        } else {
            refreshLayout.setHeaderHeight(DensityUtils.px2dip(activity, activity.getResources().getDimension(R.dimen.refresh_header_height)));
        }

        ViewUtils.adaptView(titleView);
        ViewUtils.adaptView(backButton);
        ViewUtils.adaptView(titleLayout);
        ViewUtils.adaptView(newRoleButton);
        ViewUtils.adaptView(profileRecyclerView);
        ViewUtils.adaptView(nrTextView);
    }

    @Override  public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered before loading so events sent during setup reach onEventMainThread;
        // unregistered in onDestroy.
        EventBus.getDefault().register(this);
        Bundle args = getArguments();
        // Must run before the adapter is built: it creates the profiles list the adapter wraps and
        // attaches the back, refresh and click listeners.
        loadProfiles(args);
        adapter = new ProfileListAdapter(activity, profiles);
        profileRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        profileRecyclerView.setAdapter(adapter);
        profileRecyclerView.setItemType(4, new ProfileItemActionListener(this));
    }


    private void loadProfiles(Bundle bundle){
        // Missing keys fall back to empty strings; an empty profile string fails JSON parsing, so
        // the list stays empty.
        String profileJson = bundle.getString("profilelist", "");
        userName = bundle.getString("name", "");

        profiles = new ArrayList();

        JSONObject ret = null;
        // Expects an object with a data array whose elements each become a UserProfile; on a JSON
        // error the profiles parsed so far stay in the list, unsorted.
        try {
            ret = new JSONObject(profileJson);
            JSONArray userArray = ret.getJSONArray("data");
            for(int i = 0; i < userArray.length(); ++i) {
                JSONObject userObject = userArray.getJSONObject(i);
                UserProfile up = UserProfile.fromJson(userObject);
                this.profiles.add(up);
            }

            Collections.sort(profiles, new ProfileRoleComparator(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        setupRefresh();

        setClickListeners();

        // Tell the handler when the first profile's photo differs from the saved one.
        String currentProfilePhoto = profiles.isEmpty() ? null : profiles.get(0).getPhoto();
        // The message, with what set to 6, goes out only when both the saved avatar and the first
        // profile's photo exist and differ; for example saved a.png and first photo b.png posts
        // b.png.
        String savedPhotoUrl = userPrefs.getAvatarId();
        if (savedPhotoUrl != null && currentProfilePhoto != null && !savedPhotoUrl.equals(currentProfilePhoto)) {
            Message msg = new Message();
            msg.what = 6;
            msg.obj = currentProfilePhoto;
            handler.sendMessage(msg);
        }

    }

    private void setupRefresh(){
        this.setBackListener(new ProfileManagerBackListener(this));
        refreshLayout.setOnRefreshListener(new ProfileRefreshListener(this));
    }

    /**
     * Starts an asynchronous SDK request whose answer goes to ProfileListReturnHandler, and
     * returns the list held now rather than the requested one, so callers assigning the result
     * keep the same list object.
     */
    final ArrayList<UserProfile> fetchProfiles() {
        SDKProfileMgr sdkProfileMgr = new SDKProfileMgr();
        sdkProfileMgr.getProfileList(new ProfileListReturnHandler(this));

        return this.profiles;
    }

    private void setClickListeners(){
        backButton.setOnClickListener(new ProfileBackClickListener(this));
        newRoleButton.setOnClickListener(new AddProfileClickListener(this));
    }

    void openHostActivity(Bundle bundle){
        Intent intent = new Intent(activity, HostActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AdInfo info) {
        if ("add".equals(info.getKey())) {
            profiles = this.fetchProfiles();
            // A new adapter is made here only if onActivityCreated has not yet created one.
            if (adapter == null) {
                adapter = new ProfileListAdapter(activity, profiles);
            } else {
                adapter.setItems(profiles);
                LogEx.d("ProfileManagerFragment", "comp");
            }

            adapter.notifyDataSetChanged();
        } else if ("nickname2".equals(info.getKey())) {
            profiles = this.fetchProfiles();
            if (adapter == null) {
                adapter = new ProfileListAdapter(activity, profiles);
            } else {
                adapter.setItems(profiles);
            }
        } else if ("detail_photo_change".equals(info.getKey())) {
            profiles = this.fetchProfiles();
            if (adapter == null) {
                adapter = new ProfileListAdapter(activity, profiles);
            } else {
                adapter.setItems(profiles);
                LogEx.d("ProfileManagerFragment", "comp");
            }

            adapter.notifyDataSetChanged();
        } else if ("detail_data_change".equals(info.getKey())) {
            profiles = this.fetchProfiles();
        }

    }

    @Override public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Dropping queued messages keeps the handler from acting on this fragment after it is
        // destroyed.
        handler.removeCallbacksAndMessages((Object)null);
    }

    String buildResourceUrl(String photo) {
        // No separator is added between the EPG home and the resource path; for example home H,
        // resource R and photo p.png give HR/p.png.
        return SDKLoginMgr.getInstance().getEPGHome() + UiFrameConfig.getValue("Frame_Resource") + "/" + photo;
    }


}
