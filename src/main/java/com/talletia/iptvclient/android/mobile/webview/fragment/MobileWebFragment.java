/*
 * Opens a web page chosen by the "FragmentType" argument and registers the back, event, ready and
 * URL-action listeners of WebFragment. pageUrl turns the name into an address and loadUrl fetches
 * it. handleUrlAction either pops this fragment or starts HostActivity for another page.
 */
package com.talletia.iptvclient.android.mobile.webview.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.mobile.HostActivity;
import com.video.androidsdk.common.config.ConfigMgr;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.login.SDKLoginMgr;

/**
 * Web page picked by the "FragmentType" argument (TermsFragment, FAQFragment, CustomerFragment,
 * AboutFragment, ...): the page address is the config key of that name, else {server}/web/NAME.html.
 */
public class MobileWebFragment extends WebFragment {
    String tag = "MobileWebFragment";
    String fragmentName;
    View registLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        registLayout = root.findViewById(R.id.web_regist_layout);
        registLayout.setOnClickListener(new MobileWebFragmentPopupClickListener(this));
        setOnBackListener(new MobileWebFragmentBackListener(this));
        setOnWebEventListener(new MobileWebFragmentEventListener(this));
        setOnReadyListener(new MobileWebFragmentReadyListener(this));
        setOnUrlActionListener(new MobileWebFragmentUrlListener(this));
        Bundle args = getArguments();
        // With no arguments or no "FragmentType", the name is null, so pageUrl returns null and
        // loadUrl loads nothing.
        fragmentName = args == null ? null : args.getString("FragmentType");
        loadUrl(pageUrl(fragmentName));
        return root;
    }

    static String pageUrl(String name) {
        if (name == null) {
            return null;
        }
        String url = ConfigMgr.readPropertie(name, "");
        // A config value beginning with "http" (https included) is used as it is. An empty or
        // other value falls back to the EPG server: for example, the name "FAQFragment" gives
        // {server}/web/FAQFragment.html.
        if (url.startsWith("http")) {
            return url;
        }
        return SDKLoginMgr.getInstance().getEPGServer() + "/web/" + name + ".html";
    }

    /** An "open" action with params opens that page in the host; "back" closes this one. */
    void handleUrlAction(String urlAction, String type, String from, String params) {
        LogEx.d(tag, "url action " + urlAction + " type " + type + " from " + from);
        if ("back".equals(urlAction)) {
            // Pops the fragment manager's back stack rather than stepping back in the WebView.
            getFragmentManager().popBackStack();
        } else if ("open".equals(urlAction) && params != null) {
            Intent intent = new Intent(getActivity(), HostActivity.class);
            intent.putExtra("fragmenttype", type);
            intent.putExtra("params", params);
            startActivity(intent);
        }
    }
}
