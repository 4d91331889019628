/*
 * Shows a web page as a home tab and turns link clicks inside it into native movie or series
 * detail screens. The URL comes from the "weburl" argument in onCreate and is loaded only on the
 * first lazyLoad after the WebView exists. ProgramWebViewClient captures every navigation and
 * passes the URL to dispatchUrl instead of letting the WebView follow it. dispatchUrl reads
 * programtype, programcode and columncode from the URL's &-separated pieces and opens a movie
 * detail for type "1" or a series detail for type "14" when both codes are present.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.common.util.StringUtil;
import com.talletia.iptvclient.android.common.javabean.models.MovieDetailBundleBean;
import com.talletia.iptvclient.android.common.util.NetworkUtil;
import com.talletia.iptvclient.android.mobile.HostActivity;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

public class HomeTabProgramesFragment extends HomeTabBaseFragment {
    private WebView webView;
    /**
     * Stays empty when there are no arguments, and lazyLoad then never loads a page.
     */
    private String url = "";
    /**
     * Set after the first loadUrl, so later lazyLoad calls do not reload the page.
     */
    private boolean urlLoaded = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            String url = bundle.getString("weburl");
            this.url = url;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View programesPage = inflater.inflate(R.layout.home_tab_programes_layout, container, false);

        webView = (WebView) programesPage.findViewById(R.id.webview);
        ViewUtils.adaptView(webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        // A wide viewport together with overview mode zooms the page out to fit the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        webView.setWebChromeClient(new WebChromeClient());
        settings.setAllowFileAccess(true);
        WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(false);
        // 可以在加载网页的时候进行本地缓冲
        settings.setDomStorageEnabled(true);

        // Every link click inside the page goes through this client.
        webView.setWebViewClient(new ProgramWebViewClient());

        return programesPage;
    }

    /**
     * Example: "page?programtype=1&programcode=P1&columncode=C1" splits into three pieces;
     * "page?programtype=1" splits on "=" into "page?programtype" and "1", so contentType is "1",
     * and the movie detail opens with P1 and C1. Nothing at all happens when
     * NetworkUtil.isOperateTooFrequent() is true.
     */
    private void dispatchUrl(String url) {
        if (!NetworkUtil.isOperateTooFrequent()) {
            String contentType = "";
            String programcode = "";
            String columncode = "";
            for (String element : url.split("&")) {
                String attribute = element;
                // Keys are matched with contains rather than equality, so any key containing
                // "programtype" counts; a piece is tested for programtype first, then programcode,
                // then columncode.
                if (attribute.contains("programtype")) {
                    String[] keyValue = attribute.split("=");
                    if (keyValue.length > 1 && keyValue[0].contains("programtype")) {
                        contentType = keyValue[1];
                    }
                } else if (attribute.contains("programcode")) {
                    String[] keyValue = attribute.split("=");
                    if (keyValue.length > 1 && keyValue[0].contains("programcode")) {
                        programcode = keyValue[1];
                    }
                } else if (attribute.contains("columncode")) {
                    String[] keyValue = attribute.split("=");
                    if (keyValue.length > 1 && keyValue[0].contains("columncode")) {
                        columncode = keyValue[1];
                    }
                }
            }
            // Any other type value, or a missing program or column code, opens nothing.
            if (contentType != null) {
                if (contentType.equals("1")) {
                    if (!StringUtil.isEmptyString(programcode) && !StringUtil.isEmptyString(columncode)) {
                        openMovieDetail(programcode, columncode);
                    }
                } else if (contentType.equals("14")) {
                    if (!StringUtil.isEmptyString(programcode) && !StringUtil.isEmptyString(columncode)) {
                        openSeriesDetail(programcode, columncode);
                    }
                }
            }
        }
    }

    private void openSeriesDetail(String programCode, String columnCode) {
        Bundle bundle = new Bundle();
        bundle.putString(MovieDetailBundleBean.MOVIE_BUNDLEPARAMS_PROGRAMCODE, programCode);
        bundle.putString(MovieDetailBundleBean.MOVIE_BUNDLEPARAM_COLUMNCODE, columnCode);
        Intent intent = new Intent(getActivity(), HostActivity.class);
        bundle.putString("fragmenttype", "seriesdetail");
        intent.putExtras(bundle);
        getActivity().startActivity(intent);
    }

    private void openMovieDetail(String programcode, String columncode) {
        Bundle bundle = new Bundle();
        bundle.putString(MovieDetailBundleBean.MOVIE_BUNDLEPARAMS_PROGRAMCODE, programcode);
        bundle.putString(MovieDetailBundleBean.MOVIE_BUNDLEPARAM_COLUMNCODE, columncode);
        Intent intent = new Intent(getActivity(), HostActivity.class);
        bundle.putString("fragmenttype", "moviedetail");
        intent.putExtras(bundle);
        getActivity().startActivity(intent);
    }

    @Override
    public void lazyLoad() {
        // Loads the page at most once, and only when the view exists and a URL was given.
        if (!urlLoaded && webView != null && !TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
            urlLoaded = true;
        }
    }

    @Override
    public void onDestroy() {
        url = null;
        webView = null;
        super.onDestroy();
    }

    final class ProgramWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            dispatchUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request,
                                    WebResourceError error) {
            super.onReceivedError(view, request, error);
        }
    }
}
