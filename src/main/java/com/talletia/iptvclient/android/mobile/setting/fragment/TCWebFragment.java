/*
 * Shows the terms and conditions in a WebView whose address comes from the configuration. The
 * WebView's client is a WebTitleClient bound to this fragment, and the back button pops the
 * fragment back stack.
 */
package com.talletia.iptvclient.android.mobile.setting.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.fragmentlib.SupportFragment;
import com.video.androidsdk.common.config.ConfigMgr;

/** The terms and conditions web page (link "TermConditionsLink"); the title follows the page's. */
public class TCWebFragment extends SupportFragment {
    TextView titleText;
    WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_mobile_web, container, false);
        titleText = (TextView) root.findViewById(R.id.web_title);
        webView = (WebView) root.findViewById(R.id.web_webview);
        root.findViewById(R.id.web_btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes back through the fragment manager rather than finishing the activity.
                getFragmentManager().popBackStack();
            }
        });
        webView.setWebViewClient(new WebTitleClient(this));
        // An absent TermConditionsLink gives an empty address.
        webView.loadUrl(ConfigMgr.readPropertie("TermConditionsLink", ""));
        return root;
    }
}
