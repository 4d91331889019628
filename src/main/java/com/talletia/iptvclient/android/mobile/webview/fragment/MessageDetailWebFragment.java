/*
 * Shows a message detail in the WebFragment view: it sets the title from the "title" argument when
 * one is given and loads the "url" argument.
 */
package com.talletia.iptvclient.android.mobile.webview.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.mobile.MainActivity;

/** Message detail shown as a web page (HostActivity "messagecenter_detail_web", argument "url"). */
public class MessageDetailWebFragment extends WebFragment {
    PopupWindow detailPanel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // Replaces the click handler WebFragment set on the same button, so this button no longer
        // steps back through the WebView history.
        root.findViewById(R.id.web_btn_back).setOnClickListener(new MessageDetailClickListener(this));
        Bundle args = getArguments();
        if (args != null) {
            if (args.getString("title") != null) {
                titleText.setText(args.getString("title"));
            }
            loadUrl(args.getString("url"));
        }
        return root;
    }

    void goBack() {
        // Under any other activity, the back press does nothing.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).goBack();
        }
    }
}
