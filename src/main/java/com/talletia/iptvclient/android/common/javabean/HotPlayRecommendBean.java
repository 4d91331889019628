/*
 * Holds a recommendation result: a list of program entries, a recommendation count kept as a
 * string, and an error code and message. It is Serializable, with private hooks that do the
 * default field copy and log each read and write.
 */
package com.talletia.iptvclient.android.common.javabean;

import com.video.androidsdk.log.LogEx;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

public class HotPlayRecommendBean implements Serializable {

	/**
	 * Elements are typed Object, so default serialization throws NotSerializableException if the
	 * list or any element in it is not Serializable when written.
	 */
	private List<Object> programInfo;
	private String rec_num;
	private String error;
    private String errorMsg;
	public void setProgramInfo(List<Object> programInfo) {
		this.programInfo = programInfo;
	}
	public void setRec_num(String rec_num) {
		this.rec_num = rec_num;
	}
	public void setError(String error) {
		this.error = error;
	}
	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}
	public List<Object> getProgramInfo() {
		return programInfo;
	}

	public String getRec_num() {
		return rec_num;
	}

	public String getError() {
		return error;
	}

	public String getErrorMsg() {
		return errorMsg;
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
