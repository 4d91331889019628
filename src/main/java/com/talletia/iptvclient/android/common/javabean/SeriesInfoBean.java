package com.talletia.iptvclient.android.common.javabean;

/**
 * Plain holder for one series. Every field stays null until its setter runs, and no value is
 * checked or parsed.
 */
public class SeriesInfoBean {
	private String seriesDesc;
	private String seriesImage;
	private String seriesCode;
	private String seriesName;
	private String seriesUrl;
	private String seriesStatus;
	private String seriesType;
	
	public String getSeriesDesc() {
		return seriesDesc;
	}
	public void setSeriesDesc(String seriesDesc) {
		this.seriesDesc = seriesDesc;
	}
	public String getSeriesCode() {
		return seriesCode;
	}
	public void setSeriesCode(String seriesCode) {
		this.seriesCode = seriesCode;
	}
	public String getSeriesName() {
		return seriesName;
	}
	public void setSeriesName(String seriesName) {
		this.seriesName = seriesName;
	}
	public String getSeriesType() {
		return seriesType;
	}
	public void setSeriesType(String seriesType) {
		this.seriesType = seriesType;
	}
	public String getSeriesUrl() {
		return seriesUrl;
	}
	public void setSeriesUrl(String seriesUrl) {
		this.seriesUrl = seriesUrl;
	}
	public String getSeriesImage() {
		return seriesImage;
	}
	public void setSeriesImage(String seriesImage) {
		this.seriesImage = seriesImage;
	}
	public String getSeriesStatus() {
		return seriesStatus;
	}
	public void setSeriesStatus(String seriesStatus) {
		this.seriesStatus = seriesStatus;
	}
	
}
