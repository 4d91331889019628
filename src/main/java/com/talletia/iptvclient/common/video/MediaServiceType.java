package com.talletia.iptvclient.common.video;

/**
 * How a content is streamed (the portal's "mediaservices" value).
 */
public enum MediaServiceType {
	TYPE_MEDIASERVICE_RTSP(1),
	TYPE_MEDIASERVICE_HLS(2),
	TYPE_MEDIASERVICE_SILVERLIGHT(4),
	TYPE_MEDIASERVICE_ADOBE(8);

	private final int m_iValue;

	private MediaServiceType(int iValue) {
		m_iValue = iValue;
	}

	public int getIntValue() {
		return m_iValue;
	}

	/** The type of a value, or null when no type has it. */
	public static MediaServiceType valueOf(int iValue) {
		for (MediaServiceType type : values()) {
			if (type.m_iValue == iValue) {
				return type;
			}
		}
		return null;
	}
}
