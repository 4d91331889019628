/*
 * Holds the descriptive fields of a series and a second group of identifying codes for a program
 * and its content, column, category, product, telecom and extra code. Each field has a plain
 * getter and setter with no parsing, defaults or checks, and the class is not Serializable.
 */
package com.talletia.iptvclient.android.common.javabean;

public class SeriesInfoBean {
	/**
	 * All series fields start null; nothing in this class derives one from another, so seriesCode
	 * and seriesName must each be set on their own.
	 */
	private String seriesDesc;
	private String seriesImage;
	private String seriesCode;
	private String seriesName;
	private String seriesUrl;
	/**
	 * seriesStatus and seriesType are free strings; no values are checked here.
	 */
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
	

	/**
	 * This second group is independent of the series fields: programCode is not linked to
	 * seriesCode, and contentCode and contentId are two separate fields with their own getters, so
	 * setting one leaves the other unchanged.
	 */
	private String programCode;
	private String programName;
	private String programType;
	private String contentCode;
	private String contentId;
	private String contentName;
	private String contentType;
	private String columnCode;
	private String categoryCode;
	private String productCode;
	private String telecomCode;
	/**
	 * extraCode, like every field here, is returned exactly as last set, or null if never set.
	 */
	private String extraCode;

	public String getProgramCode() {
		return programCode;
	}

	public void setProgramCode(String programCode) {
		this.programCode = programCode;
	}

	public String getProgramName() {
		return programName;
	}

	public void setProgramName(String programName) {
		this.programName = programName;
	}

	public String getProgramType() {
		return programType;
	}

	public void setProgramType(String programType) {
		this.programType = programType;
	}

	public String getContentCode() {
		return contentCode;
	}

	public void setContentCode(String contentCode) {
		this.contentCode = contentCode;
	}

	public String getContentId() {
		return contentId;
	}

	public void setContentId(String contentId) {
		this.contentId = contentId;
	}

	public String getContentName() {
		return contentName;
	}

	public void setContentName(String contentName) {
		this.contentName = contentName;
	}

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public String getColumnCode() {
		return columnCode;
	}

	public void setColumnCode(String columnCode) {
		this.columnCode = columnCode;
	}

	public String getCategoryCode() {
		return categoryCode;
	}

	public void setCategoryCode(String categoryCode) {
		this.categoryCode = categoryCode;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public String getTelecomCode() {
		return telecomCode;
	}

	public void setTelecomCode(String telecomCode) {
		this.telecomCode = telecomCode;
	}

	public String getExtraCode() {
		return extraCode;
	}

	public void setExtraCode(String extraCode) {
		this.extraCode = extraCode;
	}
}
