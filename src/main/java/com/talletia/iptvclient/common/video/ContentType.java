package com.talletia.iptvclient.common.video;

/**
 * Kind of a played content as the portal's play authentication counts it.
 */
public enum ContentType {
	TYPE_CONTENT_TV(2),
	TYPE_CONTENT_TVOD(4);

	private final int m_iValue;

	private ContentType(int iValue) {
		m_iValue = iValue;
	}

	public int getIntValue() {
		return m_iValue;
	}

	@Override
	public String toString() {
		return String.valueOf(m_iValue);
	}
}
