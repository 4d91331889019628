/*
 * Lets the user choose which user group a profile belongs to from a single-choice list. The
 * arguments give the current group id and two comma-separated strings of group names and ids.
 * onActivityCreated splits those strings into groupNames and groupIds, which are paired by index,
 * fills the list and marks the row whose id equals the current group. A row tap moves the mark and
 * records that row's name and id. Back or the back image calls saveGroup, which finishes the
 * activity; if the id changed, it first sends a modify-profile request, and a success reply toasts
 * and posts an AdInfo "usergroup".
 */
package com.talletia.iptvclient.android.mobile.profilemanager.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.service.profile.ModifyProfileReq;
import com.video.androidsdk.service.profile.SDKProfileMgr;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.javabean.AdInfo;
import com.talletia.iptvclient.android.common.util.StatusBarUtil;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 
 * Profile-->所属用户组 页面
 * 
 */
public class UserGroupFragment extends SupportFragment {

    /**
     * groupNamesRaw and groupIdsRaw are comma-separated and paired by position. For example,
     * "Kids,Adults" with "11,12" gives name Kids with id 11 at position 0.
     */
    private String originalGroup, profileCode, groupNamesRaw, groupIdsRaw;

    private ImageView backImage;

    private TextView titleText;

    private ListView groupList;

    UserGroupAdapter groupAdapter;

    List<String> groupNames, groupIds;

    /**
     * selectedGroupId starts as the original id, so saving without a tap does nothing.
     * selectedGroupName stays null until a row is tapped.
     */
    String selectedGroupName, selectedGroupId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        groupNames = new ArrayList<String>();
        groupIds = new ArrayList<String>();
        // 解析传值
        Bundle bundle = getArguments();
        this.originalGroup = bundle.getString("usergroup", "");
        this.profileCode = bundle.getString("profilecode", "");
        this.groupNamesRaw = bundle.getString("ugnamearray", "");
        this.groupIdsRaw = bundle.getString("ugidarray", "");

        selectedGroupId = originalGroup;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_group, null);
        initViews(view);
        return view;
    }

    // 初期化控件
    private void initViews(final View contentView) {

        groupList = (ListView) contentView.findViewById(R.id.profile_usergroup_list);

        TextView topView = (TextView) contentView.findViewById(android.support.design.R.id.top);

        int statusBarValue = StatusBarUtil.getStatusBarHeight();
        if (statusBarValue > 0) {
            topView.setHeight(statusBarValue);
        } else {
            topView.setHeight(60);
        }

        titleText = (TextView) contentView.findViewById(R.id.txt_profile_title);
        titleText.setText(R.string.common_user_group);

        // 获取返回按键View
        backImage = (ImageView) contentView.findViewById(R.id.img_profile_back);

        ViewUtils.adaptView(titleText);
        ViewUtils.adaptView(backImage);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // split on "," drops trailing empty strings. An empty raw string gives one empty element,
        // which getCount hides by returning 0.
        String[] groupNameArray = groupNamesRaw.split(",");
        for (int i = 0; i < groupNameArray.length; i++) {
            groupNames.add(groupNameArray[i]);
        }

        String[] groupIdArray = groupIdsRaw.split(",");
        for (int j = 0; j < groupIdArray.length; j++) {
            groupIds.add(groupIdArray[j]);
        }

        // adapter
        groupAdapter = new UserGroupAdapter(groupNames);
        groupList.setAdapter(groupAdapter);

        // Checks every id. If the same id appears twice, the later position wins, because each
        // match overwrites selectedPosition.
        for (int k = 0; k < groupIds.size(); k++) {
            if (originalGroup.equals(groupIds.get(k))) {
                groupAdapter.setSelectedPosition(k);
                groupAdapter.notifyDataSetChanged();
            }
        }

        // Listeners are bound only after the adapter exists, because the item click handler calls
        // groupAdapter.
        bindListeners();
    }

    private void bindListeners() {
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 返回
                saveGroup();
            }
        });

        groupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
                groupAdapter.setSelectedPosition(position);
                selectedGroupName = groupNames.get(position);
                selectedGroupId = groupIds.get(position);
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        saveGroup();
        // Returns true so the back key is consumed; saveGroup finishes the activity itself.
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Drops messages already queued on the handler, so a pending success toast is not shown
        // after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                Toast.makeText(UserGroupFragment.this.activity, R.string.profile_pcb_modifysuccess,
                        Toast.LENGTH_SHORT).show();

                // Key "usergroup" with the new group name as value and the new group id as
                // subtitle.
                AdInfo ai = new AdInfo("usergroup", selectedGroupName);
                ai.setSubtitle(selectedGroupId);
                EventBus.getDefault().post(ai);
            }
        }
    };

    /**
     * 保存profile 用户组信息
     */
    final void saveGroup() {
        // Compares against the original id by value, so tapping away and back to the original row
        // counts as unchanged.
        if (selectedGroupId.equals(originalGroup)) {
            // 无修改，保持原状
            getActivity().finish();
        } else {
            ModifyProfileReq mdr = new ModifyProfileReq();
            mdr.profilecode = profileCode;
            mdr.teamid = selectedGroupId;
            new SDKProfileMgr().modifyProfile(mdr, new SDKProfileMgr.OnModifyProfileReturnListener() {
                @Override
                public void onModifyProfileReturn(String code, String desc) {
                    if (code.equals("0")) {
                        handler.sendEmptyMessage(1);
                    }
                }
            });

            // The activity finishes right after the request is sent, without waiting for the
            // reply.
            getActivity().finish();
        }
    }

    class UserGroupAdapter extends BaseAdapter {

        private List<String> items;

        /**
         * -1 means no row is marked, for example when no id matches originalGroup.
         */
        int selectedPosition = -1;

        public UserGroupAdapter(List<String> items) {
            this.items = items;
        }

        public void setSelectedPosition(int position) {
            // Repeated taps on the already marked row skip the redraw.
            if (position != selectedPosition) {
                selectedPosition = position;
                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            // Returns 0 for an empty raw names string or the literal text "null", so the list
            // shows no rows in those cases.
            if (TextUtils.isEmpty(groupNamesRaw) || groupNamesRaw.equals("null")
                    || groupNamesRaw == null)
                return 0;
            else
                return items.size();

        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new row view on every call instead of reusing convertView. The check
            // image is shown only on the row at selectedPosition.
            @SuppressLint("ViewHolder")
            View view = View.inflate(activity, R.layout.profile_usergroup_view, null);
            TextView motherText = (TextView) view.findViewById(R.id.profile_mother);
            ImageView clickImage = (ImageView) view.findViewById(R.id.profile_usergroup_mother_click);
            RelativeLayout rl = (RelativeLayout) view.findViewById(R.id.profile_usergroup_mother);
            ViewUtils.adaptView(motherText);
            ViewUtils.adaptView(rl);
            motherText.setText(items.get(position));

            if (selectedPosition == position) {
                clickImage.setVisibility(View.VISIBLE);
            } else {
                clickImage.setVisibility(View.GONE);
            }
            return view;
        }
    }

}
