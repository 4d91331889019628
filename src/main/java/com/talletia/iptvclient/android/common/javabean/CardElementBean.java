/*
 * Models one element of a card and parses a JSON array of them. For each array entry parseList
 * reads the id, type, transition and interval time, then passes the elementdatas object to
 * CardElementDataBean.parseList. The class is Serializable as part of CardBean, so its data list
 * relies on CardElementDataBean staying Serializable.
 */
package com.talletia.iptvclient.android.common.javabean;

import com.video.androidsdk.log.LogEx;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CardElementBean implements Serializable {

    private String elementId;
    private String elementType;
    private String transition;
    private String cardTitle;

    private ArrayList<CardElementDataBean> elementDatas;

    public void setElementId(String elementId) {
        this.elementId = elementId;
    }

    public void setElementType(String elementType) {
        this.elementType = elementType;
    }

    public void setTransition(String transition) {
        this.transition = transition;
    }

    public void setElementDatas(ArrayList<CardElementDataBean> elementDatas) {
        this.elementDatas = elementDatas;
    }

    public CardElementBean() {
    }

    public String getCardTitle() {
		return cardTitle;
	}

	public ArrayList<CardElementDataBean> getElementDatas() {
        return elementDatas;
    }

    /**
     * Always returns a non-null list, empty when the array is null, and missing string keys become
     * empty strings. Any exception stops the loop and keeps only the elements added before it: for
     * an array of an object, then a number, then an object, optJSONObject gives null for the
     * number, the next call throws, and the list holds one element.
     */
    public static ArrayList<CardElementBean> parseList(JSONArray jsonArray) {
        ArrayList<CardElementBean> list = new ArrayList<CardElementBean>();
        if (jsonArray != null) {
            try {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObj = jsonArray.optJSONObject(i);
                    CardElementBean template = new CardElementBean();
                    template.setElementId(jsonObj.optString("id"));
                    template.setElementType(jsonObj.optString("type"));
                    template.setTransition(jsonObj.optString("transition"));
                    template.intervalTime = jsonObj.optString("intervaltime");
                    template.setElementDatas(CardElementDataBean.parseList(jsonObj.optJSONObject("elementdatas")));
                    list.add(template);
                }
            } catch (Exception e) {
            	LogEx.d("CardElementBean", "getCardElementBeanFromJson exception="+e.getMessage());
            }
        }
        return list;
    }

    private String intervalTime;

    public String getIntervalTime() {
        return intervalTime;
    }

    /**
     * getElements, getDataList and getElementDataList all return the same list as getElementDatas,
     * not a copy.
     */
    public ArrayList<CardElementDataBean> getElements() {
        return elementDatas;
    }

    public ArrayList<CardElementDataBean> getDataList() {
        return elementDatas;
    }

    public ArrayList<CardElementDataBean> getElementDataList() {
        return elementDatas;
    }
}
