/*
 * Holds only the parameter list from an element's extradata object, parsed the same way as the
 * action parameters, and is Serializable so CardElementDataBean can place it in a Parcel.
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

public class CardElementDataActionExtraBean implements Serializable{
	public void setParam(ArrayList<CardElementParamBean> param) {
		this.param = param;
	}

	public ArrayList<CardElementParamBean> getParam() {
		return param;
	}
	/**
	 * Returns null for a null object, or after logging any exception. A missing or empty params
	 * array leaves param null rather than an empty list, so callers must check before iterating;
	 * entries that are not JSON objects are skipped.
	 */
	public static CardElementDataActionExtraBean getBeanFromJson(JSONObject jsonObj){
		CardElementDataActionExtraBean bean=null;
		if (jsonObj != null) {
			bean=new CardElementDataActionExtraBean();
			try{
				JSONArray jsonArray=jsonObj.optJSONArray("params");
				if(jsonArray!=null&&jsonArray.length()>0){
					ArrayList<CardElementParamBean> tempList=new ArrayList<CardElementParamBean>();
					for(int i=0;i<jsonArray.length();i++){
						if(jsonArray.optJSONObject(i)!=null){
							tempList.add(CardElementParamBean.fromJson(jsonArray.optJSONObject(i)));
						}
					}
					bean.setParam(tempList);
				}
			}catch(Exception e){
				LogEx.e("CardElementDataActionExtraBean","getBeanFromJson CardElementDataActionExtraBean exception="+e.getMessage());
				bean=null;
			}
		}
		return bean;
	}
	/**
	 * Null until a non-empty params array is parsed or setParam is called.
	 */
	private ArrayList<CardElementParamBean> param;
	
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
