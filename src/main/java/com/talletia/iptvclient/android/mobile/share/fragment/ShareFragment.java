package com.talletia.iptvclient.android.mobile.share.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ahmobile.android.tvclient.R;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.mobile.MainActivity;
import com.talletia.iptvclient.android.mobile.share.popup.ShareOptionsDialog;
import com.video.androidsdk.common.config.ConfigMgr;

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
            String appName = getString(R.string.app_name);
            dialog = new ShareOptionsDialog(getActivity(), appName, getString(R.string.share_app_text),
                    ConfigMgr.readPropertie("AppDownloadUrl", ""), appName, null);
            dialog.show();
        } else if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).goBack();
        } else {
            getActivity().finish();
        }
    }
}
