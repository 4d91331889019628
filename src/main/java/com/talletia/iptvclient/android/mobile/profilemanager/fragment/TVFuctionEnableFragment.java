/*
 * Edits a profile's function switch for subscribe and recordings, read from the "funce" argument
 * and shown as the selected state of two icons. The code treats "1" as subscribe only, "2" as
 * recordings only, "255" as both and "0" as neither. The back key runs saveFunctions, which
 * finishes the activity when the value is unchanged and otherwise sends a modify-profile request
 * with the new switch.
 */
package com.talletia.iptvclient.android.mobile.profilemanager.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.common.config.ConfigMgr;
import com.video.androidsdk.service.profile.ModifyProfileReq;
import com.video.androidsdk.service.profile.SDKProfileMgr;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.util.StatusBarUtil;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import org.greenrobot.eventbus.EventBus;

public class TVFuctionEnableFragment extends SupportFragment {


    /**
     * The selected state of these icons, not a checkbox, is what saveFunctions reads.
     */
    ImageView subscribeIcon;
    ImageView recordingsIcon;

    TextView subscribeLabel;
    TextView recordingsLabel;


    private ImageView backButton;
    private TextView titleView;
    private String profileCode;

    //功能开关
    private String funcSwitch;
    String selectedFunc;
    String selectedFuncName;
    String profileRoleId;
    String selectedTitle = "";

    /**
     * The handler is tied to this fragment, and onDestroy clears its queue.
     */
    Handler handler = new TvFunctionEnableHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Absent or null values become empty strings, so the equals checks on funcSwitch never
        // receive null from here.
        profileCode = bundle.getString("profilecode", "");
        funcSwitch = bundle.getString("funce", "");
        profileRoleId = bundle.getString("profileroleid", "");
        // Until saveFunctions runs, selectedFunc mirrors the incoming switch.
        selectedFunc = funcSwitch;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tv_fuction_enable, null);

        initViews(view);
        bindListeners();


        return view;
    }

    private void initViews(View view) {
        TextView top = view.findViewById(android.support.design.R.id.top);
        int statusBarHeight = StatusBarUtil.getStatusBarHeight();
        // A status bar height of zero or less is replaced by 60 pixels so the top spacer keeps a
        // height.
        if (statusBarHeight <= 0) {
            statusBarHeight = 60;
        }
        top.setHeight(statusBarHeight);


        backButton = view.findViewById(R.id.img_profile_back);
        titleView = view.findViewById(R.id.txt_profile_title);
        titleView.setText(R.string.profile_pd_tfe);

        subscribeIcon = view.findViewById(R.id.img_subscribe);
        recordingsIcon = view.findViewById(R.id.img_recordings);
        subscribeLabel = view.findViewById(R.id.txt_subscribe);
        subscribeLabel.setText(StringResolver.getString(R.string.common_subscribe_upper));
        recordingsLabel = view.findViewById(R.id.txt_recordings);
        recordingsLabel.setText(StringResolver.getString(R.string.common_recordings));

        ViewUtils.adaptView(view.findViewById(R.id.title_layout));
        ViewUtils.adaptView(titleView);
        ViewUtils.adaptView(view.findViewById(R.id.rl_subscribe));
        ViewUtils.adaptView(view.findViewById(R.id.rl_recordings));
        ViewUtils.adaptView(view.findViewById(R.id.txt_subscribe));
        ViewUtils.adaptView(view.findViewById(R.id.txt_recordings));
        ViewUtils.adaptView(view.findViewById(R.id.line_1));
        ViewUtils.adaptView(view.findViewById(R.id.line_2));
        ViewUtils.adaptView(subscribeIcon);
        ViewUtils.adaptView(recordingsIcon);
        ViewUtils.adaptView(backButton);

        // Any value other than the four listed, including an empty one, leaves both icons in the
        // state the layout gives them. Listeners are bound afterwards, so none of them react here.
        if (funcSwitch.equals("255")) {
            subscribeIcon.setSelected(true);
            recordingsIcon.setSelected(true);
        } else if (funcSwitch.equals("1")) {
            subscribeIcon.setSelected(true);
            recordingsIcon.setSelected(false);
        } else if (funcSwitch.equals("2")) {
            recordingsIcon.setSelected(true);
            subscribeIcon.setSelected(false);
        } else if (funcSwitch.equals("0")) {
            recordingsIcon.setSelected(false);
            subscribeIcon.setSelected(false);
        }

        // The property is read through ConfigMgr each time the view is built, and only the exact
        // string "0" hides the subscribe row. The hidden icon keeps the state decoded above, and
        // saveFunctions still reads it.
        String version = ConfigMgr.readPropertie("isGeneralVersion");
        if("0".equals(version)){

            // 普通版隐藏subscribe
            RelativeLayout subscribe = view.findViewById(R.id.rl_subscribe);
            subscribe.setVisibility(View.GONE);
        }
    }


    private void bindListeners() {
        backButton.setOnClickListener(new TvFunctionEnableSaveListener(this));
        subscribeIcon.setOnClickListener(new TvFunctionEnableFirstToggleListener(this));
        recordingsIcon.setOnClickListener(new TvFunctionEnableSecondToggleListener(this));
    }

    /**
     * Both on gives "255", not 1+2 = 3. Both off gives "0", which, unlike on the device screen, is
     * sent like any other change instead of being refused.
     */
    final void saveFunctions() {
        boolean recordings = recordingsIcon.isSelected();
        boolean subscribe = subscribeIcon.isSelected();

        if (recordings) {
            if (subscribe) {
                selectedFunc = "255";
                selectedFuncName = "Subscribe,Recordings";
            } else {
                selectedFunc = "2";
                selectedFuncName = "Recordings";
            }
        } else {
            if (subscribe) {
                selectedFunc = "1";
                selectedFuncName = "Subscribe";
            } else {
                selectedFunc = "0";
                selectedFuncName = "";
            }
        }

        // An unchanged value finishes the activity without any request.
        if (selectedFunc.equals(funcSwitch)) {
            getActivity().finish();
        } else {
            // Only the profile code and the function switch are set on the request, and its
            // outcome goes to TvFunctionEnableModifyListener with this fragment.
            ModifyProfileReq req = new ModifyProfileReq();
            req.profilecode = profileCode;
            req.funcswitch = selectedFunc;
            new SDKProfileMgr().modifyProfile(req, new TvFunctionEnableModifyListener(this));
        }
    }

    @Override
    public boolean onBackPressed() {
        saveFunctions();
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the default EventBus and drops every queued handler message after
        // destruction.
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
    }

}
