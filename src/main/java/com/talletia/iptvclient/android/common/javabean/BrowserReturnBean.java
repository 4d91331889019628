/*
 * Carries the content type, program code, column code and series number of one item as a
 * Serializable value. Java serialization goes through the private readObject and writeObject
 * hooks, which do the default field copy and then log a debug line.
 */
package com.talletia.iptvclient.android.common.javabean;

import com.video.androidsdk.log.LogEx;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class BrowserReturnBean implements Serializable{
	
	public String getContentType() {
		return contentType;
	}
	public void setContentType(String contentType) {
		this.contentType = contentType;
	}
	public String getProgramCode() {
		return programCode;
	}
	public void setProgramCode(String programCode) {
		this.programCode = programCode;
	}
	public String getColumnCode() {
		return columnCode;
	}
	public void setColumnCode(String columnCode) {
		this.columnCode = columnCode;
	}
	public String getSeriesNumber() {
		return seriesNumber;
	}
	public void setSeriesNumber(String seriesNumber) {
		this.seriesNumber = seriesNumber;
	}
	private String contentType;
	private String programCode;
	private String columnCode;
	private String seriesNumber;
	
	/**
	 * Called by ObjectInputStream; defaultReadObject has to come first so all four fields are
	 * restored before the log call.
	 */
	private void readObject(ObjectInputStream aInputStream) throws IOException, ClassNotFoundException {
		//always perform the default de-serialization first
		aInputStream.defaultReadObject();
		LogEx.d(getClass().getName(), "readObject");
	}
	 
	/**
	 * Called by ObjectOutputStream; writes the four String fields, then logs.
	 */
	private void writeObject(ObjectOutputStream aOutputStream) throws IOException {
		//perform the default serialization for all non-transient, non-static fields
		aOutputStream.defaultWriteObject();
		LogEx.d(getClass().getName(), "writeObject");
	}
}
