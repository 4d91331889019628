/*
 * Holds the fields of one video entry, filled through setters, and turns some raw server codes
 * into typed values. The service-type code is mapped to a MediaServiceType when it is set, and the
 * type code is mapped to a VideoType each time it is read. The definition is returned only if it
 * is one of a fixed set of codes.
 */
package com.talletia.iptvclient.common.video;

public class VideoInfo {
	
	/**
	 * Null after setServiceType is given any code other than "1", "2", "4" or "8".
	 */
	private MediaServiceType serviceType; //点播方式
	private String		definition; //清晰度
	private String		programCode; //节目的标识
	private String		columnCode; //所属栏目标识
	private String		programType; //节目类型
	private String		contentName; //内容名称
	private String		playUrl; //播放地址
	private String		ratingNum; //评分人数
	private String		ratingSum; //评分
	private String		programName; // 节目名称
	private String		videoTypeCode; // 节目类型代码
	private String 		expiredTime; //过期时间
	private String		authReturnCode;//播放鉴权返回结果
	
	
	//用户的收看到期时间
	public void setExpiredTime(String expiredTime) {
		this.expiredTime = expiredTime;
	}
	
	//播放鉴权返回结果
	public void setAuthReturnCode(String authReturnCode) {
		this.authReturnCode = authReturnCode;
	}

	public MediaServiceType getServiceType() {
		return serviceType;
	}

	/**
	 * The code is mapped once, when it is set; for example, "2" gives TYPE_MEDIASERVICE_HLS and
	 * "3" gives null. The argument must not be null, because equals is called on it.
	 */
	public void setServiceType(String serviceType) {
		if(serviceType.equals("1"))
			this.serviceType = MediaServiceType.TYPE_MEDIASERVICE_RTSP;
		else if(serviceType.equals("2"))
			this.serviceType = MediaServiceType.TYPE_MEDIASERVICE_HLS;
		else if(serviceType.equals("4"))
			this.serviceType = MediaServiceType.TYPE_MEDIASERVICE_SILVERLIGHT;
		else if(serviceType.equals("8"))
			this.serviceType = MediaServiceType.TYPE_MEDIASERVICE_ADOBE;
		else
			this.serviceType = null;
	}

	/**
	 * Worked out on each call from videoTypeCode: "28" gives TYPE_VIDEO_POSTIVE, "20" gives
	 * TYPE_VIDEO_TRAILER, and anything else gives null. setVideoTypeCode must have stored a
	 * non-null value first, or equals throws NullPointerException.
	 */
	public VideoType getVideoType() {
		
		if(videoTypeCode.equals("28"))
		{
			return VideoType.TYPE_VIDEO_POSTIVE;	
		}
		else if(videoTypeCode.equals("20"))
		{
			return VideoType.TYPE_VIDEO_TRAILER;
		}
		else
		{
			return null;
		}
	}
	
	public void setVideoTypeCode(String videoTypeCode) {
		this.videoTypeCode = videoTypeCode;
	}

	// 只返回已知的清晰度代码，其他值返回null
	public String getDefinition() {
	
		// The accepted codes are "1", "2", "4", "0" and "999", so "3" returns null. The definition
		// must be set before this is read, because equals is called on the stored string.
		if(definition.equals("1"))
		{
			return "1";
		}
		else if(definition.equals("2"))
		{
			return "2";
		}
		else if(definition.equals("4"))
		{
			return "4";
		}	
		else if(definition.equals("0"))
		{
			return "0";
		}
		else if(definition.equals("999"))
		{
			return "999";
		}
		else
		{
			return null;
		}
		
	}

	public void setDefinition(String definition) {
		
		this.definition = definition;
	}

	public void setProgramCode(String programCode) {
		this.programCode = programCode;
	}

	public void setColumnCode(String columnCode) {
		this.columnCode = columnCode;
	}

	public void setProgramType(String programType) {
		this.programType = programType;
	}

	public void setContentName(String contentName) {
		this.contentName = contentName;
	}

	public void setPlayUrl(String playUrl) {
		this.playUrl = playUrl;
	}

	public void setRatingNum(String ratingNum) {
		this.ratingNum = ratingNum;
	}

	public void setRatingSum(String ratingSum) {
		this.ratingSum = ratingSum;
	}

	public void setProgramName(String programName) {
		this.programName = programName;
	}
}
