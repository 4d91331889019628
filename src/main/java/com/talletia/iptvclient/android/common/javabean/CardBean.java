/*
 * Models one card from a JSON layout: its title, type, column code and a list of elements.
 * getBeanFromJson reads the card object and hands its element array to CardElementBean.parseList,
 * which in turn builds each element's data items. The bean is Serializable, so every object
 * reachable through its element list must be Serializable too.
 */
package com.talletia.iptvclient.android.common.javabean;

import com.video.androidsdk.log.LogEx;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

public class CardBean implements Serializable{

	private String TAG_LOG = "CardBean";
	private String type;
    private String columncode;
    private String title;
    private ArrayList<CardElementBean> element;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setElement(ArrayList<CardElementBean> element) {
        this.element = element;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<CardElementBean> getElement() {
        return element;
    }
    public void setColumncode(String columncode) {
        this.columncode = columncode;
    }
    public String getColumncode() {
        return columncode;
    }
    /**
     * Never returns null: a null JSON object yields a bean with all fields null. With an object,
     * missing keys become empty strings through optString, and a missing element array gives an
     * empty list; the JSON key code fills columncode. An exception is logged and the bean is
     * returned with whatever was set before it.
     */
    public static CardBean getBeanFromJson(JSONObject jsonObj) {
        CardBean bean = new CardBean();
        if (jsonObj != null) {
            try {
                bean.setTitle(jsonObj.optString("title"));
                bean.setType(jsonObj.optString("type"));
                bean.setColumncode(jsonObj.optString("code"));
                bean.setElement(CardElementBean.parseList(jsonObj.optJSONArray("element")));
            } catch (Exception e) {
            	LogEx.d("CardBean", "getBeanFromJson CardBean exception="+e.getMessage());
            }
        }
        return bean;
    }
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
