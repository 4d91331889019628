/*
 * Holds one personal tag's id, title, source label and image path, each a string that stays null
 * until its setter is called.
 */
package com.talletia.iptvclient.android.mobile.personaltag.model;

public class PersonalTagItem {

	private String tagId;

	private String title;

	private String source;

	private String imgPath;

	public PersonalTagItem() {
	}

	public String getTagId() {
		return this.tagId;
	}

	public void setTagId(String tagId) {
		this.tagId = tagId;
	}

	public String getTitle() {
		return this.title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSource() {
		return this.source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getImgPath() {
		return this.imgPath;
	}

	public void setImgPath(String imgPath) {
		this.imgPath = imgPath;
	}

}
