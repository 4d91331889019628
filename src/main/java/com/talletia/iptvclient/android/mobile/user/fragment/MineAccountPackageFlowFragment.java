/*
 * Shows a bundled local HTML page in a WebView and passes it the service number and type taken
 * from the fragment arguments. onCreate stores those two values before onCreateView builds the
 * page URL from them, so the lifecycle order matters. The back key first steps back through the
 * page history. exitFlow hands control to the host activity's back handling.
 */
package com.talletia.iptvclient.android.mobile.user.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.log.LogEx;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.swipeback.SwipeBackLayout;

public class MineAccountPackageFlowFragment extends SupportFragment
{

    WebView webView = null;
    ProgressBar progressBar = null;
    /**
     * Set only from the "ServiceNum" argument in onCreate, and stays null when no arguments bundle
     * was supplied.
     */
    String serviceNum = null;
    String serviceType = null;

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null)
        {
            serviceNum = bundle.getString("ServiceNum");
            serviceType = bundle.getString("ServiceType");
            LogEx.i("MineFragment.MineAccountPackageFlowFragment", "ServiceNum=" + serviceNum + " ServiceType=" + serviceType);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View contentView = inflater.inflate(R.layout.mine_account_package_flow_fragment, null);

        webView = (WebView) contentView.findViewById(R.id.mine_account_package_flow_webview);
        progressBar = (ProgressBar) contentView.findViewById(R.id.mine_account_package_flow_progress_bar);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportZoom(true);
        webView.setWebViewClient(new AccountWebViewClient(this));
        webView.setWebChromeClient(new ProgressChromeClient(this));

        // Values are appended without encoding, and a null field becomes the literal text "null".
        // With no arguments, the URL ends in ServiceNum=null&ServiceType=null.
        String url = "file:///android_asset/servicequery.html?ServiceNum=" + serviceNum + "&ServiceType=" + serviceType;
        webView.loadUrl(url);
        webView.requestFocus();

        // The swipe-back wrapper returned here, not contentView itself, becomes the fragment's
        // view.
        return attachSwipeBackWithLevel(contentView, SwipeBackLayout.EdgeLevel.MED);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public boolean onBackPressed()
    {
        // Go back within the web page history if possible; otherwise let the caller handle it
        boolean retValue = false;
        // The do-while(false) lets break jump straight to the return when the WebView was never
        // created.
        do
        {

            if (webView == null)
            {
                break;
            }
            if (webView.canGoBack())
            {
                webView.goBack();
                retValue = true;
            }
        }
        while (false);
        // True only when a history step was taken. False tells the caller to run its own back
        // handling.
        return retValue;
    }

    public void exitFlow()
    {
        // getActivity() is null once the fragment is detached, so call this only while it is
        // attached.
        getActivity().onBackPressed();
    }

}
