/*
 * Lets the user pick one family role from a list, then applies the choice according to a mode
 * number taken from the arguments. The arguments carry parallel comma-separated role names and
 * ids. onActivityCreated splits them, drops ids equal to "0", fills the adapter and marks the row
 * whose id matches the current role. Row clicks go to FamilyIdItemClickListener, which is built
 * with this fragment. On back, saveChanges compares the current role with the initial one; if they
 * differ, it posts the role on EventBus in mode 1, or sends a profile modification in modes 2 and
 * 3.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.service.profile.ModifyProfileReq;
import com.video.androidsdk.service.profile.SDKProfileMgr;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.javabean.AdInfo;
import com.talletia.iptvclient.android.common.util.StatusBarUtil;
import com.talletia.iptvclient.android.mobile.HostActivity;
import com.talletia.iptvclient.android.mobile.MainActivity;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：添加或者修改家庭身份
 * 
 */
public class ProfileManagerFamilyIdFragment extends SupportFragment
{
    private ListView familyList;
    private ImageView backButton;
    FamilyIdAdapter adapter;
    /**
     * Mode number: 1 posts the chosen role, while 2 and 3 send it to the profile service with
     * different listeners; any other value makes back do nothing.
     */
    private int fmid;
    private String familyNamesRaw;
    private String familyIdsRaw;
    /**
     * Parallel lists: familyNames.get(i) labels the role whose id is familyIds.get(i).
     */
    List<String> familyNames;
    List<String> familyIds;
    private String initialRoleId;
    private ImageView selectedIcon;
    /**
     * The role id now in effect; it starts as the initial one, and it is the value saveChanges
     * compares and sends.
     */
    String currentRoleId;
    Handler handler = new FamilyIdHandler(this);
    private TextView titleView;
    private String profileCode;
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        fmid = bundle.getInt("fmid", 0);
        profileCode = bundle.getString("fmidcc", "");
        initialRoleId = bundle.getString("profileroleid", "");
        familyNamesRaw = bundle.getString("fmidnamearray", "");
        familyIdsRaw = bundle.getString("fmididarray", "");
        familyNames = new ArrayList<>();
        familyIds = new ArrayList<>();
        currentRoleId = initialRoleId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.profile_familyid, container, false);
        initView(view);
        return view;
    }

    private void initView(View view)
    {
        familyList = view.findViewById(R.id.profile_familyid_list);
        TextView top = (TextView) view.findViewById(android.support.design.R.id.top);
        int statusHeight = StatusBarUtil.getStatusBarHeight();
        top.setHeight(statusHeight > 0 ? statusHeight : 60);
        titleView = (TextView) view.findViewById(R.id.txt_profile_title);
        titleView.setText(R.string.profile_pd_fmid);
        backButton = (ImageView) view.findViewById(R.id.img_profile_back);
        ViewUtils.adaptView(titleView);
        ViewUtils.adaptView(backButton);
        ViewUtils.adaptView(familyList);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Names are looked up by the index of each id, so the names string needs at least as many
        // comma-separated entries as the ids string. Example: ids "0,3,5" with names "x,y,z" keep
        // ids [3, 5] and names [y, z].
        String[] ids = familyIdsRaw.split(",");
        String[] names = familyNamesRaw.split(",");
        for (int i = 0; i < ids.length; i++)
        {
            if (!ids[i].equals("0"))
            {
                familyIds.add(ids[i]);
                familyNames.add(names[i]);
            }
        }
        adapter = new FamilyIdAdapter(familyNames);
        familyList.setAdapter(adapter);
        // With no initial role id, the first listed role becomes current and its name is stored in
        // the static roleName.
        if ((initialRoleId == null || initialRoleId.isEmpty()) && !familyIds.isEmpty())
        {
            currentRoleId = familyIds.get(0);
            roleName = familyNames.get(0);
        }
        // If no id matches, selectedPosition stays -1 and no row shows the tick.
        for (int i = 0; i < familyIds.size(); i++)
        {
            if (currentRoleId.equals(familyIds.get(i)))
            {
                adapter.setSelectedPosition(i);
                adapter.notifyDataSetChanged();
            }
        }
        bindListeners();
    }

    private void bindListeners()
    {
        backButton.setOnClickListener(new FamilyIdClickListener(this));
        familyList.setOnItemClickListener(new FamilyIdItemClickListener(this));
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
    }

    class FamilyIdAdapter extends BaseAdapter
    {

        private List<String> items;
        /**
         * -1 means that no row is marked.
         */
        int selectedPosition = -1;

        public FamilyIdAdapter(List<String> items)
        {
            super();
            this.items = items;
        }

        public void setSelectedPosition(int position)
        {
            // Repeated calls with the same position skip the refresh.
            if (position != selectedPosition)
            {
                selectedPosition = position;
                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount()
        {
            return items != null ? items.size() : 0;
        }

        @Override
        public Object getItem(int position)
        {
            // getItem and getItemId return fixed values; rows are read only through items in
            // getView.
            return null;
        }

        @Override
        public long getItemId(int position)
        {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            // A fresh row is inflated on every call, ignoring convertView, and the fragment's
            // selectedIcon field ends up pointing at the icon of the most recently built row.
            View view = View.inflate(activity, R.layout.profile_familyid_view, null);
            TextView mother = (TextView) view.findViewById(R.id.profile_mother);
            RelativeLayout motherlayout = (RelativeLayout) view.findViewById(R.id.profile_family_mother);
            selectedIcon = (ImageView) view.findViewById(R.id.profile_family_mother_click);
            ViewUtils.adaptView(mother);
            ViewUtils.adaptView(motherlayout);
            ViewUtils.adaptView(selectedIcon);
            mother.setText(items.get(position));
            // Only the row at selectedPosition shows the tick icon; every other row hides it with
            // GONE, which also frees its space.
            if (selectedPosition == position)
            {
                selectedIcon.setVisibility(View.VISIBLE);
            }
            else
            {
                selectedIcon.setVisibility(View.GONE);
            }
            return view;
        }

    }
    
    @Override
	public boolean onBackPressed() 
    {
    	// Back is always consumed, so the page stays open whenever saveChanges does not exit, for
    	// example when fmid is outside 1 to 3.
    	saveChanges();
    	return true;
    }
    
	final void saveChanges()
    {
    	if (fmid == 1)
    	{
    		// An unchanged role just leaves the page, in every mode.
    		if (currentRoleId.equals(initialRoleId))
    		{
    			exitPage();
    		}
    		else
    		{
    			// Mode 1 posts the role id as the event's second constructor argument, with
    			// roleName as the subtitle, then leaves.
    			AdInfo adInfo1 = new AdInfo("newrole", currentRoleId);
    			adInfo1.setSubtitle(roleName);
    			EventBus.getDefault().post(adInfo1);
    			exitPage();
    		}
    	}
    	else if (fmid == 2)
    	{
    		if (currentRoleId.equals(initialRoleId))
    		{
    			exitPage();
    		}
    		else
    		{
    			// Modes 2 and 3 send the same request and differ only in their listener; neither
    			// of them leaves the page here.
    			SDKProfileMgr profileMgr = new SDKProfileMgr();
    			ModifyProfileReq mpReq = new ModifyProfileReq();
    			mpReq.profilecode = profileCode;
    			mpReq.profileroleid = currentRoleId;
    			profileMgr.modifyProfile(mpReq, new FamilyIdModifyListener(this));
    		}
    	}
    	else if (fmid == 3)
    	{
    		if (currentRoleId.equals(initialRoleId))
    		{
    			exitPage();
    		}
    		else
    		{
    			SDKProfileMgr profileMgr = new SDKProfileMgr();
    			ModifyProfileReq mpReq = new ModifyProfileReq();
    			mpReq.profilecode = profileCode;
    			mpReq.profileroleid = currentRoleId;
    			profileMgr.modifyProfile(mpReq, new FamilyIdPhotoModifyListener(this));
    		}
    	}
    }
    
    final void exitPage()
    {
    	// Inside MainActivity the fragment is popped, and inside HostActivity the activity
    	// finishes; in any other activity nothing happens.
    	if (getActivity() instanceof MainActivity)
    	{
    		pop();
    	}
    	else if (getActivity() instanceof HostActivity)
    	{
        	getActivity().finish();
    	}
    }
    
    /**
     * Static, so the value is shared by all instances and survives after this fragment is gone.
     */
    static String roleName;
}
