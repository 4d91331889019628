/*
 * Holds a message's mode and content text, both null until set, with plain accessors.
 */
package com.video.androidsdk.mes.bean;

public class MsgBody {
	String  MsgMode;
	String Content;
	public String getMsgMode() {
		return MsgMode;
	}
	public void setMsgMode(String msgMode) {
		MsgMode = msgMode;
	}
	public String getContent() {
		return Content;
	}
	public void setContent(String content) {
		Content = content;
	}
	
	
}
