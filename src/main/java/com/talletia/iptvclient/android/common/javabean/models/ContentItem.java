/*
 * Holds one content entry's id, title, image, link, type, status and remark as plain mutable
 * strings, with a getter and setter for each.
 */
package com.talletia.iptvclient.android.common.javabean.models;

public class ContentItem {
	/**
	 * All seven fields start null and change only through their setters; no value is checked,
	 * trimmed or converted.
	 */
	private String id;
	private String title;
	private String image;
	private String url;
	private String type;
	private String status;
	private String remark;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

}
