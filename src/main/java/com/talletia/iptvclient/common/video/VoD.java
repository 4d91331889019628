/*
 * Holds one VoD entry's portal fields in a map keyed by lower-case names, read back through
 * getters that give "" for absent fields. analysisJson turns a JSON answer into such maps, the
 * constructor copies one in, and the favourite requests post to the EPG home with the login's
 * session cookie, leaving the reply callbacks to update the favourite mark.
 */
package com.talletia.iptvclient.common.video;

import android.text.TextUtils;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.common.util.StringUtil;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.login.SDKLoginMgr;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One video-on-demand content as the portal describes it (a watch-history or detail entry), with
 * the user's marks on it (favourite, lock, breakpoint, rating).
 */
public class VoD {

	/**
	 * Each listener and callback interface below adds nothing to this code-and-message result.
	 */
	public interface ResultListener {
		void onResult(int returnCode, String errorMsg);
	}

	public interface ActionResultListener extends ResultListener {
	}

	public interface StatusResultListener extends ResultListener {
	}

	public interface StarRatingListener extends ResultListener {
	}

	public interface FavoriteListener extends ResultListener {
	}

	public interface BreakpointListener extends ResultListener {
	}

	public interface UnlockCheckListener extends ResultListener {
	}

	public interface FavoriteResultCallback extends ResultListener {
	}

	public interface BreakpointResultCallback extends ResultListener {
	}

	public interface BreakpointResetResultCallback extends ResultListener {
	}

	public interface LockResultCallback extends ResultListener {
	}

	public interface UnlockResultCallback extends ResultListener {
	}

	public interface LockStateResultCallback extends ResultListener {
	}

	public interface RatingResultCallback extends ResultListener {
	}

	public interface ResultWithUrlListener {
		void onResult(int returnCode, String errorMsg, String url);
	}

	public interface PlayUrlListener extends ResultWithUrlListener {
	}

	public interface VodListListener {
		void onResult(int returnCode, String errorMsg, List list);
	}

	/** One playable definition of the content (its play url, definition, codes, expiry). */
	public static class VodInfo {
		private final Map<String, String> values = new HashMap<String, String>();

		/**
		 * Keys and values are stored as text, a null value as ""; a null map gives an empty info.
		 */
		public VodInfo(Map map) {
			if (map != null) {
				for (Object key : map.keySet()) {
					Object value = map.get(key);
					values.put(String.valueOf(key), value == null ? "" : String.valueOf(value));
				}
			}
		}
	}

	/**
	 * Keys are lower-cased on load, so getters and setters must use lower-case names.
	 */
	private Map<String, String> values = new HashMap<String, String>();
	/**
	 * Copied from the map at load; later puts to the map leave it as it was.
	 */
	String RatingId;
	/** Whether the content is among the user's favourites. */
	public boolean favorited;
	ResultListener vodInfoReturnListener;

	public VoD(Map map) {
		vodMapToBean(map);
	}

	/**
	 * Adds one map per entry of the answer's "data" array (or the answer itself when it has
	 * none), each holding the entry's fields as text.
	 */
	public static void analysisJson(String json, List list) {
		// Empty text or a null list adds nothing.
		if (TextUtils.isEmpty(json) || list == null) {
			return;
		}
		try {
			JSONObject answer = new JSONObject(json);
			JSONArray data = answer.optJSONArray("data");
			if (data == null) {
				list.add(toMap(answer));
				return;
			}
			for (int i = 0; i < data.length(); i++) {
				JSONObject item = data.optJSONObject(i);
				// A non-object entry adds null, keeping list positions in step with the array.
				list.add(item == null ? null : toMap(item));
			}
		} catch (Exception e) {
			// Text that is not a JSON object is logged and adds nothing.
			LogEx.w("VoD", "analysisJson error " + e.getMessage());
		}
	}

	private static Map<String, String> toMap(JSONObject item) {
		Map<String, String> map = new HashMap<String, String>();
		Iterator<String> keys = item.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			// Keys are lower-cased here too and every value becomes text, so these maps fit the
			// VoD constructor.
			map.put(key.toLowerCase(), item.optString(key));
		}
		return map;
	}

	void vodMapToBean(Map map) {
		if (map == null) {
			return;
		}
		for (Object key : map.keySet()) {
			Object value = map.get(key);
			// A later map overwrites equal keys and keeps the rest; keys differing only in case
			// collapse into one.
			values.put(String.valueOf(key).toLowerCase(), value == null ? "" : String.valueOf(value));
		}
		RatingId = get("ratingid");
		// Only the text "1" counts as favourite.
		favorited = "1".equals(get("isfavorite"));
	}

	private String get(String key) {
		String value = values.get(key);
		return value == null ? "" : value;
	}

	public String getProgramCode() {
		return get("programcode");
	}

	public String getColumnCode() {
		return get("columncode");
	}

	public String getProgramType() {
		return get("programtype");
	}

	public String getProgramName() {
		return get("programname");
	}

	public String getContentCode() {
		return get("contentcode");
	}

	public String getRatingId() {
		return RatingId;
	}

	public String getViewingTime() {
		return get("viewingtime");
	}

	public String getPosterFile(PosterFileType type) {
		// Takes the piece of the ';'-separated list at the type's index, 3 for the mobile poster.
		return StringUtil.getSplitedString(get("posterfilelist"), ";", type.getIntValue());
	}

	void setBreakpoint(String breakpoint) {
		values.put("breakpoint", breakpoint);
	}

	void setIsFavorite(String isFavorite) {
		values.put("isfavorite", isFavorite);
		// Keeps the public flag in step with the stored text.
		favorited = "1".equals(isFavorite);
	}

	void setIsLocked(String isLocked) {
		values.put("islocked", isLocked);
	}

	public void setRatingNum(String ratingNum) {
		values.put("ratingnum", ratingNum);
	}

	public void setRatingSum(String ratingSum) {
		values.put("ratingsum", ratingSum);
	}

	public String getRatingNum() {
		String num = get("ratingnum");
		// An absent count reads as "0", which getRatingAverage treats as unrated.
		return TextUtils.isEmpty(num) ? "0" : num;
	}

	/** The average score (sum over count, one decimal), "0.0" while nobody rated. */
	public String getRatingAverage() {
		try {
			int num = Integer.parseInt(getRatingNum());
			double sum = Double.parseDouble(get("ratingsum"));
			// With a sum of 17 and 3 ratings this gives 5.7; a missing or non-numeric sum or count
			// lands in the catch as "0.0". Locale.US keeps the decimal point a dot.
			return num <= 0 ? "0.0" : String.format(java.util.Locale.US, "%.1f", sum / num);
		} catch (NumberFormatException e) {
			return "0.0";
		}
	}

	/** Adds the content to the user's favourites; AddFavoriteCallback marks it on success. */
	public void addFavorite(FavoriteListener listener) {
		SDKNetHTTPRequest request = request();
		// The content's programme code is sent as its contentcode, and its programme type as the
		// favourite type.
		request.setParam("contentcode", getProgramCode());
		request.setParam("columncode", getColumnCode());
		request.setParam("favoritetype", getProgramType());
		request.setParam("programname", getProgramName());
		// The page path is appended directly to the EPG home value.
		request.startRequest(SDKLoginMgr.getInstance().getEPGHome() + "sdk_addfavorite.jsp", "POST",
				new AddFavoriteCallback(this, listener));
	}

	/** Removes the content from the user's favourites; DelFavoriteCallback unmarks it on success. */
	public void delFavorite(FavoriteResultCallback callback) {
		SDKNetHTTPRequest request = request();
		request.setParam("contentcode", getProgramCode());
		request.startRequest(SDKLoginMgr.getInstance().getEPGHome() + "sdk_delfavorite.jsp", "POST",
				new DelFavoriteCallback(this, callback));
	}

	private static SDKNetHTTPRequest request() {
		SDKNetHTTPRequest request = new SDKNetHTTPRequest();
		// The cookie is added only when the login holds a session id; otherwise the request goes
		// without one.
		String session = SDKLoginMgr.getInstance().getHTTPSessionID();
		if (!TextUtils.isEmpty(session)) {
			request.setHeader("Cookie", "JSESSIONID=" + session);
		}
		return request;
	}

	/** Asks the portal for the content's star rating; RatingCallback keeps the answer. */
	void searchStarRating() {
		SDKNetHTTPRequest request = request();
		// Like delFavorite, only the programme code is sent.
		request.setParam("contentcode", getProgramCode());
		request.startRequest(SDKLoginMgr.getInstance().getEPGHome() + "sdk_querystarrating.jsp", "POST",
				new RatingCallback(this));
	}
}
