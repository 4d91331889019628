package com.talletia.iptvclient.android.mobile.webview.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.ahmobile.android.tvclient.R;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.video.androidsdk.common.util.StringUtil;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.javabean.models.MovieDetailBundleBean;
import com.talletia.iptvclient.android.common.util.NetworkUtil;
import com.talletia.iptvclient.android.mobile.HostActivity;
import com.talletia.iptvclient.android.mobile.home.fragment.HomeTabBaseFragment;

/***
 * 首页web客户端
 */
public class HomeTabWebView extends HomeTabBaseFragment {
    String TAG = "HomeTabWebView";
    private LinearLayout contentLayout;
    private WebView webView;
    private View rootView;
    /**
     * Start page URL: set from arguments in onCreate, loaded on first view creation and by
     * reloadUrl, and set to null in onDestroy.
     */
    public String loadUrl = "";
    /**
     * True once a page has finished loading in the current view; it gates reloadUrl.
     */
    private boolean isActive = false;
    private WebViewClient webViewClient = new HomeTabWebViewClient(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.loadUrl = bundle.getString("LoadUrl");
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {



        // The inflated view is cached in rootView, so a recreated view returns the same WebView,
        // and the start page is loaded only on the first inflation.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.home_tab_web_layout, container, false);
            contentLayout = rootView.findViewById(R.id.rl_webview_layout_home);

            new BallPulseFooter(activity).setAnimatingColor(activity.getResources()
                    .getColor(R.color.anhui_mobile_theme));

            webView = rootView.findViewById(R.id.webview);

            if (webView != null) {
                loadPage(loadUrl);

            }
        } else if (webView == null) {
            webView = rootView.findViewById(R.id.webview);
        }


        return rootView;
    }

    @Override
    public void onResume() {
        webView.reload();
        super.onResume();
        LogEx.d(TAG, "onResume");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so webView is already set when JavaScript and the intercepting
        // client are configured.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setWebViewClient(webViewClient);
    }


    @Override
    public void lazyLoad() {

    }


    final void markActive() {
        isActive = true;
    }


    /*实现自定义web客服端*/
    public class HomeTabWebViewClient extends WebViewClient {

        private HomeTabWebView ui;

        public HomeTabWebViewClient(HomeTabWebView ui) {
            this.ui = ui;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false for an empty URL lets the WebView handle it itself.
            if (TextUtils.isEmpty(url)) {
                return false;
            } else if (url.startsWith("yuantelhtvplay://playvod/")) {
                url = url.substring("yuantelhtvplay://playvod/".length());
                ui.handleUrlParams(url);

                return true;
            } else {
                return super.shouldOverrideUrlLoading(view, url);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // a page has loaded: reloadUrl may now bring the tab back to its start page
            ui.markActive();
        }

    }

    public void reloadUrl() {
        // Does nothing until a page has finished loading since the view was last created, or once
        // onDestroy has nulled webView.
        if (isActive && webView != null) {
            loadPage(loadUrl);
        }
    }

    /*加载web页面*/
    private void loadPage(String loadUrl) {
        webView.loadUrl(loadUrl);
    }


    void handleUrlParams(String param) {
        // Requests that NetworkUtil judges too frequent are dropped without parsing or navigation.
        if (!NetworkUtil.isOperateTooFrequent()) {
            String programType = "";
            String programCode = "";
            String columnCode = "";
            String[] pairs = param.split("&");
            for (String key : pairs) {
                // Keys are matched by substring, and a value containing '=' keeps only the text up
                // to that '='; a later duplicate key overwrites an earlier one.
                if (key.contains("programtype")) {
                    String[] pair = key.split("=");
                    if (pair.length > 1 && pair[0].contains("programtype")) {
                        programType = pair[1];

                    }

                } else if (key.contains("programcode")) {
                    String[] pair = key.split("=");
                    if (pair.length > 1 && pair[0].contains("programcode")) {
                        programCode = pair[1];

                    }
                } else if (key.contains("columncode")) {
                    String[] pair = key.split("=");
                    if (pair.length > 1 && pair[0].contains("columncode")) {
                        columnCode = pair[1];

                    }

                }
            }

            if (programType != null) {
                // Type 1 opens the movie detail and type 14 the series detail; any other type, or
                // an empty program or column code, does nothing. For example
                // programtype=14&programcode=P1&columncode=C1 calls openSeriesDetail("P1", "C1").
                if (programType.equals("1")) {
                    if (!StringUtil.isEmptyString(programCode) && !StringUtil.isEmptyString(columnCode)) {
                        openMovieDetail(programCode, columnCode);
                    }
                } else if (programType.equals("14")) {
                    if (!StringUtil.isEmptyString(programCode) && !StringUtil.isEmptyString(columnCode)) {
                        openSeriesDetail(programCode, columnCode);
                    }
                }
            }
        }

    }

    private void openSeriesDetail(String programCode, String columnCode) {
        Bundle bundle = new Bundle();
        bundle.putString(MovieDetailBundleBean.MOVIE_BUNDLEPARAMS_PROGRAMCODE, programCode);
        bundle.putString(MovieDetailBundleBean.MOVIE_BUNDLEPARAM_COLUMNCODE, columnCode);
        Intent in = new Intent(getActivity(), HostActivity.class);
        // The two detail openers differ only in the fragmenttype value stored next to the program
        // and column codes.
        bundle.putString("fragmenttype", "seriesdetail");
        in.putExtras(bundle);
        getActivity().startActivity(in);

    }

    private void openMovieDetail(String programCode, String columnCode) {
        Bundle bundle = new Bundle();
        bundle.putString(MovieDetailBundleBean.MOVIE_BUNDLEPARAMS_PROGRAMCODE, programCode);
        bundle.putString(MovieDetailBundleBean.MOVIE_BUNDLEPARAM_COLUMNCODE, columnCode);
        Intent in = new Intent(getActivity(), HostActivity.class);
        bundle.putString("fragmenttype", "moviedetail");
        in.putExtras(bundle);
        getActivity().startActivity(in);
    }



    @Override
    public void onDestroyView() {
        // Clearing the flag makes reloadUrl do nothing until a page finishes again after the view
        // comes back.
        isActive = false;
        LogEx.d(TAG, "onDestroyView");
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Afterwards webView is null, so reloadUrl and onBackPressed take their null-check paths.
        webView.clearView();
        webView = null;
        loadUrl = null;
        super.onDestroy();
    }

    @Override
    public boolean onBackPressed() {

        boolean result = false;
        if (webView != null) {
            // Back steps through the WebView's own history first and passes to the base fragment
            // only when there is no page to go back to.
            if (webView.canGoBack()) {
                webView.goBack();
                result = true;
            } else {
                result = super.onBackPressed();
            }
        } else {
            result = super.onBackPressed();
        }
        return result;
    }


}
