/*
 * Names the two video kinds by the numeric codes the server uses: 20 for a trailer and 28 for the
 * main feature. Each code can be read as an int or as a decimal string.
 */
package com.talletia.iptvclient.common.video;

import java.util.ArrayList;
import java.util.List;

public enum VideoType {
	
	/**
	 *  预告片
	 */
	TYPE_VIDEO_TRAILER(20),
	/**
	 * 正片
	 */
	TYPE_VIDEO_POSTIVE(28);
	
	private VideoType(int iValue) {
		m_iValue = iValue;
	}
	
	private final int m_iValue;
	
	public int getIntValue() {
		return m_iValue;
	}	
	
	/**
	 * Gives "20" or "28", the same strings VideoInfo.getVideoType compares videoTypeCode against.
	 */
	public String getStrValue(){
		return String.valueOf(m_iValue);
	}
	
	/**
	 * Returns a new, changeable list in declaration order, with the trailer first.
	 */
	public static List<VideoType> toList()
	{
		VideoType[] arryVideoTyp = VideoType.values();
		List<VideoType> videoTypeList = new ArrayList<VideoType>();
		
		for(VideoType videoType:arryVideoTyp)
		{
			videoTypeList.add(videoType);
		}
		
		return videoTypeList;
	}	
}
