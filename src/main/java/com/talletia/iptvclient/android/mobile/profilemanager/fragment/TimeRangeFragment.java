/*
 * Shows a profile's watch time ranges as a list and saves the ones the user selects. The list
 * starts empty. The add image opens a TimeRangeChoiceFragment through a FragmentOpenEvent, and
 * each range picked there comes back as an AdInfo keyed "wtrcc". That event appends a label to
 * timeRangeLabels and a matching TeamRequest to allTimeRanges. On back, saveTimeRange maps the
 * adapter's selected positions to TeamRequests and serialises them with Gson. If the JSON differs
 * from the range string the screen opened with, it sends a modify-profile request; a success reply
 * toasts, pops and posts an AdInfo "trcc".
 */
package com.talletia.iptvclient.android.mobile.profilemanager.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ahmobile.android.tvclient.R;
import com.google.gson.Gson;
import com.video.androidsdk.service.profile.ModifyProfileReq;
import com.video.androidsdk.service.profile.SDKProfileMgr;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.eventbus.navigation.FragmentOpenEvent;
import com.talletia.iptvclient.android.common.javabean.AdInfo;
import com.talletia.iptvclient.android.common.javabean.TeamRequest;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.util.StatusBarUtil;
import com.talletia.iptvclient.android.mobile.profilemanager.timerange.TimeRangeAdapter;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 
 * Profile-->时间段 页面
 * 
 */
public class TimeRangeFragment extends SupportFragment {

    /**
     * originalTimeRange is the "watchtr" argument and serves only for change detection.
     * currentTimeRange holds the JSON built by the last save.
     */
    private String originalTimeRange, profileCode, startHourText, startMinuteText, endTimeText,
            selectedLabel, currentTimeRange;

    private ImageView backImage, addImage;

    private TextView titleText;

    private TimeRangeAdapter timeRangeAdapter;

    private ListView timeRangeList;

    /**
     * allTimeRanges and timeRangeLabels only grow together in onEventMainThread, so index i in one
     * matches index i in the other.
     */
    private List<TeamRequest> allTimeRanges;

    /**
     * Cleared and rebuilt on every save. Its size and its JSON are what the success handler posts.
     */
    private List<TeamRequest> selectedTimeRanges;

    private List<String> timeRangeLabels;

    /**
     * Gson JSON of selectedTimeRanges, for example "[]" when the selection list is empty, or an
     * array of two objects when two rows are selected.
     */
    String selectedJson;

    private final int requestCode = 1001;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so "wtrcc" events are received for the
        // whole life of the fragment, including while the choice screen is on top.
        EventBus.getDefault().register(this);
        // 解析传值
        Bundle bundle = getArguments();
        this.originalTimeRange = bundle.getString("watchtr", "");
        this.profileCode = bundle.getString("profilecode", "");
        startHourText = "";
        startMinuteText = "";
        endTimeText = "";
        selectedLabel = "";

        currentTimeRange = originalTimeRange;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_time_range, null);
        initViews(view);

        bindClickListeners();

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The lists are created here, after onCreateView has run. initAdapter needs timeRangeList,
        // which initViews has already looked up by then.
        allTimeRanges = new ArrayList<TeamRequest>();

        selectedTimeRanges = new ArrayList<TeamRequest>();

        // 初始化adapter
        initAdapter();
    }

    // 初期化控件
    private void initViews(final View contentView) {

        TextView topView = (TextView) contentView.findViewById(android.support.design.R.id.top);

        int statusBarValue = StatusBarUtil.getStatusBarHeight();
        if (statusBarValue > 0) {
            topView.setHeight(statusBarValue);
        } else {
            topView.setHeight(60);
        }

        // 获取返回按键View
        backImage = (ImageView) contentView.findViewById(R.id.img_profile_back);

        titleText = (TextView) contentView.findViewById(R.id.txt_profile_title);

        timeRangeList = (ListView) contentView.findViewById(R.id.lst_time_range);
        titleText.setText(StringResolver.getString(R.string.profile_pd_wtr));

        addImage = (ImageView) contentView.findViewById(R.id.img_profile_add);

        ViewUtils.adaptView(contentView.findViewById(R.id.title_layout));

        ViewUtils.adaptView(titleText);
        ViewUtils.adaptView(backImage);
        ViewUtils.adaptView(addImage);

        addImage.setVisibility(View.VISIBLE);
    }

    // 初始化adapter
    private void initAdapter() {
        timeRangeLabels = new ArrayList<String>();

        // adapter
        timeRangeAdapter = new TimeRangeAdapter(timeRangeLabels, activity);
        timeRangeList.setAdapter(timeRangeAdapter);

    }

    private void bindClickListeners() {
        // 返回 按键监听
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveTimeRange();
            }
        });

        // 添加 按键监听
        addImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the choice screen by posting a FragmentOpenEvent. The picked range comes
                // back as an EventBus AdInfo, not through onActivityResult.
                postFragmentEvent(new TimeRangeChoiceFragment(), requestCode);
            }
        });
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 is sent only by the modify listener on result "0". Here the screen pops
            // first, then the result event is posted.
            if (msg.what == 1) {
                Toast.makeText(TimeRangeFragment.this.activity, R.string.profile_pcb_modifysuccess,
                        Toast.LENGTH_SHORT).show();
                pop();

                // Value is the count of selected ranges as a string, for example "2", and the
                // subtitle carries the JSON of those ranges.
                AdInfo ai = new AdInfo("trcc", selectedTimeRanges.size() + "");
                ai.setSubtitle(selectedJson);
                EventBus.getDefault().post(ai);
            }
        }
    };

    /**
     * 保存时间段
     */
    final void saveTimeRange() {
        // A null list makes the screen just close. An empty list still goes through the loop and
        // produces "[]".
        List<String> selectedItems = timeRangeAdapter.getSelectedItems();
        if (selectedItems == null) {
            pop();
        } else {
            selectedTimeRanges.clear();
            for (int i = 0; i < selectedItems.size(); i++) {
                // Each selected item is a list position in string form, for example "1", which
                // picks the second label and the second TeamRequest.
                selectedLabel = timeRangeLabels.get(Integer.parseInt(selectedItems.get(i)));

                int index = Integer.parseInt(selectedItems.get(i));//index = 是对应的数据的  某条label 的 位置。。。
                TeamRequest tr = allTimeRanges.get(index);
                selectedTimeRanges.add(tr);
            }

            selectedJson = new Gson().toJson(selectedTimeRanges);

            currentTimeRange = selectedJson;
            // A change is detected by comparing JSON text with the original argument, so a
            // selection that serialises to the same text sends nothing.
            if (currentTimeRange.equals(originalTimeRange)) {
                pop();
            } else {
                Log.d("1234567", "datastring的值是什么样子的呢===" + selectedJson);
                ModifyProfileReq mdr = new ModifyProfileReq();
                SDKProfileMgr mp = new SDKProfileMgr();
                mdr.profilecode = profileCode;
                mdr.timerange = selectedJson;
                mp.modifyProfile(mdr, new SDKProfileMgr.OnModifyProfileReturnListener() {
                    @Override
                    public void onModifyProfileReturn(String result, String resultdesc) {
                        // Only result "0" counts as success. For any other result the handler is
                        // not called, so the screen stays open with no message.
                        if (result.equals("0")) {
                            handler.sendEmptyMessage(1);
                            currentTimeRange = selectedJson;
                        }
                    }
                });
            }

        }
    }

    private void postFragmentEvent(SupportFragment fragment, int requestCode) {
        FragmentOpenEvent event = new FragmentOpenEvent();
        event.setFragment(fragment);
        EventBus.getDefault().post(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AdInfo ai) {
        // Only "wtrcc" events are handled here, and other AdInfo keys on the bus are ignored. The
        // subscriber runs on the main thread, so the adapter is updated there.
        if (ai.getKey().equals("wtrcc")) {

            String startTime = ai.getValue();
            timeRangeLabels.add(startTime);
            timeRangeAdapter.notifyDataSetChanged();

            TeamRequest tempProfile = new TeamRequest();

            // The picked values are stored in TeamRequest fields: subtitle goes into teamId,
            // imageUrl into teamName and status into profileRoleId.
            tempProfile.setTeamId(ai.getSubtitle());
            tempProfile.setTeamName(ai.getImageUrl());
            tempProfile.setProfileRoleId(ai.getStatus());

            allTimeRanges.add(tempProfile);

            Log.d("1234567", "时间是====" + ai.getSubtitle() + ":" + ai.getImageUrl() + "类型是=" + ai.getStatus());
        }
    }

}
