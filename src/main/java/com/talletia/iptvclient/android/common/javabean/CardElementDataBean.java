/*
 * Models one data item of a card element: type, code, name, description, first content url, first
 * focus url, video start and play times, plus its action and extra objects. parseList builds the
 * items from the elementdata array and delegates to the action and extra beans' getBeanFromJson.
 * Items are rebuilt from a Parcel through CardElementDataBeanCreator and the package-private
 * Parcel constructor.
 */
package com.talletia.iptvclient.android.common.javabean;

import android.os.Parcel;
import android.os.Parcelable;

import com.video.androidsdk.log.LogEx;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parcelable, and Serializable as part of a CardBean. action and extra are nested as Serializable
 * values, so both of those classes must stay Serializable.
 */
public class CardElementDataBean implements Parcelable, Serializable {

	/**
	 * All string fields stay null until set; parseList gives the optString ones an empty string
	 * when a key is missing, but sets contentUrl and focusUrl only when an array with at least one
	 * entry is present.
	 */
	private String elementType;
	private String elementCode;
	private String elementName;
	private String elementDesc;
	private String contentUrl;
	private String focusUrl;
	private String videoStartTime;
	private String videoPlayTime;
	
	private CardElementDataActionBean action;
	
	private CardElementDataActionExtraBean extra;
	
	
	public void setElementType(String elementType) {
		this.elementType = elementType;
	}

	public void setElementCode(String elementCode) {
		this.elementCode = elementCode;
	}

	public void setElementName(String elementName) {
		this.elementName = elementName;
	}

	public void setElementDesc(String elementDesc) {
		this.elementDesc = elementDesc;
	}

	public void setContentUrl(String contentUrl) {
		this.contentUrl = contentUrl;
	}

	public void setFocusUrl(String focusUrl) {
		this.focusUrl = focusUrl;
	}

	public void setVideoStartTime(String videoStartTime) {
		this.videoStartTime = videoStartTime;
	}

	public void setVideoPlayTime(String videoPlayTime) {
		this.videoPlayTime = videoPlayTime;
	}

	public void setAction(CardElementDataActionBean action) {
		this.action = action;
	}

	public void setExtra(CardElementDataActionExtraBean extra) {
		this.extra = extra;
	}
	public String getElementCode() {
		return elementCode;
	}

	public String getElementType() {
		return elementType;
	}

	public String getElementName() {
		return elementName;
	}

	public String getElementDesc() {
		return elementDesc;
	}
	public String getContentUrl() {
		return contentUrl;
	}
	/**
	 * Private, so outside this class instances come only from parseList or from a Parcel.
	 */
	private CardElementDataBean() {
	}


	/**
	 * Returns a non-null list, empty for a null object. Any exception, including one raised when
	 * there is no elementdata array, is logged and the items added before it are returned. Entries
	 * that are not JSON objects are skipped.
	 */
	public static ArrayList<CardElementDataBean> parseList(JSONObject jsonObj){
		ArrayList<CardElementDataBean> elementdataslist =new ArrayList<CardElementDataBean>();
		if (jsonObj != null) {
			try{
				JSONArray jsonArray = jsonObj.optJSONArray("elementdata");
				for(int i=0;i<jsonArray.length();i++){
					JSONObject obj = jsonArray.optJSONObject(i);
					if(obj!=null){
						CardElementDataBean template=new CardElementDataBean();
						template.setElementType(obj.optString("elementtype"));
						template.setElementName(obj.optString("elementname"));
						template.setElementCode(obj.optString("elementcode"));
						template.setElementDesc(obj.optString("elementdesc"));
						// Only the first entry of the contenturl array is kept, as a string: for
						// ["a.jpg", "b.jpg"] contentUrl becomes a.jpg. The fucusurl array below is
						// handled the same way for focusUrl.
						if(obj.optJSONArray("contenturl")!=null&&obj.optJSONArray("contenturl").length()>0){
							template.setContentUrl(obj.optJSONArray("contenturl").get(0).toString());
						}
						if(obj.optJSONArray("fucusurl")!=null&&obj.optJSONArray("fucusurl").length()>0){
							template.setFocusUrl(obj.optJSONArray("fucusurl").get(0).toString());
						}
						template.setVideoStartTime(obj.optString("videostarttime"));
						template.setVideoPlayTime(obj.optString("videoplaytime"));
						// Each call returns null when its key is missing or its parse fails, so
						// action and extra may be null.
						template.setAction(CardElementDataActionBean.getBeanFromJson(obj.optJSONObject("elementaction")));
						template.setExtra(CardElementDataActionExtraBean.getBeanFromJson(obj.optJSONObject("extradata")));
						elementdataslist.add(template);
					}
				}
			}catch (Exception e) {
				LogEx.d("CardElementDataBean", "getCardElementDataBeanListFromJson exception="+e.getMessage());
			}
		}
		
		return elementdataslist;
	}
	
	public static final Parcelable.Creator<CardElementDataBean> CREATOR = new CardElementDataBeanCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes the fields in a fixed order that the Parcel constructor reads back in the same order;
	 * adding a field means adding it at the same position in both.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(elementType);
		dest.writeString(elementCode);
		dest.writeString(elementName);
		dest.writeString(elementDesc);
		dest.writeString(contentUrl);
		dest.writeString(focusUrl);
		dest.writeString(videoStartTime);
		dest.writeString(videoPlayTime);
		dest.writeSerializable(action);
		dest.writeSerializable(extra);
	}
	/**
	 * Package-private so CardElementDataBeanCreator, in this package, can build beans from a
	 * Parcel; the two casts match the types writeToParcel wrote.
	 */
	CardElementDataBean(Parcel in){
		elementType=in.readString();
		elementCode=in.readString();
		elementName=in.readString();
		elementDesc=in.readString();
		contentUrl=in.readString();
		focusUrl=in.readString();
		videoStartTime=in.readString();
		videoPlayTime=in.readString();
		action=(CardElementDataActionBean) in.readSerializable();
		extra=(CardElementDataActionExtraBean) in.readSerializable();
	}

	/**
	 * These accessors alias the fields above: getCode, getName, getType and getShortName return
	 * code, name, type and description, and getImageUrl and getImagePath both return contentUrl.
	 */
	public String getCode() {
		return elementCode;
	}

	public String getName() {
		return elementName;
	}

	public String getType() {
		return elementType;
	}

	public String getShortName() {
		return elementDesc;
	}

	public String getImageUrl() {
		return contentUrl;
	}

	public String getImagePath() {
		return contentUrl;
	}
}
