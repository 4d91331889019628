/*
 * Lets the user tick channels for a profile and saves the ticked set as a JSON array. onCreate
 * reads the profile code and the previous selection JSON from the arguments. onActivityCreated
 * parses that JSON to learn which channel codes start ticked and how the one block-title checkbox
 * starts, then filters the cached channels down to the column named by the TV_Column_All config
 * value and hands them to the adapter. The fragment and the adapter share one map from row
 * position in columnChannels to checked state. Pressing back rebuilds the JSON from that map, then
 * either just leaves, posts the JSON on EventBus, or sends it to the user-data service.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.login.SDKLoginMgr;
import com.video.androidsdk.service.userdata.SDKUserDataMgr;
import com.video.androidsdk.service.userdata.SetUserDataReq;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.cache.ChannelCache;
import com.talletia.iptvclient.android.common.javabean.AdInfo;
import com.talletia.iptvclient.android.common.javabean.LabelBean;
import com.talletia.iptvclient.android.common.javabean.models.Channel;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.util.StatusBarUtil;
import com.talletia.iptvclient.common.uiframe.UiFrameConfig;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProfileChannelBlack extends SupportFragment
{
    private ListView channelList;
    private ImageView backButton;
    private TextView titleView;
    /**
     * Starts as the argument JSON and is replaced by the rebuilt JSON on each save.
     */
    String currentChannelsJson;
    ArrayList<LabelBean> selectedChannels;
    CheckBox blockCheckBox;
    /**
     * Selection JSON exactly as received; saveChanges compares the rebuilt text against it to tell
     * whether anything changed.
     */
    private String channelsJson;
    private String profileCode;
    private ArrayList<String> blockTitles;
    private String blockTitleValue;
    private String defaultBlockTitle;
    private boolean blockTitleChecked;
    private ArrayList<Channel> allChannels;
    private ArrayList<Channel> columnChannels;
    /**
     * Channel codes, mix numbers and block-title flags parsed from the argument JSON are kept in
     * parallel at the same index; of these, only channelCodes is read later, to preselect rows.
     */
    private ArrayList<String> channelCodes;
    private ArrayList<String> mixNos;
    private String columnCode;
    ChannelBlackAdapter adapter;
    /**
     * Maps a row position in columnChannels to its checked state; the same map instance is handed
     * to the adapter, so row clicks and saveChanges see the same data.
     */
    private HashMap<Integer, Boolean> checkedMap;
    private ArrayList<Integer> selectedPositions;
    String resultJson;
    private static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    Handler handler = new ProfileBlackHandler(this);
    
    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.profile_blackchannel, container, false);
        initView(view);
        return view;
    }

    private void initView(View view)
    {
        TextView top = view.findViewById(android.support.design.R.id.top);
        int statusHeight = StatusBarUtil.getStatusBarHeight();
        // Spacer sized to the status bar; it falls back to 60 pixels when the reported height is
        // zero or negative.
        top.setHeight(statusHeight > 0 ? statusHeight : 60);
        titleView = view.findViewById(R.id.txt_profile_title);
        titleView.setText(R.string.common_lock_channels);
        backButton = view.findViewById(R.id.img_profile_back);
        channelList = view.findViewById(R.id.profile_blackchannel);
        blockCheckBox = view.findViewById(R.id.profile_bbc_cb);
        TextView blockTitle = view.findViewById(R.id.profile_bbc_txt_bottom);
        blockTitle.setText(StringResolver.getString(R.string.profile_pcb_blocktitle));
        ViewUtils.adaptView(titleView);
        ViewUtils.adaptView(backButton);
        ViewUtils.adaptView(channelList);
        ViewUtils.adaptView(blockCheckBox);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Bundle getparam = getArguments();
        channelCodes = new ArrayList<>();
        mixNos = new ArrayList<>();
        blockTitles = new ArrayList<>();
        defaultBlockTitle = "";
        // Missing or null argument values fall back to empty strings, so later parsing and
        // comparison never see null; getArguments itself must not return null here.
        profileCode = getparam.getString("profilecode", "");
        channelsJson = getparam.getString("channels", "");
        currentChannelsJson = channelsJson;
        selectedPositions = new ArrayList<>();
        selectedChannels = new ArrayList<>();
        checkedMap = new HashMap<>();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Runs here rather than in onCreate because it sets blockCheckBox, which only exists after
        // onCreateView.
        parseChannels();
        columnChannels = new ArrayList<>();
        allChannels = new ArrayList<>();
        columnCode = "";
        // A null cache result means there is no channel data: a toast is shown, no adapter is set,
        // and saveChanges then just finishes the activity.
        allChannels = ChannelCache.getInstance().getChannels();
        columnCode = UiFrameConfig.getValue("TV_Column_All");
        if (allChannels == null)
        {
            Toast.makeText(activity, R.string.profile_pcb_serveror, Toast.LENGTH_SHORT).show();
        } 
        else
        {
            LogEx.d("ProfileChannelBlack", "size is :" + allChannels.size());
            for (int i = 0; i < allChannels.size(); i++)
            {
                // Only channels whose column code equals the configured code are listed, so
                // adapter positions index into columnChannels, not allChannels.
                if (allChannels.get(i).getColumncode().equals(columnCode))
                {
                    columnChannels.add(allChannels.get(i));
                }
            }
            adapter = new ChannelBlackAdapter(activity, columnChannels, checkedMap);
            channelList.setAdapter(adapter);
        }
        // Listeners are bound even when the channel list is missing, so back still reaches
        // saveChanges.
        bindListeners();
    }

    private void parseChannels()
    {
        try
        {
            // Text that is not a JSON array, or an entry lacking any of the three keys, throws
            // JSONException; it is caught and printed, and the entries read before the failure are
            // kept.
            JSONArray channelsArray = new JSONArray(channelsJson);
            // An empty array leaves the lists empty and the checkbox untouched.
            if (channelsArray.length() != 0)
            {
                for (int i = 0; i < channelsArray.length(); i++)
                {
                    JSONObject jsonObject = (JSONObject) channelsArray.get(i);
                    String channelcode = (String) jsonObject.get("channelcode");
                    String mixno = (String) jsonObject.get("mixno");
                    String blocktitle = (String) jsonObject.get("isblocktitle");
                    channelCodes.add(channelcode);
                    mixNos.add(mixno);
                    blockTitles.add(blocktitle);
                }
                if (blockTitles == null)
                {
                    defaultBlockTitle = "0";
                } else
                {
                    // The block-title state comes from the first entry only; the flags of later
                    // entries are stored but not used.
                    blockTitleValue = blockTitles.get(0);
                }
                // The value "1" checks the box and "0" unchecks it; any other string leaves
                // blockTitleChecked as it was, which is false unless it was set earlier.
                if (blockTitleValue == null)
                {
                    blockTitleChecked = false;
                } else if (blockTitleValue.equals("1"))
                {
                    blockTitleChecked = true;
                } else if (blockTitleValue.equals("0"))
                {
                    blockTitleChecked = false;
                }
                blockCheckBox.setChecked(blockTitleChecked);
            }
        } 
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    private void bindListeners()
    {
        backButton.setOnClickListener(new ProfileBlackCancelListener(this));
        blockCheckBox.setOnClickListener(new ProfileBlackSelectAllListener(this));
    }
    
    @Override
	public boolean onBackPressed() 
    {
    	// Back is consumed so that saveChanges alone decides how the page closes.
    	saveChanges();
    	return true;
    }
    
	final void saveChanges()
    {
    	if (allChannels == null)
           {
               getActivity().finish();
           }
           else 
           {
                   // Both lists are rebuilt from scratch on every save, so repeated back presses
                   // do not duplicate entries.
                   selectedPositions.clear();
                   selectedChannels.clear();
                   SDKLoginMgr.getInstance().getUserInfo("UserID");
                   Iterator it = checkedMap.keySet().iterator();
                   while (it.hasNext())
                   {
                       Integer p = (Integer) it.next();
                       if (checkedMap.get(p)) 
                       {
                           selectedPositions.add(p);
                       }
                   }
                   // Map keys come out in hash order, and sorting puts the saved entries back in
                   // list order. Example: the map {5:true, 0:true, 2:false} gives positions [0,
                   // 5].
                   Collections.sort(selectedPositions);
                   for (int p = 0; p < selectedPositions.size(); p++)
                   {
                       String mixno = columnChannels.get(selectedPositions.get(p)).getMixno();
                       String channelcode = columnChannels.get(selectedPositions.get(p)).getChannelcode();
                       LabelBean bean = new LabelBean();
                       // Every saved entry gets the same flag, taken from the one checkbox: "1" if
                       // it is ticked, else "0".
                       String blockTitle = blockCheckBox.isChecked() == true ? "1" : "0";
                       bean.setMixno(mixno);
                       bean.setChannelcode(channelcode);
                       bean.setIsblocktitle(blockTitle);
                       selectedChannels.add(bean);
                   }
                   SDKUserDataMgr sdkUserData = new SDKUserDataMgr();
                   SetUserDataReq setUserDataReq = new SetUserDataReq();
                   setUserDataReq.datatype = "7";
                   JSONArray channelArray = new JSONArray();
                   for (int k = 0; k < selectedChannels.size(); k++)
                   {
                       JSONObject o = new JSONObject();
                       String channelcode = selectedChannels.get(k).getChannelcode();
                       String mixno = selectedChannels.get(k).getMixno();
                       String iseblocktitle = selectedChannels.get(k).getIsblocktitle();
                       try
                       {
                           // putOpt skips a key whose value is null, so a channel with a null code
                           // or mix number is written without that key.
                           o.putOpt("channelcode", channelcode);
                           o.putOpt("isblocktitle", iseblocktitle);
                           o.putOpt("mixno", mixno);
                           channelArray.put(o);
                       } 
                       catch (JSONException e)
                       {
                           e.printStackTrace();
                       }
                   }
                   // With nothing ticked, the result is an empty JSON array.
                   resultJson = channelArray.toString();
                   currentChannelsJson = resultJson;
                   // This is a text comparison: the list counts as unchanged only if the rebuilt
                   // JSON matches the argument string character for character, including entry
                   // order, and then the page just closes.
                   if (currentChannelsJson.equals(channelsJson))
                   {
                       getActivity().finish();
                   } 
                   else if ("-1".equals(profileCode))
                   {
                       // profile not created yet: hand the list back to the new role page
                       AdInfo adInfo1 = new AdInfo("from_channelblack_to_newrole", selectedChannels.size() + "");
                       // The event carries the entry count as its second constructor argument and
                       // the JSON itself through setImageUrl.
                       adInfo1.setImageUrl(resultJson);
                       EventBus.getDefault().post(adInfo1);
                       getActivity().finish();
                   } 
                   else 
                   {
                       // Unlike the other branches, this one does not finish the activity here;
                       // the service response goes to ProfileBlackSetDataListener.
                       setUserDataReq.profilecode = profileCode;
                       setUserDataReq.datavalue = resultJson;
                       sdkUserData.setUserData(setUserDataReq, new ProfileBlackSetDataListener(this));
                   }
               }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Pending handler messages are dropped, so none of them run after the fragment is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Lists columnChannels with one checkbox per row, and reads and writes the shared checked map
     * by row position.
     */
    class ChannelBlackAdapter extends BaseAdapter
    {
        final ProfileChannelBlack channelBlack = ProfileChannelBlack.this;


        private List<Channel> channels;
        private Context context;
        HashMap<Integer, Boolean> checkedStates;

        public ChannelBlackAdapter(Context context, List<Channel> channels, HashMap<Integer, Boolean> checkedStates)
        {
            super();
            this.channels = channels;
            this.context = context;
            this.checkedStates = checkedStates;
            initCheckStates();
        }

        private void initCheckStates()
        {
            // Marks each row checked when its channel code appears among the codes parsed from the
            // arguments. Example: codes [a, c] over rows a, b, c give {0:true, 1:false, 2:true}.
            for (int i = 0; i < channels.size(); i++)
            {
                if (channelCodes.contains(channels.get(i).getChannelcode()))
                {
                    getCheckedStates().put(i, true);
                }
                else
                {
                    getCheckedStates().put(i, false);
                }
            }
        }

        @Override
        public int getCount()
        {
            return channels == null ? 0 : channels.size();
        }

        @Override
        public Object getItem(int position)
        {
            return channels.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            // The row position doubles as the item id.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            ChannelViewHolder holder = null;
            // Child views are inflated and cached only for a new row; a recycled row reuses the
            // holder stored in its tag.
            if (convertView == null)
            {
                convertView = View.inflate(activity, R.layout.item_profile_blackchannels, null);
                holder = new ChannelViewHolder();
                holder.checkBox = convertView.findViewById(R.id.profile_channel_cb);
                holder.nameView = convertView.findViewById(R.id.profile_blockchannel_txt);
                holder.posterView = convertView.findViewById(R.id.profile_blockchannel_img);
                holder.itemLayout = convertView.findViewById(R.id.profile_rl);
                holder.bottomDivider = convertView.findViewById(R.id.profile_bbc_bottom);
                ViewUtils.adaptView(holder.checkBox);
                ViewUtils.adaptView(holder.nameView);
                ViewUtils.adaptView(holder.posterView);
                ViewUtils.adaptView(holder.itemLayout);
                ViewUtils.adaptView(holder.bottomDivider);
                convertView.setTag(holder);
            }
            else
            {
                holder = (ChannelViewHolder) convertView.getTag();
            }
            // Label format: "CH", then the mix number, two spaces, then the channel name.
            holder.nameView.setText("CH" + channels.get(position).getMixno() + "  " + channels.get(position).getChannelname());
            try
            {
                String image = channels.get(position).getPosterimage();
                // The poster URL is the EPG home followed by the image path minus its first
                // character; any failure, such as a null path, is printed and the poster is left
                // as it was.
                String fullImagePath = SDKLoginMgr.getInstance().getEPGHome() + image.substring(1);
                com.bumptech.glide.Glide.with(activity).load(fullImagePath).into(holder.posterView);
            } catch (Exception e)
            {
                e.printStackTrace();
            }
            // A new listener is set on every bind because recycled views move between positions.
            holder.itemLayout.setOnClickListener(new ProfileBlackItemClickListener(this, position));
            if (getCheckedStates() != null)
            {
                // A position that is missing from the map shows as unchecked.
                boolean checked = getCheckedStates().get(position) == null ? false : getCheckedStates().get(position);
                holder.checkBox.setChecked(checked);
            }
            return convertView;
        }

        /**
         * Holds the cached child views of one row, stored as the row view's tag.
         */
        public class ChannelViewHolder
        {
            CheckBox checkBox;
            ImageView posterView;
            TextView nameView;
            RelativeLayout itemLayout;
            View bottomDivider;
        }

        public HashMap<Integer, Boolean> getCheckedStates()
        {
            return checkedStates;
        }

        public void setCheckedStates(HashMap<Integer, Boolean> checkedStates)
        {
            adapter.checkedStates = checkedStates;
        }
    }
}
