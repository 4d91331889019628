package com.talletia.iptvclient.android.common.webview;

import android.os.Handler;
import android.os.Looper;

import com.talletia.iptvclient.android.mobile.webview.fragment.WebFragment;
import com.video.androidsdk.log.LogEx;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Checks off the main thread that a web page's server answers, then loads the page in the owner's
 * web view; when it does not answer, offers a reload (ConnectionFailedTask).
 */
public class WebLoadTask implements Runnable {
	final WebFragment owner;
	final String url;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public WebLoadTask(WebFragment owner, String url) {
		this.owner = owner;
		this.url = url;
	}

	public void start() {
		new Thread(this, "WebLoadTask").start();
	}

	@Override
	public void run() {
		boolean reachable = true;
		if (url != null && url.startsWith("http")) {
			HttpURLConnection connection = null;
			try {
				connection = (HttpURLConnection) new URL(url).openConnection();
				connection.setConnectTimeout(5000);
				connection.setReadTimeout(5000);
				connection.getResponseCode();
			} catch (Exception e) {
				LogEx.w("LoadWeb", "server not reachable: " + url);
				reachable = false;
			} finally {
				if (connection != null) {
					connection.disconnect();
				}
			}
		}
		if (reachable) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (owner.webView != null) {
						owner.webView.loadUrl(url);
					}
				}
			});
		} else {
			handler.post(new ConnectionFailedTask(this));
		}
	}
}
