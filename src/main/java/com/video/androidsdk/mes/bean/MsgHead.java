/*
 * Holds a message's version and type strings, both null until set, with plain accessors.
 */
package com.video.androidsdk.mes.bean;

public class MsgHead {

	String Version;
	String MsgType;
	public String getVersion() {
		return Version;
	}
	public void setVersion(String version) {
		Version = version;
	}
	public String getMsgType() {
		return MsgType;
	}
	public void setMsgType(String msgType) {
		MsgType = msgType;
	}
	
	
}
