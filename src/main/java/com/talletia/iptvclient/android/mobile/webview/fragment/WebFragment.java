/*
 * Hosts a WebView with JavaScript enabled under a title bar with a back button. Subclasses set up
 * to four optional listeners through the setters; each may be null and is checked before every
 * call. PageClient catches app-scheme links and reports them to the URL-action and page-event
 * listeners. On each finished page it copies the page title into the bar and calls the ready
 * listener. The back button walks the WebView history first and hands control to the back listener
 * only when no history is left.
 */
package com.talletia.iptvclient.android.mobile.webview.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.webview.WebLoadTask;

/**
 * In-app web page: a title bar with back and a WebView. Links of the form
 * {@code app://action?type=..&from=..&params=..} go to the OnUrlActionListener instead of loading.
 */
public class WebFragment extends SupportFragment {
    public interface OnBackListener {
        void onBack();
    }

    public interface OnWebEventListener {
        void onPageEvent(String action, String from);
    }

    public interface OnReadyListener {
        void onReady();
    }

    public interface OnUrlActionListener {
        void onUrlAction(String urlAction, String type, String from, String params);
    }

    public Context context;
    public WebView webView;
    protected TextView titleText;
    protected View rootView;
    OnBackListener backListener;
    OnWebEventListener eventListener;
    OnReadyListener readyListener;
    OnUrlActionListener urlActionListener;

    public void setOnBackListener(OnBackListener l) {
        backListener = l;
    }

    public void setOnWebEventListener(OnWebEventListener l) {
        eventListener = l;
    }

    public void setOnReadyListener(OnReadyListener l) {
        readyListener = l;
    }

    public void setOnUrlActionListener(OnUrlActionListener l) {
        urlActionListener = l;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // context is taken in onCreateView, so it is null until the view is built.
        context = getActivity();
        rootView = inflater.inflate(R.layout.fragment_mobile_web, container, false);
        webView = (WebView) rootView.findViewById(R.id.web_webview);
        titleText = (TextView) rootView.findViewById(R.id.web_title);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new PageClient());
        rootView.findViewById(R.id.web_btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // WebView history comes first: the back listener runs only once canGoBack is
                // false.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else if (backListener != null) {
                    backListener.onBack();
                }
            }
        });
        return rootView;
    }

    /** Loads the page once its server is seen to answer. */
    public void loadUrl(String url) {
        // A null or empty address is ignored, so subclasses may pass one when no page is known.
        if (!TextUtils.isEmpty(url)) {
            new WebLoadTask(this, url).start();
        }
    }

    private class PageClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Uri uri = Uri.parse(url);
            if ("app".equals(uri.getScheme())) {
                if (urlActionListener != null) {
                    urlActionListener.onUrlAction(uri.getHost(), uri.getQueryParameter("type"),
                            uri.getQueryParameter("from"), uri.getQueryParameter("params"));
                }
                if (eventListener != null) {
                    eventListener.onPageEvent(uri.getHost(), uri.getQueryParameter("from"));
                }
                // Returning true keeps the WebView from loading the app link; every other scheme
                // returns false and loads normally.
                return true;
            }
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // A page with no title keeps whatever the bar already shows, such as a title set from
            // arguments.
            if (titleText != null && !TextUtils.isEmpty(view.getTitle())) {
                titleText.setText(view.getTitle());
            }
            if (readyListener != null) {
                readyListener.onReady();
            }
        }
    }
}
