/*
 * Home-page row for recently played content. The listener constructor inflates the header and a
 * RecentHorizontalScrollView, sets the title text and hides the more icon. loadRecent clears the
 * stored items and POSTs a UTF-8 JSON body holding the user code, profile code and datatype 1 to
 * the UPS server's /queryrecentrecord path. The response goes to a RecentDataListener built with
 * this view. Only the listener constructor sets context and builds the views, so loadRecent relies
 * on that constructor.
 */
package com.talletia.iptvclient.android.mobile.home.ui.layout.linearLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.customview.viewgroup.scrollview.RecentHorizontalScrollView;
import com.talletia.iptvclient.android.common.javabean.ProgramInfoBean;
import com.talletia.iptvclient.android.common.prefs.UserProfile;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.util.ServerAddress;
import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.talletia.iptvclient.common.uiframe.UiFrameConfig;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页最近播放内容横向展示控件
 *
 */
public class HomeHorizontalRecentView extends LinearLayout {
	private TextView titleText;
	private ImageView moreIcon;
	private Context context;
	RecentHorizontalScrollView scrollView;
	ArrayList<ProgramInfoBean> recentItems;
	ProgramInfoBean recentItem;
	private UserProfile userProfile;
	RecentListener listener;
	public HomeHorizontalRecentView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HomeHorizontalRecentView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * The XML constructors leave context, views and the item list null.
	 */
	public HomeHorizontalRecentView(Context context, RecentListener listener) {
		super(context);
		this.context = context;
		this.listener = listener;
		initView();
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflating with this as root attaches the layout's children directly to this row.
		View mergedParts = inflater.inflate(R.layout.home_recent_layout,
				this);
		titleText = (TextView) mergedParts.findViewById(R.id.column_title_txt);
		titleText.setText(StringResolver.getString(R.string.home_recent_title));
		moreIcon = (ImageView) mergedParts.findViewById(R.id.more_icon);
		moreIcon.setVisibility(GONE);
		ViewUtils.adaptView(mergedParts.findViewById(R.id.common_column_header_rlayout));
		ViewUtils.adaptView(mergedParts.findViewById(R.id.column_img));
		ViewUtils.adaptView(titleText);
		recentItems = new ArrayList<>();
		scrollView = (RecentHorizontalScrollView) mergedParts.findViewById(R.id.scroll_recent);
	}

	public void loadRecent() {
		// Old items are cleared before the request, so the list stays empty until the response is
		// handled.
		if(recentItems != null){
			recentItems.clear();
		}
		String url = ServerAddress.getInstance().getUpsServer() + "/queryrecentrecord";
		SDKNetHTTPRequest request = new SDKNetHTTPRequest();
		JSONObject body = buildRequestBody();
		request.setBody(body.toString());
		request.setCharset("UTF-8");
		request.setHeader("Content-Type", "application/json");
		request.startRequest(url, "POST", new RecentDataListener(this));
	}

	/**
	 * 构造请求体参数
	 */
	private JSONObject buildRequestBody() {
		// A UserProfile is created on first use and reused on later loads.
		if (userProfile == null) {
			userProfile = new UserProfile(context);
		}
		JSONObject object = new JSONObject();
		// With org.json, putting a null value removes the key, so a missing user or profile code
		// is left out of the body rather than sent as null.
		String userCode = UiFrameConfig.getValue("UserID");
		String profileCode = userProfile.getProfileCode();
		// Example body: {"usercode":"u1","profilecode":"p1","datatype":1}; if put throws, the
		// trace is printed and the partly built object is still sent.
		try {
			object.put("usercode", userCode);
			object.put("profilecode", profileCode);
			object.put("datatype", 1);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return object;
	}

	public interface RecentListener {
		void onRecentClick();
	}
}
