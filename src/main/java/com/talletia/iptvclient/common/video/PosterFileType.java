package com.talletia.iptvclient.common.video;

/**
 * Which poster of a content's ';'-separated poster file list to show.
 */
public enum PosterFileType {
	TYPE_POSTER_MOBILE_ORDINARY(3);

	private final int m_iValue;

	private PosterFileType(int iValue) {
		m_iValue = iValue;
	}

	/** The index of this poster in the poster file list. */
	public int getIntValue() {
		return m_iValue;
	}
}
