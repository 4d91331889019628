/*
 * Holds one watch history entry: username, channel code, column code and last watch time in
 * milliseconds. The setters replace null with an empty string, while the three-argument
 * constructor stores its arguments as given and sets lastTime to the current time.
 */
package com.talletia.iptvclient.android.mobile.tv.history;

public class WatchHistoryItem {

	public String username;
	public String channelCode;
	public String columnCode;
	public long lastTime;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username == null ? "" : username;
	}

	public String getChannelCode() {
		return channelCode;
	}

	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode == null ? "" : channelCode;
	}

	public String getColumnCode() {
		return columnCode;
	}

	public void setColumnCode(String columnCode) {
		this.columnCode = columnCode == null ? "" : columnCode;
	}

	public long getLastTime() {
		return lastTime;
	}

	public void setLastTime(long lastTime) {
		this.lastTime = lastTime;
	}

	public WatchHistoryItem() {
	}

	public WatchHistoryItem(String username, String channelCode,
			String columnCode) {
		this.username = username;
		this.channelCode = channelCode;
		this.columnCode = columnCode;
		this.lastTime = System.currentTimeMillis();
	}

	@Override
	public boolean equals(Object obj) {
		// Equality uses the same three fields the DAO uses as its key and ignores lastTime.
		WatchHistoryItem item = (WatchHistoryItem) obj;
		return item.getUsername().equals(this.username)
				&& item.getChannelCode().equals(this.channelCode)
				&& item.getColumnCode().equals(this.columnCode);
	}

	@Override
	public int hashCode(){
		// Hashes the same three fields with a null field counted as 0, so two equal items get the
		// same hash.
		int result = username == null ? 0 : username.hashCode();
		result = 31 * result + (channelCode == null ? 0 : channelCode.hashCode());
		result = 31 * result + (columnCode == null ? 0 : columnCode.hashCode());
		return result;
	}
	
}
