/*
 * Lets the user choose where downloads are stored: phone storage, SD card or set-top box.
 * onCreateView inflates the three option rows and labels them, with a default size text on the
 * phone and SD rows. onActivityCreated sets the title, attaches a click listener to each row,
 * marks the current choice from DownloadHelper and replaces the default sizes with available and
 * total figures from StorageUtil. updateSelection is not private, so other classes in this package
 * can run it again after the stored type changes. No option is marked until onActivityCreated
 * runs.
 */
package com.talletia.iptvclient.android.mobile.setting.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.mobile.download.helper.DownloadHelper;
import com.talletia.iptvclient.android.mobile.download.helper.storage.StorageUtil;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.io.File;

public class SettingStoragePathFragment extends SupportFragment
{
    private Button backBtn;
    
    private TextView titleText;
    
    private LinearLayout romLayout;
    
    private LinearLayout sdLayout;
    
    private LinearLayout stbLayout;
    
    private TextView romSizeText;
    
    private TextView sdSizeText;
    
    private ImageView romSelected;
    
    private ImageView sdSelected;
    
    private ImageView stbSelected;
    
    private ImageView bottomLine;
    
    private TextView downloadPathText;
    
    private TextView romText;
    
    private TextView sdText;
    
    private TextView stbText;
    
    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public View onCreateView(final LayoutInflater inflater,
            final ViewGroup container, final Bundle savedInstanceState)
    {
        // Inflated with a null parent, so the container's layout params do not apply to the root.
        View root = inflater.inflate(R.layout.setting_storage_path_fragment,
                null);
        initViews(root);
        return root;
    }
    
    private void initViews(final View view)
    {
        this.backBtn = (Button) view.findViewById(R.id.btn_back);
        this.titleText = (TextView) view.findViewById(R.id.title_txt);
        this.romLayout = (LinearLayout) view
                .findViewById(R.id.ll_setting_path_rom);
        this.sdLayout = (LinearLayout) view.findViewById(R.id.ll_setting_path_sd);
        this.stbLayout = (LinearLayout) view
                .findViewById(R.id.ll_setting_path_stb);
        this.romSelected = (ImageView) view
                .findViewById(R.id.setting_path_selected_rom);
        this.sdSelected = (ImageView) view.findViewById(R.id.setting_path_selected_sd);
        this.stbSelected = (ImageView) view
                .findViewById(R.id.setting_path_selected_stb);
        this.romSizeText = (TextView) view
                .findViewById(R.id.txt_setting_pathsize_rom);
        this.sdSizeText = (TextView) view.findViewById(R.id.txt_setting_pathsize_sd);
        
        this.bottomLine = (ImageView) view.findViewById(R.id.bottom_line5);
        this.downloadPathText = (TextView) view.findViewById(R.id.txt_download_storage_path);
        this.romText = (TextView) view.findViewById(R.id.txt_setting_path_rom);
        this.sdText = (TextView) view.findViewById(R.id.txt_setting_path_sd);
        this.stbText = (TextView) view.findViewById(R.id.txt_setting_path_stb);
        
        ViewUtils.adaptView(this.backBtn);
        ViewUtils.adaptView(this.titleText);
        ViewUtils.adaptView(this.romLayout);
        ViewUtils.adaptView(this.sdLayout);
        ViewUtils.adaptView(this.stbLayout);
        ViewUtils.adaptView(this.romSelected);
        ViewUtils.adaptView(this.sdSelected);
        ViewUtils.adaptView(this.stbSelected);
        
        ViewUtils.adaptView(this.romSizeText);
        ViewUtils.adaptView(this.downloadPathText);
        ViewUtils.adaptView(this.romText);
        ViewUtils.adaptView(this.sdSizeText);
        ViewUtils.adaptView(this.sdText);
        ViewUtils.adaptView(this.stbText);
        
        ViewUtils.adaptView(view.findViewById(R.id.title_rlayout));
        ViewUtils.adaptView(view.findViewById(R.id.header_bottom_line));
        ViewUtils.adaptView(view.findViewById(R.id.ll_download_storage_path));
        ViewUtils.adaptView(view.findViewById(R.id.title_bottom_line2));
        ViewUtils.adaptView(view.findViewById(R.id.bottom_line3));
        ViewUtils.adaptView(view.findViewById(R.id.bottom_line4));
        
        // Both size labels start from the same default string and keep it until updateSizes runs
        // in onActivityCreated; the set-top box row never gets a size text.
        this.downloadPathText.setText(StringResolver.getString(R.string.download_setting_path));
        this.romText
                .setText(StringResolver.getString(R.string.download_setting_path_rom));
        this.romSizeText
                .setText(StringResolver.getString(R.string.download_setting_path_size_default));
        this.sdText.setText(StringResolver.getString(R.string.download_setting_path_sd));
        this.sdSizeText
                .setText(StringResolver.getString(R.string.download_setting_path_size_default));
        this.stbText.setText(StringResolver.getString(R.string.download_setting_path_stb));
    }
    
    @Override
    public void onActivityCreated(final Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // The title is set here rather than in initViews. Listeners go on before the selection and
        // sizes are filled in, and updateSizes runs last because it needs getActivity() for the
        // application context.
        this.titleText.setText(StringResolver.getString(R.string.setting_storage_path));
        this.setListeners();
        this.updateSelection();
        this.updateSizes();
    }
    
    private void setListeners()
    {
        backBtn.setOnClickListener(new BackClickListener(this));
        romLayout.setOnClickListener(new RomPathClickListener(this));
        sdLayout.setOnClickListener(new SdPathClickListener(this));
        stbLayout.setOnClickListener(new StbPathClickListener(this));
    }
    
    // 0 = phone storage, 1 = SD card, anything else = set-top box
    final void updateSelection()
    {
        // getStoragePathType is read again for each test. Each branch makes exactly one of the
        // three check marks VISIBLE and sets the other two to INVISIBLE, which keeps their space,
        // so the rows do not shift when the choice changes.
        if (DownloadHelper.STORAGE_ROM == DownloadHelper.getInstance()
                .getStoragePathType())
        {
            this.romSelected.setVisibility(View.VISIBLE);
            this.sdSelected.setVisibility(View.INVISIBLE);
            this.stbSelected.setVisibility(View.INVISIBLE);
        }
        else if (DownloadHelper.STORAGE_SD == DownloadHelper.getInstance()
                .getStoragePathType())
        {
            this.romSelected.setVisibility(View.INVISIBLE);
            this.sdSelected.setVisibility(View.VISIBLE);
            this.stbSelected.setVisibility(View.INVISIBLE);
        }
        else
        {
            this.romSelected.setVisibility(View.INVISIBLE);
            this.sdSelected.setVisibility(View.INVISIBLE);
            this.stbSelected.setVisibility(View.VISIBLE);
        }
    }
    
    private void updateSizes()
    {
        String sdTotalSize = StorageUtil.getSdTotalSize();
        String romTotalSize = StorageUtil.getRomTotalSize();
        
        // Argument 1 is used for the SD figure and 0 for the phone figure, matching how the labels
        // are assigned below.
        String sdAvailableSize = StorageUtil.getAvailableSize(new File(
                StorageUtil.getStoragePath(getActivity().getApplicationContext(),
                        1)));
        String romAvailableSize = StorageUtil.getAvailableSize(new File(
                StorageUtil.getStoragePath(getActivity().getApplicationContext(),
                        0)));
        // Each label reads available size, a slash with no spaces, then total size, so the
        // available part comes from the path lookup and the total from the separate total-size
        // call.
        this.romSizeText.setText(romAvailableSize + "/" + romTotalSize);
        this.sdSizeText.setText(sdAvailableSize + "/" + sdTotalSize);
    }
}
