package com.talletia.iptvclient.android.mobile.share.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ahmobile.android.tvclient.R;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.mobile.MainActivity;
import com.talletia.iptvclient.android.mobile.share.popup.ShareOptionsDialog;
import com.talletia.iptvclient.common.uiframe.UiFrameConfig;

/** "Share the app" page (HostActivity "share", side menu): opens the platform sheet for the app link. */
public class ShareFragment extends SupportFragment implements View.OnClickListener {
    ShareOptionsDialog dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_share, container, false);
        root.findViewById(R.id.share_btn_back).setOnClickListener(this);
        root.findViewById(R.id.share_btn_share).setOnClickListener(this);
        return root;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.share_btn_share) {
            // As the player's shares do: the message as title, the link as the text the platforms send.
            String link = UiFrameConfig.getValue("APP_Share_URL");
            dialog = new ShareOptionsDialog(getActivity(), getString(R.string.share_app_text), link, link,
                    getString(R.string.app_name), null);
            dialog.show();
        } else if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).goBack();
        } else {
            getActivity().finish();
        }
    }
}
