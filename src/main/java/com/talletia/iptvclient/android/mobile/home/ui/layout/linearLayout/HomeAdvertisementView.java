/*
 * Shows a home-page ad strip built from two comma-separated config values, slogans and URLs,
 * paired by position into AdItem entries. Construction inflates the layout, adapts the sizes of
 * its child views and attaches a click listener to the container. loadAds rebuilds the list,
 * starts a timer thread when any entry exists, shows or hides the view, and then notifies the
 * listener. release empties and nulls the list, so loadAds must not run after it.
 */
package com.talletia.iptvclient.android.mobile.home.ui.layout.linearLayout;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.mobile.MainActivity;
import com.talletia.iptvclient.common.uiframe.UiFrameConfig;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;

public class HomeAdvertisementView extends LinearLayout {

	MainActivity activity;
	AdItem currentAd;
	ArrayList<AdItem> ads = new ArrayList<>();

	int adIndex = 0;
	Handler handler = new AdvertisementHandler(this);
	TextView adText;
	private RelativeLayout adContainer;
	private AdvertisementListener listener;

	public HomeAdvertisementView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupActivity(context);
	}

	public HomeAdvertisementView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setupActivity(context);
	}

	/**
	 * Only this constructor sets the listener; the XML constructors leave it null, so loadAds then
	 * skips the callback.
	 */
	public HomeAdvertisementView(Context context, AdvertisementListener listener) {
		super(context);
		this.listener = listener;
		setupActivity(context);
	}

	private void setupActivity(Context context) {
		// Precondition: the context must be a MainActivity, or this cast throws
		// ClassCastException.
		activity = (MainActivity) context;
		initView(context);
		bindListeners();
	}

	private void initView(Context context) {
		// Inflating with this as root attaches the layout's children here, so the lookups below
		// search this view.
		View view = View.inflate(context, R.layout.home_advertisement_layout, this);
		adContainer = (RelativeLayout) view.findViewById(R.id.ll_advertisement);
		adText = (TextView) view.findViewById(R.id.text_ad);
		ViewUtils.adaptView(adContainer);
		ViewUtils.adaptView(adText);
		ViewUtils.adaptView(view.findViewById(R.id.img_ad));
		ViewUtils.adaptView(view.findViewById(R.id.more_icon));
	}

	private void bindListeners() {
		adContainer.setOnClickListener(new AdvertisementClickListener(this));
	}


	public void loadAds() {
        String adText = UiFrameConfig.getValue("Hot_Operation_Ad_slogan");
        String adUrl = UiFrameConfig.getValue("Hot_Operation_Ad_Url");
		ads.clear();
		LogEx.d("HomeAdvertisementView", "adText = " + adText);
		LogEx.d("HomeAdvertisementView", "adUrl = " + adUrl);
		String[] adTexts = null;
		String[] adUrls = null;
		if (!TextUtils.isEmpty(adText)) {
			adTexts = adText.split(",");
			if (!TextUtils.isEmpty(adUrl)) {
				adUrls = adUrl.split(",");
			}
			// Slogans and URLs pair by original index, so a blank slogan is skipped without
			// shifting the URLs; "A,,B" with "u1,u2" yields (A,u1) and (B,"") because index 2 has
			// no URL.
			for (int i = 0; i < adTexts.length; i++) {
				if (!TextUtils.isEmpty(adTexts[i])) {
					if (adUrls != null && adUrls.length > i) {
						ads.add(new AdItem(adTexts[i], adUrls[i]));
					} else {
						ads.add(new AdItem(adTexts[i], ""));
					}
				}

			}
		}
		// Every call that finds entries starts another timer thread.
		if (ads.size() > 0) {
			startScrolling();
			this.setVisibility(VISIBLE);
		} else {
			this.setVisibility(GONE);
		}
		// The listener is called whether or not any ad was found.
		if (listener != null){
			listener.onAdsLoaded();
		}
	}

	private void startScrolling() {
		Thread timerThread = new AdvertisementTimerThread(this);
		timerThread.start();
	}

	class AdItem {
		private String text;
		private String url;
		public AdItem(String text, String url) {
			this.text = text;
			this.url = url;
		}
		public String getText() {
			return text;
		}
		public String getUrl() {
			return url;
		}
	}

	public interface AdvertisementListener{
		/**
		 * 广告加载完成
		 */
		void onAdsLoaded();
	}

	public void release(){
		if(ads != null){
			ads.clear();
		}
		ads = null;
		currentAd = null;
	}
}
