/*
 * About screen that shows the device's Android release, this app's version name and fixed text
 * resources. onAttach stores the context, and onCreateView looks up the views and then fills them.
 * Both the back button and the system back key pop the fragment back stack.
 */
package com.talletia.iptvclient.android.mobile.setting.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.util.StatusBarUtil;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

/**
 * 关于我们
 */
public class AboutFragmentNew extends SupportFragment implements View.OnClickListener {
    // 上下文
    private Context context;
    /**
     * These views are set in onCreateView, and initTexts needs them. It must therefore run after
     * the lookups.
     */
    private Button btnBack;
    private TextView titleText, deviceVersionText, softVersionText, limitedText, copyrightText, hotlineText;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Stored so that initTexts can query the package manager.
        this.context = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_about_new, null);

        TextView topView = v.findViewById(R.id.top);
        // A status bar height of zero or less falls back to 60 for the top spacer.
        int height = StatusBarUtil.getStatusBarHeight();
        topView.setHeight(height > 0 ? height : 60);

        btnBack = v.findViewById(R.id.btn_back);
        btnBack.setOnClickListener(this);
        titleText = v.findViewById(R.id.title_txt);

        deviceVersionText = v.findViewById(R.id.tv_device_version);
        softVersionText = v.findViewById(R.id.tv_soft_version);
        limitedText = v.findViewById(R.id.tv_limited);
        copyrightText = v.findViewById(R.id.tv_copyright);
        hotlineText = v.findViewById(R.id.tv_hotline);
        initTexts();
        ViewUtils.adaptView(v.findViewById(R.id.ll_top));
        ViewUtils.adaptView(btnBack);
        ViewUtils.adaptView(titleText);
        ViewUtils.adaptView(v.findViewById(R.id.title_rlayout));
        return v;
    }

    private void initTexts() {
        titleText.setText(R.string.about);
        // 设备版本
        deviceVersionText.setText(String.format(getString(R.string.about_device_verison), Build.VERSION.RELEASE));
        // 软件版本
        String version = "1.0.0";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        softVersionText.setText(getString(R.string.about_soft_version) + version);
        limitedText.setText(R.string.about_limit);
        copyrightText.setText(R.string.about_copyright);
        hotlineText.setText(R.string.about_hotline);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener, so every other id falls through.
        switch (v.getId()) {
            case R.id.btn_back:
                getFragmentManager().popBackStack();
                break;

            default:
                break;
        }

    }


    @Override
    public boolean onBackPressed() {
        // Returning true tells the caller the back press has been handled.
        getFragmentManager().popBackStack();
        return true;
    }
}
