/*
 * A mutable holder for one playback request: id, type, name, bookmark position, stream URL and
 * related settings, set through setters before use.
 */
package com.talletia.iptvclient.android.common.player;

/**
 * This class wraps parameters to CatchUp/Vod/Tvod Asset.
 */
public class PlayParams {

	/**
	 * These fields are public, so they can also be changed directly and not only through the
	 * setters.
	 */
	public String id;
	public String type;
	public String name; // name

	/**
	 * The resume position starts at 0 when no bookmark is set.
	 */
	private long bookmarkPosition = 0;
	private String streamUrl;
	private String extra;
	private String duration;
	// default:20
	private double playbackRate = 20.0;
	private Boolean autoPlay = true;
	/**
	 * -1 means no item has been selected; getSelectedIndex returns the value unchanged.
	 */
	private int selectedIndex = -1;

	private String tvodId;

	private String programCode;

	public void setStreamUrl(String streamUrl) {
		this.streamUrl = streamUrl;
	}

	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	public int getSelectedIndex() {
		return this.selectedIndex;
	}

	public void setTvodId(String Id) {
		this.tvodId = Id;
	}

	public void setProgramCode(String programCode) {
		this.programCode = programCode;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public void setBookmarkPosition(long position) {
		this.bookmarkPosition = position;
	}

	public long getBookmarkPosition() {
		return this.bookmarkPosition;
	}

	public String getId() {
		return this.id;
	}

	public String getType() {
		return this.type;
	}

	public String getName() {
		return this.name;
	}
}
