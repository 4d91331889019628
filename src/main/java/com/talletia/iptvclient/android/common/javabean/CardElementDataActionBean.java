/*
 * Models the action attached to a card element data item: an action type, an action url and an
 * optional list of name and value parameters. getBeanFromJson builds it from the elementaction
 * object and uses CardElementParamBean.fromJson for each parameter. It is Serializable because
 * CardElementDataBean writes it into a Parcel as a Serializable value.
 */
package com.talletia.iptvclient.android.common.javabean;

import com.video.androidsdk.log.LogEx;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CardElementDataActionBean implements Serializable{
	public void setActiontype(String actiontype) {
		this.actiontype = actiontype;
	}

	public void setActionurl(String actionurl) {
		this.actionurl = actionurl;
	}
	public String getActiontype() {
		return actiontype;
	}

	public String getActionurl() {
		return actionurl;
	}
	/**
	 * Returns null for a null object or on any exception while parsing. params stays null when the
	 * array is missing or empty; entries that are not JSON objects are skipped, so an array of one
	 * object and one string gives a list of one.
	 */
	public static CardElementDataActionBean getBeanFromJson(JSONObject jsonObj){
		CardElementDataActionBean bean=null;
		if (jsonObj != null) {
			bean=new CardElementDataActionBean();
			try{
				bean.setActiontype(jsonObj.optString("actiontype"));
				bean.setActionurl(jsonObj.optString("actionurl"));
				JSONArray jsonArray=jsonObj.optJSONArray("params");
				if(jsonArray!=null&&jsonArray.length()>0){
					ArrayList<CardElementParamBean> tempList=new ArrayList<CardElementParamBean>();
					for(int i=0;i<jsonArray.length();i++){
						if(jsonArray.optJSONObject(i)!=null){
							tempList.add(CardElementParamBean.fromJson(jsonArray.optJSONObject(i)));
						}
					}
					bean.setParams(tempList);
				}
			}catch(Exception e){
				bean=null;
			}
		}
		return bean;
	}
	public ArrayList<CardElementParamBean> getParams() {
		return params;
	}

	public void setParams(ArrayList<CardElementParamBean> params) {
		this.params = params;
	}

	private String actiontype;
	private String actionurl;

	private ArrayList<CardElementParamBean> params;

	
	private void readObject(ObjectInputStream aInputStream) throws IOException, ClassNotFoundException {
		//always perform the default de-serialization first
		aInputStream.defaultReadObject();
		LogEx.d(getClass().getName(), "readObject");
	}
	 
	private void writeObject(ObjectOutputStream aOutputStream) throws IOException {
		//perform the default serialization for all non-transient, non-static fields
		aOutputStream.defaultWriteObject();
		LogEx.d(getClass().getName(), "writeObject");
	}
}
