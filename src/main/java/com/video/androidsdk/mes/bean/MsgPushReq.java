/*
 * Groups a push type, report URL, destination list and the Msg to send; fields start null.
 */
package com.video.androidsdk.mes.bean;

public class MsgPushReq {

	String PushType;
	String ReportURL;
	String DestList;
	Msg  Msg;
	
	public String getPushType() {
		return PushType;
	}
	public void setPushType(String pushType) {
		PushType = pushType;
	}
	public String getReportURL() {
		return ReportURL;
	}
	public void setReportURL(String reportURL) {
		ReportURL = reportURL;
	}
	public String getDestList() {
		return DestList;
	}
	public void setDestList(String destList) {
		DestList = destList;
	}
	/**
	 * Returns the nested Msg itself, so changes made to it show in this request.
	 */
	public Msg getMsg() {
		return Msg;
	}
	public void setMsg(Msg msg) {
		Msg = msg;
	}
	
}
