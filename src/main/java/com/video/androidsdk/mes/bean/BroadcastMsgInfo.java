/*
 * Holds the fields of one broadcast message as plain strings, with a getter and setter per field.
 * Every field starts as an empty string, so a getter returns "" rather than null until set.
 * Setters store whatever they receive, null included, with no parsing or validation.
 */
package com.video.androidsdk.mes.bean;

/**
 * 启动广播消息接收的返回消息处理类。
 */
public class BroadcastMsgInfo {

	//创建时间
	String timestamp ="";
	//消息唯一标识
	String msgid="";
	//消息类型。 0：节目消息1：控制类消息2：状态查询消息
	private String MsgType ="";
	//0：不绑定场景消息
	private String MsgBindType ="";
	//消息的显示类型 0：滚动方式显示 1：直接轮训广播
	private String MsgShowType ="";
	//消息内容，字符串缓存，为广播内容的文字性信息。CDATA格式。
	private String MsgContent ="";
	//消息的显示区域，省略表示默认全屏。分别表示左上角的 x 坐标，y 坐标；右下角的 x 坐标，y 坐标，例如：270,193,1772,747
	private String Position ="";
	//字体大小，取值：500，1100,1200,1300，省略表示默认 50。
	private String FontSize ="";
	//背景颜色。RGB 格式，省略表示默认（255，0，0）。
	private String BackgroundColor ="";
	//字体颜色。RGB 格式，省略表示默认（0，0，0）。
	private String Fontcolor ="";
	//多少个字符滚动一次。省略表示默认 0。
	private String IsRoll ="";
	//滚动一次停留的毫秒数。省略表示默认 2000。
	private String Rollspeed ="";
	// 滚动一次的滚动时间。省略表示默认 300。
	private String RollTime ="";
	//透明度[0~100]，省略表示默认[0]。
	private String Transparency ="";
	// Msgshowtype 为 0 时生效，广播多少次，省略表示默认为 0，无限循环。
	private String RollType ="";
	// page[1~n]。每页的停留时间。
	private String StayTime ="";
	//消息有效期。取格式为ISO8601 “YYYYMMDDTHHMMSS”(例如20020131T235959)
	private String SaveValidEndTime ="";
	// 是否立即删除(0:不立即删除，1：立即删除)。用于取消循环消息。
	private String IsDelete ="";
	//图片 url.图片地址。省略表示无图片。
	private String FileUrl ="";
	// 显示模式。0：直接显示，1：角标显示 FileUrl 生效。
	private String ShowMode ="";
	//角标的返回 imgtype=XXX
	private String Param5 ="";
	//消息文件请求 ID。
	private String CntList ="";
	//消息业务类型取值，0（计划广播）。
	private String MsgServType ="";
	// 是否关闭 OSD，1表示关闭。默认为 0，则不关闭
	private String TurnOffOSD ="";
	//消息内容类型 0：字符串1：节目2：结构化数据
	private String msgCntType ="";
	//一句话描述，省略表示无，字数不超过 32B。
	private String Summary ="";
	//信令控制类型
	private String ServiceType ="";
	//信令控制参数
	private String ServParam ="";
	//操作方式
	private String OperType ="";
	
	
	/**
	 * Returned as the raw code string, so callers compare text rather than numbers.
	 */
	public String getMsgType() {
		return MsgType;
	}
	public void setMsgType(String msgType) {
		this.MsgType = msgType;
	}
	public String getMsgBindType() {
		return MsgBindType;
	}
	public void setMsgBindType(String msgBindType) {
		this.MsgBindType = msgBindType;
	}
	public String getMsgShowType() {
		return MsgShowType;
	}
	public void setMsgShowType(String msgShowType) {
		this.MsgShowType = msgShowType;
	}
	public String getMsgContent() {
		return MsgContent;
	}
	public void setMsgContent(String msgContent) {
		this.MsgContent = msgContent;
	}
	/**
	 * The four coordinates arrive as one comma-separated string; callers must split it themselves,
	 * and "" means no area was set.
	 */
	public String getPosition() {
		return Position;
	}
	public void setPosition(String position) {
		this.Position = position;
	}
	/**
	 * The default size named in the field comment is not applied here; an unset size reads back as
	 * "", so callers supply the fallback.
	 */
	public String getFontSize() {
		return FontSize;
	}
	public void setFontSize(String fontSize) {
		this.FontSize = fontSize;
	}
	public String getBackgroundColor() {
		return BackgroundColor;
	}
	public void setBackgroundColor(String backgroundColor) {
		this.BackgroundColor = backgroundColor;
	}
	public String getFontcolor() {
		return Fontcolor;
	}
	public void setFontcolor(String fontcolor) {
		this.Fontcolor = fontcolor;
	}
	public String getIsRoll() {
		return IsRoll;
	}
	public void setIsRoll(String isRoll) {
		this.IsRoll = isRoll;
	}
	/**
	 * Like the other numeric settings, the dwell time is a string such as "2000" that callers must
	 * parse to milliseconds.
	 */
	public String getRollspeed() {
		return Rollspeed;
	}
	public void setRollspeed(String rollspeed) {
		this.Rollspeed = rollspeed;
	}
	public String getRollTime() {
		return RollTime;
	}
	public void setRollTime(String rollTime) {
		this.RollTime = rollTime;
	}
	
	/**
	 * No range check is made here, so a value outside 0 to 100 is stored unchanged.
	 */
	public String getTransparency() {
		return Transparency;
	}
	public void setTransparency(String transparency) {
		Transparency = transparency;
	}
	/**
	 * Read independently of the show type; nothing in this class ties the two fields together.
	 */
	public String getRollType() {
		return RollType;
	}
	public void setRollType(String rollType) {
		RollType = rollType;
	}
	public String getStayTime() {
		return StayTime;
	}
	public void setStayTime(String stayTime) {
		StayTime = stayTime;
	}
	/**
	 * Kept as text in the compact ISO 8601 form; no date parsing or expiry check happens in this
	 * class.
	 */
	public String getSaveValidEndTime() {
		return SaveValidEndTime;
	}
	public void setSaveValidEndTime(String saveValidEndTime) {
		SaveValidEndTime = saveValidEndTime;
	}
	/**
	 * Returned as text, so a caller testing for deletion must compare against "1" itself.
	 */
	public String getIsDelete() {
		return IsDelete;
	}
	public void setIsDelete(String isDelete) {
		IsDelete = isDelete;
	}
	/**
	 * An empty string here, the initial value, means no image URL has been set.
	 */
	public String getFileUrl() {
		return FileUrl;
	}
	public void setFileUrl(String fileUrl) {
		FileUrl = fileUrl;
	}
	public String getShowMode() {
		return ShowMode;
	}
	public void setShowMode(String showMode) {
		ShowMode = showMode;
	}
	public String getParam5() {
		return Param5;
	}
	public void setParam5(String param5) {
		Param5 = param5;
	}
	public String getCntList() {
		return CntList;
	}
	public void setCntList(String cntList) {
		CntList = cntList;
	}
	public String getMsgServType() {
		return MsgServType;
	}
	public void setMsgServType(String msgServType) {
		MsgServType = msgServType;
	}
	public String getTurnOffOSD() {
		return TurnOffOSD;
	}
	public void setTurnOffOSD(String turnOffOSD) {
		TurnOffOSD = turnOffOSD;
	}
	public String getMsgCntType() {
		return msgCntType;
	}
	public void setMsgCntType(String msgCntType) {
		this.msgCntType = msgCntType;
	}
	public String getSummary() {
		return Summary;
	}
	public void setSummary(String summary) {
		Summary = summary;
	}
	/**
	 * Package-private like msgid, so code in the bean package can also read and write it directly,
	 * bypassing these accessors.
	 */
	public String getTimestamp() {
		return timestamp;
	}
	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}
	public String getMsgid() {
		return msgid;
	}
	public void setMsgid(String msgid) {
		this.msgid = msgid;
	}
	/**
	 * Paired with ServParam below; each is stored separately, so setting one leaves the other at
	 * its previous value.
	 */
	public String getServiceType() {
		return ServiceType;
	}
	public void setServiceType(String serviceType) {
		ServiceType = serviceType;
	}
	public String getServParam() {
		return ServParam;
	}
	public void setServParam(String servParam) {
		ServParam = servParam;
	}
	public String getOperType() {
		return OperType;
	}
	/**
	 * Last of the accessors; like the rest, it overwrites the field with the argument as given.
	 */
	public void setOperType(String operType) {
		OperType = operType;
	}
	
	
}
