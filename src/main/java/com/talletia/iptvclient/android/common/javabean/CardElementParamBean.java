/*
 * Holds one name and value pair from a params array, built by fromJson; it is Serializable because
 * the action and extra beans hold lists of it.
 */
package com.talletia.iptvclient.android.common.javabean;

import java.io.Serializable;

import org.json.JSONObject;

public class CardElementParamBean implements Serializable {
	public void setName(String name) {
		this.name = name;
	}

	public void setValue(String value) {
		this.value = value;
	}
	/**
	 * Never returns null; missing keys become empty strings.
	 */
	public static CardElementParamBean fromJson(JSONObject jsonObj){
		CardElementParamBean bean=new CardElementParamBean();
		if(jsonObj!=null){
			try{
				bean.setName(jsonObj.optString("name"));
				bean.setValue(jsonObj.optString("value"));
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		return bean;
	}

	private String name;
	private String value;
}
