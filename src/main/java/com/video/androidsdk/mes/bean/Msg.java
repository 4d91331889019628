/*
 * Pairs a message head and body; both references stay null until their setters are called.
 */
package com.video.androidsdk.mes.bean;

public class Msg {

	MsgHead  MsgHead;
	MsgBody  MsgBody;
	
	public MsgHead getMsgHead() {
		return MsgHead;
	}
	public void setMsgHead(MsgHead msgHead) {
		MsgHead = msgHead;
	}
	public MsgBody getMsgBody() {
		return MsgBody;
	}
	public void setMsgBody(MsgBody msgBody) {
		MsgBody = msgBody;
	}
	
}
