/*
 * Inflates the version page, shows the installed versionName and wires the update button and the
 * back icon to their click listeners; the back listener finishes a HostActivity or pops this page.
 * startUpdate hands a manual update check to AppInitializer together with the hosting activity.
 */
package com.talletia.iptvclient.android.common.update;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.function.session.AppInitializer;

/**
 * Settings/Help page "VersionUpdate": shows the installed version and asks the server for a newer
 * one; an offer comes up as the update dialog.
 */
public class VersionUpdateFragment extends SupportFragment {

    private TextView versionText;
    private Button updateButton;
    private View backView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_version_update, container, false);
        this.versionText = (TextView) view.findViewById(R.id.tv_version_current);
        this.updateButton = (Button) view.findViewById(R.id.btn_version_update);
        this.backView = view.findViewById(R.id.iv_version_back);
        String name = "";
        // getPackageInfo throws if the package cannot be found; any exception leaves the name
        // empty, so the page shows a blank version instead of failing.
        try {
            name = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
        } catch (Exception e) {
            name = "";
        }
        // version_current is formatted with the name, so the string resource must contain one
        // format argument.
        this.versionText.setText(getString(R.string.version_current, name));
        this.updateButton.setOnClickListener(new VersionUpdateClickListener(this));
        this.backView.setOnClickListener(new VersionBackClickListener(this));
        return view;
    }

    void startUpdate() {
        AppInitializer.getInstance().checkManually(getActivity());
    }
}
