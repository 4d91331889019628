/*
 * Lets the user pick phone or SD-card storage for downloads and shows each storage's free and
 * total size. onCreateView binds the two storage rows and the title to their click listeners, then
 * draws the current choice once. updateStorageSelection redraws from the download helper's storage
 * type as it stands when called. refreshStorageView restarts the download manager and then
 * redraws, so it shows whatever type is stored at the time it runs.
 */
package com.talletia.iptvclient.android.mobile.download.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.mobile.download.helper.DownloadHelper;
import com.talletia.iptvclient.android.mobile.download.helper.config.DownloadConfig;
import com.talletia.iptvclient.android.mobile.download.helper.storage.StorageUtil;
import com.video.androidsdk.download.SDKDownloadMgr;

import java.io.File;

/**
 * Where downloads go: the phone or the SD card, each with its free and total size. A switch,
 * once confirmed, restarts the download manager on the new folder.
 */
public class DownloadSetStorageFragment extends SupportFragment {
    View internalSelected;
    View externalSelected;
    TextView internalSizeText;
    TextView externalSizeText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.download_set_storage_fragment, container, false);
        view.findViewById(R.id.download_storage_internal_layout).setOnClickListener(new InternalStorageClickListener(this));
        view.findViewById(R.id.download_storage_external_layout).setOnClickListener(new ExternalStorageClickListener(this));
        view.findViewById(R.id.download_storage_title_txt).setOnClickListener(new StorageClickListener(this));
        internalSelected = view.findViewById(R.id.download_storage_internal_selected_img);
        externalSelected = view.findViewById(R.id.download_storage_external_selected_img);
        internalSizeText = (TextView) view.findViewById(R.id.download_storage_internal_size_txt);
        externalSizeText = (TextView) view.findViewById(R.id.download_storage_external_size_txt);
        updateStorageSelection();
        return view;
    }

    /** Shows the chosen storage and the sizes. */
    void updateStorageSelection() {
        // Only the ROM and SD types mark a row; any other type leaves both marks hidden. INVISIBLE
        // keeps each mark's space so the rows do not shift.
        int type = DownloadHelper.getInstance().getStorageType();
        internalSelected.setVisibility(type == DownloadHelper.STORAGE_ROM ? View.VISIBLE : View.INVISIBLE);
        externalSelected.setVisibility(type == DownloadHelper.STORAGE_SD ? View.VISIBLE : View.INVISIBLE);
        // Path index 0 is read for the phone row and 1 for the SD row, the same mapping
        // DownloadedTVSeriesFragment.refreshViews uses. Each text shows the free size, a slash,
        // then the total size.
        internalSizeText.setText(StorageUtil.getAvailableSize(new File(StorageUtil.getStoragePath(getActivity(), 0)))
                + "/" + StorageUtil.getRomTotalSize());
        externalSizeText.setText(StorageUtil.getAvailableSize(new File(StorageUtil.getStoragePath(getActivity(), 1)))
                + "/" + StorageUtil.getSdTotalSize());
    }

    /** After a switch: the download manager moves to the new folder. */
    void refreshStorageView() {
        // uninit runs before init so the manager is rebuilt from a fresh config instead of being
        // kept on the old one; no listener is passed to init.
        SDKDownloadMgr.getInstance().uninit();
        SDKDownloadMgr.getInstance().init(DownloadConfig.getInitConfig(getActivity().getApplicationContext(), 1), null);
        updateStorageSelection();
    }
}
