/*
 * Lets the user pick one of five playback-duration options for a profile, and saves the choice
 * when the back image is tapped. onCreate reads the profile code and the current duration code
 * from the arguments, and initViews marks the row that matches that code. Each row click shows
 * only its own check image and records that row's code in selectedDuration. saveDuration compares
 * this code with the original: if it is unchanged the fragment just pops; otherwise it sends a
 * modify-profile request and pops without waiting for the reply.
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
import com.video.androidsdk.service.profile.ModifyProfileReq;
import com.video.androidsdk.service.profile.SDKProfileMgr;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.util.StatusBarUtil;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

/**
 * 
 * Profile-->播放时长 页面
 * 
 */
public class TimeDurationFragment extends SupportFragment {

    /**
     * Profile identifier taken from the "profilecode" argument and sent unchanged in the modify
     * request.
     */
    private String profileCode;

    /**
     * Duration code the screen opened with. It is empty when the argument is absent, and then no
     * check image is made visible at start.
     */
    private String originalDuration;

    /**
     * Code of the row last tapped, one of "-1", "0", "1", "2" or "3". It starts equal to
     * originalDuration, so leaving without a tap sends nothing.
     */
    String selectedDuration;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // getArguments is used without a null check, so the fragment must be created with an
        // arguments Bundle.
        this.profileCode = bundle.getString("profilecode", "");
        this.originalDuration = bundle.getString("timeduration", "");

        selectedDuration = originalDuration;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The view is inflated with a null parent, so the root view's XML layout parameters are
        // not resolved against container.
        View view = inflater.inflate(R.layout.fragment_time_duration, null);
        initViews(view);
        bindClickListeners();
        return view;
    }

    private ImageView backImage;

    private TextView titleText;

    private RelativeLayout anableLayout, hours2Layout, hours1Layout, min20Layout, min15Layout;

    ImageView selectAnableImage, selectHours2Image, selectHours1Image, selectMin20Image,
            selectMin15Image;

    TextView anableText, hours2Text, hours1Text, min20Text, min15Text;

    // 初期化控件
    private void initViews(final View contentView) {

        // Spacer view at the top, sized to the status bar height. When StatusBarUtil reports 0 or
        // less, a fixed height of 60 pixels is used instead.
        TextView topView = (TextView) contentView.findViewById(android.support.design.R.id.top);
        int statusBarValue = StatusBarUtil.getStatusBarHeight();
        if (statusBarValue > 0) {
            topView.setHeight(statusBarValue);
        } else {
            topView.setHeight(60);
        }

        backImage = (ImageView) contentView.findViewById(R.id.img_profile_back);
        titleText = (TextView) contentView.findViewById(R.id.txt_profile_title);
        titleText.setText(StringResolver.getString(R.string.profile_pd_td));

        anableLayout = (RelativeLayout) contentView.findViewById(R.id.rl_anable);
        hours2Layout = (RelativeLayout) contentView.findViewById(R.id.rl_hours2);
        hours1Layout = (RelativeLayout) contentView.findViewById(R.id.rl_hours1);
        min20Layout = (RelativeLayout) contentView.findViewById(R.id.rl_min20);
        min15Layout = (RelativeLayout) contentView.findViewById(R.id.rl_min15);

        selectAnableImage = (ImageView) contentView.findViewById(R.id.img_select_anable);
        selectHours2Image = (ImageView) contentView.findViewById(R.id.img_select_hours2);
        selectHours1Image = (ImageView) contentView.findViewById(R.id.img_select_hours1);
        selectMin20Image = (ImageView) contentView.findViewById(R.id.img_select_min20);
        selectMin15Image = (ImageView) contentView.findViewById(R.id.img_select_min15);

        // The option labels are set in code here, not read from resources. The row click handlers
        // later copy these texts into duration.
        anableText = (TextView) contentView.findViewById(R.id.txt_anable);
        anableText.setText((CharSequence) "Anable");
        hours2Text = (TextView) contentView.findViewById(R.id.txt_hours2);
        hours2Text.setText((CharSequence) "2 Hours");
        hours1Text = (TextView) contentView.findViewById(R.id.txt_hours1);
        hours1Text.setText((CharSequence) "1 Hours");
        min20Text = (TextView) contentView.findViewById(R.id.txt_min20);
        min20Text.setText((CharSequence) "20 Minutes");
        min15Text = (TextView) contentView.findViewById(R.id.txt_min15);
        min15Text.setText((CharSequence) "15 Minutes");

        ViewUtils.adaptView(backImage);
        ViewUtils.adaptView(contentView.findViewById(R.id.title_layout));
        ViewUtils.adaptView(titleText);
        ViewUtils.adaptView(anableLayout);
        ViewUtils.adaptView(hours2Layout);
        ViewUtils.adaptView(hours1Layout);
        ViewUtils.adaptView(min20Layout);
        ViewUtils.adaptView(min15Layout);
        ViewUtils.adaptView(selectAnableImage);
        ViewUtils.adaptView(selectHours2Image);
        ViewUtils.adaptView(selectHours1Image);
        ViewUtils.adaptView(selectMin20Image);
        ViewUtils.adaptView(selectMin15Image);
        ViewUtils.adaptView(anableText);
        ViewUtils.adaptView(hours2Text);
        ViewUtils.adaptView(hours1Text);
        ViewUtils.adaptView(min20Text);
        ViewUtils.adaptView(min15Text);
        ViewUtils.adaptView(contentView.findViewById(R.id.line_1));
        ViewUtils.adaptView(contentView.findViewById(R.id.line_2));
        ViewUtils.adaptView(contentView.findViewById(R.id.line_3));
        ViewUtils.adaptView(contentView.findViewById(R.id.line_4));
        ViewUtils.adaptView(contentView.findViewById(R.id.line_5));

        // Maps the incoming code to its row: "-1" marks the first row, "0" two hours, "1" one
        // hour, "2" twenty minutes and "3" fifteen minutes. Any other value, including an empty
        // one, changes no visibility here.
        if (originalDuration.equals("-1")) {
            selectAnableImage.setVisibility(View.VISIBLE);
        } else if (originalDuration.equals("0")) {
            selectHours2Image.setVisibility(View.VISIBLE);
        } else if (originalDuration.equals("1")) {
            selectHours1Image.setVisibility(View.VISIBLE);
        } else if (originalDuration.equals("2")) {
            selectMin20Image.setVisibility(View.VISIBLE);
        } else if (originalDuration.equals("3")) {
            selectMin15Image.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The back image triggers the save. Each of the five row listeners sets exactly one check
     * image VISIBLE and the other four GONE, so only one option ever looks selected.
     */
    private void bindClickListeners() {

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveDuration();
            }
        });

        anableLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectAnableImage.setVisibility(View.VISIBLE);
                selectHours2Image.setVisibility(View.GONE);
                selectHours1Image.setVisibility(View.GONE);
                selectMin20Image.setVisibility(View.GONE);
                selectMin15Image.setVisibility(View.GONE);
                // For example, tapping this row sets duration to the trimmed label "Anable" and
                // selectedDuration to "-1". Only selectedDuration goes into the modify request.
                duration = anableText.getText().toString().trim();
                selectedDuration = "-1";
            }
        });

        hours2Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectAnableImage.setVisibility(View.GONE);
                selectHours2Image.setVisibility(View.VISIBLE);
                selectHours1Image.setVisibility(View.GONE);
                selectMin20Image.setVisibility(View.GONE);
                selectMin15Image.setVisibility(View.GONE);
                duration = hours2Text.getText().toString().trim();
                selectedDuration = "0";
            }
        });

        hours1Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectAnableImage.setVisibility(View.GONE);
                selectHours2Image.setVisibility(View.GONE);
                selectHours1Image.setVisibility(View.VISIBLE);
                selectMin20Image.setVisibility(View.GONE);
                selectMin15Image.setVisibility(View.GONE);
                duration = hours1Text.getText().toString().trim();
                selectedDuration = "1";
            }
        });

        min20Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectAnableImage.setVisibility(View.GONE);
                selectHours2Image.setVisibility(View.GONE);
                selectHours1Image.setVisibility(View.GONE);
                selectMin20Image.setVisibility(View.VISIBLE);
                selectMin15Image.setVisibility(View.GONE);
                duration = min20Text.getText().toString().trim();
                selectedDuration = "2";
            }
        });

        min15Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectAnableImage.setVisibility(View.GONE);
                selectHours2Image.setVisibility(View.GONE);
                selectHours1Image.setVisibility(View.GONE);
                selectMin20Image.setVisibility(View.GONE);
                selectMin15Image.setVisibility(View.VISIBLE);
                duration = min15Text.getText().toString().trim();
                selectedDuration = "3";
            }
        });
    }

    Handler handler = new TimeDurationHandler(this);

    /**
     * Trimmed label text of the last tapped row. It stays null until a row is tapped.
     */
    String duration;

    /**
     * 保存时长
     */
    final void saveDuration() {
        // The strings are compared by value. Tapping another row and then the original row again
        // counts as unchanged, so no request is sent.
        if (selectedDuration.equals(originalDuration)) {
            pop();
        } else {
            ModifyProfileReq mdReq = new ModifyProfileReq();
            mdReq.profilecode = profileCode;
            mdReq.duration = selectedDuration;
            SDKProfileMgr mp = new SDKProfileMgr();
            // A new SDKProfileMgr is created for each save, and the reply is delivered to a
            // TimeDurationModifyListener built around this fragment.
            mp.modifyProfile(mdReq, new TimeDurationModifyListener(this));

            // The fragment pops right after sending the request, before any reply, so the screen
            // closes whether or not the save succeeds.
            pop();
        }
    }
}
