/*
 * Holds blackout items, a date, a time and a channel list. The item list belongs to the bean and
 * is refilled by copying, while the channel list is stored as passed.
 */
package com.talletia.iptvclient.android.common.javabean;

import java.util.ArrayList;

import com.talletia.iptvclient.android.common.javabean.models.BlackoutItemBean;
import com.talletia.iptvclient.android.mobile.blackout.ChannelInfo;

public class BlackoutBean {
	private final String tag="BlackoutBean";
	
	private ArrayList<BlackoutItemBean> items = new ArrayList<BlackoutItemBean>();
	private String date = "";
	private String time = "";
	private ArrayList<ChannelInfo> channelList;
	
	public void setDate(String date){
		this.date = date;
	}
	/**
	 * A null list leaves the current items untouched; otherwise the old items are replaced by a
	 * copy of the given ones, so later changes to the caller's list do not reach this bean.
	 */
	public void setItems(ArrayList<BlackoutItemBean> list){
		if(list == null)
			return;
		items.clear();
		items.addAll(list);
	}
	public ArrayList<BlackoutItemBean> getItems(){
		return items;
	}
	public void setTime(String time){
		this.time = time;
	}
	public String getTime(){
		return time;
	}
	public ArrayList<ChannelInfo> getChannelList() {
		return channelList;
	}
	public void setChannelList(ArrayList<ChannelInfo> channelList) {
		this.channelList = channelList;
	}
}
